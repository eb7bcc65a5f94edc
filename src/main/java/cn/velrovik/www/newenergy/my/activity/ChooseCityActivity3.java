/*
 * Shows a list of region entries for one level (type) and, except for type 2, one parent, fetched
 * by ChooseCityTask. The adapter and the data load both read the same intent extras into the type
 * and parent fields. When the adapter calls setItem, the picked id and name are posted on the
 * event bus as a ChooseCityEntity3 and the screen closes.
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
import cn.velrovik.www.newenergy.my.entity.bus.ChooseCityEntity3;
import cn.velrovik.www.newenergy.my.http.ChooseCityTask;
import cn.velrovik.www.newenergy.my.inter.ChooseItem;

import java.util.List;

public class ChooseCityActivity3 extends BaseListActivity<ChooseCityEntity> implements ChooseItem {
	int type;
	String parentId;
	String parentName;
	String id1;
	String name1;
	String id2;
	String name2;
	String id3;
	String name3;
	public static final String TYPE = "type";
	public static final String PARENT_ID = "parentId";
	public static final String PARENT_NAME = "parentName";
	/**
	 * For type 2 no parent extras are written, so the receiving screen leaves parentId and
	 * parentName null and asks the task with a null parent.
	 */
	public static void setIntent(Context context, int type, String parentId, String parentName){
		Intent intent = new Intent(context,ChooseCityActivity3.class);
		intent.putExtra(TYPE,type);
		if(type!=2) {
			intent.putExtra(PARENT_ID, parentId);
			intent.putExtra(PARENT_NAME, parentName);
		}
		context.startActivity(intent);
	}
	@Override
	protected int findLayoutId() {
		return R.layout.activity_choose_city3;
	}


	@Override
	protected BaseListAdapter<ChooseCityEntity> createAdapter() {
		Intent intent=getIntent();
		// The same extras are read again in loadDatas, so whichever of the two runs first finds
		// type and parent filled.
		type=intent.getExtras().getInt(TYPE);
		if(type!=2){
			parentId=intent.getExtras().getString(PARENT_ID);
			parentName=intent.getExtras().getString(PARENT_NAME);
		}
		return new ChooseCityRvAdapter(activity,type);
	}

	@Override
	protected void setEmptyView(View empty) {

	}

	@Override
	protected List<ChooseCityEntity> loadDatas() {
		Intent intent=getIntent();
		type=intent.getExtras().getInt(TYPE);
		if(type!=2){
			parentId=intent.getExtras().getString(PARENT_ID);
			parentName=intent.getExtras().getString(PARENT_NAME);
		}
		ChooseCityTask task=new ChooseCityTask(activity,String.valueOf(type),parentId);
		if (task.request()) {
			if (task.success) {
				return task.list;
			}
		}
		// Null is returned both when the request fails and when the server reports no success.
		return null;
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		isLoad = false;
		ivBack.setVisibility(View.VISIBLE);
		ivRight.setVisibility(View.INVISIBLE);
		tvTitle.setVisibility(View.VISIBLE);
		tvRight.setVisibility(View.GONE);

		// parentName is filled only by createAdapter or loadDatas, so the title shows it only if
		// one of them ran inside super.onCreate; for type 2 it stays null.
		tvTitle.setText(parentName);

	}

	@Override
	public void setItem(String id,String name) {
		id3=id;
		name3=name;
		ChooseCityEntity3 entity3=new ChooseCityEntity3();
		entity3.id3=id3;
		entity3.name3=name3;
		// Subscribers get a ChooseCityEntity3 with only id3 and name3 set, and the activity then
		// closes itself.
		busPost(entity3);
		finish();

	}
}
