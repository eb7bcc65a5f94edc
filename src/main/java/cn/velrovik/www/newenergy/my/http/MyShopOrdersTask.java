/*
 * Sends the order type, token and paging values to the shop-orders URL and maps a successful
 * reply's data object into entity.
 */
package cn.velrovik.www.newenergy.my.http;

import android.app.Activity;

import cn.velrovik.www.newenergy.base.http.BaseTask;
import cn.velrovik.www.newenergy.my.Urls;
import cn.velrovik.www.newenergy.my.entity.ShopOrderEntity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description :我的车型订单（type 0.所有订单 1.待付款 2.已付款）
 */
public class MyShopOrdersTask extends BaseTask {

    public ShopOrderEntity entity;

    public MyShopOrdersTask(Activity activity, int type, String token, int pageStart, int pageSize) {
        super(activity);
        // Unlike the other tasks here, type, pageStart and pageSize are put as ints, and paging
        // goes by pageStart rather than pageNo.
        put("type", type);
        put("token", token);//登录人信息
        put("pageStart", pageStart);
        put("pageSize", pageSize);
    }

    @Override
    protected void resolveResult(JSONObject jsonObject) {
        super.resolveResult(jsonObject);
        if (success) {
            try {
                // Uses the base class's gson. A missing data object only prints the error and
                // leaves entity unchanged.
                entity = gson.fromJson(jsonObject.getJSONObject("data").toString(), ShopOrderEntity.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected String getURL() {
        return Urls.MY_SHOP_ORDERS;
    }
}
