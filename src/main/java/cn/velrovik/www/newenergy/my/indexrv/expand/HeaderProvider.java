package cn.velrovik.www.newenergy.my.indexrv.expand;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Provides a view for the header
 */
public interface HeaderProvider {
    /**
     * @param recyclerView parent
     * @param position     of a list item
     * @return the header for the position
     */
    View getHeader(RecyclerView recyclerView, int position);

    /**
     * Invalidate the data set
     */
    void invalidate();
}
