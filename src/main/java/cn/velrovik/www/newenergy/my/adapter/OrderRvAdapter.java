/*
 * Binds each shop order row: prices, photo, order number and car details, then a status label and
 * a pay button. The button's text, selected state and click action depend on the order's status
 * code. Status 0 starts a ten-day countdown from the submit time, and the countdown is kept in the
 * status view's tag so that a recycled row can stop it. Taps on an unpaid order's button go to
 * payment, and taps on a paid order's button go to a refund request, both through the callback
 * given to the constructor. The other handled codes only show a toast on click.
 */
package cn.velrovik.www.newenergy.my.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.velrovik.www.newenergy.R;
import cn.velrovik.www.newenergy.base.adapter.BaseListAdapter;
import cn.velrovik.www.newenergy.base.holder.SuperViewHolder;
import cn.velrovik.www.newenergy.base.util.TextViewTimeCountUtil;
import cn.velrovik.www.newenergy.base.util.ToastUtils;
import cn.velrovik.www.newenergy.my.entity.ShopOrderEntity;
import cn.velrovik.www.newenergy.my.inter.OrderCallBack;
import cn.velrovik.www.newenergy.my.inter.TimeCallBack;

import com.bumptech.glide.Glide;

public class OrderRvAdapter extends BaseListAdapter<ShopOrderEntity.ListBean> {
    /**
     * Receives the order number when the button of an unpaid order (payment) or of a paid order
     * (refund request) is tapped.
     */
    OrderCallBack callBack;

    public OrderRvAdapter(Context context, OrderCallBack callBack) {
        super(context);
        this.callBack = callBack;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_rv_order;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, final int position) {
        TextView enrollPrice1 = (TextView) holder.getView(R.id.enrollPrice1);
        TextView enrollPrice2 = (TextView) holder.getView(R.id.enrollPrice2);
        TextView remarks = (TextView) holder.getView(R.id.remarks);
        ImageView photo = (ImageView) holder.getView(R.id.photo);
        TextView orderNo = (TextView) holder.getView(R.id.orderNo);
        TextView price = (TextView) holder.getView(R.id.price);
        TextView favorablePrice = (TextView) holder.getView(R.id.favorablePrice);
        TextView life = (TextView) holder.getView(R.id.life);
        TextView carStyleDesc = (TextView) holder.getView(R.id.carStyleDesc);

        TextView pay = (TextView) holder.getView(R.id.pay);
        TextView status = (TextView) holder.getView(R.id.status);

        // Both views show the same enroll price, the second with the yuan suffix, e.g. 500 becomes
        // "¥500" and "¥500元".
        enrollPrice1.setText("¥" + mDataList.get(position).getEnrollPrice());
        enrollPrice2.setText("¥" + mDataList.get(position).getEnrollPrice() + "元");
        remarks.setText(mDataList.get(position).getRemarks());
        Glide.with(mContext).load(mDataList.get(position).getPhoto()).into(photo);
        orderNo.setText(mDataList.get(position).getOrderNo());
        price.setText("¥" + mDataList.get(position).getPrice());
        // Strike-through is added to the paint's other flags, so the list price shows crossed out
        // beside the favourable price.
        price.getPaint().setFlags(price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        favorablePrice.setText("¥" + mDataList.get(position).getFavorablePrice());
        life.setText(mDataList.get(position).getLife());
        carStyleDesc.setText(mDataList.get(position).getCarStyleDesc());

        // A recycled row first stops the countdown started for the order it showed before.
        if (status.getTag() instanceof TextViewTimeCountUtil) {
            ((TextViewTimeCountUtil) status.getTag()).cancel();
        }
        // Status codes: 2 cancelled, 0 unpaid, 1 paid, 3 refund requested, 4 refunded. Any other
        // code leaves the status and pay views as the recycled row last set them.
        switch (mDataList.get(position).getStatus()) {
            case 2://已取消
                status.setText("已取消");
                pay.setText("已取消");
                // Unselected marks a button whose click only shows a toast; only the payment and
                // refund states select it.
                pay.setSelected(false);
                pay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ToastUtils.show("该订单已取消");
                    }
                });
                break;
            case 0:
                // submitOrderTime must be a decimal millisecond timestamp; a null or non-numeric
                // value makes parseLong throw NumberFormatException.
                long orderTime = Long.parseLong(mDataList.get(position).getSubmitOrderTime());//时间戳
                // The cast to long comes first, so the whole product is computed in long
                // arithmetic; the result is 864,000,000 ms.
                long tenDays = (long) 1000 * 60 * 60 * 24 * 10;//十天的毫秒数
                long endTime = orderTime + tenDays;
                long time = System.currentTimeMillis();//当前时间戳
                Log.w("时间", "后台返回时间:" + orderTime + "一天得时间:" + tenDays + "当前时间" + time);
                // Counts down the time left until ten days after submission, ticking every 1000 ms
                // on the status view. For example, an order submitted three days ago starts with
                // 604,800,000 ms left.
                TextViewTimeCountUtil tcu = new TextViewTimeCountUtil(endTime - time, 1000, status,
                        new TimeCallBack() {
                            @Override
                            public void setStatus(int status) {
                                // When the countdown reports back, the order is set to status 2 in
                                // the list, whatever value is passed in. The row shows the
                                // cancelled state on its next bind.
                                mDataList.get(position).setStatus(2);
                            }
                        });
                tcu.start();
                // Stored so that the check before the switch can cancel this countdown when the
                // view is bound again.
                status.setTag(tcu);
                pay.setText("继续支付");
                pay.setSelected(true);
                pay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The order number is read from the list when the button is tapped, not
                        // when the row is bound.
                        callBack.PayMent(mDataList.get(position).getOrderNo());
                    }
                });
                break;
            case 1://已付款
                status.setText("已付款");
                pay.setText("申请退款");
                pay.setSelected(true);
                pay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callBack.RefundApply(mDataList.get(position).getOrderNo());
                    }
                });
                break;


            case 3://已申请退款
                status.setText("已申请退款");
                pay.setText("已申请退款");
                pay.setSelected(false);
                pay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ToastUtils.show("该订单已申请退款，请等待处理");
                    }
                });
                break;
            case 4://已退款
                status.setText("已退款");
                pay.setText("已退款");
                pay.setSelected(false);


                pay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ToastUtils.show("该订单已退款成功");
                    }
                });

                break;

            default:
                break;
        }


    }
}
