/*
 * Searches shop goods by name and maps the response's "data" object to a ShopSearchEntity held in
 * entity.
 */
package cn.velrovik.www.newenergy.my.http;

import android.app.Activity;

import cn.velrovik.www.newenergy.base.http.BaseTask;
import cn.velrovik.www.newenergy.my.entity.ShopSearchEntity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description :商品搜索
 */

public class ShopSearchTask extends BaseTask {
    public ShopSearchEntity entity;
    public ShopSearchTask(Activity activity,String searchName) {
        super(activity);

        // This is the only parameter; no token is sent.
        put("searchName",searchName);

    }

    @Override
    protected void resolveResult(JSONObject jsonObject) {
        super.resolveResult(jsonObject);

            // Runs with no success check. A missing or non-object "data" throws JSONException,
            // which is printed and leaves entity as it was.
            JSONObject json = null;
            try {
                json = jsonObject.getJSONObject("data");

               entity=gson.fromJson(json.toString(), ShopSearchEntity.class);

            } catch (JSONException e) {
                e.printStackTrace();
            }

    }

    @Override
    protected String getURL() {
        return "http://api.autoshop.example//caruser/appev/shop/v1/search";
    }
}
