/*
 * Sends token, uuid, time and sign as request parameters; nothing from the response is stored, so
 * callers can only check the base task's result state.
 */
package cn.velrovik.www.newenergy.my.http;

import android.app.Activity;

import cn.velrovik.www.newenergy.base.http.BaseTask;

import org.json.JSONObject;

public class AppSaoLoginTask extends BaseTask {


    public AppSaoLoginTask(Activity activity, String token,
                           String uuid,
                           String time, String sign) {
        // The four values are passed through as given; sign is computed by the caller, not here.
        super(activity);
        put("token", token);
        put("uuid", uuid);
        put("time", time);
        put("sign", sign);
    }

    @Override
    protected void resolveResult(JSONObject jsonObject) {
        super.resolveResult(jsonObject);
        if (success) {


        }
    }

    @Override
    protected String getURL() {
        return "http://api.example//caruser/appev/center/v1/appSaoLogin";
    }
}
