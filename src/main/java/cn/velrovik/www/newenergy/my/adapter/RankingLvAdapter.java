/*
 * Gives each row a nested vertical list filled with ten generated items, ids 0 to 9, titled
 * "item0" to "item9". The row's own item is not read.
 */
package cn.velrovik.www.newenergy.my.adapter;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import cn.velrovik.www.newenergy.R;
import cn.velrovik.www.newenergy.base.adapter.BaseListAdapter;
import cn.velrovik.www.newenergy.base.entity.ItemModel;
import cn.velrovik.www.newenergy.base.holder.SuperViewHolder;

import java.util.ArrayList;

public class RankingLvAdapter extends BaseListAdapter<ItemModel> {

    public RankingLvAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_lv_ranking;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        RecyclerView rv = (RecyclerView) holder.getView(R.id.rv_ranking);

        // 设置resize，适应item布局
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        // Auto-measure lets the nested list take the height of its content inside the row.
        rv.getLayoutManager().setAutoMeasureEnabled(true);

        // A new layout manager, adapter and item list are created on every bind, so a rebound row
        // starts fresh.
        MediaLvAdapter adapter = new MediaLvAdapter(mContext);

        ArrayList<ItemModel> newList = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            ItemModel item = new ItemModel();
            item.id = i;
            item.title = "item" + item.id;
            newList.add(item);
        }

        adapter.addAll(newList);

        rv.setAdapter(adapter);

        // 设置item动画
        rv.setItemAnimator(new DefaultItemAnimator());
    }

}
