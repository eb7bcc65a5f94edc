/*
 * Shows a list chosen by an id and a key, both taken from the launch intent, under the intent's
 * title. setIntent packs the three extras. loadDatas builds a NavigationListDetailsTask from the
 * id and key and returns its list if the request succeeds, or an empty list otherwise.
 */
package cn.velrovik.www.newenergy.my.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.velrovik.www.newenergy.R;
import cn.velrovik.www.newenergy.base.activity.BaseListActivity;
import cn.velrovik.www.newenergy.base.adapter.BaseListAdapter;
import cn.velrovik.www.newenergy.my.adapter.NavigationListDetailsRvAdapter;
import cn.velrovik.www.newenergy.my.entity.NavigationListDetailsEntity;
import cn.velrovik.www.newenergy.my.http.NavigationListDetailsTask;

import java.util.ArrayList;
import java.util.List;

public class NavigationListDetailsActivity extends BaseListActivity<NavigationListDetailsEntity> {


    /**
     * loadDatas and onCreate read back the three extras written here, so any other way of starting
     * the screen must supply the same keys.
     */
    public static void setIntent(Context context, int id, String key, String title) {
        Intent intent = new Intent(context, NavigationListDetailsActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("key", key);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    protected int findLayoutId() {
        return R.layout.activity_navigation_list_details;
    }

    @Override
    protected BaseListAdapter<NavigationListDetailsEntity> createAdapter() {
        // Unlike the adapter in NavigationListActivity, this one is built without the id.
        return new NavigationListDetailsRvAdapter(activity);
    }

    @Override
    protected void setEmptyView(View view) {

    }

    @Override
    protected List<NavigationListDetailsEntity> loadDatas() {
        // The id and key are read from the intent on every load and held only in locals; the page
        // index is not used.
        int id = getIntent().getExtras().getInt("id");
        String key = getIntent().getExtras().getString("key");
        NavigationListDetailsTask navigationListDetailsTask = new NavigationListDetailsTask(activity, id, key);
        // Starts empty, so a failed or unsuccessful request still returns a list rather than null.
        List<NavigationListDetailsEntity> list = new ArrayList<>();
        if (navigationListDetailsTask.request()) {
            if (navigationListDetailsTask.success) {
                list = navigationListDetailsTask.list;
            }
        }

        return list;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        ivRight.setVisibility(View.INVISIBLE);
        tvRight.setVisibility(View.GONE);

        // The title is read with get and cast, so the extra must be a String.
        setTitle((String) getIntent().getExtras().get("title"));

    }

}
