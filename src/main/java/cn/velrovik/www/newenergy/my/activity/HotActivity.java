/*
 * Shows a list of hot news items loaded by HotNewsListTask, with BaseListActivity handling the
 * list and HotListAdapter drawing each row. The base class asks createAdapter for the adapter and
 * loadDatas for the rows, while onCreate only sets up the title bar.
 */
package cn.velrovik.www.newenergy.my.activity;

import android.os.Bundle;
import android.view.View;

import cn.velrovik.www.newenergy.R;
import cn.velrovik.www.newenergy.base.activity.BaseListActivity;
import cn.velrovik.www.newenergy.base.adapter.BaseListAdapter;
import cn.velrovik.www.newenergy.my.adapter.HotListAdapter;
import cn.velrovik.www.newenergy.my.entity.HotNewsEntity;
import cn.velrovik.www.newenergy.my.http.HotNewsListTask;

import java.util.ArrayList;
import java.util.List;

public class HotActivity extends BaseListActivity<HotNewsEntity> {
    @Override
    protected int findLayoutId() {
        return R.layout.activity_hot;
    }

    @Override
    protected BaseListAdapter<HotNewsEntity> createAdapter() {
        return new HotListAdapter(activity);
    }

    @Override
    protected void setEmptyView(View view) {

    }

    @Override
    protected List<HotNewsEntity> loadDatas() {
        HotNewsListTask hotNewsListTask = new HotNewsListTask(activity);
        // A failed request or an unsuccessful reply yields a new empty list, so the caller always
        // gets a non-null list. No page index is passed, so every load fetches the same list.
        if (hotNewsListTask.request() && hotNewsListTask.success) {
            return hotNewsListTask.list;
        }
        return new ArrayList<HotNewsEntity>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        ivRight.setVisibility(View.INVISIBLE);
        tvRight.setVisibility(View.GONE);
        setTitle("昨日热门");
    }
}
