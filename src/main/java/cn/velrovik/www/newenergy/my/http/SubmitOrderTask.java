/*
 * Submits an order for a car style id together with the stored login token. It maps the response's
 * "data" object to a SubmitOrerEntity held in entity.
 */
package cn.velrovik.www.newenergy.my.http;

import android.app.Activity;

import cn.velrovik.www.newenergy.base.application.BaseApplication;
import cn.velrovik.www.newenergy.base.http.BaseTask;
import cn.velrovik.www.newenergy.base.util.PreferenceUtils;
import cn.velrovik.www.newenergy.my.entity.SubmitOrerEntity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description :提交订单
 */

public class SubmitOrderTask extends BaseTask {

    public SubmitOrerEntity entity;
    public SubmitOrderTask(Activity activity, int carStyleId) {
        super(activity);
        String userToken = PreferenceUtils.getString(BaseApplication.getContext(), "token");

        // The style id is sent as an int; the token from preferences is added even when none is
        // stored.
        put("carStyleId", carStyleId);
        put("token",userToken);//登录人信息

    }

    @Override
    protected void resolveResult(JSONObject jsonObject) {
        super.resolveResult(jsonObject);

            // Parses without checking success. When "data" is absent or not an object, the
            // JSONException is printed and entity keeps its previous value.
            JSONObject json = null;
            try {
                json = jsonObject.getJSONObject("data");
                entity=gson.fromJson(json.toString(),SubmitOrerEntity.class);

            } catch (JSONException e) {
                e.printStackTrace();
            }

    }

    @Override
    protected String getURL() {
        return "https://api.autoshop.example//caruser/appev/shop/v1/submitOrders";
    }
}
