/*
 * Combines a HorizontalScrollView, a single TabStrip row of TextViews, and a Tab object per view
 * that carries its fixed position. setupWithViewPager builds the tabs from the adapter's titles
 * and links them both ways: page changes call Tab.select, and selections set the pager's current
 * item. selectTab is the only place the selection changes. It recolours the texts, centres the
 * chosen tab, invalidates the strip so its onDraw moves the underline, and then notifies the
 * listener. onMeasure rewrites every tab's layout params before measuring, so mode, gravity and
 * display-number changes apply at the next layout.
 */
package cn.velrovik.www.newenergy.base.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of text tabs over a ViewPager: setupWithViewPager makes one tab a page, titled by the
 * page title; tapping a tab turns the pager and turning the pager selects the tab, which is
 * coloured and underlined. Fixed mode shares the width out between the tabs; with a display number
 * that many tabs fill the width and the rest scroll.
 */
public class XTabLayout extends HorizontalScrollView {
    public static final int MODE_SCROLLABLE = 0;
    public static final int MODE_FIXED = 1;
    public static final int GRAVITY_FILL = 0;
    public static final int GRAVITY_CENTER = 1;

    /**
     * Text colours for unselected and selected tabs; the selected colour also paints the
     * underline.
     */
    private static final int COLOR_NORMAL = Color.parseColor("#666666");
    private static final int COLOR_SELECTED = Color.parseColor("#1E88E5");

    private final TabStrip mTabStrip;
    private final List<Tab> mTabs = new ArrayList<>();
    /**
     * Null until the first selection; TabStrip.onDraw reads it.
     */
    private Tab mSelectedTab;
    /**
     * setupWithViewPager overwrites this listener, and setting a listener afterwards replaces the
     * link that turns the pager.
     */
    private OnTabSelectedListener mOnTabSelectedListener;
    private ViewPager mViewPager;
    private int mMode = MODE_SCROLLABLE;
    private int mTabGravity = GRAVITY_FILL;
    /**
     * Zero means unset; a positive value overrides the mode's width rule.
     */
    private int xTabDisplayNum;

    public XTabLayout(Context context) {
        this(context, null);
    }

