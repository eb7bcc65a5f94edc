/*
 * Sends the phone number, device token, login type, verification code, password, nickname and
 * openId, plus a fixed platform value, to the login URL. It maps a successful reply's data object
 * into entity.
 */
package cn.velrovik.www.newenergy.my.http;

import android.app.Activity;

import cn.velrovik.www.newenergy.base.http.BaseTask;
import cn.velrovik.www.newenergy.base.util.LogUtils;
import cn.velrovik.www.newenergy.my.Urls;
import cn.velrovik.www.newenergy.my.entity.LoginEntity;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 手机号登录：type 1 验证码登录，2 密码登录，其他为三方授权后绑定手机号
 */
public class LoginTask extends BaseTask {

    public LoginEntity entity;

    public LoginTask(Activity activity, String moblieNumber, String deviceToken, String type, String code, String password, String nicekName, String openId) {
        super(activity);
        // The keys are spelled as shown, "moblieNumber" and "nicekName" included. They are the
        // names sent, so changing them changes the request.
        put("moblieNumber", moblieNumber);
        put("deviceToken", deviceToken);
        put("type", type);
        put("code", code);
        put("password", password);
        put("nicekName", nicekName);
        put("openId", openId);
        // platform is put as the number 2 on every login; no constructor argument changes it.
        put("platform", 2);
    }

    @Override
    protected void resolveResult(JSONObject jsonObject) {
        super.resolveResult(jsonObject);
        if (success) {
            try {
                JSONObject data = jsonObject.getJSONObject("data");
                entity = new Gson().fromJson(data.toString(), LoginEntity.class);
            } catch (JSONException e) {
                // On a parse failure only a log line is written through LogUtils and entity stays
                // null, so a successful reply can still leave no LoginEntity.
                LogUtils.e("登录Json解析异常" + e.toString());
            }
        }
    }

    @Override
    protected String getURL() {
        return Urls.LOGIN;
    }
}
