/*
 * Loads the car series of one brand, with carBrandId as the only parameter. After the base class
 * has handled the reply, and only if success is true, each element of the data array is read with
 * the inherited gson into a CarBrandStyleEntity and appended to list.
 */
package cn.velrovik.www.newenergy.my.http;

import android.app.Activity;

import cn.velrovik.www.newenergy.base.http.BaseTask;
import cn.velrovik.www.newenergy.my.Urls;
import cn.velrovik.www.newenergy.my.entity.CarBrandStyleEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description :品牌车系（每个车系带车型列表）
 */
public class CarBrandStyleTask extends BaseTask {

    /**
     * Starts empty and is only appended to. It stays empty when the reply fails or has no data
     * array.
     */
    public List<CarBrandStyleEntity> list = new ArrayList<>();

    public CarBrandStyleTask(Activity activity, int carBrandId) {
        super(activity);
        put("carBrandId", carBrandId);
    }

    @Override
    protected void resolveResult(JSONObject jsonObject) {
        super.resolveResult(jsonObject);
        if (success) {
            try {
                JSONArray data = jsonObject.getJSONArray("data");
                for (int i = 0; i < data.length(); i++) {
                    // Each element is turned back into JSON text and then read with gson.
                    list.add(gson.fromJson(data.get(i).toString(), CarBrandStyleEntity.class));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected String getURL() {
        return Urls.CAR_BRAND_STYLE_LIST;
    }
}
