/*
 * Sends a navigation id and, on success, appends one NavigationListEntity per element of the
 * reply's data array to list.
 */
package cn.velrovik.www.newenergy.my.http;

import android.app.Activity;
import android.util.Log;

import cn.velrovik.www.newenergy.base.http.BaseTask;
import cn.velrovik.www.newenergy.my.Urls;
import cn.velrovik.www.newenergy.my.entity.NavigationListEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description :导航列表（id 为首页导航的 id）
 */
public class NavigationListTask extends BaseTask {
    public List<NavigationListEntity> list = new ArrayList<>();

    public NavigationListTask(Activity activity, int id) {
        super(activity);
        put("id", id);
        // Turns on the base task's isShowHttpError flag for this request.
        isShowHttpError = true;
    }

    @Override
    protected void resolveResult(JSONObject jsonObject) {
        super.resolveResult(jsonObject);
        if (success) {
            try {
                JSONArray jsonArray = jsonObject.getJSONArray("data");
                for (int i = 0; i < jsonArray.length(); i++) {
                    // Parsing goes in array order. A JSONException is both printed and logged as a
                    // warning under MC_HTTP, and entries appended before it are kept.
                    list.add(gson.fromJson(jsonArray.get(i).toString(), NavigationListEntity.class));
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Log.w("MC_HTTP", e.toString());
            }
        }
    }

    @Override
    protected String getURL() {
        // Built from BASE_URL plus a fixed path; the details task uses the same prefix ending in
        // navigationListDetails.
        return Urls.BASE_URL + "/caruser/appev/baseinfo/v1/navigationList";
    }
}
