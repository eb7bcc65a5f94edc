/*
 * Sends the city name to the location URL. A successful reply fills cityname and cityid from its
 * data object; otherwise the base task's code is turned into dataCode.
 */
package cn.velrovik.www.newenergy.my.http;

import android.app.Activity;

import cn.velrovik.www.newenergy.base.http.BaseTask;
import cn.velrovik.www.newenergy.my.Urls;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 当前城市：按定位到的城市名（已去掉"市"，未定位时为空）查出服务器上的城市。
 * found 为是否查到，查到时 cityname、cityid 为该城市；失败时 dataCode 为返回的 data 代码（-1 为登录失效）
 */
public class LocationTask extends BaseTask {

    public boolean found;
    public int dataCode;
    public String cityname;
    public int cityid;

    public LocationTask(Activity activity, String cityName) {
        super(activity);
        put("cityName", cityName);
    }

    @Override
    protected void resolveResult(JSONObject jsonObject) {
        super.resolveResult(jsonObject);
        if (success) {
            try {
                JSONObject data = jsonObject.getJSONObject("data");
                cityname = data.getString("cityName");
                // cityname is assigned before cityId is read, so if cityId is missing, cityname
                // can be set while found stays false.
                cityid = data.getInt("cityId");
                // Set last, so it is true only when both fields were read.
                found = true;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            try {
                // A code of "-1" gives -1. A code that is null or not a whole number, such as
                // "abc", makes parseInt throw, and dataCode falls back to 0.
                dataCode = Integer.parseInt(code);
            } catch (NumberFormatException e) {
                dataCode = 0;
            }
        }
    }

    @Override
    protected String getURL() {
        return Urls.LOCATION_CITY;
    }
}
