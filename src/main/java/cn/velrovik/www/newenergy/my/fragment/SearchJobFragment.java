/*
 * Job search results list: setKey and setCityId store the query and the city filter and refresh
 * the list. loadDatas then fetches one page of matching positions with PossitionListTask. An empty
 * key yields an empty list without any request.
 */
package cn.velrovik.www.newenergy.my.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.velrovik.www.newenergy.R;
import cn.velrovik.www.newenergy.base.adapter.BaseListAdapter;
import cn.velrovik.www.newenergy.base.fragment.BaseListFragment;
import cn.velrovik.www.newenergy.my.adapter.JobLvAdapter;
import cn.velrovik.www.newenergy.my.entity.JobEntity;
import cn.velrovik.www.newenergy.my.http.PossitionListTask;

import java.util.ArrayList;
import java.util.List;

public class SearchJobFragment extends BaseListFragment<JobEntity.ListBean> {

    String key = "";
    int cityId;
    public void setKey(String key) {
        this.key = key;

        // Refreshes even when the new key is empty, which clears the results.
        listManager.onRefresh();
    }

    /**
     * The city the search is limited to (0: every city). A search already shown is run again.
     */
    public void setCityId(int cityId) {
        this.cityId = cityId;
        if (!isEmpty(key)) {
            listManager.onRefresh();
        }
    }


    @Override
    protected int findLayoutId() {
        return R.layout.fragment_search_job;
    }

    @Override
    protected BaseListAdapter<JobEntity.ListBean> createAdapter() {
        return new JobLvAdapter(activity);
    }

    @Override
    protected List<JobEntity.ListBean> loadDatas() {
        List<JobEntity.ListBean> list = new ArrayList<>();
        if(!isEmpty(key)) {
            // Sends the list manager's current page index and size as strings, plus the key, a
            // null argument and the city id (0 until set).
            PossitionListTask task = new PossitionListTask(activity,String.valueOf(listManager.getPageIndex()),String.valueOf(listManager.getPageSize()),key,null,cityId);
            if (task.request()) {
                if (task.success) {
                    // Stores the server's total count in the list manager for its paging.
                    listManager.TOTAL_COUNTER = task.entity.getTotalNo();
                    list = task.entity.getList();
                }
            }
        }

        return list;
    }

    @Override
    protected void setEmptyView(View vEmptyView) {

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the first call builds the view; later ones return the cached rootView.
        if(rootView==null){
            super.onCreateView(inflater,container,savedInstanceState);

        }
        return rootView;
    }



}