    public XTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // The strip is at least as wide as this view, so fixed and weighted tabs can spread across
        // it.
        setFillViewport(true);
        mTabStrip = new TabStrip(context);
        addView(mTabStrip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setTabMode(int mode) {
        mMode = mode;
        requestLayout();
    }

    public void setTabGravity(int gravity) {
        mTabGravity = gravity;
        mTabStrip.setGravity(gravity == GRAVITY_CENTER ? Gravity.CENTER : Gravity.CENTER_VERTICAL);
        requestLayout();
    }

    /**
     * How many tabs share the visible width.
     */
    public void setxTabDisplayNum(int num) {
        xTabDisplayNum = num;
        requestLayout();
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        mOnTabSelectedListener = listener;
    }

    public Tab getTabAt(int index) {
        // Returns null rather than throwing for an index out of range.
        return index < 0 || index >= mTabs.size() ? null : mTabs.get(index);
    }

    /**
     * One tab for each page of the pager's adapter; tabs and pages follow each other from here on.
     */
    public void setupWithViewPager(final ViewPager viewPager) {
        mViewPager = viewPager;
        // Any earlier tabs and selection are dropped; tabs come only from the adapter present now,
        // so set the adapter before this call.
        mTabStrip.removeAllViews();
        mTabs.clear();
        mSelectedTab = null;
        PagerAdapter adapter = viewPager.getAdapter();
        if (adapter != null) {
            for (int i = 0; i < adapter.getCount(); i++) {
                addTab(adapter.getPageTitle(i));
            }
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // A listener left on an earlier pager does nothing, and pages beyond the last tab
                // are skipped.
                if (mViewPager == viewPager && position < mTabs.size()) {
                    mTabs.get(position).select();
                }
            }
        });
        setOnTabSelectedListener(new ViewPagerOnTabSelectedListener(viewPager));
        if (!mTabs.isEmpty()) {
            // The initial selection is not notified, so the pager is not turned and no callback
            // fires. It is clamped to the last tab, e.g. current item 5 with 3 tabs selects tab 2.
            selectTab(mTabs.get(Math.min(viewPager.getCurrentItem(), mTabs.size() - 1)), false);
        }
    }

    private void addTab(CharSequence title) {
        // The position is the list index at creation, which matches the page index.
        final Tab tab = new Tab(mTabs.size());
        TextView view = new TextView(getContext());
        view.setText(title);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(COLOR_NORMAL);
        float density = getResources().getDisplayMetrics().density;
        view.setPadding((int) (12 * density), 0, (int) (12 * density), 0);
        view.setMinHeight((int) (48 * density));
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                tab.select();
            }
        });
        tab.mView = view;
        mTabs.add(tab);
        // WRAP_CONTENT is a placeholder; onMeasure sets the real width.
        mTabStrip.addView(view, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    private void selectTab(Tab tab, boolean notify) {
        Tab previous = mSelectedTab;
        // Selecting the current tab changes nothing and only reports a reselect.
        if (previous == tab) {
            if (notify && mOnTabSelectedListener != null) {
                mOnTabSelectedListener.onTabReselected(tab);
            }
            return;
        }
        mSelectedTab = tab;
        for (Tab t : mTabs) {
            t.mView.setSelected(t == tab);
            t.mView.setTextColor(t == tab ? COLOR_SELECTED : COLOR_NORMAL);
        }
        mTabStrip.invalidate();
        if (tab.mView.getWidth() > 0) {
            // Centres the tab once it has been laid out, e.g. left 600, view width 400 and tab
            // width 100 scroll to 450.
            smoothScrollTo(tab.mView.getLeft() - (getWidth() - tab.mView.getWidth()) / 2, 0);
        }
        // Unselected is reported before selected, and only when notify is set.
        if (notify && mOnTabSelectedListener != null) {
            if (previous != null) {
                mOnTabSelectedListener.onTabUnselected(previous);
            }
            mOnTabSelectedListener.onTabSelected(tab);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int count = mTabs.size();
        // Example: width 1080 with display number 4 gives each tab 270px, and the rest scroll.
        // Fixed mode with 3 tabs and no number gives 360 each. Scrollable mode with no number
        // wraps each tab.
        int shown = xTabDisplayNum > 0 ? xTabDisplayNum : (mMode == MODE_FIXED ? count : 0);
        for (Tab tab : mTabs) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tab.mView.getLayoutParams();
            if (shown > 0 && width > 0) {
                lp.width = width / shown;
            } else {
                lp.width = LayoutParams.WRAP_CONTENT;
            }
            // Weight 1 is used only when all tabs are shown in fixed fill mode, so the remainder
            // of the integer split is spread: 1080/7 is 154, and the 2 leftover pixels are shared
            // out.
            lp.weight = (mMode == MODE_FIXED && mTabGravity == GRAVITY_FILL && shown == count) ? 1 : 0;
        }
        // The params are changed before super measures, so they take effect in this same pass.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public class Tab {
        private final int mPosition;
        private Object mTag;
        TextView mView;

        Tab(int position) {
            mPosition = position;
        }

        public int getPosition() {
            return mPosition;
        }

        public Tab setTag(Object tag) {
            mTag = tag;
            return this;
        }

        public Object getTag() {
            return mTag;
        }

        public void select() {
            selectTab(this, true);
        }
    }

    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabReselected(Tab tab);
    }

    /**
     * Turns the pager to the selected tab's page.
     */
    public static class ViewPagerOnTabSelectedListener implements OnTabSelectedListener {
        private final ViewPager mViewPager;

        public ViewPagerOnTabSelectedListener(ViewPager viewPager) {
            mViewPager = viewPager;
        }

        @Override
        public void onTabSelected(Tab tab) {
            // setCurrentItem fires onPageSelected, which reselects this same tab and takes the
            // no-op reselect path, ending the loop.
            mViewPager.setCurrentItem(tab.getPosition());
        }

        @Override
        public void onTabUnselected(Tab tab) {
        }

        @Override
        public void onTabReselected(Tab tab) {
        }
    }

    /**
     * The row of tabs; draws a line under the selected one.
     */
    private class TabStrip extends LinearLayout {
        private final Paint mIndicatorPaint = new Paint();
        private final int mIndicatorHeight;

        TabStrip(Context context) {
            super(context);
            setOrientation(HORIZONTAL);
            setGravity(Gravity.CENTER_VERTICAL);
            // Without this the LinearLayout skips onDraw, and no underline would ever be drawn.
            setWillNotDraw(false);
            mIndicatorPaint.setColor(COLOR_SELECTED);
            mIndicatorHeight = (int) (2 * context.getResources().getDisplayMetrics().density);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            // Nothing is drawn before the selected tab is laid out; the 2dp line spans that tab's
            // left to right edge along the strip's bottom.
            if (mSelectedTab != null && mSelectedTab.mView.getWidth() > 0) {
                View view = mSelectedTab.mView;
                canvas.drawRect(view.getLeft(), getHeight() - mIndicatorHeight, view.getRight(), getHeight(), mIndicatorPaint);
            }
        }
    }
}
