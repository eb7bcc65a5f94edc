/*
 * Posts the token, box type and paging values to the card-box URL. On success it maps the reply's
 * data object into entity, which stays null on failure.
 */
package cn.velrovik.www.newenergy.my.http;

import android.app.Activity;

import cn.velrovik.www.newenergy.base.http.BaseTask;
import cn.velrovik.www.newenergy.my.Urls;
import cn.velrovik.www.newenergy.my.entity.GetMyCardBoxEntity;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的名片夹：type 1 名片录，2 已递出，3 已收到
 */
public class GetMyCardBoxTask extends BaseTask {

    public GetMyCardBoxEntity entity;

    public GetMyCardBoxTask(Activity activity, String token, String type, String pageNo, String pageSize) {
        super(activity);
        put("token", token);
        put("type", type);
        put("pageNo", pageNo);
        put("pageSize", pageSize);
        // Switches the base task's isShowHttpError flag on for this request. Tasks that don't set
        // it keep whatever the base class starts with.
        isShowHttpError = true;
    }

    @Override
    protected void resolveResult(JSONObject jsonObject) {
        super.resolveResult(jsonObject);
        if (success) {
            try {
                // A fresh Gson is built for each reply here rather than using the base class's
                // gson. A missing or non-object data leaves entity null and only prints the error.
                entity = new Gson().fromJson(jsonObject.getJSONObject("data").toString(), GetMyCardBoxEntity.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected String getURL() {
        return Urls.GET_MY_CARD_BOX;
    }
}
