package cn.velrovik.www.newenergy.base.rv.interfaces;

import android.view.View;

/**
 * Receives the long-pressed view and its position in the list.
 */
public interface OnItemLongClickListener {
    void onItemLongClick(View view, int position);
}
