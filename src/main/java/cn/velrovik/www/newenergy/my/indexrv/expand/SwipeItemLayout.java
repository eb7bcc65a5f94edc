/*
 * A ViewDragHelper drives the content child. Touch events go through onInterceptTouchEvent and
 * onTouchEvent into the helper, whose callback clamps the drag and, on release, settles the
 * content open or closed. computeScroll keeps the settle animating frame by frame. The callback
 * records the content's offset in topLeft, which onLayout re-applies so a relayout doesn't snap
 * the row shut. Open and closed are decided, and reported to the delegate, only when the helper
 * goes idle.
 */
package cn.velrovik.www.newenergy.my.indexrv.expand;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A list row that swipes open to the left. With two children the first is the menu, kept at the
 * right edge, and the second the row's content, dragged over it; with one child there is nothing
 * to reveal. The delegate hears when the row starts to open, is open and is closed again. A tap
 * that is no drag still reaches the row's click listener.
 */
public class SwipeItemLayout extends FrameLayout {

    public interface SwipeItemLayoutDelegate {
        void onSwipeItemLayoutOpened(SwipeItemLayout swipeItemLayout);

        void onSwipeItemLayoutClosed(SwipeItemLayout swipeItemLayout);

        void onSwipeItemLayoutStartOpen(SwipeItemLayout swipeItemLayout);
    }

    private final ViewDragHelper dragHelper;
    private SwipeItemLayoutDelegate delegate;
    /**
     * When false, touches pass straight to FrameLayout and no drag can start.
     */
    private boolean swipeAble = true;
    /**
     * The last state reported to the delegate.
     */
    private boolean opened;
    /**
     * The content's horizontal offset: 0 when closed, -menuWidth() when fully open.
     */
    private int topLeft;

    public SwipeItemLayout(Context context) {
        this(context, null);
    }

    public SwipeItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragHelper = ViewDragHelper.create(this, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                // Only the content child is captured, and only when a menu with some width exists.
                return swipeAble && child == topView() && menuWidth() > 0;
            }

            @Override
            public int getViewHorizontalDragRange(View child) {
                // A nonzero range lets the helper take over horizontal drags even when the content
                // has clickable children.
                return menuWidth();
            }

            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                // Keeps the content between fully open and closed: with a 200px menu, -250 becomes
                // -200 and 30 becomes 0.
                return Math.max(-menuWidth(), Math.min(0, left));
            }

            @Override
            public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
                // Recorded so onLayout and the idle check see where the content is.
                topLeft = left;
            }

            @Override
            public void onViewReleased(View releasedChild, float xvel, float yvel) {
                // Any leftward fling opens and any rightward one closes. With no fling, the
                // halfway point decides: with a 200px menu, -120 opens and -80 closes.
                boolean open = xvel < 0 || (xvel == 0 && topLeft < -menuWidth() / 2);
                // Only starts the settle; computeScroll carries it to the end.
                dragHelper.settleCapturedViewAt(open ? -menuWidth() : 0, releasedChild.getTop());
                ViewCompat.postInvalidateOnAnimation(SwipeItemLayout.this);
            }

            @Override
            public void onViewDragStateChanged(int state) {
                // Start-open is reported for each drag that begins while the row is closed, before
                // the outcome is known.
                if (state == ViewDragHelper.STATE_DRAGGING && !opened && delegate != null) {
                    delegate.onSwipeItemLayoutStartOpen(SwipeItemLayout.this);
                } else if (state == ViewDragHelper.STATE_IDLE) {
                    // The row counts as open only at exactly -menuWidth(), and the delegate hears
                    // only a change of state.
                    boolean nowOpen = menuWidth() > 0 && topLeft == -menuWidth();
                    if (nowOpen != opened) {
                        opened = nowOpen;
                        if (delegate != null) {
                            if (opened) {
                                delegate.onSwipeItemLayoutOpened(SwipeItemLayout.this);
                            } else {
                                delegate.onSwipeItemLayoutClosed(SwipeItemLayout.this);
                            }
                        }
                    }
                }
            }
        });
    }

    private View topView() {
        // The content is the second child; a row with fewer children has none.
        return getChildCount() > 1 ? getChildAt(1) : null;
    }

    private int menuWidth() {
        // The menu's width is the reveal distance, and 0 when there is no second child.
        return getChildCount() > 1 ? getChildAt(0).getWidth() : 0;
    }

    public void setSwipeAble(boolean swipeAble) {
        this.swipeAble = swipeAble;
    }

    public void setDelegate(SwipeItemLayoutDelegate delegate) {
        this.delegate = delegate;
    }

    public void closeWithAnim() {
        View top = topView();
        // smoothSlideViewTo returns false when the content is already at 0, so no frame is
        // requested. The closed callback comes when the helper turns idle.
        if (top != null && dragHelper.smoothSlideViewTo(top, 0, top.getTop())) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (getChildCount() > 1) {
            View menu = getChildAt(0);
            // FrameLayout places children from the left, so the menu is moved to the right edge,
            // keeping its top and bottom.
            menu.layout(getWidth() - menu.getMeasuredWidth(), menu.getTop(), getWidth(), menu.getBottom());
            View content = topView();
            // super.onLayout puts the content back at its layout position, so the saved offset is
            // applied again.
            content.offsetLeftAndRight(topLeft - content.getLeft());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Intercepts only when the helper decides the gesture is a drag of the content.
        return swipeAble && topView() != null ? dragHelper.shouldInterceptTouchEvent(ev) : super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!swipeAble || topView() == null) {
            return super.onTouchEvent(event);
        }
        // Every event goes to the helper first so it can capture and move the content.
        dragHelper.processTouchEvent(event);
        if (dragHelper.getViewDragState() == ViewDragHelper.STATE_DRAGGING) {
            // Once dragging, a cancel copy goes to FrameLayout's own handling to drop any press or
            // pending click. The parent is then told not to take the gesture, so a list won't
            // scroll under the swipe.
            MotionEvent cancel = MotionEvent.obtain(event);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.onTouchEvent(cancel);
            cancel.recycle();
            getParent().requestDisallowInterceptTouchEvent(true);
            return true;
        }
        // Returns true even when super doesn't consume the event, so the rest of the gesture keeps
        // arriving here; super still runs and can fire the click.
        return super.onTouchEvent(event) || true;
    }

    @Override
    public void computeScroll() {
        // Moves the settle on one step per frame until it finishes; then the helper goes idle and
        // the state callback runs.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }
}
