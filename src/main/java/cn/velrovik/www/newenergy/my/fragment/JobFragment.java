/*
 * Unfiltered job list: each load asks PossitionListTask for the page at listManager's current
 * index and size, with both filter arguments null, and shows the positions with a JobLvAdapter.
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

public class JobFragment extends BaseListFragment<JobEntity.ListBean> {

    @Override
    protected int findLayoutId() {
        return R.layout.fragment_job;
    }

    @Override
    protected BaseListAdapter<JobEntity.ListBean> createAdapter() {
        return new JobLvAdapter(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Nothing here assigns rootView, so the super call must.
        super.onCreateView(inflater,container,savedInstanceState);

        return rootView;
    }

    @Override
    protected List<JobEntity.ListBean> loadDatas() {
        PossitionListTask task = new PossitionListTask(activity,
                String.valueOf(listManager.getPageIndex()),
                String.valueOf(listManager.getPageSize()), null,null);
        // request() must return true and the task must report success before its entity is read;
        // otherwise an empty page comes back.
        if(task.request()&& task.success){
            // Replaces TOTAL_COUNTER with the server's total on every successful page.
            listManager.TOTAL_COUNTER = task.entity.getTotalNo();

            return task.entity.getList();
        }
        return new ArrayList<>();
    }

    @Override
    protected void setEmptyView(View emptyView) {

    }
}
