/*
 * Sends the app type, token, jpush_id, marketplace and a fixed application value of 2 as request
 * parameters; the response gets only the base handling and no fields are kept.
 */
package cn.velrovik.www.newenergy.my.http;

import android.app.Activity;

import cn.velrovik.www.newenergy.base.http.BaseTask;

import org.json.JSONObject;

public class ActivationTask extends BaseTask {

    public ActivationTask(Activity activity, int app_type,
                          String token,
                          String jpush_id,
                          String marketplace) {
        super(activity);
        put("appType", app_type);
        put("token", token);
        put("jpushId", jpush_id);
        put("marketplace", marketplace);
        // This value is sent on every call and does not depend on the constructor arguments.
        put("application", 2);
    }

    @Override
    protected void resolveResult(JSONObject jsonObject) {
        super.resolveResult(jsonObject);
    }

    @Override
    protected String getURL() {
        return "http://api.example//caruser/app/appUserInfo/v1/appinstall";
    }
}
