/*
 * Reserves mHeight pixels below every content row of a RecyclerView and paints that gap with
 * mPaint's colour. isItem decides row by row and leaves out rows with no adapter position. When
 * the adapter is an LRecyclerViewAdapter, its refresh header, header and footer rows are also left
 * out. The constructor is protected, so instances come from Builder, which turns dp into pixels
 * and a colour resource into a colour.
 */
package cn.velrovik.www.newenergy.base.rv.ItemDecoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

import cn.velrovik.www.newenergy.base.rv.recyclerview.LRecyclerViewAdapter;

/**
 * A line of the given height and colour below every item of a list. The header and footer rows of
 * an LRecyclerViewAdapter get none.
 */
public class DividerDecoration extends RecyclerView.ItemDecoration {
    private final int mHeight;
    private final Paint mPaint = new Paint();

    protected DividerDecoration(int height, int color) {
        mHeight = height;
        mPaint.setColor(color);
    }

    private boolean isItem(View view, RecyclerView parent) {
        // NO_POSITION covers rows being removed or not yet bound; they get no gap and no line.
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return false;
        }
        if (parent.getAdapter() instanceof LRecyclerViewAdapter) {
            LRecyclerViewAdapter adapter = (LRecyclerViewAdapter) parent.getAdapter();
            return !(adapter.isRefreshHeader(position) || adapter.isHeader(position) || adapter.isFooter(position));
        }
        return true;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only the bottom inset is set, so rows keep their left, right and top edges.
        outRect.set(0, 0, 0, isItem(view, parent) ? mHeight : 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // A height of zero, which is also the Builder's default, reserves nothing and draws
        // nothing.
        if (mHeight <= 0) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (isItem(child, parent)) {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // Starts below the bottom margin, which is where the inset from getItemOffsets
                // begins.
                int top = child.getBottom() + params.bottomMargin;
                c.drawRect(child.getLeft(), top, child.getRight(), top + mHeight, mPaint);
            }
        }
    }

    public static class Builder {
        private final Context mContext;
        /**
         * Pixels, not dp; it stays 0 unless setHeight is called.
         */
        private int mHeight;
        private int mColor;

        public Builder(Context context) {
            mContext = context;
        }

        /**
         * Height in dp.
         */
        public Builder setHeight(float dp) {
            // dp to px, truncated: 1dp at density 3 is 3px, but 0.5dp at density 1.5 is 0.75 and
            // becomes 0.
            mHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, mContext.getResources().getDisplayMetrics());
            return this;
        }

        public Builder setColorResource(int colorRes) {
            // Resolved against the Builder's context at call time, so later theme changes are not
            // picked up.
            mColor = ContextCompat.getColor(mContext, colorRes);
            return this;
        }

        public DividerDecoration build() {
            return new DividerDecoration(mHeight, mColor);
        }
    }
}
