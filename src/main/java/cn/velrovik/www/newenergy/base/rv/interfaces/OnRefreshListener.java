package cn.velrovik.www.newenergy.base.rv.interfaces;

/**
 * Called when a pull-to-refresh gesture starts a refresh.
 */
public interface OnRefreshListener
{
    void onRefresh();
}
