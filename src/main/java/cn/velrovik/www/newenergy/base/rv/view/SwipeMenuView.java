/*
 * Makes a list row swipeable without moving any child: the content is laid out at full width, and
 * the menu children are laid out outside the row's bounds, past the right edge or before the left
 * edge. Opening is a scrollTo by the total menu width, so scrollX alone holds the open state. A
 * static field shared by every row tracks the single open row: open() closes the previous one, and
 * quickClose and detaching release it. onInterceptTouchEvent records the down position and decides
 * whether to take the gesture from the children; onTouchEvent then drags the row and settles it on
 * release. Child 0 must exist.
 */
package cn.velrovik.www.newenergy.base.rv.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * A list row whose first child is the content and whose other children are menu buttons hidden
 * beside it; a sideways drag reveals them (from the right with left swipe, else from the left).
 * Released past half the menu it stays open; a tap on the content closes it. In iOS mode a touch on
 * another row first closes the open one.
 */
public class SwipeMenuView extends ViewGroup {
    /**
     * The row currently scrolled open, shared by every instance so that opening one row closes any
     * other.
     */
    private static SwipeMenuView sOpenedView;

    /**
     * A move must exceed this many pixels before it counts as a drag.
     */
    private final int mTouchSlop;
    private boolean isIos = true;
    private boolean isLeftSwipe = true;
    /**
     * Sum of the visible menus' measured widths, recomputed on each measure; it bounds the scroll
     * range.
     */
    private int mMenuWidth;
    /**
     * mDownX and mDownY are set at the down event; mLastX is the previous move's x, so each move
     * scrolls only by the step since the last one.
     */
    private float mDownX, mDownY, mLastX;
    private boolean isDragging;
    /**
     * Set when a down only closed another row; the rest of that gesture is swallowed.
     */
    private boolean isBlocked;

    public SwipeMenuView(Context context) {
        this(context, null);
    }

    public SwipeMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public SwipeMenuView setIos(boolean ios) {
        isIos = ios;
        return this;
    }

    public SwipeMenuView setLeftSwipe(boolean leftSwipe) {
        isLeftSwipe = leftSwipe;
        return this;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View content = getChildAt(0);
        measureChild(content, widthMeasureSpec, heightMeasureSpec);
        // The row takes the parent's width unless that width is unspecified, and always takes the
        // content's height.
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? content.getMeasuredWidth() : MeasureSpec.getSize(widthMeasureSpec);
        int height = content.getMeasuredHeight();
        mMenuWidth = 0;
        // A menu gets its own width from a positive layout width, otherwise its natural width; its
        // height is forced to the content height. For menus of 80px and 120px, mMenuWidth is 200.
        int menuWidthSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int menuHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        for (int i = 1; i < getChildCount(); i++) {
            View menu = getChildAt(i);
            if (menu.getVisibility() != GONE) {
                int childWidthSpec = menu.getLayoutParams().width > 0
                        ? MeasureSpec.makeMeasureSpec(menu.getLayoutParams().width, MeasureSpec.EXACTLY) : menuWidthSpec;
                menu.measure(childWidthSpec, menuHeightSpec);
                mMenuWidth += menu.getMeasuredWidth();
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        View content = getChildAt(0);
        int width = getMeasuredWidth();
        content.layout(0, 0, width, content.getMeasuredHeight());
        // Left swipe stacks menus rightward from x = width; otherwise they stack leftward from 0
        // into negative x.
        int left = isLeftSwipe ? width : 0;
        for (int i = 1; i < getChildCount(); i++) {
            View menu = getChildAt(i);
            if (menu.getVisibility() == GONE) {
                continue;
            }
            if (isLeftSwipe) {
                menu.layout(left, 0, left + menu.getMeasuredWidth(), menu.getMeasuredHeight());
                left += menu.getMeasuredWidth();
            } else {
                menu.layout(left - menu.getMeasuredWidth(), 0, left, menu.getMeasuredHeight());
                left -= menu.getMeasuredWidth();
            }
        }
        // With no visible menus, the scroll is reset so the row cannot stay shifted.
        if (mMenuWidth == 0) {
            scrollTo(0, 0);
        }
    }

    private boolean isOpen() {
        // Any nonzero scroll counts as open, including a partly dragged row.
        return getScrollX() != 0;
    }

    /**
     * Jumps shut without animation and releases the shared reference if this row holds it.
     */
    public void quickClose() {
        scrollTo(0, 0);
        if (sOpenedView == this) {
            sOpenedView = null;
        }
    }

    private void open() {
        // A positive scroll shifts the content left to show right-side menus; a negative scroll
        // shows left-side menus.
        scrollTo(isLeftSwipe ? mMenuWidth : -mMenuWidth, 0);
        if (sOpenedView != null && sOpenedView != this) {
            sOpenedView.quickClose();
        }
        sOpenedView = this;
    }

    /**
     * True when the touch lands on the part of the content that is still shown.
     */
    private boolean isOnContent(float x) {
        // Event x does not include the scroll. With left swipe, width 1000 and scroll 200, the
        // content is visible for x < 800; with right swipe and scroll -200, it is visible for x >
        // 200.
        return isLeftSwipe ? x < getWidth() - getScrollX() : x > -getScrollX();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = ev.getX();
                mDownY = ev.getY();
                isDragging = false;
                isBlocked = false;
                // In iOS mode, a down on any other row closes the open row and takes the whole
                // gesture, so this row's children get no click.
                if (isIos && sOpenedView != null && sOpenedView != this) {
                    sOpenedView.quickClose();
                    isBlocked = true;
                    return true;
                }
                // A tap on the shown content of an open row closes it instead of clicking.
                return isOpen() && isOnContent(ev.getX());
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - mDownX;
                // A move becomes a drag only when it is horizontal beyond the slop and larger than
                // the vertical movement. The parent is then told not to intercept, so it does not
                // scroll the list during the swipe.
                if (Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(ev.getY() - mDownY)) {
                    isDragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Swallows the remainder of a gesture that only closed another row.
        if (isBlocked) {
            return true;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Moves can arrive here without passing the check in onInterceptTouchEvent, for
                // example when no child took the down, so the drag is detected here on horizontal
                // distance alone.
                if (!isDragging && Math.abs(ev.getX() - mDownX) > mTouchSlop) {
                    isDragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (isDragging) {
                    // A finger moving left raises the scroll. For example, scroll 50 with x going
                    // from 300 to 260 gives 90, which is then clamped to 0..menu width, or to
                    // -menu width..0 for right swipe.
                    int scroll = getScrollX() - (int) (ev.getX() - mLastX);
                    int min = isLeftSwipe ? 0 : -mMenuWidth;
                    int max = isLeftSwipe ? mMenuWidth : 0;
                    scrollTo(Math.max(min, Math.min(max, scroll)), 0);
                }
                mLastX = ev.getX();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The row opens only when dragged past half the menu: with a 200px menu, 101 opens
                // and 100 closes. Any other release closes it, which is how a tap on an open row's
                // content shuts the row.
                if (isDragging && Math.abs(getScrollX()) > mMenuWidth / 2) {
                    open();
                } else {
                    quickClose();
                }
                isDragging = false;
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Only the row holding the shared reference is closed and released on detach.
        if (sOpenedView == this) {
            quickClose();
        }
        super.onDetachedFromWindow();
    }
}
