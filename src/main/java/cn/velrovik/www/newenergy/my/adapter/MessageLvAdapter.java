/*
 * Shows system messages as rows with a name and a formatted creation time, and sends a tap to one
 * of two screens based on the message type. Rows are read by position from getDataList(), once
 * when bound and again inside the click handler.
 */
package cn.velrovik.www.newenergy.my.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.velrovik.www.newenergy.R;
import cn.velrovik.www.newenergy.base.adapter.BaseListAdapter;
import cn.velrovik.www.newenergy.base.holder.SuperViewHolder;
import cn.velrovik.www.newenergy.base.util.DateUtils;
import cn.velrovik.www.newenergy.my.activity.NewsDetailsActivity;
import cn.velrovik.www.newenergy.my.activity.SquareCardActivity;
import cn.velrovik.www.newenergy.my.entity.GetMessageEntity;

public class MessageLvAdapter extends BaseListAdapter<GetMessageEntity.SystemMessageListBean> {

    public MessageLvAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return  R.layout.item_lv_message;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, final int position) {
        LinearLayout layout = (LinearLayout) holder.getView(R.id.layout);
        // 设置内容
        TextView messageName = (TextView) holder.getView(R.id.messageName);
        TextView createDate = (TextView) holder.getView(R.id.createDate);
        messageName.setText(getDataList().get(position).getMessageName());
        // createDate must be a decimal long in string form. Long.parseLong throws
        // NumberFormatException on null or non-numeric text, and that exception ends the bind for
        // this row.
        createDate.setText(DateUtils.parseTime(Long.parseLong(getDataList().get(position).getCreateDate())));

        // 设置点击事件
        if (getDataList().get(position).getType()==1) {
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The list is read again when the row is tapped, so the handler uses whatever
                    // item is at this position at that moment.
                    NewsDetailsActivity.setIntent(mContext,getDataList().get(position).getMessageName(),getDataList().get(position).getId());
                }
            });
        } else {
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(SquareCardActivity.class);
                }
            });
        }


    }
}
