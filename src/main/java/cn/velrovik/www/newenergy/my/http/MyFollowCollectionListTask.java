/*
 * Requests one page of followed companies for the token, sending pageNo but no page size. On
 * success the data object becomes a MyFollowCollectionEntity in entity.
 */
package cn.velrovik.www.newenergy.my.http;

import android.app.Activity;

import cn.velrovik.www.newenergy.base.http.BaseTask;
import cn.velrovik.www.newenergy.my.Urls;
import cn.velrovik.www.newenergy.my.entity.MyFollowCollectionEntity;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的关注（关注的公司）列表
 */
public class MyFollowCollectionListTask extends BaseTask {

    public MyFollowCollectionEntity entity;

    public MyFollowCollectionListTask(Activity activity, String token, String pageNo) {
        super(activity);
        put("token", token);
        put("pageNo", pageNo);
        // Switches the base task's isShowHttpError flag on for this request.
        isShowHttpError = true;
    }

    @Override
    protected void resolveResult(JSONObject jsonObject) {
        super.resolveResult(jsonObject);
        if (success) {
            try {
                // A fresh Gson maps data here. Without data, or on a failed reply, entity is left
                // null.
                entity = new Gson().fromJson(jsonObject.getJSONObject("data").toString(), MyFollowCollectionEntity.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected String getURL() {
        return Urls.MY_FOLLOW_COMPANY;
    }
}
