/*
 * Sends a login type, an openId, a fixed platform value of 2 and this device's id from PhoneUtils.
 * On success it maps the response's data object into a LoginEntity held in entity.
 */
package cn.velrovik.www.newenergy.my.http;

import android.app.Activity;

import cn.velrovik.www.newenergy.base.http.BaseTask;
import cn.velrovik.www.newenergy.base.util.LogUtils;
import cn.velrovik.www.newenergy.base.util.PhoneUtils;
import cn.velrovik.www.newenergy.my.entity.LoginEntity;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckOpenIdTask extends BaseTask {

    public LoginEntity entity;

    public CheckOpenIdTask(Activity activity, int type, String openId) {
        super(activity);
        put("type", type);
        put("openId", openId);
        put("platform", 2);
        // The device id is read once, at construction, from the given activity.
        put("deviceToken", PhoneUtils.getDeviceId(activity));
    }

    @Override
    protected void resolveResult(JSONObject jsonObject) {
        super.resolveResult(jsonObject);
        if (success) {
            try {
                JSONObject data = jsonObject.getJSONObject("data");
                entity = new Gson().fromJson(data.toString(), LoginEntity.class);
            } catch (JSONException e) {
                LogUtils.e("校验三方登陆Json解析异常" + e.toString());
            }
        }
    }

    @Override
    protected String getURL() {
        return "http://api.example//caruser/app/login/v1/checkopenid";
    }
}
