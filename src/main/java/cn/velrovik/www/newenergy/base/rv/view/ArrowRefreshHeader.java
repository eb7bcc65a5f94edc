/*
 * Builds its views in code, measures its natural height once, then collapses to zero height. The
 * shown height is the container's layout height, changed by onMove while a drag is in progress and
 * by onRelease when the finger lifts. The states go from normal, to release-to-refresh past full
 * height, to refreshing after a release there, to done on refreshComplete. After done, a
 * main-thread handler resets the header 200 ms later. setState keeps the arrow, spinner and hint
 * text in line with the state.
 */
package cn.velrovik.www.newenergy.base.rv.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.velrovik.www.newenergy.base.rv.interfaces.IRefreshHeader;

/**
 * Pull-to-refresh header of LRecyclerView: an arrow, a spinner and a hint whose shown height
 * follows the pull. Released past its full height it refreshes; once done it collapses shortly
 * after.
 */
public class ArrowRefreshHeader extends LinearLayout implements IRefreshHeader {
    /**
     * Delay in ms between showing the done hint and collapsing.
     */
    private static final int COLLAPSE_DELAY = 200;

    private final LinearLayout mContainer;
    private final ImageView mArrowImageView;
    private final ProgressBar mProgressBar;
    private final TextView mStatusTextView;
    /**
     * Bound to the main looper, so the delayed reset runs on the UI thread whichever thread calls
     * refreshComplete.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Natural height: both the release threshold and the height held while refreshing.
     */
    private final int mMeasuredHeight;
    private int mState = STATE_NORMAL;

    public ArrowRefreshHeader(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.BOTTOM);
        mContainer = new LinearLayout(context);
        mContainer.setOrientation(HORIZONTAL);
        mContainer.setGravity(Gravity.CENTER);
        // 50dp, e.g. 100px at density 2, so the measured height is at least that.
        mContainer.setMinimumHeight(px(50));
        mArrowImageView = new ImageView(context);
        mContainer.addView(mArrowImageView, new LayoutParams(px(20), px(20)));
        mProgressBar = new ProgressBar(context);
        mProgressBar.setVisibility(GONE);
        mContainer.addView(mProgressBar, new LayoutParams(px(24), px(24)));
        mStatusTextView = new TextView(context);
        LayoutParams textParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textParams.leftMargin = px(8);
        mContainer.addView(mStatusTextView, textParams);
        addView(mContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // RecyclerView layout params so the header can be used directly as a list row.
        setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        // Measured unconstrained before the height is zeroed below, so the natural height is
        // captured.
        measure(unspecified, unspecified);
        mMeasuredHeight = getMeasuredHeight();
        setVisibleHeight(0);
        setState(STATE_NORMAL);
    }

    public void setArrowImageView(int resId) {
        mArrowImageView.setImageResource(resId);
    }

    public void setIndicatorColor(int color) {
        mProgressBar.setIndeterminateTintList(ColorStateList.valueOf(color));
    }

    public void setHintTextColor(int color) {
        mStatusTextView.setTextColor(color);
    }

    public void setViewBackgroundColor(int color) {
        setBackgroundColor(color);
    }

    public int getState() {
        return mState;
    }

    private void setState(int state) {
        mState = state;
        // The arrow shows for every state numbered up to release-to-refresh, and turns 180 degrees
        // once a release would refresh.
        mArrowImageView.setVisibility(state <= STATE_RELEASE_TO_REFRESH ? VISIBLE : GONE);
        mArrowImageView.setRotation(state == STATE_RELEASE_TO_REFRESH ? 180 : 0);
        mProgressBar.setVisibility(state == STATE_REFRESHING ? VISIBLE : GONE);
        // Chinese hints: release to refresh now, refreshing, refresh done, and pull down to
        // refresh for any other state.
        switch (state) {
            case STATE_RELEASE_TO_REFRESH:
                mStatusTextView.setText("释放立即刷新");
                break;
            case STATE_REFRESHING:
                mStatusTextView.setText("正在刷新...");
                break;
            case STATE_DONE:
                mStatusTextView.setText("刷新完成");
                break;
            default:
                mStatusTextView.setText("下拉刷新");
                break;
        }
    }

    private void setVisibleHeight(int height) {
        LayoutParams lp = (LayoutParams) mContainer.getLayoutParams();
        // Clamped at zero: a shown height of 30 with a move of -50 becomes 0, not negative.
        lp.height = Math.max(0, height);
        mContainer.setLayoutParams(lp);
    }

    @Override
    public void onMove(float delta, float offsetY) {
        // While hidden, upward moves are ignored, so only a downward pull opens the header.
        if (getVisibleHeight() > 0 || delta > 0) {
            setVisibleHeight((int) delta + getVisibleHeight());
            // While refreshing or done, a drag changes only the height, not the state.
            if (mState <= STATE_RELEASE_TO_REFRESH) {
                // Crossing the threshold switches both ways, so pulling back under it returns to
                // normal.
                if (getVisibleHeight() > mMeasuredHeight) {
                    onPrepare();
                } else {
                    setState(STATE_NORMAL);
                }
            }
        }
    }

    @Override
    public boolean onRelease() {
        boolean isOnRefresh = false;
        // Refreshes only past full height, e.g. 120 shown against 100 measured, and not when
        // already refreshing.
        if (getVisibleHeight() > mMeasuredHeight && mState < STATE_REFRESHING) {
            onRefreshing();
            isOnRefresh = true;
        }
        // Snaps without animation: full height while refreshing, otherwise closed.
        setVisibleHeight(mState == STATE_REFRESHING ? mMeasuredHeight : 0);
        return isOnRefresh;
    }

    @Override
    public void refreshComplete() {
        setState(STATE_DONE);
        // Each call posts its own reset; earlier pending resets are not removed.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                onReset();
            }
        }, COLLAPSE_DELAY);
    }

    @Override
    public void onReset() {
        setVisibleHeight(0);
        setState(STATE_NORMAL);
    }

    @Override
    public void onRefreshing() {
        setState(STATE_REFRESHING);
        // Opens to full height at once, as refresh() in LRecyclerView needs.
        setVisibleHeight(mMeasuredHeight);
    }

    @Override
    public void onPrepare() {
        setState(STATE_RELEASE_TO_REFRESH);
    }

    @Override
    public int getVisibleWidth() {
        return mContainer.getWidth();
    }

    @Override
    public int getVisibleHeight() {
        // Reads back the layout height set by setVisibleHeight, so it is never negative.
        return ((LayoutParams) mContainer.getLayoutParams()).height;
    }

    @Override
    public View getHeaderView() {
        return this;
    }

    private int px(int dp) {
        // Truncates, e.g. 24dp at density 1.5 is 36px, and 1dp at density 0.75 is 0.
        return (int) (dp * getResources().getDisplayMetrics().density);
    }
}
