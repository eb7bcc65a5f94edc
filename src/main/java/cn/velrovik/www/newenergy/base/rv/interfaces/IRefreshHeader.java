package cn.velrovik.www.newenergy.base.rv.interfaces;

import android.view.View;

/**
 * Pull-to-refresh header. Its states run from 0 to 3: normal, release to refresh, refreshing, then
 * done.
 */
public interface IRefreshHeader
{
    /**
     * 正常
     */
    int STATE_NORMAL = 0;

    /**
     * 释放刷新
     */
    int STATE_RELEASE_TO_REFRESH = 1;

    /**
     * 正在刷新
     */
    int STATE_REFRESHING = 2;

    /**
     * 刷新完成
     */
    int STATE_DONE = 3;

    /**
     * 手指触摸移动
     */
    void onMove(float delta,float offsetY);

    /**
     * 下拉刷新
     */
    boolean onRelease();

    /**
     * 刷新
     */
    void refreshComplete();

    void onReset();

    void onRefreshing();
    void onPrepare();
    int getVisibleWidth();
    int getVisibleHeight();
    View getHeaderView();
}
