/*
 * Posts only the token to the résumé-info URL. When the reply succeeds, its data object becomes a
 * GetResumeInfoEntity in entity.
 */
package cn.velrovik.www.newenergy.my.http;

import android.app.Activity;

import cn.velrovik.www.newenergy.base.http.BaseTask;
import cn.velrovik.www.newenergy.my.Urls;
import cn.velrovik.www.newenergy.my.entity.GetResumeInfoEntity;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取简历信息: whether the user has a résumé on the server, its name and upload time.
 */
public class GetResumeInfoTask extends BaseTask {
    public GetResumeInfoEntity entity;

    public GetResumeInfoTask(Activity activity, String token) {
        super(activity);
        put("token", token);
    }

    @Override
    protected void resolveResult(JSONObject jsonObject) {
        super.resolveResult(jsonObject);
        if (success) {
            try {
                // entity stays null after a failed reply or when data is absent or not a JSON
                // object, so readers check it before use. A new Gson does each parse.
                entity = new Gson().fromJson(jsonObject.getJSONObject("data").toString(), GetResumeInfoEntity.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected String getURL() {
        return Urls.GET_RESUME_INFO;
    }
}
