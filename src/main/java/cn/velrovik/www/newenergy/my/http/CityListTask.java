/*
 * Loads the full city list without any parameters. When success is true after the base class has
 * handled the reply, list is cleared and refilled with one LocationSelectEntity for each object in
 * the data array.
 */
package cn.velrovik.www.newenergy.my.http;

import android.app.Activity;

import cn.velrovik.www.newenergy.base.http.BaseTask;
import cn.velrovik.www.newenergy.my.Urls;
import cn.velrovik.www.newenergy.my.entity.bus.LocationSelectEntity;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 全部城市列表
 */
public class CityListTask extends BaseTask {

    /**
     * Filled only by resolveResult; callers read it after the request finishes.
     */
    public List<LocationSelectEntity> list = new ArrayList<>();

    public CityListTask(Activity activity) {
        super(activity);
    }

    @Override
    protected void resolveResult(JSONObject jsonObject) {
        super.resolveResult(jsonObject);
        if (success) {
            // Cleared before parsing, so list holds only the cities from this reply.
            list.clear();
            try {
                JSONArray data = jsonObject.getJSONArray("data");
                for (int i = 0; i < data.length(); i++) {
                    // getJSONObject needs each element to be an object; a non-object element ends
                    // parsing, and the cities read before it are kept.
                    JSONObject job = data.getJSONObject(i);
                    // A new Gson is created for each element here instead of using the inherited
                    // gson.
                    list.add(new Gson().fromJson(job.toString(), LocationSelectEntity.class));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected String getURL() {
        return Urls.GET_CITY_LIST;
    }
}
