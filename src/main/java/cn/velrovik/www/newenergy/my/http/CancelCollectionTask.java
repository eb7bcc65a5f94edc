/*
 * Sends token, id, type and a fixed platform value of 2 as request parameters; the response gets
 * only the base handling and no fields are parsed.
 */
package cn.velrovik.www.newenergy.my.http;

import android.app.Activity;

import cn.velrovik.www.newenergy.base.http.BaseTask;

import org.json.JSONObject;

/**
 * 取消收藏
 */
public class CancelCollectionTask extends BaseTask {


    public CancelCollectionTask(Activity activity, String token, String id, String type) {
        super(activity);
        put("token", token);
        put("id", id);
        put("type", type);
        put("platform", 2);
    }

    @Override
    protected void resolveResult(JSONObject jsonObject) {
        super.resolveResult(jsonObject);
        if (success) {

        }
    }

    @Override
    protected String getURL() {
        return "http://api.example//caruser/app/center/v1/cancelCollection";
    }
}
