/*
 * Gives the news details row layout to the shared BaseListAdapter over a list of strings.
 * onBindItemHolder is empty, so this class never puts the string items into the views.
 */
package cn.velrovik.www.newenergy.my.adapter;

import android.content.Context;

import cn.velrovik.www.newenergy.R;
import cn.velrovik.www.newenergy.base.adapter.BaseListAdapter;
import cn.velrovik.www.newenergy.base.holder.SuperViewHolder;

/**
 * 新闻详情适配器
 */
public class NewsDetailsRvAdapter extends BaseListAdapter<String>{
    public NewsDetailsRvAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_newsdetails;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {

    }
}
