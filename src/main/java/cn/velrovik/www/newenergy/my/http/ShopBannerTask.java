/*
 * Fetches the shop banner items with no parameters. On success it appends one ShopBannerEntity per
 * element of the data array to list.
 */
package cn.velrovik.www.newenergy.my.http;

import android.app.Activity;

import cn.velrovik.www.newenergy.base.http.BaseTask;
import cn.velrovik.www.newenergy.my.Urls;
import cn.velrovik.www.newenergy.my.entity.ShopBannerEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description :商城轮播图
 */
public class ShopBannerTask extends BaseTask {

    /**
     * Starts empty and non-null, so an adapter can read it before any reply arrives.
     */
    public List<ShopBannerEntity> list = new ArrayList<>();

    public ShopBannerTask(Activity activity) {
        super(activity);
    }

    @Override
    protected void resolveResult(JSONObject jsonObject) {
        super.resolveResult(jsonObject);
        if (success) {
            try {
                JSONArray data = jsonObject.getJSONArray("data");
                for (int i = 0; i < data.length(); i++) {
                    // Each element's JSON text is mapped with the base class's gson. A bad data
                    // value only prints the error and keeps what was already added.
                    list.add(gson.fromJson(data.get(i).toString(), ShopBannerEntity.class));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected String getURL() {
        return Urls.SHOP_BANNER;
    }
}
