/*
 * Loads the user's basic sign-in information. The token is read from preferences and
 * integralPlatform is fixed at 2. When success is true, the reply's data object is read with a new
 * Gson into entity.
 */
package cn.velrovik.www.newenergy.my.http;

import android.app.Activity;

import cn.velrovik.www.newenergy.base.http.BaseTask;
import cn.velrovik.www.newenergy.base.util.PreferenceUtils;
import cn.velrovik.www.newenergy.my.Urls;
import cn.velrovik.www.newenergy.my.entity.IntergralInforEntity;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查询签到基本信息
 */
public class GetIntegralTask extends BaseTask {

    /**
     * Stays null unless a successful reply carried a data object.
     */
    public IntergralInforEntity entity;

    public GetIntegralTask(Activity activity) {
        super(activity);
        // The token is read when the task is constructed, so a token saved later is not used by
        // this task.
        put("token", PreferenceUtils.getString(activity, "token"));
        put("integralPlatform", 2);
    }

    @Override
    protected void resolveResult(JSONObject jsonObject) {
        super.resolveResult(jsonObject);
        if (success) {
            try {
                // When data is missing or is not an object, the exception is printed and entity
                // stays null.
                entity = new Gson().fromJson(jsonObject.getJSONObject("data").toString(), IntergralInforEntity.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected String getURL() {
        return Urls.GET_INTEGRAL;
    }
}
