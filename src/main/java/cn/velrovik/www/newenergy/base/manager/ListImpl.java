/*
 * Runs a paged pull-to-refresh list in an LRecyclerView. The constructor starts a worker
 * HandlerThread and finds the root view; initView wires the adapter, layout manager, headers and
 * listeners, then starts the first refresh. onRefresh and onLoadMore post LOADMORE to the worker,
 * tagged with the refresh generation. The worker calls loadDatas and posts the result to the UI
 * handler, which drops stale replies, appends items and switches the empty view. Subclasses supply
 * createAdapter, loadDatas, getIsLoad, TOTAL_COUNTER and, for non-activity use, findLayoutId.
 */
package cn.velrovik.www.newenergy.base.manager;

import android.app.Activity;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.velrovik.www.newenergy.R;
import cn.velrovik.www.newenergy.base.adapter.BaseListAdapter;
import cn.velrovik.www.newenergy.base.inter.IList;
import cn.velrovik.www.newenergy.base.rv.ItemDecoration.DividerDecoration;
import cn.velrovik.www.newenergy.base.rv.recyclerview.LRecyclerView;
import cn.velrovik.www.newenergy.base.rv.recyclerview.LRecyclerViewAdapter;
import cn.velrovik.www.newenergy.base.util.AppUtils;
import cn.velrovik.www.newenergy.base.util.LogUtils;
import cn.velrovik.www.newenergy.base.util.MyUtils;
import cn.velrovik.www.newenergy.base.util.ToastUtils;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Implements the raw IList, so getItem returns Object rather than T.
 */
public abstract class ListImpl<T> implements IList {
    /**
     * Wraps listAdapter and holds the header views; data changes are announced through this
     * wrapper.
     */
    public LRecyclerViewAdapter mLRecyclerViewAdapter;
    protected LRecyclerView rv;
    protected BaseListAdapter<T> listAdapter;
    /**
     * One what code serves both handlers, for a refresh and for loading more.
     */
    private static final int LOADMORE = 112233;
    private Handler mUiHandler;
    private BackgroundHandler mBackgroundHandler;
    private HandlerThread mHandlerThread;
    /**
     * Load-more stops once mCurrentCounter reaches this. It stays 0 unless a subclass sets it, and
     * then the first load-more marks the list as complete.
     */
    public int TOTAL_COUNTER = 0;
    /**
     * First page number; mPageIndex returns to it on each refresh and counts up on each load-more.
     */
    public int myPageIndex = MyUtils.PAGE_INDEX;
    public int mPageIndex = myPageIndex;
    private int mPageSize = MyUtils.PAGE_SIZE;
    /**
     * Items appended since the last refresh, compared with TOTAL_COUNTER.
     */
    protected int mCurrentCounter = 0;
    // Raised by each onRefresh; a page asked for before the latest refresh is dropped.
    private int mRefreshCount = 0;
    /**
     * Vertical container added as a header below the optional sample header; subclasses can put
     * views into it.
     */
    public LinearLayout lineLayout;
    private View rootView;
    public View mEmptyView;
    private Activity activity;

    /*
     * <2  LinearLayout
     * >=2  GridLayout
     * */
    private int number;
    //是否添加头部
    private boolean isLine;

    /**
     * The worker and both handlers are created here, before initView can start a load. UiHandler
     * binds to the looper of the constructing thread, so the list must be built on the main
     * thread. With isActivity false the root view is inflated from findLayoutId, so a subclass
     * must return a real layout there.
     */
    public ListImpl(Activity activity, boolean isActivity, int number, boolean isLine) {
        this.number = number;
        this.activity = activity;
        this.isLine = isLine;
        mHandlerThread = new HandlerThread("activity worker:" + this.getClass().getSimpleName());
        mHandlerThread.start();
        mBackgroundHandler = new BackgroundHandler(this, mHandlerThread.getLooper());
        mUiHandler = new UiHandler(this);
        if (isActivity) {
            rootView = AppUtils.getActivityRootView(activity);
        } else {
            rootView = LayoutInflater.from(activity).inflate(findLayoutId(), null);
        }


    }

    /**
     * Default 0; overridden when the list is built with isActivity false.
     */
    public int findLayoutId() {
        return 0;
    }

