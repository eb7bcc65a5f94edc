/*
 * Saves an item to the user's collection by sending the token, item id, type and a fixed platform
 * value of 2. The success branch is empty, so only the base class reacts to the response.
 */
package cn.velrovik.www.newenergy.my.http;

import android.app.Activity;

import cn.velrovik.www.newenergy.base.http.BaseTask;

import org.json.JSONObject;

/**
 * Description :收藏
 */

public class SaveCollectionTask extends BaseTask {

    public SaveCollectionTask(Activity activity,String userToken,String id,String type) {
        super(activity);
        put("token", userToken);
        put("id", id);
        put("type",type);
        // Sent as an int, not as a string like the other parameters.
        put("platform",2);
    }

    @Override
    protected void resolveResult(JSONObject jsonObject) {
        super.resolveResult(jsonObject);
        if (success){

        }
    }

    @Override
    protected String getURL() {
        return "http://api.autoshop.example//caruser/app/center/v1/saveCollection";
    }
}
