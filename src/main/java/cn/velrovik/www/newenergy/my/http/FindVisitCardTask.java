/*
 * Loads the user's own business card using only the token. When success is true, the reply's data
 * object is read with a new Gson into entity.
 */
package cn.velrovik.www.newenergy.my.http;

import android.app.Activity;

import cn.velrovik.www.newenergy.base.http.BaseTask;
import cn.velrovik.www.newenergy.my.Urls;
import cn.velrovik.www.newenergy.my.entity.FindVisitCardEntity;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查询自己的名片（还没有名片时 code 为 -3）
 */
public class FindVisitCardTask extends BaseTask {

    /**
     * Stays null unless a successful reply carried a data object.
     */
    public FindVisitCardEntity entity;

    public FindVisitCardTask(Activity activity, String token) {
        super(activity);
        put("token", token);
    }

    @Override
    protected void resolveResult(JSONObject jsonObject) {
        super.resolveResult(jsonObject);
        if (success) {
            try {
                // When data is missing or is not an object, getJSONObject throws, the exception is
                // printed and entity stays null.
                entity = new Gson().fromJson(jsonObject.getJSONObject("data").toString(), FindVisitCardEntity.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected String getURL() {
        return Urls.FIND_VISIT_CARD;
    }
}
