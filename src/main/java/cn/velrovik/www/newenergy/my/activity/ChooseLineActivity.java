/*
 * Displays a list of map route lines in a vertical RecyclerView through RouteLineAdapter. The
 * lines arrive as a parcelable list extra. Leaving by the back button posts the first route of
 * that list on the event bus.
 */
package cn.velrovik.www.newenergy.my.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.velrovik.www.newenergy.R;
import cn.velrovik.www.newenergy.base.activity.BaseNavigationActivity;
import cn.velrovik.www.newenergy.my.adapter.RouteLineAdapter;

import com.baidu.mapapi.search.core.RouteLine;

import java.util.ArrayList;
import java.util.List;

public class ChooseLineActivity extends BaseNavigationActivity{
	@BindView(R.id.rv)
    RecyclerView rv;
	List<? extends RouteLine> routeLines;
	public static void setIntent(Context context, List<? extends RouteLine> routeLines) {
		// The cast needs the caller's list to be an ArrayList of Parcelable items. If the cast or
		// the start throws, the exception is only logged and no screen opens.
		try {
			Intent intent = new Intent(context,ChooseLineActivity.class);
			intent.putParcelableArrayListExtra("list", (ArrayList<? extends Parcelable>) routeLines);
			context.startActivity(intent);
		}catch (Exception e){
			Log.w("异常",e.toString());
		}
    }
	@Override
	protected int findLayoutId() {
		return R.layout.activity_choose_line;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ButterKnife.bind(this);
		ivBack.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        ivRight.setVisibility(View.INVISIBLE);
        tvRight.setVisibility(View.INVISIBLE);
        setTitle("选择行车路线");
		Intent intent = getIntent();
		// The list is read back under the same "list" key that setIntent wrote.
		routeLines=intent.getParcelableArrayListExtra("list");
		//布局管理器
		LinearLayoutManager manager=new LinearLayoutManager(this);
		manager.setOrientation(LinearLayoutManager.VERTICAL);
		//设置布局管理器
		rv.setLayoutManager(manager);
		RouteLineAdapter adapter = new RouteLineAdapter(activity,routeLines);
		rv.setAdapter(adapter);
	}
	@Override
	protected void onBackClick() {
		super.onBackClick();
		// This runs after the base back handling and sends the first route whichever row the user
		// looked at.
		busPost(routeLines.get(0));
	}
}
