/*
 * Contract for a paged, pull-to-refresh list shown in an LRecyclerView. It joins the refresh,
 * load-more, click and long-click listeners with hooks for building the view and adapter, loading
 * data, reading paging state and the item count, and handling messages split between the UI thread
 * and a background thread.
 */
package cn.velrovik.www.newenergy.base.inter;

import android.os.Message;
import android.view.View;

import cn.velrovik.www.newenergy.base.rv.interfaces.OnItemClickListener;
import cn.velrovik.www.newenergy.base.rv.interfaces.OnItemLongClickListener;
import cn.velrovik.www.newenergy.base.rv.interfaces.OnLoadMoreListener;
import cn.velrovik.www.newenergy.base.rv.interfaces.OnRefreshListener;
import cn.velrovik.www.newenergy.base.rv.recyclerview.LRecyclerView;

public interface IList<T> extends OnRefreshListener, OnLoadMoreListener, OnItemClickListener, OnItemLongClickListener {


    /**
     * 初始化View
     */
    void initView();

    /**
     * 处理UI消息
     */
    void handleUiMessage(final Message message);

    /**
     * 处理耗时操作
     */
    void handleBackgroundMessage(final Message message);
    /**
     * Returns the data for the current page; ListImpl calls it on its worker thread and casts the
     * result to a List of items.
     */
    Object loadDatas();


    /**
     * 获得每页数量
     */
    int getPageSize();

    /**
     * 获得当前页
     */
    int getPageIndex();

    /**
     * 获得Adapter里面数据的数量
     */
    int getCount();

    /**
     * 设置emptytextview显示的语言
     */
    void setEmptyMsg(String msg);

    /**
     * 获得Adapter
     */
    Object createAdapter();


    /**
     * 获得现在下标代表的item
     */
    T getItem(int position);

    /**
     * 获得根布局
     */
    View getRootView();

    /**
     * 获得加载recyleview
     */
    LRecyclerView getRv();

    /**
     * 是否加载更多
     */
    boolean getIsLoad();
    void setEmptyView(View view);
}
