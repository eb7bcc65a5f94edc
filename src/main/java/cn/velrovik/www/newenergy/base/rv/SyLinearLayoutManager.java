package cn.velrovik.www.newenergy.base.rv;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * Linear layout for a list nested in another list: it takes the height of all its items and
 * leaves vertical scrolling to the outer list.
 */
public class SyLinearLayoutManager extends LinearLayoutManager {
    public SyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
