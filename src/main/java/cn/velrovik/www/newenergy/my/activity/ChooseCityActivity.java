/*
 * First step of a region picker. It lists the rows that ChooseCityTask returns for the level and
 * parent from the intent. setItem, from ChooseItem, records the chosen id1 and name1.
 * ChooseCityActivity2 reports the deeper picks on the event bus as ChooseCityEntity2. onEvent
 * merges them with id1 and name1 into a ChooseCityEntity1, posts it and closes this screen. Type 2
 * is started without a parent id or name, and other types carry both.
 */
package cn.velrovik.www.newenergy.my.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.velrovik.www.newenergy.R;
import cn.velrovik.www.newenergy.base.activity.BaseListActivity;
import cn.velrovik.www.newenergy.base.adapter.BaseListAdapter;
import cn.velrovik.www.newenergy.my.adapter.ChooseCityRvAdapter;
import cn.velrovik.www.newenergy.my.entity.ChooseCityEntity;
import cn.velrovik.www.newenergy.my.entity.bus.ChooseCityEntity1;
import cn.velrovik.www.newenergy.my.entity.bus.ChooseCityEntity2;
import cn.velrovik.www.newenergy.my.http.ChooseCityTask;
import cn.velrovik.www.newenergy.my.inter.ChooseItem;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChooseCityActivity extends BaseListActivity<ChooseCityEntity> implements ChooseItem {
    /**
     * Extra keys written by setIntent and read back in createAdapter and loadDatas.
     */
    public static final String TYPE = "type";
    public static final String PARENT_ID = "parentId";
    public static final String PARENT_NAME = "parentName";

    int type;
    String parentId;
    /**
     * id1 and name1 hold this level's choice from setItem and are copied into the merged result in
     * onEvent.
     */
    String id1;
    String id2;
    String id3;
    String parentName;
    String name1;
    String name2;
    String name3;

    public static void setIntent(Context context, int type, String parentId, String parentName) {
        Intent intent = new Intent(context, ChooseCityActivity.class);
        intent.putExtra(TYPE, type);
        // Parent id and name are put only for types other than 2, matching the same check on the
        // reading side.
        if (type != 2) {
            intent.putExtra(PARENT_ID, parentId);
            intent.putExtra(PARENT_NAME, parentName);
        }
        context.startActivity(intent);
    }


    @Override
    protected int findLayoutId() {
        return R.layout.activity_choose_city;
    }

    @Override
    protected void setEmptyView(View view) {

    }

    @Override
    protected BaseListAdapter<ChooseCityEntity> createAdapter() {
        Intent intent = getIntent();
        // The extras are read here as well as in loadDatas, so type and parentId are set in
        // whichever the base class calls first.
        type = intent.getExtras().getInt(TYPE);
        if (type != 2) {
            parentId = intent.getExtras().getString(PARENT_ID);
            parentName = intent.getExtras().getString(PARENT_NAME);
        }
        return new ChooseCityRvAdapter(activity, type);
    }

    @Override
    protected List<ChooseCityEntity> loadDatas() {
        Intent intent = getIntent();
        type = intent.getExtras().getInt(TYPE);
        if (type != 2) {
            parentId = intent.getExtras().getString(PARENT_ID);
            parentName = intent.getExtras().getString(PARENT_NAME);
        }
        // For type 2 parentId is never assigned, so the task receives null as the parent id.
        ChooseCityTask chooseCityTask = new ChooseCityTask(activity,
                String.valueOf(type),
                parentId);
        List<ChooseCityEntity> list = null;
        // If the request fails, list stays null and null is returned, unlike CarSystemActivity's
        // empty list.
        if (chooseCityTask.request() && chooseCityTask.success) {
            list = chooseCityTask.list;
        }
        return list;
    }

    /**
     * Runs on the main thread. If setItem has not been called yet, id1 and name1 go out as null.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChooseCityEntity2 entity) {
        ChooseCityEntity1 entity1 = new ChooseCityEntity1();
        entity1.id3 = entity.id3;
        entity1.name3 = entity.name3;
        entity1.id2 = entity.id2;
        entity1.name2 = entity.name2;
        entity1.id1 = id1;
        entity1.name1 = name1;
        // Posted before finish so the result is on the bus before this screen closes.
        busPost(entity1);
        finish();
    }

    @Override
    public void setItem(String id1, String name1) {
        this.id1 = id1;
        this.name1 = name1;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isLoad = false;
        ivBack.setVisibility(View.VISIBLE);
        ivRight.setVisibility(View.INVISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        tvRight.setVisibility(View.GONE);
        // Fixed title, unlike ChooseCityActivity2, which shows the parent's name.
        tvTitle.setText("请选择省份");
    }
}
