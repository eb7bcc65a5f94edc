/*
 * Builds the discover tab: an advert banner, four navigation tabs and a vertically auto-scrolling
 * news ticker. Network requests run in handleBackgroundMessage and pass their results to
 * handleUiMessage by message code, and the views are updated there. Adverts are requested only
 * when rootView is first built, while the news list is requested on every onCreateView. The ticker
 * starts after news arrives and again on resume, and it stops on pause and on destroy.
 */
package cn.velrovik.www.newenergy.my.fragment;

import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.velrovik.www.newenergy.R;
import cn.velrovik.www.newenergy.base.fragment.BaseFragment;
import cn.velrovik.www.newenergy.base.rv.auto.AutoPollAdapter;
import cn.velrovik.www.newenergy.base.rv.auto.AutoPollRecyclerView;
import cn.velrovik.www.newenergy.my.activity.HotActivity;
import cn.velrovik.www.newenergy.my.activity.RankingListActivity;
import cn.velrovik.www.newenergy.my.activity.SquareCardActivity;
import cn.velrovik.www.newenergy.my.activity.WeekHotActivity;
import cn.velrovik.www.newenergy.my.banner.HeaderAdViewView;
import cn.velrovik.www.newenergy.my.entity.AdvertListEntity;
import cn.velrovik.www.newenergy.my.entity.LatestNewsEntity;
import cn.velrovik.www.newenergy.my.http.FindAdvertListTask;
import cn.velrovik.www.newenergy.my.http.LatestNewsListTask;

import java.util.ArrayList;
import java.util.List;

public class FindFragment extends BaseFragment {

    //轮播控件
    HeaderAdViewView listViewAdHeaderView = null;
    @BindView(R.id.vNavigation)
    LinearLayout vNavigation;
    @BindView(R.id.banner_layout)
    FrameLayout bannerLayout;
    @BindView(R.id.tab_hot)
    LinearLayout tabHot;
    @BindView(R.id.tab_card)
    LinearLayout tabCard;
    @BindView(R.id.tab_ranking)
    LinearLayout tabRanking;
    @BindView(R.id.week_hot)
    LinearLayout weekHot;
    /**
     * Found with findViewById only when rootView is first built, so it keeps pointing at the same
     * view across later onCreateView calls.
     */
    AutoPollRecyclerView mRecyclerView;
    AutoPollAdapter newAdapter;
    Unbinder unbinder;
    /**
     * Ticker data: the filtered news repeated until the list holds at least five entries. The
     * adapter is built on this same list, so refilling it and calling notifyDataSetChanged updates
     * the ticker.
     */
    List<LatestNewsEntity> newList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is reused when the view is recreated. Inflation, padding, the banner helper and
        // the advert request therefore happen once, and later calls only rebind.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_find, null);
            ButterKnife.bind(this, rootView);

            if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
                // Pads the navigation bar down by the status bar height on API 19 and later.
                vNavigation.setPadding(0, getStatusBarHeight(), 0, 0);
            }
            mRecyclerView = (AutoPollRecyclerView) findViewById(R.id.rv_recycleView);
            listViewAdHeaderView = new HeaderAdViewView(activity);
            sendBackgroundMessage(1048832);

        } else {
            ButterKnife.bind(this, rootView);
        }
        // The news list is fetched on every onCreateView, including when rootView is reused.
        sendBackgroundMessage(1048834);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    public int getStatusBarHeight() {
        // Stays -1 when the platform status_bar_height resource id lookup returns 0.
        int result = -1;
        //获取status_bar_height资源的ID
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            //根据资源ID获取响应的尺寸值
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.tab_hot, R.id.tab_card, R.id.tab_ranking, R.id.week_hot})
    public void onViewClicked(View view) {
        // Each of the four ids registered in @OnClick opens one activity.
        switch (view.getId()) {
            case R.id.tab_hot:
                startActivity(HotActivity.class);
                break;
            case R.id.tab_card:
                startActivity(SquareCardActivity.class);
                break;
            case R.id.tab_ranking:
                startActivity(RankingListActivity.class);
                break;
            case R.id.week_hot:
                startActivity(WeekHotActivity.class);
                break;

        }
    }

    @Override
    public void handleBackgroundMessage(Message msg) {
        super.handleBackgroundMessage(msg);
        switch (msg.what) {
            case 1048832:
                FindAdvertListTask task = new FindAdvertListTask(activity);
                // If request() returns false nothing is posted, and the banner keeps its current
                // state. A failed result posts the server message under the code the UI handler
                // shows as a toast.
                if (task.request()) {
                    if (task.success) {
                        sendUiMessage(1048833, task.list);
                    } else {
                        sendUiMessage(1048832, task.msg);
                    }
                }
                break;
            case 1048834:
                LatestNewsListTask newsTask = new LatestNewsListTask(activity);
                // Only a successful news result is forwarded. Any failure is silent, and the
                // ticker keeps its current list.
                if (newsTask.request()) {
                    if (newsTask.success) {
                        sendUiMessage(1048834, newsTask.list);
                    }
                }
                break;
        }
    }

    @Override
    public void handleUiMessage(Message msg) {
        super.handleUiMessage(msg);
        switch (msg.what) {
            case 1048832:
                showToast((String) msg.obj);
                break;
            case 1048833:
                List<AdvertListEntity> list = (List<AdvertListEntity>) msg.obj;
                if(list.size()==0){//没有轮播时隐藏组件高度
                    bannerLayout.setVisibility(View.GONE);
                }else{
                    bannerLayout.setVisibility(View.VISIBLE);
                    listViewAdHeaderView.fillView(list, bannerLayout);
                }

                break;
            case 1048834:
                // Cleared first so each delivery replaces the ticker data instead of appending to
                // it.
                newList.clear();
                List<LatestNewsEntity> news = (List<LatestNewsEntity>) msg.obj;
                //去除脏数据
                for (int i = 0; i < news.size(); i++) {
                    // Entries with a null id or type are removed in place from the received list.
                    // i-- rechecks the slot, e.g. removing index 2 shifts the old index 3 into 2,
                    // which is checked next.
                    if (news.get(i).getId() == null || news.get(i).getType() == null) {
                        news.remove(i);
                        i--;
                    }
                }
                newList.addAll(news);
                // The list must be non-empty here, or the padding loop below would never end. If
                // every entry was filtered out, the scroller stops and lets go of its adapter,
                // which cannot show an empty list.
                if(news.size()==0){
                    mRecyclerView.stop();
                    mRecyclerView.setAdapter(null);
                    newAdapter = null;
                    break;
                }
                // Pads by whole copies of the filtered list, e.g. 2 entries grow to 4 and then 6,
                // while 5 or more entries are left as they are.
                while (newList.size() < 5) {
                    newList.addAll(news);
                }
                Log.w("测试123", "总数量？" + newList.size());
                // The adapter and layout manager are created once. Later deliveries reuse them on
                // the same newList.
                if (newAdapter == null) {
                    newAdapter = new AutoPollAdapter(activity, newList);
                    mRecyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayout.VERTICAL, false));
                    mRecyclerView.setAdapter(newAdapter);
                } else {
                    newAdapter.notifyDataSetChanged();
                }
                mRecyclerView.start();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts only when an adapter exists and there is data. The adapter is cleared when
        // every news entry has been filtered out.
        if(newAdapter!=null&&newList.size()!=0){
            mRecyclerView.start();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mRecyclerView.stop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mRecyclerView.stop();
    }
}
