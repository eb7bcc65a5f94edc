/*
 * Requests the week-hot detail record for the given source. On success, it maps the response's
 * data object into a WeekDetailsEntity through Gson, and callers read the result from the public
 * entity field.
 */
package cn.velrovik.www.newenergy.my.http;

import android.app.Activity;

import cn.velrovik.www.newenergy.base.application.BaseApplication;
import cn.velrovik.www.newenergy.base.http.BaseTask;
import cn.velrovik.www.newenergy.base.util.PreferenceUtils;
import cn.velrovik.www.newenergy.my.entity.WeekDetailsEntity;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class WeekDetailsTask extends BaseTask {

    @Override
    protected String getURL() {
        return "http://api.evservice.example//caruser//appev/find/v1/weekHotDetails";
    }



    public WeekDetailsEntity entity;

    public WeekDetailsTask(Activity context, String source) {
        super(context);
        put("source",source);
        // The token is read from app-wide preferences and sent only when one is stored, so a
        // request with no stored token leaves the parameter out.
        String token = PreferenceUtils.getString(BaseApplication.getContext(), "token");
        if (token != null){
            put("token",token);
        }
    }

    @Override
    protected void resolveResult(JSONObject result) {
        super.resolveResult(result);

        // entity stays null if success is false or data is missing, since the JSONException is
        // only printed and not rethrown.
        if (success){
            try {
                entity = new Gson().fromJson(result.getJSONObject("data").toString(),WeekDetailsEntity.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }






}
