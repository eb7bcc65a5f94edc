/*
 * Lists the user's shop orders page by page and handles the two row actions that the adapter calls
 * back through OrderCallBack: payment and refund. Each action stores its order number in a field
 * and posts a background message. The background handler runs the HTTP task, and the UI handler
 * either starts WeChat payment through WXPayUtils or marks the refunded row and shows the server
 * message.
 */
package cn.velrovik.www.newenergy.my.fragment;

import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.velrovik.www.newenergy.R;
import cn.velrovik.www.newenergy.base.adapter.BaseListAdapter;
import cn.velrovik.www.newenergy.base.application.BaseApplication;
import cn.velrovik.www.newenergy.base.fragment.BaseListFragment;
import cn.velrovik.www.newenergy.base.util.PreferenceUtils;
import cn.velrovik.www.newenergy.base.util.ToastUtils;
import cn.velrovik.www.newenergy.my.adapter.OrderRvAdapter;
import cn.velrovik.www.newenergy.my.dialog.RefundDialog;
import cn.velrovik.www.newenergy.my.entity.PayMentOrderEntity;
import cn.velrovik.www.newenergy.my.entity.ShopOrderEntity;
import cn.velrovik.www.newenergy.my.http.MyShopOrdersTask;
import cn.velrovik.www.newenergy.my.http.PayMentOrderTask;
import cn.velrovik.www.newenergy.my.http.RefundApplyTask;
import cn.velrovik.www.newenergy.my.inter.OrderCallBack;
import cn.velrovik.www.newenergy.my.utils.WXPayUtils;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

public class OrderFragment extends BaseListFragment<ShopOrderEntity.ListBean> implements OrderCallBack {
    /**
     * Passed unchanged to MyShopOrdersTask to choose which orders are listed, so it must be set
     * before the first load.
     */
    int type;
    public void setType(int type) {
        this.type = type;
    }
    @Override
    protected int findLayoutId() {
        return R.layout.fragment_order;
    }
    @Override
    protected BaseListAdapter<ShopOrderEntity.ListBean> createAdapter() {
        // Kept in a field so the refund result can find and update rows in the adapter's data
        // list.
        adapter= new OrderRvAdapter(activity,this);
        return adapter;
    }
    @Override
    protected List<ShopOrderEntity.ListBean> loadDatas() {
        // Reads the login token from preferences on every page load and passes it to the orders
        // request as is.
        String token = PreferenceUtils.getString(BaseApplication.getContext(),"token");
        MyShopOrdersTask task = new MyShopOrdersTask(activity,type,token,listManager.getPageIndex(),listManager.getPageSize());
        List<ShopOrderEntity.ListBean> list;
        // Any failed or unsuccessful request gives an empty page, and TOTAL_COUNTER is then left
        // unchanged.
        if (task.request()&&task.success){
            listManager.TOTAL_COUNTER = task.entity.getTotalNo();
            list= task.entity.getList();
        }else{
            list=new ArrayList<>();
        }
        return list;
    }

    @Override
    protected void setEmptyView(View rootView) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView==null){
            super.onCreateView(inflater, container, savedInstanceState);
        }
        return rootView;
    }
    String orderNo;
    @Override
    public void PayMent(String orderNo) {
        this.orderNo=orderNo;
        //调用微信支付接口
        sendBackgroundMessage(1048834);
    }
    String orderNo_Refund;
    String refundReason;
    OrderRvAdapter adapter;
    RefundDialog dialog;
    @Override
    public void RefundApply(String orderNo) {
        this.orderNo_Refund=orderNo;
        if (dialog==null){
            dialog = new RefundDialog(activity);
        }
        dialog.builder()
                .setTitle("请输入退款原因")
                .setMsg("提示：未进行核销得定金3个月后自动退款")
                .setPositiveButton("确认", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The trimmed text goes into a field that the background handler reads. A
                        // blank reason only shows a toast and sends no request.
                        refundReason=dialog.txt_title.getText().toString().trim();
                        if (refundReason.isEmpty()){
                            ToastUtils.show("请输入退款原因");
                        }else{
                            //申请退款
                            sendBackgroundMessage(1048835);
                        }
                    }
                }).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        }).show();
    }

    @Override
    public void handleBackgroundMessage(Message msg) {
        super.handleBackgroundMessage(msg);
        switch (msg.what){
            case 1048834:
                PayMentOrderTask task = new PayMentOrderTask(activity,orderNo);
                // If the payment order request fails, nothing is shown and no payment is started.
                if (task.request()&&task.success){
                    sendUiMessage(1048834,task.entity);
                }
                break;
            case 1048835: //申请退款
                RefundApplyTask refundApplyTask = new RefundApplyTask(activity,orderNo_Refund,refundReason);
                // On success the row update is posted before the server message toast. A request()
                // that returns false posts nothing.
                if (refundApplyTask.request()){
                    if (refundApplyTask.success){
                        sendUiMessage(1048833);
                        sendUiMessage(1048832,refundApplyTask.msg);
                    }else{
                        sendUiMessage(1048832,refundApplyTask.msg);
                    }
                }
                break;
        }
    }
    private IWXAPI api;
    @Override
    public void handleUiMessage(Message msg) {
        super.handleUiMessage(msg);
        switch (msg.what){
            case 1048832:
                ToastUtils.show((String) msg.obj);
                break;
            case 1048833:
                //退款成功
                List<ShopOrderEntity.ListBean> list = adapter.getDataList();
                for (int i = 0;i<list.size();i++){
                    if (list.get(i).getOrderNo().equals(orderNo_Refund)){
                        list.get(i).setStatus(3);
                    }
                }
                adapter.notifyDataSetChanged();
                break;
            case 1048834:
                PayMentOrderEntity entity = (PayMentOrderEntity)msg.obj;
                // The WeChat API object is created and registered only on the first payment and
                // reused afterwards.
                if(api==null){
                    //微信支付
                    api= WXAPIFactory.createWXAPI(activity,"YOUR_WECHAT_APP_ID");
                    api.registerApp("YOUR_WECHAT_APP_ID");
                    Log.w("测试",entity.getNotifyUrl());
                }
                // Passes the fields of the payment order response straight to WXPayUtils.pay to
                // start payment.
                WXPayUtils.pay(entity.getWxPayId(),entity.getMachid(),entity.getNonceStr(),entity.getTimeStamp(),entity.getSign(),entity.getNotifyUrl());
                break;
        }
    }



}
