package cn.velrovik.www.newenergy.base.rv.auto;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.velrovik.www.newenergy.R;
import cn.velrovik.www.newenergy.base.util.DateUtils;
import cn.velrovik.www.newenergy.my.activity.NewsDetailsActivity;
import cn.velrovik.www.newenergy.my.activity.RankingDetailsActivity;
import cn.velrovik.www.newenergy.my.activity.SquareCardActivity;
import cn.velrovik.www.newenergy.my.activity.WeekHotActivity;
import cn.velrovik.www.newenergy.my.entity.LatestNewsEntity;

import java.util.List;

/**
 * Makes the list scroll without end by repeating mData in a loop. Every adapter position maps back
 * to an item through position % mData.size().
 */
public class AutoPollAdapter extends RecyclerView.Adapter<AutoPollAdapter.BaseViewHolder> {

    private final Context mContext;
    private final List<LatestNewsEntity> mData;

    /**
     * The list is kept by reference, so changes to it show up on the next bind.
     */
    public AutoPollAdapter(Context context, List<LatestNewsEntity> data) {
        mContext = context;
        mData = data;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(mContext).inflate(R.layout.item_lv_message, parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        // With three items, position 7 shows item 1. mData must not be empty, or the modulo throws
        // ArithmeticException.
        Log.w("测试123", "走到哪里了？" + position % mData.size());
        holder.messageName.setText(mData.get(position % mData.size()).getDesc());
        // createDate must hold a numeric string, or Long.parseLong throws NumberFormatException.
        holder.createDate.setText(DateUtils.parseTime(Long.parseLong(mData.get(position % mData.size()).getCreateDate())));

        // Types "1" to "4" choose the screen opened on click. getType() must not return null here.
        if (mData.get(position % mData.size()).getType().equals("1")) {
            holder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NewsDetailsActivity.setIntent(mContext,
                            mData.get(position % mData.size()).getDesc(),
                            String.valueOf(mData.get(position % mData.size()).getId()));
                }
            });
        } else if (mData.get(position % mData.size()).getType().equals("2")) {
            holder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, WeekHotActivity.class);
                    mContext.startActivity(intent);
                }
            });
        } else if (mData.get(position % mData.size()).getType().equals("3")) {
            holder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RankingDetailsActivity.setIntent(mContext,
                            String.valueOf(mData.get(position % mData.size()).getId()),
                            "", "");
                }
            });
        } else if (mData.get(position % mData.size()).getType().equals("4")) {
            holder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, SquareCardActivity.class);
                    mContext.startActivity(intent);
                }
            });
        } else {
            holder.layout.setOnClickListener(null);
        }

    }

    /**
     * Returning Integer.MAX_VALUE means scrolling never reaches an end. The real number of
     * distinct items is mData.size(); an empty mData gives no rows.
     */
    @Override
    public int getItemCount() {
        return mData.isEmpty() ? 0 : Integer.MAX_VALUE;
    }

    public static class BaseViewHolder extends RecyclerView.ViewHolder {
        LinearLayout layout;
        TextView messageName;
        TextView createDate;

        public BaseViewHolder(View view) {
            super(view);
            layout = (LinearLayout) view.findViewById(R.id.layout);
            messageName = (TextView) view.findViewById(R.id.messageName);
            createDate = (TextView) view.findViewById(R.id.createDate);
        }
    }
}
