/*
 * Sends companyId, token and paging values, and on success maps the response's data object into
 * one CompanyContactsEntity in the public entity field.
 */
package cn.velrovik.www.newenergy.my.http;

import android.app.Activity;

import cn.velrovik.www.newenergy.base.http.BaseTask;
import cn.velrovik.www.newenergy.my.entity.CompanyContactsEntity;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 公司通讯录列表
 */
public class CompanyContactsTask extends BaseTask {


    /**
     * Null until a successful response with a data object has been parsed; a later failed call
     * leaves the old value in place.
     */
    public CompanyContactsEntity entity;

    public CompanyContactsTask(Activity activity, String companyId, String token, String pageNo, String pageSize) {
        super(activity);
        put("companyId", companyId);
        put("token", token);
        put("pageNo", pageNo);
        put("pageSize", pageSize);
        this.isShowHttpError = true;
    }

    @Override
    protected void resolveResult(JSONObject jsonObject) {
        super.resolveResult(jsonObject);
        if (success) {
            try {
                JSONObject data = jsonObject.getJSONObject("data");
                entity = new Gson().fromJson(data.toString(), CompanyContactsEntity.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected String getURL() {
        return "http://api.example//caruser/appev/recruit/v1/contacts";
    }
}
