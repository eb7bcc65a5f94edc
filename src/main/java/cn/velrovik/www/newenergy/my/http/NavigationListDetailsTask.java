/*
 * Sends a navigation id and key, then on success appends one NavigationListDetailsEntity per
 * element of the reply's data array to list.
 */
package cn.velrovik.www.newenergy.my.http;

import android.app.Activity;
import android.util.Log;

import cn.velrovik.www.newenergy.base.http.BaseTask;
import cn.velrovik.www.newenergy.my.Urls;
import cn.velrovik.www.newenergy.my.entity.NavigationListDetailsEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description :导航详情（导航 id 与列表项的 key）
 */
public class NavigationListDetailsTask extends BaseTask {
    public List<NavigationListDetailsEntity> list = new ArrayList<>();

    /**
     * id is put as an int and key as a string. isShowHttpError is turned on for this request only.
     */
    public NavigationListDetailsTask(Activity activity, int id, String key) {
        super(activity);
        put("id", id);
        put("key", key);
        isShowHttpError = true;
    }

    @Override
    protected void resolveResult(JSONObject jsonObject) {
        super.resolveResult(jsonObject);
        if (success) {
            try {
                JSONArray jsonArray = jsonObject.getJSONArray("data");
                for (int i = 0; i < jsonArray.length(); i++) {
                    // Items are appended in array order. If data is not an array, or an element
                    // fails, the error is printed and logged under MC_HTTP, and items added before
                    // it stay.
                    list.add(gson.fromJson(jsonArray.get(i).toString(), NavigationListDetailsEntity.class));
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Log.w("MC_HTTP", e.toString());
            }
        }
    }

    @Override
    protected String getURL() {
        // The URL is BASE_URL joined to a fixed path, so it follows whatever base address Urls
        // holds.
        return Urls.BASE_URL + "/caruser/appev/baseinfo/v1/navigationListDetails";
    }
}
