/*
 * Sends a request with no parameters and, on success, maps the whole data object of the response
 * into one AdvertismentEntity held in the public entity field.
 */
package cn.velrovik.www.newenergy.my.http;

import android.app.Activity;

import cn.velrovik.www.newenergy.base.http.BaseTask;
import cn.velrovik.www.newenergy.my.entity.AdvertismentEntity;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class AdvertisementTask extends BaseTask {


    public AdvertismentEntity entity;

    public AdvertisementTask(Activity activity) {
        super(activity);

    }

    @Override
    protected void resolveResult(JSONObject jsonObject) {
        super.resolveResult(jsonObject);
        if (success) {
            try {
                JSONObject data = jsonObject.getJSONObject("data");
                entity = new Gson().fromJson(data.toString(), AdvertismentEntity.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    protected String getURL() {
        return "http://api.example//caruser/appev/baseinfo/v1/peacockAdvertisement";
    }
}
