/*
 * Requests details for an integer carStyleId and maps the response's data object into a
 * CarStyleDetailsEntity through the inherited gson, kept in the public entity field.
 */
package cn.velrovik.www.newenergy.my.http;

import android.app.Activity;

import cn.velrovik.www.newenergy.base.http.BaseTask;
import cn.velrovik.www.newenergy.my.entity.CarStyleDetailsEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class CarStyleDetailsTask extends BaseTask {
    public CarStyleDetailsEntity entity;


    public CarStyleDetailsTask(Activity activity, int carStyleId) {
        super(activity);
        put("carStyleId", carStyleId);
    }

    @Override
    protected void resolveResult(JSONObject jsonObject) {
        super.resolveResult(jsonObject);
        // Parsing does not check success. If data is not an object, entity keeps its previous
        // value.
        try {
            JSONObject obj = jsonObject.getJSONObject("data");
            entity = gson.fromJson(obj.toString(), CarStyleDetailsEntity.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected String getURL() {
        return "http://api.example//caruser/appev/shop/v1/carStyleDetailInfo";
    }
}
