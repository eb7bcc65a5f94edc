/*
 * Shows one item of a BaseAdapter at a time and, once startRolling has been called, rolls to the
 * next item after each pause. A single posted task drives the rolling. rollToNext builds the next
 * item's view below the current one, slides both views up over mEachTime ms, and then posts itself
 * again mPauseTime ms later. An adapter data change rebuilds the shown view in place, and brings
 * the position back to the first item when that position no longer exists. Listeners get the
 * position and count after each roll, and after a data change while attached. Detaching removes
 * the pending task, and attaching posts it again.
 */
package cn.velrovik.www.newenergy.base.plugin.rollinglayout;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one item of its adapter at a time; once rolling, every pause the next item moves up into
 * place from below (after the last comes the first again).
 */
public class RollingLayout extends FrameLayout implements RollingLayoutAction {
    /**
     * Must be set before rolling means anything: showCurrent and rollToNext do nothing without it,
     * and the observer below is only registered once an adapter is set.
     */
    private BaseAdapter mAdapter;
    /**
     * Duration in ms of the slide animation, used for both the incoming and the outgoing view.
     */
    private int mEachTime = 500;
    /**
     * Read each time scheduleNext posts, so a change takes effect from the next roll on.
     */
    private int mPauseTime = 3000;
    /**
     * Index of the shown item; it wraps modulo the adapter count.
     */
    private int mCurrentPosition;
    /**
     * Gate for scheduleNext: until startRolling sets it, attaching or a roll attempt posts
     * nothing.
     */
    private boolean mRolling;
    /**
     * The item view now in place; during a roll the previous view stays a child until its
     * animation ends.
     */
    private View mCurrentView;
    private final List<OnRollingChangedListener> mChangedListeners = new ArrayList<>();
    private OnRollingItemClickListener mItemClickListener;

    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            // A shrunken adapter sends the position back to the start: at position 4, a drop to 3
            // items shows item 0.
            if (mCurrentPosition >= mAdapter.getCount()) {
                mCurrentPosition = 0;
            }
            // Rebuilds the view from scratch, also dropping any view still sliding out.
            showCurrent();
            // Listeners look the count view up in the page; off screen (a list header scrolled
            // away) it is not there, and the next roll after re-attaching tells them anyway.
            if (isAttachedToWindow()) {
                notifyChanged();
            }
        }
    };

    /**
     * One instance, so removeCallbacks(mRollTask) always finds what was posted.
     */
    private final Runnable mRollTask = new Runnable() {
        @Override
        public void run() {
            rollToNext();
        }
    };

    public RollingLayout(Context context) {
        super(context);
    }

    public RollingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(BaseAdapter adapter) {
        if (mAdapter != null) {
            // Stops the old adapter's changes from rebuilding this layout.
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        mAdapter.registerDataSetObserver(mObserver);
        // A new adapter always starts at its first item, without notifying listeners.
        mCurrentPosition = 0;
        showCurrent();
    }

    @Override
    public void setRollingEachTime(int eachTime) {
        mEachTime = eachTime;
    }

    @Override
    public void setRollingPauseTime(int pauseTime) {
        mPauseTime = pauseTime;
    }

    @Override
    public void startRolling() {
        mRolling = true;
        // Safe to call repeatedly: scheduleNext clears the pending task first, so there is never
        // more than one.
        scheduleNext();
    }

    @Override
    public void addOnRollingChangedListener(OnRollingChangedListener listener) {
        mChangedListeners.add(listener);
    }

    @Override
    public void setOnRollingItemClickListener(OnRollingItemClickListener listener) {
        mItemClickListener = listener;
    }

    private void scheduleNext() {
        // Clearing first keeps at most one roll pending, whatever the number of callers.
        removeCallbacks(mRollTask);
        if (mRolling) {
            postDelayed(mRollTask, mPauseTime);
        }
    }

    private View makeItemView(final int position) {
        // A new view for every roll (no convertView), so the adapter can't hand back the outgoing
        // view.
        View view = mAdapter.getView(position, null, this);
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    // Reports the position the view was made for, not whatever position is current
                    // at click time.
                    mItemClickListener.onRollingItemClick(v, RollingLayout.this, position);
                }
            }
        });
        return view;
    }

    private void showCurrent() {
        removeAllViews();
        mCurrentView = null;
        // With no items the layout stays empty and mCurrentView null, which makes rollToNext skip.
        if (mAdapter == null || mAdapter.getCount() == 0) {
            return;
        }
        mCurrentView = makeItemView(mCurrentPosition);
        addView(mCurrentView);
    }

    private void notifyChanged() {
        if (mAdapter.getCount() == 0) {
            return;
        }
        for (OnRollingChangedListener listener : mChangedListeners) {
            listener.onRollingChanged(this, mCurrentPosition, mAdapter.getCount());
        }
    }

    private void rollToNext() {
        // With fewer than two items there is nothing to roll to, but the task keeps rescheduling
        // so rolling begins once items arrive.
        if (mAdapter == null || mAdapter.getCount() < 2 || mCurrentView == null) {
            scheduleNext();
            return;
        }
        final View oldView = mCurrentView;
        // Wraps to the start, e.g. with 3 items position 2 goes to 0.
        mCurrentPosition = (mCurrentPosition + 1) % mAdapter.getCount();
        mCurrentView = makeItemView(mCurrentPosition);
        addView(mCurrentView);
        // The new view starts one full layout height below, and the old one leaves by the same
        // distance above.
        int height = getHeight();
        mCurrentView.setTranslationY(height);
        mCurrentView.animate().translationY(0).setDuration(mEachTime);
        oldView.animate().translationY(-height).setDuration(mEachTime).withEndAction(new Runnable() {
            @Override
            public void run() {
                // The old view is dropped only after its slide, so both views are visible during
                // the roll.
                removeView(oldView);
            }
        });
        notifyChanged();
        scheduleNext();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes rolling after re-attachment, and only if startRolling was called.
        scheduleNext();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removed before detaching so no roll runs on a view that is off the window.
        removeCallbacks(mRollTask);
        super.onDetachedFromWindow();
    }
}
