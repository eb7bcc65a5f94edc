/*
 * Loads the store's recommended car types without any parameters. When success is true after the
 * base class has handled the reply, each element of the data array is read with the inherited gson
 * into a CarTypeEntity and appended to list.
 */
package cn.velrovik.www.newenergy.my.http;

import android.app.Activity;

import cn.velrovik.www.newenergy.base.http.BaseTask;
import cn.velrovik.www.newenergy.my.Urls;
import cn.velrovik.www.newenergy.my.entity.CarTypeEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description :商城推荐车型（按分类，每类带车型列表）
 */
public class CarStyleTask extends BaseTask {

    /**
     * Stays empty when the reply fails or when data is missing or is not an array, since
     * getJSONArray then throws before the loop.
     */
    public List<CarTypeEntity> list = new ArrayList<>();

    public CarStyleTask(Activity activity) {
        super(activity);
    }

    @Override
    protected void resolveResult(JSONObject jsonObject) {
        super.resolveResult(jsonObject);
        if (success) {
            try {
                JSONArray data = jsonObject.getJSONArray("data");
                for (int i = 0; i < data.length(); i++) {
                    // Each element is turned back into JSON text and then read with gson.
                    list.add(gson.fromJson(data.get(i).toString(), CarTypeEntity.class));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected String getURL() {
        return Urls.CAR_STYLE;
    }
}
