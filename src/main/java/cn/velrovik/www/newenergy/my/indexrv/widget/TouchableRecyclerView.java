package cn.velrovik.www.newenergy.my.indexrv.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * The list of an indexed page: a touch that starts on it closes the rows its IndexAdapter has
 * swiped open.
 */
public class TouchableRecyclerView extends RecyclerView {

    public TouchableRecyclerView(Context context) {
        super(context);
    }

    public TouchableRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN && getAdapter() instanceof IndexAdapter) {
            ((IndexAdapter) getAdapter()).closeOpenedSwipeItemLayoutWithAnim();
        }
        return super.onInterceptTouchEvent(e);
    }
}
