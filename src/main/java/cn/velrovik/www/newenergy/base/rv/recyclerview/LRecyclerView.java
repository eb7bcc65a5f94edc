package cn.velrovik.www.newenergy.base.rv.recyclerview;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import cn.velrovik.www.newenergy.base.rv.interfaces.OnLoadMoreListener;
import cn.velrovik.www.newenergy.base.rv.interfaces.OnRefreshListener;
import cn.velrovik.www.newenergy.base.rv.view.ArrowRefreshHeader;
import cn.velrovik.www.newenergy.base.rv.view.LoadingFooter;

/**
 * RecyclerView with pull to refresh (a header above the list, or refresh()) and load more (a
 * footer below it, asked for when the list is scrolled to its end). Give it an
 * LRecyclerViewAdapter, which holds the header and footer. refreshComplete ends either load.
 */
public class LRecyclerView extends RecyclerView {
    private static final float DRAG_RATE = 2.0f;

    private final ArrowRefreshHeader mRefreshHeader;
    private final LoadingFooter mLoadMoreFooter;
    private LRecyclerViewAdapter mWrapAdapter;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private LScrollListener mLScrollListener;
    private View mEmptyView;
    private boolean mLoadMoreEnabled = true;
    private boolean mRefreshing;
    private boolean mLoadingData;
    private boolean isNoMore;
    private float mLastY = -1;

    public LRecyclerView(Context context) {
        this(context, null);
    }

