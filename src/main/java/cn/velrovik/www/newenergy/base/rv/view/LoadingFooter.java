/*
 * Builds a centred horizontal row in code: a 24dp spinner followed by a hint text. The list drives
 * it only through the ILoadMoreFooter callbacks. Each callback sets the visibility of the two
 * children and may swap the hint, so no call order is required and the last call decides what
 * shows. Hints given to setHint appear only from the next onLoading or onNoMore call.
 */
package cn.velrovik.www.newenergy.base.rv.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.velrovik.www.newenergy.base.rv.interfaces.ILoadMoreFooter;

/**
 * Load-more footer of LRecyclerView: a spinner and the loading hint while a page loads, the
 * no-more hint once everything is shown, and nothing in between.
 */
public class LoadingFooter extends LinearLayout implements ILoadMoreFooter {
    private final ProgressBar mProgressBar;
    private final TextView mHintView;
    /**
     * Default hints, replaced by setHint.
     */
    private String mLoadingHint = "正在加载中";
    private String mNoMoreHint = "已经全部为你呈现了";

    public LoadingFooter(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // Always this tall, so that it is on screen once the list is scrolled to its end.
        setMinimumHeight(px(48));
        mProgressBar = new ProgressBar(context);
        addView(mProgressBar, new LayoutParams(px(24), px(24)));
        mHintView = new TextView(context);
        LayoutParams textParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textParams.leftMargin = px(8);
        addView(mHintView, textParams);
        // RecyclerView params are set ahead, so the footer spans the full list width once it is
        // attached as an item view.
        setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Starts blank, with both children gone, until the list reports loading.
        onReset();
    }

    /**
     * The texts are only stored here; text already on screen keeps its old hint until onLoading or
     * onNoMore runs again.
     */
    public void setHint(String loading, String noMore) {
        mLoadingHint = loading;
        mNoMoreHint = noMore;
    }

    /**
     * One colour is used for the spinner in every state.
     */
    public void setIndicatorColor(int color) {
        mProgressBar.setIndeterminateTintList(ColorStateList.valueOf(color));
    }

    public void setHintTextColor(int color) {
        mHintView.setTextColor(color);
    }

    public void setViewBackgroundColor(int color) {
        setBackgroundColor(color);
    }

    @Override
    public void onLoading() {
        mProgressBar.setVisibility(VISIBLE);
        mHintView.setVisibility(VISIBLE);
        mHintView.setText(mLoadingHint);
    }

    @Override
    public void onNoMore() {
        mProgressBar.setVisibility(GONE);
        mHintView.setVisibility(VISIBLE);
        mHintView.setText(mNoMoreHint);
    }

    @Override
    public void onReset() {
        // Reset looks the same as a finished load: both children are gone, leaving only the 48dp
        // empty row.
        onComplete();
    }

    @Override
    public void onComplete() {
        mProgressBar.setVisibility(GONE);
        mHintView.setVisibility(GONE);
    }

    @Override
    public View getFootView() {
        return this;
    }

    /**
     * Converts dp to px and truncates toward zero, e.g. 8dp at density 1.33 is 10.64, giving 10px.
     */
    private int px(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density);
    }
}
