/*
 * Performs the points sign-in by sending the stored token and a fixed integralPlatform value of 2.
 * Only the URL is overridden, so response handling is entirely inherited.
 */
package cn.velrovik.www.newenergy.my.http;

import android.app.Activity;

import cn.velrovik.www.newenergy.base.http.BaseTask;
import cn.velrovik.www.newenergy.base.util.PreferenceUtils;

/**
 * Description :积分
 */

public class SetIntegralTask extends BaseTask {


    public SetIntegralTask(Activity activity) {
        super(activity);

        // Reads preferences using the activity itself as the context.
        String token= PreferenceUtils.getString(activity,"token");
        put("token",token);
        put("integralPlatform",2);

    }


    @Override
    protected String getURL() {
        return "http://api.autoshop.example//caruser/app/bersinfo/v1/sign";
    }
}
