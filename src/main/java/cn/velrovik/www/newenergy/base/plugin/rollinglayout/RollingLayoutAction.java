package cn.velrovik.www.newenergy.base.plugin.rollinglayout;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * What a rolling notice view does: shows its adapter's items one at a time, rolling on to the
 * next after each pause, and tells its listeners.
 */
public interface RollingLayoutAction {

    void setAdapter(BaseAdapter adapter);

    /**
     * How long one roll to the next item takes, in ms.
     */
    void setRollingEachTime(int eachTime);

    /**
     * How long an item stays before the next roll, in ms.
     */
    void setRollingPauseTime(int pauseTime);

    void startRolling();

    void addOnRollingChangedListener(OnRollingChangedListener listener);

    void setOnRollingItemClickListener(OnRollingItemClickListener listener);

    interface OnRollingChangedListener {
        /**
         * currentPosition is the item now shown, sumPosition the number of items.
         */
        void onRollingChanged(View rollingLayout, int currentPosition, int sumPosition);
    }

    interface OnRollingItemClickListener {
        void onRollingItemClick(View view, ViewGroup parent, int position);
    }
}
