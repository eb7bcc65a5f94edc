/*
 * getItemOffsets runs during layout and pushes each section's first row down (or right) by its
 * header's size. onDrawOver runs after the rows are drawn and paints the headers into that space.
 * Both ask HeaderViewCache for the header view, which creates, binds, measures and lays it out
 * once per header id. Both read the orientation and reverse flag from
 * LinearLayoutOrientationProvider. Because measured views are reused, header sizes stay fixed
 * until invalidateHeaders is called.
 */
package cn.velrovik.www.newenergy.my.indexrv.expand;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.LongSparseArray;
import android.view.View;
import android.view.ViewGroup;

/**
 * Section headers of a list: each row whose header id differs from the row before it gets its
 * header drawn above it (space is left for it), and the header of the first visible row stays
 * at the list's top edge until the next section's header pushes it away. Rows with a negative
 * header id have none. Header views come from the adapter and are kept per header id
 * (invalidateHeaders drops them after the data changes).
 */
public class StickyRecyclerHeadersDecoration extends RecyclerView.ItemDecoration {
    /**
     * Supplies header ids and header view holders; the same instance is handed to the header
     * cache.
     */
    private final StickyRecyclerHeadersAdapter adapter;
    private final OrientationProvider orientationProvider;
    private final HeaderProvider headerProvider;
    /**
     * Reused for every header drawn, so drawing allocates no rectangle per frame.
     */
    private final Rect bounds = new Rect();

