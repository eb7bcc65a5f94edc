/*
 * News list screen built on BaseListFragment: it supplies the fragment_hot_article layout, a
 * NewsListAdapter for NewsListEntity.ListBean rows and the loadDatas hook the base class declares.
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
import cn.velrovik.www.newenergy.my.adapter.NewsListAdapter;
import cn.velrovik.www.newenergy.my.entity.NewsListEntity;

import java.util.ArrayList;
import java.util.List;

public class HotArticleFragment extends BaseListFragment<NewsListEntity.ListBean> {

    @Override
    protected int findLayoutId() {
        return R.layout.fragment_hot_article;
    }

    @Override
    protected BaseListAdapter<NewsListEntity.ListBean> createAdapter() {
        // Uses the activity field inherited from the base class as the adapter's context.
        return new NewsListAdapter(activity);
    }

    @Override
    protected List<NewsListEntity.ListBean> loadDatas() {
        int currentSize = listManager.getCount();
        ArrayList<ItemModel> newList = new ArrayList<>();
        for (int i = 0; i < 10 && (newList.size() + currentSize) < listManager.TOTAL_COUNTER; i++) {
            ItemModel itemModel = new ItemModel();
            itemModel.id = currentSize + i;
            itemModel.title = "item" + itemModel.id;
            newList.add(itemModel);
        }
        return new ArrayList<>();
    }

    @Override
    protected void setEmptyView(View emptyView) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returns the rootView field, which the super call must set because nothing in this class
        // assigns it.
        super.onCreateView(inflater,container,savedInstanceState);

        return rootView;
    }
}
