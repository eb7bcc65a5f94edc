/*
 * Binds a RecyclerView to the list mDataList through one row layout per adapter. Each row is
 * inflated from getLayoutId into a SuperViewHolder, and binding is handed to the subclass's
 * onBindItemHolder by position. addAll and clear change the data and send the matching change
 * notification.
 */
package cn.velrovik.www.newenergy.base.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.velrovik.www.newenergy.base.holder.SuperViewHolder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * List adapter of the app's lists: one row layout (getLayoutId) bound by onBindItemHolder over
 * mDataList.
 */
public abstract class BaseListAdapter<T> extends RecyclerView.Adapter<SuperViewHolder> {
    protected Context mContext;
    protected LayoutInflater mInflater;
    /**
     * Starts empty and is never replaced, so getDataList always returns this same live list.
     * Changes made through it directly bypass the notifications that addAll and clear send.
     */
    protected List<T> mDataList = new ArrayList<>();

    public BaseListAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public SuperViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself, while parent still
        // supplies the row's layout params.
        View itemView = mInflater.inflate(getLayoutId(), parent, false);
        return new SuperViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(SuperViewHolder holder, int position) {
        onBindItemHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public abstract int getLayoutId();

    public abstract void onBindItemHolder(SuperViewHolder holder, int position);

    public List<T> getDataList() {
        return mDataList;
    }

    public void addAll(Collection<T> list) {
        // The old size is the first new position. With 5 rows and 3 added, rows 5 to 7 are
        // reported as inserted.
        int lastIndex = mDataList.size();
        // An empty collection leaves the list unchanged, addAll returns false and no notification
        // is sent.
        if (mDataList.addAll(list)) {
            notifyItemRangeInserted(lastIndex, list.size());
        }
    }

    /**
     * 从列表行打开页面（不带参数）
     */
    protected void startActivity(Class<?> toGoActivity) {
        mContext.startActivity(new Intent(mContext, toGoActivity));
    }

    public void clear() {
        mDataList.clear();
        // Sends a full refresh, because the positions removed are not tracked.
        notifyDataSetChanged();
    }
}
