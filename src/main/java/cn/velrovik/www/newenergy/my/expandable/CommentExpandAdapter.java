/*
 * Binds the ranking list in an expandable RecyclerView on top of ExpandableRecyclerAdapter, which
 * supplies visibleItems, the header and child types, and the expand state. A header shows a
 * ranking title and an expand or collapse label, and toggles when clicked. A child shows an issue
 * title and its monthly time as yyyy/MM/dd, and opens RankingDetailsActivity with the issue id.
 */
package cn.velrovik.www.newenergy.my.expandable;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.velrovik.www.newenergy.R;
import cn.velrovik.www.newenergy.base.util.DateUtils;
import cn.velrovik.www.newenergy.my.activity.RankingDetailsActivity;

/**
 * 风云榜列表：榜单为分组头（点击展开它的各期），各期为子项（点击打开榜单详情）。
 */
public class CommentExpandAdapter extends ExpandableRecyclerAdapter<CommentItem> {

    public CommentExpandAdapter(Context context, RecyclerView recyclerView) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both view types share ItemHolder, so each layout must contain views with the ids title
        // and time.
        int layout = viewType == TYPE_HEADER ? R.layout.item_ranking_list_header : R.layout.item_ranking_list_child;
        return new ItemHolder(LayoutInflater.from(mContext).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemHolder itemHolder = (ItemHolder) holder;
        final CommentItem item = visibleItems.get(position);
        if (item.ItemType == TYPE_HEADER) {
            // indexOf maps the adapter position to the header's group index, which is what
            // isExpanded and toggle take. It is final so the click listener can capture it.
            final int index = indexOf(position);
            itemHolder.title.setText(item.entity.getTitle());
            itemHolder.time.setText(isExpanded(index) ? "收起" : "展开");
            itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggle(index);
                }
            });
        } else {
            itemHolder.title.setText(item.childEntity.getTitle());
            // A null monthly is formatted as "0" instead, so the formatter never receives null.
            String monthly = item.childEntity.getMonthly() == null ? "0" : item.childEntity.getMonthly();
            itemHolder.time.setText(DateUtils.format(monthly, "yyyy/MM/dd"));
            itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RankingDetailsActivity.setIntent(mContext, String.valueOf(item.childEntity.getId()), "", "");
                }
            });
        }
    }

    static class ItemHolder extends RecyclerView.ViewHolder {
        TextView title, time;

        ItemHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.title);
            time = (TextView) view.findViewById(R.id.time);
        }
    }
}
