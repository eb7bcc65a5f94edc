package cn.velrovik.www.newenergy.base.rv.interfaces;

import android.view.View;

/**
 * Receives the tapped view and its position in the list.
 */
public interface OnItemClickListener {
    void onItemClick(View view, int position);
}
