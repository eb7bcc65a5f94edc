/*
 * Shows the ranking home list, where each ranking is followed by its child ranking types. onCreate
 * calls setInit, which sets up the title bar, posts the background load message and adds a hidden
 * error layout. The background handler runs RankingListTask and posts its list, or an empty list,
 * to the UI handler, which flattens it into CommentItems. The adapter chain is created on the
 * first non-empty result, and its pull-to-refresh repeats the same background message. A
 * RefreshEntity event shows or hides the error layout.
 */
package cn.velrovik.www.newenergy.my.activity;

import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.velrovik.www.newenergy.R;
import cn.velrovik.www.newenergy.base.activity.BaseNavigationActivity;
import cn.velrovik.www.newenergy.base.rv.interfaces.OnRefreshListener;
import cn.velrovik.www.newenergy.base.rv.recyclerview.LRecyclerView;
import cn.velrovik.www.newenergy.base.rv.recyclerview.LRecyclerViewAdapter;
import cn.velrovik.www.newenergy.my.entity.RankingListEntity;
import cn.velrovik.www.newenergy.my.entity.bus.RefreshEntity;
import cn.velrovik.www.newenergy.my.expandable.CommentExpandAdapter;
import cn.velrovik.www.newenergy.my.expandable.CommentItem;
import cn.velrovik.www.newenergy.my.http.RankingListTask;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 风云榜首页
 */
public class RankingListActivity extends BaseNavigationActivity {

    private static final int REQUEST_COUNT = 10;
    /**
     * Static, so the count is shared by all instances of this screen; the refresh listener resets
     * it to 0 and addItems adds each loaded list's size.
     */
    private static int mCurrentCounter = 0;

    private static final int TOTAL_COUNTER = 24;
    private static final String TAG = "lzx";

    @Override
    protected int findLayoutId() {
        return R.layout.activity_ranking_list;
    }

    private LRecyclerView mRecyclerView = null;
    private CommentExpandAdapter mDataAdapter = null;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    private boolean isRefresh = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setInit();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshEntity value) {
        if (errorLayout != null) {
            errorLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    errorLayout.setVisibility(View.GONE);
                }
            });
        }
        if (value.isShow) {
            errorLayout.setVisibility(View.VISIBLE);
        } else {
            errorLayout.setVisibility(View.GONE);
        }
    }

    FrameLayout layout123;
    View errorLayout;
    ImageView reload;

    private void setInit() {

        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        ivRight.setVisibility(View.INVISIBLE);
        tvRight.setVisibility(View.GONE);
        setTitle("风云榜");

        mRecyclerView = (LRecyclerView) findViewById(R.id.list);
        sendBackgroundMessage(0x100100);

        // The error layout is added to layout123 hidden, so it only covers the list once an event
        // sets isShow.
        layout123 = (FrameLayout) findViewById(R.id.layout123);
        errorLayout = View.inflate(activity, R.layout.layout_error, null);
        reload = (ImageView) errorLayout.findViewById(R.id.reload);
        layout123.addView(errorLayout);
        errorLayout.setVisibility(View.GONE);
    }

    @Override
    public void handleBackgroundMessage(Message msg) {
        super.handleBackgroundMessage(msg);
        switch (msg.what) {
            case 0x100100:
                RankingListTask rankingListTask = new RankingListTask(activity);
                // On failure an empty list is sent: the list keeps whatever it showed before and
                // a pull-to-refresh ends.
                if (rankingListTask.request() && rankingListTask.success) {
                    sendUiMessage(0x100100, rankingListTask.list);
                } else {
                    sendUiMessage(0x100100, new ArrayList<RankingListEntity>());
                }
                break;
        }
    }

    @Override
    public void handleUiMessage(Message msg) {
        super.handleUiMessage(msg);
        switch (msg.what) {
            case 0x100100:
                List<CommentItem> list = getSampleItems((List<RankingListEntity>) msg.obj);
                // An empty result leaves the current list untouched and only ends the refresh.
                if (list == null || list.size() == 0) {
                    mRecyclerView.refreshComplete(0);
                    return;
                }
                // Only the first non-empty result builds the adapters: a CommentExpandAdapter in
                // mode 1, wrapped in an LRecyclerViewAdapter, with a refresh listener that resets
                // the counter and reloads; later results only notify the existing adapter.
                if (mLRecyclerViewAdapter == null) {
                    mDataAdapter = new CommentExpandAdapter(RankingListActivity.this, mRecyclerView);
                    mDataAdapter.setMode(1);
                    mLRecyclerViewAdapter = new LRecyclerViewAdapter(mDataAdapter);
                    mRecyclerView.setAdapter(mLRecyclerViewAdapter);
                    mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

                    mRecyclerView.setRefreshProgressStyle(22);
                    mRecyclerView.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);

                    mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
                        @Override
                        public void onRefresh() {
                            mCurrentCounter = 0;
                            isRefresh = true;
                            sendBackgroundMessage(0x100100);
                        }
                    });

                } else {
                    notifyDataSetChanged();
                }

                // Passes the flattened items to the adapter through setItems and adds their count
                // to mCurrentCounter.
                addItems((ArrayList<CommentItem>) list);
                // Ends the refresh with the number of flattened items, parents and children
                // together.
                mRecyclerView.refreshComplete(list.size());
                notifyDataSetChanged();
                mRecyclerView.refresh(); // 重点设置UI
                break;

        }
    }


    private void notifyDataSetChanged() {
        mLRecyclerViewAdapter.notifyDataSetChanged();
    }

    private void addItems(ArrayList<CommentItem> list) {
        mDataAdapter.setItems(list);
        mCurrentCounter += list.size();
    }

    /**
     * Flattens the rankings in order, each parent followed by its children; a ranking with a null
     * child list adds only itself. Example: two rankings, the first with three types and the
     * second with a null list, give 1 + 3 + 1 = 5 items.
     */
    public ArrayList<CommentItem> getSampleItems(List<RankingListEntity> mlist) {
        ArrayList<CommentItem> list = new ArrayList<>();
        for (int i = 0; i < mlist.size(); i++) {
            CommentItem rankingItem = new CommentItem(mlist.get(i));
            list.add(rankingItem);
            // 子item
            if (mlist.get(i).getRankingListTypeBeanList() == null) continue;
            for (int j = 0; j < mlist.get(i).getRankingListTypeBeanList().size(); j++) {
                CommentItem item = new CommentItem(mlist.get(i).getRankingListTypeBeanList().get(j));
                list.add(item);
            }
        }
        return list;
    }

}