    @Override
    public void initView() {


        //绑定列表类
        rv = (LRecyclerView) rootView.findViewById(R.id.list);
        // If attaching the empty view throws, the failure is logged and the list is set up without
        // it.
        try {
            mEmptyView = rootView.findViewById(R.id.empty_view);
            setEmptyView(mEmptyView);
            rv.setEmptyView(mEmptyView);
        } catch (Exception e) {
            Log.w("错误", e.toString());
        }


        //设置刷新
        rv.setOnRefreshListener(this);


        // createAdapter returns null by default; unless it gives a BaseListAdapter, the rest of
        // the setup, including the first refresh, is skipped.
        Object adaper = createAdapter();
        if (adaper instanceof BaseListAdapter) {

            //设置数据
            listAdapter = (BaseListAdapter) adaper;

            //设置分割线   设置LinearLayout列表
            if (number < 2) {
                // number below 2 gives a single-column list with a zero-height divider.
                mLRecyclerViewAdapter = new LRecyclerViewAdapter(listAdapter);
                rv.setAdapter(mLRecyclerViewAdapter);
                DividerDecoration divider = new DividerDecoration.Builder(activity)
                        .setHeight(0f)
                        .setColorResource(R.color.gray_bg)
                        .build();
                rv.addItemDecoration(divider);

                //布局模式
                rv.setLayoutManager(new LinearLayoutManager(activity));

                rv.setRefreshProgressStyle(23);
                rv.setArrowImageView(R.drawable.load);
                rv.setLoadingMoreProgressStyle(22);
                // The header is inflated against the content view for its layout params but not
                // attached there, then added to the list and given focus.
                if (isLine) {
                    View headerLine = LayoutInflater.from(activity).inflate(R.layout.sample_header, (ViewGroup) activity.findViewById(android.R.id.content), false);
                    mLRecyclerViewAdapter.addHeaderView(headerLine);
                    headerLine.setFocusable(true);
                    headerLine.setFocusableInTouchMode(true);
                    headerLine.requestFocus();
                    headerLine.requestFocusFromTouch();
                }
            } else {
                //  设置GridLayout列表
                //列表样式    number  是  几 列的展示
                GridLayoutManager manager =
                        //设置grid
                        new GridLayoutManager(activity, number);
                // number is the column count; for example, 3 puts three items in each row.
                rv.setLayoutManager(manager);
                //设置布局和adapter连接
                mLRecyclerViewAdapter = new LRecyclerViewAdapter(listAdapter);
                //设置给LRecylview连接adapter
                rv.setAdapter(mLRecyclerViewAdapter);
                //设置布局大小确定
                rv.setHasFixedSize(true);
                if (isLine) {
                    View headerLine = LayoutInflater.from(activity).inflate(R.layout.sample_header, (ViewGroup) activity.findViewById(android.R.id.content), false);
                    mLRecyclerViewAdapter.addHeaderView(headerLine);
                    headerLine.setFocusable(true);
                    headerLine.setFocusableInTouchMode(true);
                    headerLine.requestFocus();
                    headerLine.requestFocusFromTouch();
                }
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lineLayout = new LinearLayout(activity);
            lineLayout.setOrientation(LinearLayout.VERTICAL);
            lineLayout.setLayoutParams(params);
            lineLayout.setGravity(Gravity.CENTER);
            // Added after the sample header, so it sits below it.
            mLRecyclerViewAdapter.addHeaderView(lineLayout);



            rv.setOnRefreshListener(this);

            // Load-more is turned on only when the subclass's getIsLoad returns true.
            rv.setLoadMoreEnabled(getIsLoad());
            rv.setOnLoadMoreListener(this);
            rv.setLScrollListener(new LRecyclerView.LScrollListener() {

                @Override
                public void onScrollUp() {

                }

                @Override
                public void onScrollDown() {

                }

                @Override
                public void onScrolled(int distanceX, int distanceY) {

                }

                @Override
                public void onScrollStateChanged(int state) {

                }
            });
            rv.setHeaderViewColor(R.color.gray_bg, R.color.gray_bg, R.color.gray_bg);
            rv.setFooterViewColor(R.color.gray_dark, R.color.gray_dark, R.color.gray_dark);
            rv.setFooterViewHint(MyUtils.LOADING, MyUtils.LOAD_ALL, MyUtils.NO_NET);
            // Starts the first load through the list's own refresh.
            rv.refresh();
        }
    }

    @Override
    public void handleBackgroundMessage(Message msg) {
        switch (msg.what) {

            case LOADMORE:
                LogUtils.e("MC_HTTP", "页码：" + getPageIndex() + ", 每页数量：" + getPageSize());


                // The reply is obtained from the UI handler, so sendToTarget delivers it to the
                // main thread.
                Message message_loadmore = mUiHandler.obtainMessage();
                message_loadmore.what = LOADMORE;
                message_loadmore.arg1 = msg.arg1;
                message_loadmore.obj = loadDatas();
                message_loadmore.sendToTarget();
                break;
            default:
                break;
        }


    }

    /**
     * Subclasses return a BaseListAdapter here; any other value leaves the list unset.
     */
    public Object createAdapter() {
        return null;
    }

    /**
     * Subclasses return a List<T> holding the current page.
     */
    public Object loadDatas() {
        return null;
    }


    @Override
    public void handleUiMessage(final Message msg) {
        switch (msg.what) {

            case LOADMORE:
                // A reply from an older refresh is dropped. For example, if a refresh raised
                // mRefreshCount to 2 while a load tagged 1 was running, that reply is ignored and
                // does not mix into the new list.
                if (msg.arg1 != mRefreshCount) {
                    break;
                }
                List<T> refreshList = (List<T>) msg.obj;
                //加载新的数据
                listAdapter.addAll(refreshList);

                // For example, two pages of 10 items give mCurrentCounter 20, which onLoadMore
                // compares with TOTAL_COUNTER.
                mCurrentCounter += refreshList.size();
                Log.w("MC_HTTP", "数量" + mCurrentCounter);
                // Nothing is switched when the layout has no empty_view.
                if (mEmptyView != null) {
                    if (isEmpty()) {
                        mEmptyView.setVisibility(View.VISIBLE);
                        getRv().setVisibility(View.GONE);
                    } else {
                        mEmptyView.setVisibility(View.GONE);
                        getRv().setVisibility(View.VISIBLE);
                    }
                }
                notifyDataSetChanged();
                // Ends the refresh or load-more animation, passing the page size.
                rv.refreshComplete(mPageSize);
                break;
            default:
                break;
        }


    }

    //判断是否为空
    private boolean isEmpty() {
        // A null data list counts as empty.
        return listAdapter.getDataList() == null || listAdapter.getDataList().isEmpty();
    }

    @Override
    public void onRefresh() {


        // The adapter is cleared first, so old items disappear while the new first page loads.
        listAdapter.clear();

        notifyDataSetChanged();
        // Paging restarts from myPageIndex and the count from 0, so the next reply starts a fresh
        // list; replies to requests sent before this refresh are dropped.
        mPageIndex = myPageIndex;
        mCurrentCounter = 0;
        mRefreshCount++;
        // The request carries the new generation in arg1; only replies with this tag are applied.
        mBackgroundHandler.obtainMessage(LOADMORE, mRefreshCount, 0).sendToTarget();

    }

    @Override
    public void onLoadMore() {


        // For example, TOTAL_COUNTER 25 with pages of 10: at 10 and 20 items the next page is
        // asked for; at 25 the list is marked as having no more.
        if (mCurrentCounter < TOTAL_COUNTER) {
            // The page index is raised on the UI thread before the worker reads it in
            // handleBackgroundMessage.
            mPageIndex += 1;
            mBackgroundHandler.obtainMessage(LOADMORE, mRefreshCount, 0).sendToTarget();
        } else {
            rv.setNoMore(true);
        }

    }

    /**
     * Quits the worker thread; the page calls it when it is destroyed.
     */
    public void onDestroy() {
        // Loads still queued on the worker are dropped; a reply already posted to the UI handler
        // still runs.
        mHandlerThread.quit();
    }

    //通知数据改变
    private void notifyDataSetChanged() {
        mLRecyclerViewAdapter.notifyDataSetChanged();
    }


    @Override
    public int getPageSize() {
        return mPageSize;
    }

    @Override
    public int getPageIndex() {
        return mPageIndex;
    }

    @Override
    public int getCount() {
        // Returns 0 when the data list is null or empty.
        return isEmpty() ? 0 : listAdapter.getDataList().size();
    }

    @Override
    public void setEmptyMsg(String message) {
        // The message is shown as a toast; the empty view's text is not changed.
        ToastUtils.show(message);
    }

    @Override
    public Object getItem(int position) {
        // Returns null for a position outside 0 to size-1; with 3 items, position 3 gives null.
        if (isEmpty() || position < 0 || position >= listAdapter.getDataList().size()) {
            return null;
        }
        return listAdapter.getDataList().get(position);
    }

    @Override
    public View getRootView() {
        return rootView;
    }

    @Override
    public LRecyclerView getRv() {
        return rv;
    }

    @Override
    public void onItemClick(View view, int position) {

    }

    @Override
    public void onItemLongClick(View view, int position) {

    }


    /**
     * Runs on the worker looper and holds its owner weakly, so pending loads don't keep the list
     * reachable; messages for a collected owner are ignored.
     */
    private static class BackgroundHandler extends Handler {

        private final WeakReference<ListImpl> mOwnerReference;

        BackgroundHandler(ListImpl owner, Looper looper) {
            super(looper);
            mOwnerReference = new WeakReference<ListImpl>(owner);
        }

        @Override
        public void handleMessage(final Message message) {
            super.handleMessage(message);
            if (mOwnerReference.get() != null) {
                mOwnerReference.get().handleBackgroundMessage(message);
            }
        }
    }

    /**
     * Created without a looper argument, so it runs on the looper of the thread that built the
     * ListImpl.
     */
    private static class UiHandler extends Handler {
        private final WeakReference<ListImpl> mOwnerReference;

        public UiHandler(ListImpl owner) {
            mOwnerReference = new WeakReference<>(owner);
        }

        @Override
        public void handleMessage(final Message message) {
            super.handleMessage(message);
            if (mOwnerReference.get() != null) {
                mOwnerReference.get().handleUiMessage(message);
            }
        }
    }
}
