/*
 * Shows a list for one id passed in the launch intent. setIntent is the entry point that puts the
 * id and title extras. createAdapter and loadDatas both read the id from those extras, and
 * onCreate uses the title as the screen title. Loading returns the task's list on success and an
 * empty list otherwise.
 */
package cn.velrovik.www.newenergy.my.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.velrovik.www.newenergy.R;
import cn.velrovik.www.newenergy.base.activity.BaseListActivity;
import cn.velrovik.www.newenergy.base.adapter.BaseListAdapter;
import cn.velrovik.www.newenergy.my.adapter.NavigationListRvAdapter;
import cn.velrovik.www.newenergy.my.entity.NavigationListEntity;
import cn.velrovik.www.newenergy.my.http.NavigationListTask;

import java.util.ArrayList;
import java.util.List;

public class NavigationListActivity extends BaseListActivity<NavigationListEntity> {
    /**
     * The other methods read these two extras back, so the screen is expected to be started
     * through this helper.
     */
    public static void setIntent(Context context, int id, String title) {
        Intent intent = new Intent(context, NavigationListActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    protected int findLayoutId() {
        return R.layout.activity_navigation_list;
    }

    @Override
    protected BaseListAdapter<NavigationListEntity> createAdapter() {
        // Stores the id in the field as well as handing it to the adapter.
        id = getIntent().getExtras().getInt("id");
        return new NavigationListRvAdapter(activity, id);
    }

    @Override
    protected void setEmptyView(View view) {

    }

    int id;

    @Override
    protected List<NavigationListEntity> loadDatas() {
        // The id is read again from the intent on each load. No page index is passed, so every
        // load asks for the same list.
        id = getIntent().getExtras().getInt("id");
        NavigationListTask navigationListTask = new NavigationListTask(activity, id);
        // Starts empty, so a failed or unsuccessful request still returns a list rather than null.
        List<NavigationListEntity> list = new ArrayList<>();
        if (navigationListTask.request()) {
            if (navigationListTask.success) {
                list = navigationListTask.list;
            }
        }

        return list;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate so the value is already in place while the base class
        // sets up.
        number = 4;
        super.onCreate(savedInstanceState);
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        ivRight.setVisibility(View.INVISIBLE);
        tvRight.setVisibility(View.GONE);

        // The title extra is read with get and cast, so it must have been stored as a String.
        setTitle((String) getIntent().getExtras().get("title"));

    }

}
