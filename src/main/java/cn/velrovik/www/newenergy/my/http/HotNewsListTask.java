/*
 * Loads the hot-news list without parameters. On a successful reply, list is emptied and refilled
 * with one HotNewsEntity per element of the data array.
 */
package cn.velrovik.www.newenergy.my.http;

import android.app.Activity;

import cn.velrovik.www.newenergy.base.http.BaseTask;
import cn.velrovik.www.newenergy.my.Urls;
import cn.velrovik.www.newenergy.my.entity.HotNewsEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description :热点新闻（昨日热门）
 */
public class HotNewsListTask extends BaseTask {
    public List<HotNewsEntity> list = new ArrayList<>();

    public HotNewsListTask(Activity activity) {
        super(activity);
    }

    @Override
    protected void resolveResult(JSONObject jsonObject) {
        super.resolveResult(jsonObject);
        if (success) {
            // Clearing happens only on success, so a failed reply leaves the previous items in
            // place.
            list.clear();
            try {
                JSONArray jsonArray = jsonObject.getJSONArray("data");
                for (int i = 0; i < jsonArray.length(); i++) {
                    // getJSONObject throws if an element is not an object, which ends the loop and
                    // leaves only the items read before it.
                    list.add(gson.fromJson(jsonArray.getJSONObject(i).toString(), HotNewsEntity.class));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected String getURL() {
        return Urls.HOT_NEWS;
    }
}
