package cn.velrovik.www.newenergy.base.rv.recyclerview;

import android.support.v7.widget.GridLayoutManager;

public class HeaderSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    private LRecyclerViewAdapter adapter;
    private int mSpanSize = 1;

    /**
     * @param spanSize 头部、尾部所占的格数
     */
    public HeaderSpanSizeLookup(LRecyclerViewAdapter adapter, int spanSize) {
        this.adapter = adapter;
        this.mSpanSize = spanSize;
    }

    /**
     * The refresh header, headers and footer take mSpanSize spans, so passing the grid's span
     * count makes them fill a row. Every other item takes one span.
     */
    @Override
    public int getSpanSize(int position) {
        boolean isHeaderOrFooter = adapter.isRefreshHeader(position) || adapter.isHeader(position) || adapter.isFooter(position);
        return isHeaderOrFooter ? mSpanSize : 1;
    }
}
