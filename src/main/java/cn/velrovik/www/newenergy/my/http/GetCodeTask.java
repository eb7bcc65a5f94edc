/*
 * Requests a verification code, sending type, moblieNumber, deviceToken and openId as given.
 */
package cn.velrovik.www.newenergy.my.http;

import android.app.Activity;

import cn.velrovik.www.newenergy.base.http.BaseTask;
import cn.velrovik.www.newenergy.my.Urls;

/**
 * 获取验证码：type 1 登录，7 找回密码，其他为三方授权后绑定手机号
 */
public class GetCodeTask extends BaseTask {

    public GetCodeTask(Activity activity, String type, String moblieNumber, String deviceToken, String openId) {
        super(activity);
        put("type", type);
        put("moblieNumber", moblieNumber);
        put("deviceToken", deviceToken);
        // openId is sent for every type, not only for binding.
        put("openId", openId);
    }

    @Override
    protected String getURL() {
        return Urls.GET_CODE;
    }
}
