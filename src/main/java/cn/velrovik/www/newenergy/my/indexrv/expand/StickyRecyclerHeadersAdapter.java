/*
 * Adapter contract for headers: header id per position, header holder creation, binding, and item
 * count.
 */
package cn.velrovik.www.newenergy.my.indexrv.expand;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

public interface StickyRecyclerHeadersAdapter<VH extends RecyclerView.ViewHolder> {
    long getHeaderId(int position);

    VH onCreateHeaderViewHolder(ViewGroup parent);

    void onBindHeaderViewHolder(VH holder, int position);

    int getItemCount();
}
