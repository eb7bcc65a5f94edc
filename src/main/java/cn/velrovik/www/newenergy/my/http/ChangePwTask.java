/*
 * Sends a mobile number, a code and a new password as request parameters; the response gets only
 * the base handling and no fields are read.
 */
package cn.velrovik.www.newenergy.my.http;

import android.app.Activity;

import cn.velrovik.www.newenergy.base.http.BaseTask;

import org.json.JSONObject;

/**
 * 修改密码
 */
public class ChangePwTask extends BaseTask {


    public ChangePwTask(Activity activity, String moblieNumber, String code, String newPassword) {
        super(activity);
        // The key is sent exactly as moblieNumber, so changing its spelling changes the parameter
        // the request carries.
        put("moblieNumber", moblieNumber);
        put("code", code);
        put("newPassword", newPassword);

    }

    @Override
    protected void resolveResult(JSONObject jsonObject) {
        super.resolveResult(jsonObject);
        if (success) {
        }
    }

    @Override
    protected String getURL() {
        return "https://api.example//caruser/app/login/v1/updatePassword";
    }
}
