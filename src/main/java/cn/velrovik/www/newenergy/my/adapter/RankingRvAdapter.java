/*
 * Binds ranking entries, always showing the title and read count. A released entry is dated, shown
 * in blue and opens the news page when tapped. An upcoming entry shows its estimated date in
 * black, with the read count hidden and no click action.
 */
package cn.velrovik.www.newenergy.my.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.velrovik.www.newenergy.R;
import cn.velrovik.www.newenergy.base.adapter.BaseListAdapter;
import cn.velrovik.www.newenergy.base.holder.SuperViewHolder;
import cn.velrovik.www.newenergy.base.util.DateUtils;
import cn.velrovik.www.newenergy.my.activity.NewsDetailsActivity;
import cn.velrovik.www.newenergy.my.entity.RankingDetailsEntity;

/**
 * 简单的列表 Adapter
 */
public class RankingRvAdapter extends BaseListAdapter<RankingDetailsEntity.RankingListBeanBean.RankingListTypeBeanListBean> {
    public RankingRvAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_ranking_details;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, final int position) {

        View read_layout = holder.getView(R.id.read_layout);

        View layout = holder.getView(R.id.layout);

        TextView title = (TextView) holder.getView(R.id.title);
        TextView time = (TextView) holder.getView(R.id.releaseDate);
        TextView readNum = (TextView) holder.getView(R.id.readNum);
        // Dividing by 1000f keeps the fraction, e.g. 1500 reads become "1.5K" rather than "1K".
        float read = getDataList().get(position).getReadNum() / 1000f;
        readNum.setText(read + "K");
        title.setText(getDataList().get(position).getTitle());


        // Only the value 1 counts as released; any other value takes the upcoming branch.
        if (getDataList().get(position).getIsRelease() == 1) {
            String releaseDate;
            // A null release date is replaced by "0" before it is formatted.
            releaseDate = getDataList().get(position).getReleaseDate() == null ? "0" : getDataList().get(position)
                    .getReleaseDate();

            time.setText(DateUtils.format(releaseDate, "yyyy/MM/dd"));
            title.setTextColor(mContext.getResources().getColor(R.color.blue));

            read_layout.setVisibility(View.VISIBLE);

            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NewsDetailsActivity.setIntent(mContext, getDataList().get(position).getTitle(), String.valueOf
                            (getDataList().get(position).getNewsId()));
                }
            });

        } else {

            // The estimated date gets the same null-to-"0" substitution and the same date pattern,
            // behind a fixed prefix label.
            time.setText("预计发布时间：   " + DateUtils.format(getDataList().get(position).getEstimateReleaseData() ==
                    null ? "0" : getDataList().get(position).getEstimateReleaseData(), "yyyy/MM/dd"));
            title.setTextColor(mContext.getResources().getColor(R.color.black));
            read_layout.setVisibility(View.GONE);
            // Clearing the listener keeps a recycled row from opening the article of the item it
            // showed before.
            layout.setOnClickListener(null);

        }


    }


}
