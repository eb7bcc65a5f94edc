/*
 * Binds points records into rows showing the type name, the creation date and the points amount.
 * createDate is a numeric string that is parsed as a long and formatted by Time.getDateToString,
 * and the integral value is turned into text.
 */
package cn.velrovik.www.newenergy.my.adapter;

import android.content.Context;
import android.widget.TextView;

import cn.velrovik.www.newenergy.R;
import cn.velrovik.www.newenergy.base.adapter.BaseListAdapter;
import cn.velrovik.www.newenergy.base.holder.SuperViewHolder;
import cn.velrovik.www.newenergy.my.entity.IntegralEntity;
import cn.velrovik.www.newenergy.my.utils.Time;

public class IntegralLvAdapter extends BaseListAdapter<IntegralEntity.DataBean.ListBean> {

    public IntegralLvAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_integral;
    }


    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {

        TextView tvTypeName = (TextView) holder.getView(R.id.typeName);
        TextView tvCreateDate = (TextView) holder.getView(R.id.createDate);
        TextView tvIntegral = (TextView) holder.getView(R.id.integral);

        tvTypeName.setText(mDataList.get(position).getTypeName());
        // createDate must parse as a long, because Long.parseLong throws NumberFormatException on
        // anything else.
        tvCreateDate.setText(Time.getDateToString(Long.parseLong(mDataList.get(position).getCreateDate())));
        // String.valueOf is needed here; otherwise setText(int) would treat the points value as a
        // string resource id.
        tvIntegral.setText(String.valueOf(mDataList.get(position).getIntegral()));

    }


}
