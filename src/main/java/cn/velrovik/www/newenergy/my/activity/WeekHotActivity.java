/*
 * Shows last week's popular entries on the shared list screen from BaseListActivity, which gets
 * its adapter from createAdapter and its rows from loadDatas; onCreate only sets up the navigation
 * bar and its title.
 */
package cn.velrovik.www.newenergy.my.activity;

import android.os.Bundle;
import android.view.View;

import cn.velrovik.www.newenergy.R;
import cn.velrovik.www.newenergy.base.activity.BaseListActivity;
import cn.velrovik.www.newenergy.base.adapter.BaseListAdapter;
import cn.velrovik.www.newenergy.my.adapter.WeekHotAdapter;
import cn.velrovik.www.newenergy.my.entity.WeekHotEntity;
import cn.velrovik.www.newenergy.my.http.WeekListTask;

import java.util.ArrayList;
import java.util.List;

public class WeekHotActivity extends BaseListActivity<WeekHotEntity> {
    @Override
    protected int findLayoutId() {
        return R.layout.activity_week_hot;
    }

    @Override
    protected BaseListAdapter<WeekHotEntity> createAdapter() {
        return new WeekHotAdapter(activity);
    }

    /**
     * Adds no empty-state view, so this class supplies no placeholder for an empty result.
     */
    @Override
    protected void setEmptyView(View parentView) {

    }

    @Override
    protected List<WeekHotEntity> loadDatas() {

        WeekListTask weekListTask = new WeekListTask(activity);
        // Returns the task's list only when request() returns true and success is set; a failed
        // request yields an empty list for the screen to show.
        return weekListTask.request() && weekListTask.success ? weekListTask.list : new ArrayList<WeekHotEntity>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        ivRight.setVisibility(View.INVISIBLE);
        tvRight.setVisibility(View.GONE);
        setTitle("上周热门");
    }
}
