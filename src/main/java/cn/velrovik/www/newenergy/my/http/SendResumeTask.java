/*
 * Delivers a resume for a job position by sending the position id and the caller's token. On
 * success the "data" object is mapped to a PositionDetailsEntity held in entity.
 */
package cn.velrovik.www.newenergy.my.http;

import android.app.Activity;

import cn.velrovik.www.newenergy.base.http.BaseTask;
import cn.velrovik.www.newenergy.my.entity.PositionDetailsEntity;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description :投递
 */

public class SendResumeTask extends BaseTask {
    public PositionDetailsEntity entity;

    public SendResumeTask(Activity activity,String id,String token) {
        super(activity);
        put("positionId", id);
        // Uses the token passed in rather than one read from preferences.
        put("token",token);
    }


    @Override
    protected void resolveResult(JSONObject jsonObject) {
        super.resolveResult(jsonObject);
        if (success){
            try {
                // A missing or non-object "data" raises JSONException, which is printed and leaves
                // entity unchanged.
                entity = new Gson().fromJson(jsonObject.getJSONObject("data").toString(),PositionDetailsEntity.class);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected String getURL() {
        return "http://api.autoshop.example//caruser/appev/recruit/v1/delivery_resume";
    }
}
