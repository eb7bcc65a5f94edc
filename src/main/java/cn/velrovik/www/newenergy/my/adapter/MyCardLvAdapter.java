/*
 * Gives the shared BaseListAdapter the layout for card rows. Binding is empty, so this class sets
 * no item data and no click handlers on the rows.
 */
package cn.velrovik.www.newenergy.my.adapter;

import android.content.Context;

import cn.velrovik.www.newenergy.R;
import cn.velrovik.www.newenergy.base.adapter.BaseListAdapter;
import cn.velrovik.www.newenergy.base.entity.ItemModel;
import cn.velrovik.www.newenergy.base.holder.SuperViewHolder;

public class MyCardLvAdapter extends BaseListAdapter<ItemModel> {

    public MyCardLvAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return  R.layout.item_lv_card;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, final int position) {
    }
}
