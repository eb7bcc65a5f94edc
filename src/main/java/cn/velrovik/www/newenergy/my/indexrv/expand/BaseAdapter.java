/*
 * Subclasses still build and bind the view holders. They read rows through getItem, which throws
 * for a position outside 0 to getItemCount() - 1.
 */
package cn.velrovik.www.newenergy.my.indexrv.expand;

import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * RecyclerView adapter over a list of rows it owns: adding and removing rows notifies the list.
 */
public abstract class BaseAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private final List<T> items = new ArrayList<>();

    public void add(T object) {
        items.add(object);
        // The new row is always last, so only that position is announced.
        notifyItemInserted(items.size() - 1);
    }

    public void addAll(Collection<? extends T> collection) {
        // A null collection is ignored and sends no notification.
        if (collection != null) {
            items.addAll(collection);
            notifyDataSetChanged();
        }
    }

    public void remove(T object) {
        // indexOf uses equals and finds the first match only, so duplicates leave later copies in
        // place; an absent object changes nothing.
        int position = items.indexOf(object);
        if (position >= 0) {
            items.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
