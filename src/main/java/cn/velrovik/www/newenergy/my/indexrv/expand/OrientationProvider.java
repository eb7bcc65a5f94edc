package cn.velrovik.www.newenergy.my.indexrv.expand;

import android.support.v7.widget.RecyclerView;

public interface OrientationProvider {
    /**
     * @param recyclerView parent
     * @return the orientation of the item and headers
     */
    int getOrientation(RecyclerView recyclerView);

    /**
     * @param recyclerView parent
     * @return if the layout order reversed
     */
    boolean isReverseLayout(RecyclerView recyclerView);
}
