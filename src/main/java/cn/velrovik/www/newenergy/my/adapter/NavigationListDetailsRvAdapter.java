/*
 * Shows navigation detail entries as rows that only load each entry's image URL into a logo view
 * through Glide. This class binds no text and adds no click handling.
 */
package cn.velrovik.www.newenergy.my.adapter;

import android.content.Context;
import android.widget.ImageView;

import cn.velrovik.www.newenergy.R;
import cn.velrovik.www.newenergy.base.adapter.BaseListAdapter;
import cn.velrovik.www.newenergy.base.holder.SuperViewHolder;
import cn.velrovik.www.newenergy.my.entity.NavigationListDetailsEntity;

import com.bumptech.glide.Glide;

/**
 * 导航详情适配器
 */
public class NavigationListDetailsRvAdapter extends BaseListAdapter<NavigationListDetailsEntity>{
    public NavigationListDetailsRvAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_navigation_details;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        ImageView logo=(ImageView) holder.getView(R.id.logo);
        Glide.with(mContext).load(mDataList.get(position).getImg_url()).into(logo);
    }
}