    public LRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mRefreshHeader = new ArrowRefreshHeader(context);
        mLoadMoreFooter = new LoadingFooter(context);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        mWrapAdapter = (LRecyclerViewAdapter) adapter;
        super.setAdapter(adapter);
        mWrapAdapter.setRefreshHeader(mRefreshHeader);
        mWrapAdapter.setLoadMoreFooter(mLoadMoreEnabled ? mLoadMoreFooter : null);
    }

    /**
     * Shown instead of the list when a load ends with the list's own adapter holding no item.
     */
    public void setEmptyView(View emptyView) {
        mEmptyView = emptyView;
    }

    private void checkEmpty() {
        if (mEmptyView == null || mWrapAdapter == null) {
            return;
        }
        boolean empty = mWrapAdapter.getInnerAdapter().getItemCount() == 0;
        mEmptyView.setVisibility(empty ? VISIBLE : GONE);
        setVisibility(empty ? GONE : VISIBLE);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    public void setLScrollListener(LScrollListener listener) {
        mLScrollListener = listener;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        mLoadMoreEnabled = enabled;
        if (mWrapAdapter != null) {
            mWrapAdapter.setLoadMoreFooter(enabled ? mLoadMoreFooter : null);
        }
    }

    /**
     * The header and footer draw the system spinner whatever the style code.
     */
    public void setRefreshProgressStyle(int style) {
    }

    /**
     * See setRefreshProgressStyle.
     */
    public void setLoadingMoreProgressStyle(int style) {
    }

    public void setArrowImageView(int resId) {
        mRefreshHeader.setArrowImageView(resId);
    }

    /**
     * Colour resources of the spinner, the hint text and the background of the refresh header.
     */
    public void setHeaderViewColor(int indicatorColor, int hintColor, int backgroundColor) {
        mRefreshHeader.setIndicatorColor(ContextCompat.getColor(getContext(), indicatorColor));
        mRefreshHeader.setHintTextColor(ContextCompat.getColor(getContext(), hintColor));
        mRefreshHeader.setViewBackgroundColor(ContextCompat.getColor(getContext(), backgroundColor));
    }

    /**
     * Colour resources of the spinner, the hint text and the background of the load-more footer.
     */
    public void setFooterViewColor(int indicatorColor, int hintColor, int backgroundColor) {
        mLoadMoreFooter.setIndicatorColor(ContextCompat.getColor(getContext(), indicatorColor));
        mLoadMoreFooter.setHintTextColor(ContextCompat.getColor(getContext(), hintColor));
        mLoadMoreFooter.setViewBackgroundColor(ContextCompat.getColor(getContext(), backgroundColor));
    }

    /**
     * Hints of the footer while loading and once there is no more. The footer shows no network
     * error, so the third hint goes unused.
     */
    public void setFooterViewHint(String loading, String noMore, String noNetWork) {
        mLoadMoreFooter.setHint(loading, noMore);
    }

    /**
     * Opens the header and calls the refresh listener, as a finished pull would. Does nothing while
     * a refresh runs or the header of the last one has not yet closed.
     */
    public void refresh() {
        if (mRefreshing || mRefreshHeader.getVisibleHeight() > 0 || mRefreshListener == null) {
            return;
        }
        scrollToPosition(0);
        mRefreshHeader.onRefreshing();
        startRefresh();
    }

    private void startRefresh() {
        mRefreshing = true;
        mLoadingData = false;
        isNoMore = false;
        mLoadMoreFooter.onReset();
        mRefreshListener.onRefresh();
    }

    /**
     * Ends the load that ran: a load more leaves the footer; anything else (a refresh, also one
     * started without the header) closes the header and lets load more run again.
     */
    public void refreshComplete(int pageSize) {
        checkEmpty();
        if (mLoadingData) {
            mLoadingData = false;
            mLoadMoreFooter.onComplete();
            return;
        }
        if (mRefreshing) {
            mRefreshing = false;
            mRefreshHeader.refreshComplete();
        }
        isNoMore = false;
        mLoadMoreFooter.onReset();
    }

    /**
     * true shows the no-more hint and stops load more until the next refresh.
     */
    public void setNoMore(boolean noMore) {
        mLoadingData = false;
        isNoMore = noMore;
        if (noMore) {
            mLoadMoreFooter.onNoMore();
        } else {
            mLoadMoreFooter.onComplete();
        }
    }

    private boolean isOnTop() {
        return mRefreshHeader.getParent() != null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mLastY == -1) {
            mLastY = ev.getRawY();
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                if (isOnTop() && !mRefreshing && mRefreshListener != null) {
                    mRefreshHeader.onMove(deltaY / DRAG_RATE, 0);
                    if (mRefreshHeader.getVisibleHeight() > 0) {
                        return false;
                    }
                }
                break;
            default:
                mLastY = -1;
                if (isOnTop() && !mRefreshing && mRefreshListener != null && mRefreshHeader.onRelease()) {
                    startRefresh();
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        if (mLScrollListener != null) {
            if (dy > 0) {
                mLScrollListener.onScrollUp();
            } else if (dy < 0) {
                mLScrollListener.onScrollDown();
            }
            mLScrollListener.onScrolled(dx, dy);
        }
        checkLoadMore();
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (mLScrollListener != null) {
            mLScrollListener.onScrollStateChanged(state);
        }
        if (state == SCROLL_STATE_IDLE) {
            checkLoadMore();
        }
    }

    /**
     * Asks for the next page when the last position is on screen and the list is longer than the
     * screen.
     */
    private void checkLoadMore() {
        if (mLoadMoreListener == null || !mLoadMoreEnabled || mRefreshing || mLoadingData || isNoMore) {
            return;
        }
        if (!(getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
        int visibleItemCount = layoutManager.getChildCount();
        int totalItemCount = layoutManager.getItemCount();
        if (visibleItemCount > 0 && totalItemCount > visibleItemCount
                && layoutManager.findLastVisibleItemPosition() >= totalItemCount - 1) {
            mLoadingData = true;
            mLoadMoreFooter.onLoading();
            mLoadMoreListener.onLoadMore();
        }
    }

    public interface LScrollListener {
        void onScrollUp();

        void onScrollDown();

        void onScrolled(int distanceX, int distanceY);

        void onScrollStateChanged(int state);
    }
}
