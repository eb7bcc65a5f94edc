/*
 * Lists navigation entries with a logo and a name. A tap opens the navigation details screen. The
 * id given to the constructor stays the same for the whole adapter and is sent with every tap,
 * along with the tapped entry's key and name.
 */
package cn.velrovik.www.newenergy.my.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.velrovik.www.newenergy.R;
import cn.velrovik.www.newenergy.base.adapter.BaseListAdapter;
import cn.velrovik.www.newenergy.base.holder.SuperViewHolder;
import cn.velrovik.www.newenergy.my.activity.NavigationListDetailsActivity;
import cn.velrovik.www.newenergy.my.entity.NavigationListEntity;

import com.bumptech.glide.Glide;

/**
 * 导航列表适配器
 */
public class NavigationListRvAdapter extends BaseListAdapter<NavigationListEntity>{
    /**
     * Id fixed at construction and passed unchanged to the details screen for every row.
     */
    int id;

    public NavigationListRvAdapter(Context context,int id) {
        super(context);
        this.id=id;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_navigation;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, final int position) {
        ImageView logo=(ImageView) holder.getView(R.id.logo);
        TextView name=(TextView) holder.getView(R.id.name);
        LinearLayout layout=(LinearLayout) holder.getView(R.id.layout);

        Glide.with(mContext).load(mDataList.get(position).getLogo_url()).into(logo);

        name.setText(mDataList.get(position).getName());
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The key and name are read from mDataList by the bound position when the row is
                // tapped, not when it is bound.
                NavigationListDetailsActivity.setIntent(mContext,id,mDataList.get(position).getKey(),mDataList.get(position).getName());
            }
        });
    }


}
