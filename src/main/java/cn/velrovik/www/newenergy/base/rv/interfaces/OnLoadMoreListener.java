package cn.velrovik.www.newenergy.base.rv.interfaces;

/**
 * Called when the list needs the next page of data.
 */
public interface OnLoadMoreListener {
    void onLoadMore();
}
