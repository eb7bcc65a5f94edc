/*
 * Fetches the details of one job position by id, adding the stored token when there is one. On
 * success it maps "data" to a PositionDetailsEntity held in entity.
 */
package cn.velrovik.www.newenergy.my.http;

import android.app.Activity;

import cn.velrovik.www.newenergy.base.application.BaseApplication;
import cn.velrovik.www.newenergy.base.http.BaseTask;
import cn.velrovik.www.newenergy.base.util.PreferenceUtils;
import cn.velrovik.www.newenergy.my.entity.PositionDetailsEntity;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description :招聘详情接口
 */

public class PositionDetailsTask extends BaseTask {
    /**
     * Stays null until a successful response carrying a "data" object has been parsed.
     */
    public PositionDetailsEntity entity;

    public PositionDetailsTask(Activity activity,String id) {
        super(activity);
        put("positionId", id);
        String token= PreferenceUtils.getString(BaseApplication.getContext(),"token");
        // Without a stored token, only positionId is sent.
        if (token!=null){
            put("token",token);
        }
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
        return "http://api.autoshop.example//caruser/appev/recruit/v1/position_details";
    }
}
