/*
 * Keeps two parallel lists: each distinct first letter, in the order the rows give it, and the row
 * where that letter first appears. readLetters rebuilds both from the adapter when
 * setupWithRecycler runs or the observer hears of a change. onDraw splits the height among those
 * letters. A touch turns y into a letter cell, then into that letter's row plus the rows the outer
 * adapter shows ahead of the indexed ones. The letters are not sorted, so the bar follows the
 * adapter's order.
 */
package cn.velrovik.www.newenergy.my.indexrv.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import cn.velrovik.www.newenergy.base.rv.recyclerview.LRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Letter bar of a RecyclerView: shows only the first letters its rows have (the IndexAdapter's
 * items, directly or inside an LRecyclerViewAdapter) and, touched on a letter, scrolls the list so
 * the first row of that letter is at the top. The letters follow the adapter's changes.
 */
public class ZRVSideBar extends View {

    private RecyclerView recyclerView;
    private final List<String> letters = new ArrayList<>();
    /**
     * firstRows.get(i) is the inner adapter's position of the first row with letters.get(i);
     * onTouchEvent adds offset() to reach the outer list's position.
     */
    private final List<Integer> firstRows = new ArrayList<>();
    private int choose = -1;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Only these three notices rebuild the letters; item-range-changed and moved notices keep the
     * old ones.
     */
    private final RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            readLetters();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            readLetters();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            readLetters();
        }
    };

    public ZRVSideBar(Context context) {
        this(context, null);
    }

    public ZRVSideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics()));
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Call once the list has its adapter.
     */
    public void setupWithRecycler(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        // Without an adapter here nothing is observed, so the letters never follow later changes.
        // readLetters still runs and leaves the bar empty.
        if (recyclerView.getAdapter() != null) {
            recyclerView.getAdapter().registerAdapterDataObserver(observer);
        }
        readLetters();
    }

    private RecyclerView.Adapter inner() {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        return adapter instanceof LRecyclerViewAdapter ? ((LRecyclerViewAdapter) adapter).getInnerAdapter() : adapter;
    }

    /** Rows the outer adapter shows before the first indexed row (refresh header, headers). */
    private int offset() {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        int offset = 0;
        if (adapter instanceof LRecyclerViewAdapter) {
            LRecyclerViewAdapter outerAdapter = (LRecyclerViewAdapter) adapter;
            // Counts the leading refresh-header and header rows; with a refresh header and one
            // header, offset is 2.
            while (offset < outerAdapter.getItemCount() && (outerAdapter.isRefreshHeader(offset) || outerAdapter.isHeader(offset))) {
                offset++;
            }
        }
        return offset;
    }

    private void readLetters() {
        letters.clear();
        firstRows.clear();
        RecyclerView.Adapter adapter = recyclerView == null ? null : inner();
        if (adapter instanceof IndexAdapter) {
            for (int i = 0; i < adapter.getItemCount(); i++) {
                String index = ((IndexAdapter) adapter).getItem(i).getIndex();
                // A missing or empty index falls under #. Otherwise the first character is
                // upper-cased, so "beijing" and "Baoding" both give B.
                String letter = index == null || index.isEmpty() ? "#" : index.substring(0, 1).toUpperCase();
                // A letter seen before keeps the row where it first appeared: indexes beijing,
                // Baoding, shanghai give letters [B, S] and firstRows [0, 2].
                if (!letters.contains(letter)) {
                    letters.add(letter);
                    firstRows.add(i);
                }
            }
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (letters.isEmpty()) {
            return;
        }
        float cell = getHeight() / (float) letters.size();
        for (int i = 0; i < letters.size(); i++) {
            paint.setColor(i == choose ? Color.parseColor("#3399FF") : Color.parseColor("#666666"));
            canvas.drawText(letters.get(i), getWidth() / 2f, cell * i + cell / 2 - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (letters.isEmpty() || recyclerView == null) {
            // Not consuming the down event means the rest of the gesture is not delivered here.
            return false;
        }
        // With 3 letters on a 300px bar, y = 250 gives 2.5, truncated to 2; a y a little above the
        // top also truncates to 0.
        int letterIndex = (int) (event.getY() / getHeight() * letters.size());
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            choose = -1;
        } else if (letterIndex != choose && letterIndex >= 0 && letterIndex < letters.size()) {
            choose = letterIndex;
            int position = firstRows.get(letterIndex) + offset();
            RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
            // Offset 0 puts the row at the very top, while scrollToPosition only brings it into
            // view.
            if (manager instanceof LinearLayoutManager) {
                ((LinearLayoutManager) manager).scrollToPositionWithOffset(position, 0);
            } else {
                recyclerView.scrollToPosition(position);
            }
        }
        invalidate();
        return true;
    }
}
