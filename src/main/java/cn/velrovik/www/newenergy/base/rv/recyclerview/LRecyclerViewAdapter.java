/*
 * Presents a header, extra header views, the inner adapter's items and footers as one flat
 * position list. getInnerOffset converts between outer and inner positions. Rows outside the inner
 * range get view types from reserved ranges, and onCreateViewHolder maps those types back to the
 * matching header or footer view. Only inner rows are bound, through the inner adapter. The
 * refresh header and load-more footer are set through package-private setters used by
 * LRecyclerView. Any change to the extra rows triggers a full notifyDataSetChanged.
 */
package cn.velrovik.www.newenergy.base.rv.recyclerview;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import cn.velrovik.www.newenergy.base.rv.interfaces.ILoadMoreFooter;
import cn.velrovik.www.newenergy.base.rv.interfaces.IRefreshHeader;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps a list adapter for LRecyclerView. Positions run: the refresh header, the header views,
 * the inner adapter's items, the load-more footer, then the footer views. Changes the inner
 * adapter reports are passed on at their shifted positions.
 */
public class LRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The inner adapter's own view types must stay clear of these values and of the two ranges
     * below, or its rows would be created as headers or footers.
     */
    private static final int TYPE_REFRESH_HEADER = 10000;
    private static final int TYPE_LOAD_MORE_FOOTER = 10001;
    /**
     * Header view i gets type 10002 + i, so header types run up to 19999 before reaching the
     * footer range.
     */
    private static final int TYPE_HEADER_BASE = 10002;
    /**
     * Footer view i gets type 20000 + i.
     */
    private static final int TYPE_FOOTER_BASE = 20000;

    private final RecyclerView.Adapter mInnerAdapter;
    private final List<View> mHeaderViews = new ArrayList<>();
    private final List<View> mFooterViews = new ArrayList<>();
    private IRefreshHeader mRefreshHeader;
    private ILoadMoreFooter mLoadMoreFooter;

    public LRecyclerViewAdapter(RecyclerView.Adapter innerAdapter) {
        mInnerAdapter = innerAdapter;
        // Registered once for the lifetime of this wrapper; nothing here unregisters it.
        mInnerAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                // Inner positions are shifted by the rows above: with the refresh header and two
                // header views, inner item 0 is outer position 3.
                notifyItemRangeChanged(positionStart + getInnerOffset(), itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                notifyItemRangeChanged(positionStart + getInnerOffset(), itemCount, payload);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart + getInnerOffset(), itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart + getInnerOffset(), itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                // Passed on as one move of the shifted start and end positions.
                notifyItemMoved(fromPosition + getInnerOffset(), toPosition + getInnerOffset());
            }
        });
    }

    public RecyclerView.Adapter getInnerAdapter() {
        return mInnerAdapter;
    }

    void setRefreshHeader(IRefreshHeader refreshHeader) {
        mRefreshHeader = refreshHeader;
        // A full refresh is needed because the count and every later position shift.
        notifyDataSetChanged();
    }

    /**
     * null takes the load-more footer out of the list.
     */
    void setLoadMoreFooter(ILoadMoreFooter loadMoreFooter) {
        mLoadMoreFooter = loadMoreFooter;
        notifyDataSetChanged();
    }

    public void addHeaderView(View view) {
        // The same View instance becomes the row each time its holder is created, so a header view
        // can appear in only one list.
        mHeaderViews.add(view);
        notifyDataSetChanged();
    }

    public void addFooterView(View view) {
        mFooterViews.add(view);
        notifyDataSetChanged();
    }

    public int getHeaderViewsCount() {
        return mHeaderViews.size();
    }

    private int getRefreshHeaderCount() {
        // 1 when LRecyclerView has set a header, which it does in its setAdapter.
        return mRefreshHeader == null ? 0 : 1;
    }

    private int getInnerOffset() {
        // Number of rows before the first inner item, e.g. refresh header plus 2 header views
        // gives 3.
        return getRefreshHeaderCount() + mHeaderViews.size();
    }

    public boolean isRefreshHeader(int position) {
        // The refresh header, when present, is always the very first row.
        return mRefreshHeader != null && position == 0;
    }

    public boolean isHeader(int position) {
        // Header views fill positions from just after the refresh header up to, but not including,
        // the inner offset.
        return position >= getRefreshHeaderCount() && position < getInnerOffset();
    }

    /**
     * The load-more footer and the footer views, i.e. everything after the inner items.
     */
    public boolean isFooter(int position) {
        // Has no upper bound, so it is also true for positions past the end.
        return position >= getInnerOffset() + mInnerAdapter.getItemCount();
    }

    @Override
    public int getItemCount() {
        // For example a refresh header, 2 header views, 5 items, the load-more footer and 1 footer
        // view give 1 + 2 + 5 + 1 + 1 = 10 rows.
        return getInnerOffset() + mInnerAdapter.getItemCount()
                + (mLoadMoreFooter == null ? 0 : 1) + mFooterViews.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (isRefreshHeader(position)) {
            return TYPE_REFRESH_HEADER;
        }
        if (isHeader(position)) {
            // Position 2 with a refresh header is header view 1, so type 10003.
            return TYPE_HEADER_BASE + position - getRefreshHeaderCount();
        }
        if (isFooter(position)) {
            // Index among the rows after the inner items: with offset 3 and 5 items, position 8 is
            // index 0 and position 9 is index 1.
            int footerIndex = position - getInnerOffset() - mInnerAdapter.getItemCount();
            if (mLoadMoreFooter != null) {
                if (footerIndex == 0) {
                    return TYPE_LOAD_MORE_FOOTER;
                }
                // The load-more footer comes first, so footer view indexes start after it:
                // position 9 above becomes footer view 0, type 20000.
                footerIndex--;
            }
            return TYPE_FOOTER_BASE + footerIndex;
        }
        // Inner rows keep the inner adapter's own view types.
        return mInnerAdapter.getItemViewType(position - getInnerOffset());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_REFRESH_HEADER) {
            return new ViewHolder(mRefreshHeader.getHeaderView());
        }
        if (viewType == TYPE_LOAD_MORE_FOOTER) {
            return new ViewHolder(mLoadMoreFooter.getFootView());
        }
        // Checked against the current list size, so a type beyond the added views falls through to
        // the inner adapter.
        if (viewType >= TYPE_HEADER_BASE && viewType < TYPE_HEADER_BASE + mHeaderViews.size()) {
            return new ViewHolder(mHeaderViews.get(viewType - TYPE_HEADER_BASE));
        }
        if (viewType >= TYPE_FOOTER_BASE && viewType < TYPE_FOOTER_BASE + mFooterViews.size()) {
            return new ViewHolder(mFooterViews.get(viewType - TYPE_FOOTER_BASE));
        }
        return mInnerAdapter.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (isRefreshHeader(position) || isHeader(position) || isFooter(position)) {
            // Header and footer views hold their own content; there is nothing to bind.
            return;
        }
        mInnerAdapter.onBindViewHolder(holder, position - getInnerOffset());
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        if (isRefreshHeader(position) || isHeader(position) || isFooter(position)) {
            return;
        }
        // The payload path gets the same shifted position as the plain bind.
        mInnerAdapter.onBindViewHolder(holder, position - getInnerOffset(), payloads);
    }

    /**
     * In a grid the headers and footers take a whole row.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // Only the layout manager present when the adapter is attached is checked, so a grid must
        // be set before the adapter.
        if (manager instanceof GridLayoutManager) {
            GridLayoutManager gridManager = (GridLayoutManager) manager;
            gridManager.setSpanSizeLookup(new HeaderSpanSizeLookup(this, gridManager.getSpanCount()));
        }
    }

    /**
     * A bare holder for header and footer rows; it only wraps the view.
     */
    private static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
