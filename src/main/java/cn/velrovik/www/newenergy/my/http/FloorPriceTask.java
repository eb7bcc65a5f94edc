/*
 * Sends a floor-price enquiry with the car type, plate city, purchase city, name and phone number.
 * No reply data is parsed, so callers can only use the outcome recorded by the base class.
 */
package cn.velrovik.www.newenergy.my.http;

import android.app.Activity;

import cn.velrovik.www.newenergy.base.http.BaseTask;
import cn.velrovik.www.newenergy.my.Urls;

import org.json.JSONObject;

/**
 * Description :底价咨询
 */
public class FloorPriceTask extends BaseTask {

    public FloorPriceTask(Activity activity, String carStyleName, String cardCity, String buyCarCity,
                          String userName, String mobileNumber) {
        super(activity);
        put("carStyleName", carStyleName);//车型
        put("cardCity", cardCity);//上牌城市
        put("buyCarCity", buyCarCity);//购车城市
        put("userName", userName);//姓名
        put("mobileNumber", mobileNumber);//电话
    }

    @Override
    protected void resolveResult(JSONObject jsonObject) {
        // Adds nothing to the base class's handling of the reply.
        super.resolveResult(jsonObject);
    }

    @Override
    protected String getURL() {
        return Urls.FLOOR_PRICE;
    }
}
