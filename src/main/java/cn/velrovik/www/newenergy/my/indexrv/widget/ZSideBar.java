package cn.velrovik.www.newenergy.my.indexrv.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The letter bar that shows the letters a RecyclerView's rows have: ZRVSideBar under the name the
 * city picker uses.
 */
public class ZSideBar extends ZRVSideBar {

    public ZSideBar(Context context) {
        super(context);
    }

    public ZSideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