    public StickyRecyclerHeadersDecoration(StickyRecyclerHeadersAdapter adapter) {
        this.adapter = adapter;
        this.orientationProvider = new LinearLayoutOrientationProvider();
        // The cache gets the same orientation provider, so headers are measured along the axis the
        // offsets use.
        this.headerProvider = new HeaderViewCache(adapter, orientationProvider);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);
        // Rows without an adapter position, or that don't start a section, get no extra space.
        if (position == RecyclerView.NO_POSITION || !hasNewHeader(parent, position)) {
            return;
        }
        View header = headerProvider.getHeader(parent, position);
        if (orientationProvider.getOrientation(parent) == LinearLayoutManager.VERTICAL) {
            // The reserved space equals the header's measured size: a 48px header moves the
            // section's first row down by 48px.
            outRect.top = header.getHeight();
        } else {
            outRect.left = header.getWidth();
        }
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(canvas, parent, state);
        boolean vertical = orientationProvider.getOrientation(parent) == LinearLayoutManager.VERTICAL;
        // Tracks whether the pinned header has been drawn; only the first child with a
        // non-negative header id draws it.
        boolean stickyDrawn = false;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            // Children are visited in child order, and rows without a header don't take the pinned
            // slot.
            if (position == RecyclerView.NO_POSITION || adapter.getHeaderId(position) < 0) {
                continue;
            }
            // The first such child draws its header even when it is mid-section, which keeps the
            // header pinned. Later children draw only when they start a section.
            boolean sticky = !stickyDrawn;
            if (!sticky && !hasNewHeader(parent, position)) {
                continue;
            }
            stickyDrawn = true;
            View header = headerProvider.getHeader(parent, position);
            int left;
            int top;
            if (vertical) {
                left = child.getLeft();
                // Normally the header sits in the gap reserved above the row.
                top = child.getTop() - header.getHeight();
                if (sticky) {
                    // Clamping to 0 pins the header: a row whose top is 20 with a 48px header
                    // would give -28, so the header is drawn at 0 instead.
                    top = Math.max(top, 0);
                    View next = nextHeaderChild(parent, i, position);
                    if (next != null) {
                        int nextTop = next.getTop() - headerProvider.getHeader(parent, parent.getChildAdapterPosition(next)).getHeight();
                        // The pinned header's bottom may not pass the top of the next section's
                        // header. With the next row's top at 70 and both headers 48 high, nextTop
                        // is 22, so top becomes min(0, 22 - 48) = -26 and the header slides up.
                        top = Math.min(top, nextTop - header.getHeight());
                    }
                }
            } else {
                top = child.getTop();
                // Horizontal lists mirror the same steps using left and width.
                left = child.getLeft() - header.getWidth();
                if (sticky) {
                    left = Math.max(left, 0);
                    View next = nextHeaderChild(parent, i, position);
                    if (next != null) {
                        int nextLeft = next.getLeft() - headerProvider.getHeader(parent, parent.getChildAdapterPosition(next)).getWidth();
                        left = Math.min(left, nextLeft - header.getWidth());
                    }
                }
            }
            // Headers are laid out at 0,0, so the canvas is clipped to the target rectangle and
            // moved there. save and restore keep the shift and clip from reaching other drawing.
            bounds.set(left, top, left + header.getWidth(), top + header.getHeight());
            canvas.save();
            canvas.clipRect(bounds);
            canvas.translate(left, top);
            header.draw(canvas);
            canvas.restore();
        }
    }

    /** The first child after index i that starts another section, or null. */
    private View nextHeaderChild(RecyclerView parent, int i, int position) {
        // Only children after index i are scanned, and a child counts only if it has a different
        // id and also begins a section.
        long id = adapter.getHeaderId(position);
        for (int j = i + 1; j < parent.getChildCount(); j++) {
            View next = parent.getChildAt(j);
            int nextPosition = parent.getChildAdapterPosition(next);
            if (nextPosition != RecyclerView.NO_POSITION && adapter.getHeaderId(nextPosition) != id
                    && hasNewHeader(parent, nextPosition)) {
                return next;
            }
        }
        return null;
    }

    /** True when the row at position starts a section (its header id differs from the row before). */
    private boolean hasNewHeader(RecyclerView parent, int position) {
        long id = adapter.getHeaderId(position);
        // Negative ids never start a section.
        if (id < 0) {
            return false;
        }
        // In a reversed layout, the row shown before this one has the next position. Normal
        // layout: position 0 gives previous -1, so true. Reversed with 10 rows: position 9 gives
        // previous 10, which is at least 10, so true.
        int previous = position + (orientationProvider.isReverseLayout(parent) ? 1 : -1);
        return previous < 0 || previous >= adapter.getItemCount() || adapter.getHeaderId(previous) != id;
    }

    /**
     * Drops the kept header views, so they are made again from the data.
     */
    public void invalidateHeaders() {
        // Call after data or header content changes; otherwise views cached by id keep their old
        // binding and size.
        headerProvider.invalidate();
    }

    /** Orientation and direction of a list laid out by a LinearLayoutManager. */
    private static class LinearLayoutOrientationProvider implements OrientationProvider {
        @Override
        public int getOrientation(RecyclerView recyclerView) {
            RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
            // Layout managers other than LinearLayoutManager are treated as vertical.
            return manager instanceof LinearLayoutManager ? ((LinearLayoutManager) manager).getOrientation() : LinearLayoutManager.VERTICAL;
        }

        @Override
        public boolean isReverseLayout(RecyclerView recyclerView) {
            RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
            // Only a LinearLayoutManager can report a reversed layout.
            return manager instanceof LinearLayoutManager && ((LinearLayoutManager) manager).getReverseLayout();
        }
    }

    /** Header views made by the adapter, measured to the list's width (or height), kept per header id. */
    private static class HeaderViewCache implements HeaderProvider {
        private final StickyRecyclerHeadersAdapter adapter;
        private final OrientationProvider orientationProvider;
        private final LongSparseArray<View> headers = new LongSparseArray<>();

        HeaderViewCache(StickyRecyclerHeadersAdapter adapter, OrientationProvider orientationProvider) {
            this.adapter = adapter;
            this.orientationProvider = orientationProvider;
        }

        @Override
        @SuppressWarnings("unchecked")
        public View getHeader(RecyclerView parent, int position) {
            // Keyed by header id rather than position, so every row of a section shares one view,
            // bound with the first position that asked for it.
            long id = adapter.getHeaderId(position);
            View header = headers.get(id);
            if (header == null) {
                RecyclerView.ViewHolder holder = adapter.onCreateHeaderViewHolder(parent);
                adapter.onBindHeaderViewHolder(holder, position);
                header = holder.itemView;
                // Default params make the header fill the cross axis and wrap its own size; the
                // width and height read below need them set.
                if (header.getLayoutParams() == null) {
                    header.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                }
                int widthSpec;
                int heightSpec;
                if (orientationProvider.getOrientation(parent) == LinearLayoutManager.VERTICAL) {
                    // A vertical list gives an exact list width and a free height; a horizontal
                    // one swaps the two.
                    widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
                    heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.UNSPECIFIED);
                } else {
                    widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.UNSPECIFIED);
                    heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.EXACTLY);
                }
                // getChildMeasureSpec subtracts the list's padding: a 1080px list with 16px
                // padding on each side gives a MATCH_PARENT header exactly 1048px.
                int childWidth = ViewGroup.getChildMeasureSpec(widthSpec, parent.getPaddingLeft() + parent.getPaddingRight(), header.getLayoutParams().width);
                int childHeight = ViewGroup.getChildMeasureSpec(heightSpec, parent.getPaddingTop() + parent.getPaddingBottom(), header.getLayoutParams().height);
                header.measure(childWidth, childHeight);
                // Laid out at the origin, so onDrawOver positions it by translating the canvas.
                header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
                headers.put(id, header);
            }
            return header;
        }

        @Override
        public void invalidate() {
            // Drops every kept view; the next getHeader call recreates and rebinds it.
            headers.clear();
        }
    }
}
