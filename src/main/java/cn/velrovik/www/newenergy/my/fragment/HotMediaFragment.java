/*
 * Media list filled with items made locally rather than fetched, shown with a MediaLvAdapter in
 * the fragment_hot_media layout.
 */
package cn.velrovik.www.newenergy.my.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.velrovik.www.newenergy.R;
import cn.velrovik.www.newenergy.base.adapter.BaseListAdapter;
import cn.velrovik.www.newenergy.base.entity.ItemModel;
import cn.velrovik.www.newenergy.base.fragment.BaseListFragment;
import cn.velrovik.www.newenergy.my.adapter.MediaLvAdapter;

import java.util.ArrayList;
import java.util.List;

public class HotMediaFragment extends BaseListFragment<ItemModel> {

    @Override
    protected int findLayoutId() {
        return R.layout.fragment_hot_media;
    }

    @Override
    protected BaseListAdapter<ItemModel> createAdapter() {
        return new MediaLvAdapter(activity);
    }

    @Override
    protected List<ItemModel> loadDatas() {
        int currentSize = listManager.getCount();
        ArrayList<ItemModel> newList = new ArrayList<>();
        // Makes at most ten items per call, numbered on from the current count and stopping at
        // TOTAL_COUNTER: with 25 rows loaded and a total of 30, ids 25 to 29 come back; with 30 or
        // more loaded, an empty list does.
        for (int i = 0; i < 10 && (newList.size() + currentSize) < listManager.TOTAL_COUNTER; i++) {
            ItemModel itemModel = new ItemModel();
            itemModel.id = currentSize + i;
            itemModel.title = "item" + itemModel.id;
            newList.add(itemModel);
        }
        return newList;
    }

    @Override
    protected void setEmptyView(View emptyView) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Nothing here assigns rootView, so the super call must.
        super.onCreateView(inflater,container,savedInstanceState);

        return rootView;
    }
}
