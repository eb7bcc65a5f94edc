/*
 * Submits a refund request for an order, sending the order number, the stored login token and the
 * user's reason. resolveResult only defers to the base class, so the outcome is held only in
 * inherited state.
 */
package cn.velrovik.www.newenergy.my.http;

import android.app.Activity;

import cn.velrovik.www.newenergy.base.application.BaseApplication;
import cn.velrovik.www.newenergy.base.http.BaseTask;
import cn.velrovik.www.newenergy.base.util.PreferenceUtils;

import org.json.JSONObject;

/**
 * Description :申请退款
 */

public class RefundApplyTask extends BaseTask {


    public RefundApplyTask(Activity activity, String orderNum, String reason) {
        super(activity);

        String userToken = PreferenceUtils.getString(BaseApplication.getContext(), "token");

        put("orderNo", orderNum);
        // Added from preferences whether or not a token is stored.
        put("token",userToken);//登录人信息
        put("refundReason",reason);//退款原因
    }

    @Override
    protected void resolveResult(JSONObject jsonObject) {
        super.resolveResult(jsonObject);
    }

    @Override
    protected String getURL() {
        return "http://api.autoshop.example//caruser/appev/shop/v1/refundApply";
    }
}
