/*
 * Job list that stays empty until both an id and a show flag are set. setId stores the id, setShow
 * sets the flag and triggers a refresh through listManager, and loadDatas then fetches one page of
 * positions for that id with PossitionListTask and records the server's total.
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

public class HotJobFragment extends BaseListFragment<JobEntity.ListBean> {

    /**
     * Passed as the last PossitionListTask argument; while it is null, loadDatas makes no request.
     */
    String id;
    boolean isShow =false;

    @Override
    protected int findLayoutId() {
        return R.layout.fragment_hot_job;
    }

    @Override
    protected BaseListAdapter<JobEntity.ListBean> createAdapter() {
        return new JobLvAdapter(activity);
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater,container,savedInstanceState);

        return rootView;
    }

    public void setShow(boolean show) {
        isShow = show;
        // Uses listManager directly, so call this only after the base class has set that field.
        listManager.onRefresh();
    }

    @Override
    protected List<JobEntity.ListBean> loadDatas() {
        // Either guard failing, or a request that does not complete or reports no success, yields
        // an empty list rather than null.
        if(isShow&&id!=null) {
            PossitionListTask task = new PossitionListTask(activity,
                    String.valueOf(listManager.getPageIndex()),
                    String.valueOf(listManager.getPageSize()), null, id);
            if (task.request() && task.success) {
                listManager.TOTAL_COUNTER = task.entity.getTotalNo();

                return task.entity.getList();
            }
        }
        return new ArrayList<>();
    }

    @Override
    protected void setEmptyView(View emptyView) {

    }

}
