/*
 * Requests one company's details by companyId and attaches the stored token when one exists. On
 * success it maps the response's data object into a CompanyDetailsEntity in entity.
 */
package cn.velrovik.www.newenergy.my.http;

import android.app.Activity;

import cn.velrovik.www.newenergy.base.application.BaseApplication;
import cn.velrovik.www.newenergy.base.http.BaseTask;
import cn.velrovik.www.newenergy.base.util.PreferenceUtils;
import cn.velrovik.www.newenergy.my.entity.CompanyDetailsEntity;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 公司详情
 */
public class CompanyDetailsTask extends BaseTask {


    public CompanyDetailsEntity entity;

    public CompanyDetailsTask(Activity activity, String companyId) {
        super(activity);
        put("companyId", companyId);

        // The token comes from preferences under the key "token". When that lookup returns null
        // the key is left out, so the request goes without a token.
        String token = PreferenceUtils.getString(BaseApplication.getContext(), "token");
        if (token != null) {
            put("token", token);
        }
    }

    @Override
    protected void resolveResult(JSONObject jsonObject) {
        super.resolveResult(jsonObject);
        if (success) {
            try {
                JSONObject data = jsonObject.getJSONObject("data");
                entity = new Gson().fromJson(data.toString(), CompanyDetailsEntity.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected String getURL() {
        return "http://api.example//caruser/appev/recruit/v1/company_details";
    }
}
