/*
 * Sends the stored token to the log-out URL and reads nothing from the reply beyond what the base
 * task handles.
 */
package cn.velrovik.www.newenergy.my.http;

import android.app.Activity;

import cn.velrovik.www.newenergy.base.application.BaseApplication;
import cn.velrovik.www.newenergy.base.http.BaseTask;
import cn.velrovik.www.newenergy.base.util.PreferenceUtils;
import cn.velrovik.www.newenergy.my.Urls;

/**
 * 退出登录
 */
public class LogOutTask extends BaseTask {

    public LogOutTask(Activity activity) {
        super(activity);
        // The token is read from preferences when the task is built, so a token saved later is not
        // sent by this instance.
        put("token", PreferenceUtils.getString(BaseApplication.getContext(), "token"));
    }

    @Override
    protected String getURL() {
        return Urls.LOG_OUT;
    }
}
