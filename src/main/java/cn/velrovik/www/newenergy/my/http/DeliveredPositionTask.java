/*
 * Sends a token and paging values, and on success maps the response's data object into one
 * DeliveredPositionEntity kept in entity, so the paged data is held as one object rather than a
 * list.
 */
package cn.velrovik.www.newenergy.my.http;

import android.app.Activity;

import cn.velrovik.www.newenergy.base.http.BaseTask;
import cn.velrovik.www.newenergy.my.entity.DeliveredPositionEntity;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 已投递职位
 */
public class DeliveredPositionTask extends BaseTask {


    /**
     * Replaced on each successful parse and null until the first one; a failed call keeps the
     * earlier value.
     */
    public DeliveredPositionEntity entity;

    public DeliveredPositionTask(Activity activity, String token, String pageNo, String pageSize) {
        super(activity);
        put("token", token);
        put("pageNo", pageNo);
        put("pageSize", pageSize);
        this.isShowHttpError = true;
    }

    @Override
    protected void resolveResult(JSONObject jsonObject) {
        super.resolveResult(jsonObject);
        if (success) {
            try {
                JSONObject data = jsonObject.getJSONObject("data");
                entity = new Gson().fromJson(data.toString(), DeliveredPositionEntity.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected String getURL() {
        return "http://api.example//caruser/appev/recruit/v1/deliveredPosition";
    }
}
