/*
 * Fetches one news article's details: the constructor queues the article id and, when a token is
 * stored, the login token as request parameters. Once the response arrives, resolveResult maps its
 * "data" object onto a NewsDetailsEntity kept in entity.
 */
package cn.velrovik.www.newenergy.my.http;

import android.app.Activity;

import cn.velrovik.www.newenergy.base.application.BaseApplication;
import cn.velrovik.www.newenergy.base.http.BaseTask;
import cn.velrovik.www.newenergy.base.util.PreferenceUtils;
import cn.velrovik.www.newenergy.my.entity.NewsDetailsEntity;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description :新闻详情
 */

public class NewsDetailsTask extends BaseTask {
    /**
     * Stays null until a successful response with a "data" object has been parsed.
     */
    public NewsDetailsEntity entity;

    public NewsDetailsTask(Activity activity,String id) {
        super(activity);
        put("newsId", id);
        String token= PreferenceUtils.getString(BaseApplication.getContext(),"token");
        // The token is read from stored preferences; when none is stored, the request goes out
        // with newsId only.
        if (token!=null){
            put("token",token);
        }
    }


    @Override
    protected void resolveResult(JSONObject jsonObject) {
        super.resolveResult(jsonObject);
        if (success){
            try {
                // If "data" is missing or not an object, getJSONObject throws JSONException, which
                // is printed, and entity keeps its earlier value.
                entity = new Gson().fromJson(jsonObject.getJSONObject("data").toString(),NewsDetailsEntity.class);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected String getURL() {
        return "http://api.autoshop.example//caruser/appev/news/v1/getNewsDetails";
    }
}
