/*
 * Requests a list of areas by type and an optional parentId. On success it parses each element of
 * the response's data array into a ChooseCityEntity in the public list.
 */
package cn.velrovik.www.newenergy.my.http;

import android.app.Activity;

import cn.velrovik.www.newenergy.base.http.BaseTask;
import cn.velrovik.www.newenergy.my.entity.ChooseCityEntity;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择城市
 */
public class ChooseCityTask extends BaseTask {


    public List<ChooseCityEntity> list = new ArrayList<>();

    public ChooseCityTask(Activity activity, String type, String parentId) {
        super(activity);
        this.isShowHttpError = true;
        put("type", type);
        // A null parentId leaves the key out instead of sending it, so the request then carries
        // only type.
        if (parentId != null) {
            put("parentId", parentId);
        }

    }

    @Override
    protected void resolveResult(JSONObject jsonObject) {
        super.resolveResult(jsonObject);
        if (success) {
            // Clearing happens only on success, so a failed call keeps the old entries. If an
            // element fails to parse, the entries before it stay in the list.
            list.clear();
            try {
                JSONArray data = jsonObject.getJSONArray("data");
                for (int i = 0; i < data.length(); i++) {
                    JSONObject job = data.getJSONObject(i);
                    list.add(new Gson().fromJson(job.toString(), ChooseCityEntity.class));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    protected String getURL() {
        return "http://api.example//caruser/appev/center/v1/findAreaList";
    }
}
