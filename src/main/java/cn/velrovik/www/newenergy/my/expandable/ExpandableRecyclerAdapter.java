/*
 * Flattens a two-level list for a RecyclerView. allItems holds every row in order, and
 * refreshVisible rebuilds visibleItems from it: each header is kept, and a child is kept only when
 * the last header before it has its allItems index in expanded. setItems resets the expansion and
 * toggle changes it, and both then rebuild the list and call notifyDataSetChanged. The item count
 * and view types are read from visibleItems, so subclasses use indexOf to turn a display position
 * back into an allItems index before calling toggle.
 */
package cn.velrovik.www.newenergy.my.expandable;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 两级列表：类型为 TYPE_HEADER 的项是分组头，其后直到下一个分组头的项是它的子项。
 * setItems 后只显示分组头；toggle 展开或收起一组，MODE_ACCORDION 下展开一组时收起其余各组。
 */
public abstract class ExpandableRecyclerAdapter<T extends ExpandableRecyclerAdapter.ListItem>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int TYPE_HEADER = 1000;
    public static final int MODE_NORMAL = 0;
    public static final int MODE_ACCORDION = 1;

    protected Context mContext;
    protected List<T> allItems = new ArrayList<>();
    protected List<T> visibleItems = new ArrayList<>();
    /**
     * Holds indices into allItems, not display positions, which is why setItems clears it: old
     * indices would point at different rows of the new list.
     */
    private final List<Integer> expanded = new ArrayList<>();
    private int mode = MODE_NORMAL;

    public ExpandableRecyclerAdapter(Context context) {
        mContext = context;
    }

    public static class ListItem {
        public int ItemType;

        public ListItem(int itemType) {
            ItemType = itemType;
        }
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setItems(List<T> items) {
        allItems = items;
        expanded.clear();
        refreshVisible();
    }

    /** 展开或收起 allItems 中下标为 headerIndex 的分组。 */
    protected void toggle(int headerIndex) {
        if (expanded.contains(headerIndex)) {
            // Integer.valueOf makes this remove the value itself; remove(int) would treat
            // headerIndex as a position in the list.
            expanded.remove(Integer.valueOf(headerIndex));
        } else {
            // In accordion mode at most one group stays open. For example, with header 0 open,
            // toggling header 3 clears 0 and opens only 3.
            if (mode == MODE_ACCORDION) expanded.clear();
            expanded.add(headerIndex);
        }
        refreshVisible();
    }

    protected boolean isExpanded(int headerIndex) {
        return expanded.contains(headerIndex);
    }

    /** 显示位置 position 的项在 allItems 中的下标。 */
    protected int indexOf(int position) {
        // Looks the item up by equality, so the result is its first match in allItems, or -1 if it
        // is absent.
        return allItems.indexOf(visibleItems.get(position));
    }

    private void refreshVisible() {
        visibleItems = new ArrayList<>();
        boolean open = false;
        for (int i = 0; i < allItems.size(); i++) {
            T item = allItems.get(i);
            if (item.ItemType == TYPE_HEADER) {
                // open starts false, so children before the first header are never shown. For
                // example, allItems [H0, a, b, H3, c] with expanded {3} shows H0, H3, c.
                open = expanded.contains(i);
                visibleItems.add(item);
            } else if (open) {
                visibleItems.add(item);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return visibleItems.get(position).ItemType;
    }

    @Override
    public int getItemCount() {
        return visibleItems.size();
    }
}
