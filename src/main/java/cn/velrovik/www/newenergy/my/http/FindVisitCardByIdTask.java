/*
 * Looks up one business card by id, sending the token along with it. When success is true, the
 * data object of the reply is read with a new Gson into entity.
 */
package cn.velrovik.www.newenergy.my.http;

import android.app.Activity;

import cn.velrovik.www.newenergy.base.http.BaseTask;
import cn.velrovik.www.newenergy.my.Urls;
import cn.velrovik.www.newenergy.my.entity.CarBoxDetailsEntity;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 根据id查询名片
 */
public class FindVisitCardByIdTask extends BaseTask {

    /**
     * Stays null unless a successful reply carried a data object.
     */
    public CarBoxDetailsEntity entity;

    public FindVisitCardByIdTask(Activity activity, String token, String id) {
        super(activity);
        put("token", token);
        put("id", id);
    }

    @Override
    protected void resolveResult(JSONObject jsonObject) {
        super.resolveResult(jsonObject);
        if (success) {
            try {
                // getJSONObject throws when data is missing or is not an object; the exception is
                // printed and entity stays null.
                entity = new Gson().fromJson(jsonObject.getJSONObject("data").toString(), CarBoxDetailsEntity.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected String getURL() {
        return Urls.FIND_VISIT_CARDBYID;
    }
}
