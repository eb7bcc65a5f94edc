/*
 * Lists the past issues of the same ranking at the bottom of the ranking details page, each
 * showing a title and a date formatted as yyyy/MM/dd. Tapping an issue calls
 * RankingDetailsActivity.setRefresh with that issue's id, so the page reloads in place. The
 * constructor's context must therefore be that activity.
 */
package cn.velrovik.www.newenergy.my.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.velrovik.www.newenergy.R;
import cn.velrovik.www.newenergy.base.util.DateUtils;
import cn.velrovik.www.newenergy.my.activity.RankingDetailsActivity;
import cn.velrovik.www.newenergy.my.entity.RankingDetailsEntity;

import java.util.List;

/**
 * 榜单详情底部“点击回顾”：同一榜单的各期，点击在本页换成那一期。
 */
public class RankingDetailsRvAdapter extends RecyclerView.Adapter<RankingDetailsRvAdapter.ViewHolder> {

    private final Context mContext;
    private final List<RankingDetailsEntity.ListBean> mList;

    public RankingDetailsRvAdapter(Context context, List<RankingDetailsEntity.ListBean> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_ranking_review, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final RankingDetailsEntity.ListBean bean = mList.get(position);
        holder.title.setText(bean.getTitle());
        // A null monthly value is replaced by "0", so DateUtils.format never receives null.
        holder.monthly.setText(DateUtils.format(bean.getMonthly() == null ? "0" : bean.getMonthly(), "yyyy/MM/dd"));
        // The click casts mContext to RankingDetailsActivity and passes the issue id as a string
        // plus two empty strings; any other context fails with a ClassCastException when the item
        // is tapped.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((RankingDetailsActivity) mContext).setRefresh(String.valueOf(bean.getId()), "", "");
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list must be non-null, because size() is called on it directly.
        return mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView title, monthly;

        ViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.title);
            monthly = (TextView) view.findViewById(R.id.monthly);
        }
    }
}
