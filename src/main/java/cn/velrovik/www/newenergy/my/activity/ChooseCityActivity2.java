/*
 * Second step of the region picker. It loads its list the same way ChooseCityActivity does, using
 * the type and parent from the intent, and is titled with the parent's name. setItem stores this
 * level's id2 and name2. When a ChooseCityEntity3 arrives on the event bus, onEvent copies its id3
 * and name3 and adds id2 and name2. It posts the result as ChooseCityEntity2, which
 * ChooseCityActivity receives, then finishes.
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
import cn.velrovik.www.newenergy.my.entity.bus.ChooseCityEntity2;
import cn.velrovik.www.newenergy.my.entity.bus.ChooseCityEntity3;
import cn.velrovik.www.newenergy.my.http.ChooseCityTask;
import cn.velrovik.www.newenergy.my.inter.ChooseItem;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChooseCityActivity2 extends BaseListActivity<ChooseCityEntity> implements ChooseItem {

    /**
     * Extra keys written by setIntent and read back in createAdapter and loadDatas.
     */
    public static final String TYPE = "type";
    public static final String PARENT_ID = "parentId";
    public static final String PARENT_NAME = "parentName";

    int type;
    String parentId;
    /**
     * id2 and name2 hold this level's choice from setItem and go into the ChooseCityEntity2 posted
     * by onEvent.
     */
    String id1;
    String id2;
    String id3;
    String parentName;
    String name1;
    String name2;
    String name3;

    public static void setIntent(Context context, int type, String parentId, String parentName) {
        Intent intent = new Intent(context, ChooseCityActivity2.class);
        intent.putExtra(TYPE, type);
        // Parent id and name are put only for types other than 2, matching the same check when
        // they are read.
        if (type != 2) {
            intent.putExtra(PARENT_ID, parentId);
            intent.putExtra(PARENT_NAME, parentName);
        }
        context.startActivity(intent);
    }

    @Override
    protected int findLayoutId() {
        return R.layout.activity_choose_city2;
    }

    @Override
    protected void setEmptyView(View view) {

    }

    @Override
    protected BaseListAdapter<ChooseCityEntity> createAdapter() {
        Intent intent = getIntent();
        // Extras are read here and again in loadDatas, so type and parentId are set whichever runs
        // first.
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
        // If the request fails, list stays null and null is returned.
        if (chooseCityTask.request() && chooseCityTask.success) {
            list = chooseCityTask.list;
        }
        return list;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChooseCityEntity3 entity) {
        ChooseCityEntity2 entity2 = new ChooseCityEntity2();
        entity2.id3 = entity.id3;
        entity2.name3 = entity.name3;
        entity2.id2 = id2;
        entity2.name2 = name2;
        // Posted before finish so the result is on the bus before this screen closes.
        busPost(entity2);
        finish();
    }

    @Override
    public void setItem(String id2, String name2) {
        this.id2 = id2;
        this.name2 = name2;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isLoad = false;
        ivBack.setVisibility(View.VISIBLE);
        ivRight.setVisibility(View.INVISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        tvRight.setVisibility(View.GONE);
        // For type 2 no parent name is passed, so parentName is never assigned and the title is
        // set to null.
        tvTitle.setText(parentName);
    }
}
