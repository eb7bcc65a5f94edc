/*
 * Requests images for one carStyleId and parses each element of the response's data array into a
 * CarPhotoEntity in the public list, using the inherited gson instance.
 */
package cn.velrovik.www.newenergy.my.http;

import android.app.Activity;

import cn.velrovik.www.newenergy.base.http.BaseTask;
import cn.velrovik.www.newenergy.my.entity.CarPhotoEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 汽车图片
 */
public class CarPhotoTask extends BaseTask {

    public List<CarPhotoEntity> list = new ArrayList<>();

    public CarPhotoTask(Activity activity, String carStyleId) {
        super(activity);
        put("carStyleId", carStyleId);
    }

    @Override
    protected void resolveResult(JSONObject jsonObject) {
        super.resolveResult(jsonObject);
        // The list is cleared and parsed without checking success, so any response first empties
        // it. If data is not an array, the list stays empty; if an element fails, the ones before
        // it remain.
        list.clear();
        try {
            JSONArray data = jsonObject.getJSONArray("data");
            for (int i = 0; i < data.length(); i++) {
                JSONObject job = data.getJSONObject(i);
                list.add(gson.fromJson(job.toString(), CarPhotoEntity.class));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    protected String getURL() {
        return "http://api.example//caruser/appev/shop/v1/carStyleImage";
    }
}
