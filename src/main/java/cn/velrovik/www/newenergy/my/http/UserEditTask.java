/*
 * Updates the user's avatar address and nickname, sending them with the token and a fixed platform
 * value of 2. Response handling is left to the base class.
 */
package cn.velrovik.www.newenergy.my.http;

import android.app.Activity;

import cn.velrovik.www.newenergy.base.http.BaseTask;

import org.json.JSONObject;

/**
 * Description :用户信息修改
 */

public class UserEditTask extends BaseTask {
    public UserEditTask(Activity activity,String url,String token,String nicekName) {
        super(activity);
        put("headPortraitUrl", url);
        put("token", token);
        // The key nicekName is sent exactly as it is spelled here.
        put("nicekName", nicekName);
        put("platform",2);
    }


    @Override
    protected void resolveResult(JSONObject jsonObject) {
        super.resolveResult(jsonObject);
    }

    @Override
    protected String getURL() {

        return "http://api.autoshop.example//caruser/app/login/v1/updateUserData";
    }
}
