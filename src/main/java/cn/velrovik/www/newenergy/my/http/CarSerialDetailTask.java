/*
 * Requests details for one serialId and maps the response's data object into a
 * CarSerialDetailEntity through the inherited gson instance, storing it in the public entity
 * field.
 */
package cn.velrovik.www.newenergy.my.http;

import android.app.Activity;

import cn.velrovik.www.newenergy.base.http.BaseTask;
import cn.velrovik.www.newenergy.my.entity.CarSerialDetailEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class CarSerialDetailTask extends BaseTask {
    public CarSerialDetailEntity entity;


    public CarSerialDetailTask(Activity activity, String serialId) {
        super(activity);
        put("serialId", serialId);
    }

    @Override
    protected void resolveResult(JSONObject jsonObject) {
        super.resolveResult(jsonObject);
        // Parsing runs whatever the success flag says. If data is not an object, entity keeps its
        // previous value.
        try {
            JSONObject obj = jsonObject.getJSONObject("data");
            entity = gson.fromJson(obj.toString(), CarSerialDetailEntity.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected String getURL() {
        return "http://api.example//caruser/appev/shop/v1/carSerialDetail";
    }
}
