/*
 * Fetches the hot-city list with no parameters. When the reply succeeds, it rebuilds list from the
 * data array, one HotCityEntity per element in array order.
 */
package cn.velrovik.www.newenergy.my.http;

import android.app.Activity;

import cn.velrovik.www.newenergy.base.http.BaseTask;
import cn.velrovik.www.newenergy.my.Urls;
import cn.velrovik.www.newenergy.my.entity.HotCityEntity;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 热门城市列表
 */
public class HotCityTask extends BaseTask {

    /**
     * Created empty, so it is never null. On a failed reply it keeps its earlier contents.
     */
    public List<HotCityEntity> list = new ArrayList<>();

    public HotCityTask(Activity activity) {
        super(activity);
    }

    @Override
    protected void resolveResult(JSONObject jsonObject) {
        super.resolveResult(jsonObject);
        if (success) {
            // Cleared before parsing so a reused task does not keep cities from an earlier reply.
            // If an element fails to parse, the entries read before it remain.
            list.clear();
            try {
                JSONArray data = jsonObject.getJSONArray("data");
                for (int i = 0; i < data.length(); i++) {
                    JSONObject job = data.getJSONObject(i);
                    list.add(new Gson().fromJson(job.toString(), HotCityEntity.class));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected String getURL() {
        return Urls.HOT_CITY;
    }
}
