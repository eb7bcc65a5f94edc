/*
 * Sends the token to the read-number URL and, on success, replaces the base task's code with the
 * reply's data value.
 */
package cn.velrovik.www.newenergy.my.http;

import android.app.Activity;

import cn.velrovik.www.newenergy.base.http.BaseTask;
import cn.velrovik.www.newenergy.my.Urls;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 已收到名片中未读的条数，成功时放在 code 里
 */
public class GetReadNumberTask extends BaseTask {

    public GetReadNumberTask(Activity activity, String token) {
        super(activity);
        put("token", token);
    }

    @Override
    protected void resolveResult(JSONObject jsonObject) {
        super.resolveResult(jsonObject);
        if (success) {
            try {
                // getString also returns a number as its text, so a data of 3 leaves code as "3".
                // When data is missing, the exception is printed and code keeps the value it had
                // before.
                code = jsonObject.getString("data");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected String getURL() {
        return Urls.GET_READ_NUMBER;
    }
}
