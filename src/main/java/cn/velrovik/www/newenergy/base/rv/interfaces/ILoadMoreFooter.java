package cn.velrovik.www.newenergy.base.rv.interfaces;

import android.view.View;

/**
 * Footer below the list that follows the loading, no-more, reset and complete events.
 */
public interface ILoadMoreFooter
{
    /**
     * 滚动到底部
     */
    void onLoading();

    /**
     * 全部加载完成
     */
    void onNoMore();

    /**
     * 初始化
     */
    void onReset();

    /**
     * 加载完成
     */
    void onComplete();

    View getFootView();

}
