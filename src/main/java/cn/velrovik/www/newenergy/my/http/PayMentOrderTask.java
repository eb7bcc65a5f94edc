/*
 * Requests payment details for an order number, sending the number with the stored login token. It
 * maps the response's "data" object to a PayMentOrderEntity held in entity.
 */
package cn.velrovik.www.newenergy.my.http;

import android.app.Activity;

import cn.velrovik.www.newenergy.base.application.BaseApplication;
import cn.velrovik.www.newenergy.base.http.BaseTask;
import cn.velrovik.www.newenergy.base.util.PreferenceUtils;
import cn.velrovik.www.newenergy.my.entity.PayMentOrderEntity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description :支付订单
 */

public class PayMentOrderTask extends BaseTask {

    public PayMentOrderEntity entity;
    public PayMentOrderTask(Activity activity, String number) {
        super(activity);
        String userToken = PreferenceUtils.getString(BaseApplication.getContext(), "token");

        put("orderNo", number);
        // The token comes from preferences and is added whether or not one is stored.
        put("token",userToken);//登录人信息

    }

    @Override
    protected void resolveResult(JSONObject jsonObject) {
        super.resolveResult(jsonObject);
            // This parses whenever the response has a "data" object, with no success check.
            // Otherwise the JSONException is printed and entity stays unchanged; parsing uses the
            // inherited gson instance.
            JSONObject json = null;
            try {
                json = jsonObject.getJSONObject("data");
                entity=gson.fromJson(json.toString(),PayMentOrderEntity.class);

            } catch (JSONException e) {
                e.printStackTrace();
            }


    }

    @Override
    protected String getURL() {
        return "https://api.autoshop.example//caruser/appev/shop/v1/paymentOrders";
    }
}
