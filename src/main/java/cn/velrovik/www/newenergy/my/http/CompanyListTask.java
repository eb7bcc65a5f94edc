/*
 * Requests a list of companies, optionally filtered by positionName, and sends the stored token.
 * On success it parses each element of the response's data array into a ContactModel in the public
 * list.
 */
package cn.velrovik.www.newenergy.my.http;

import android.app.Activity;

import cn.velrovik.www.newenergy.base.application.BaseApplication;
import cn.velrovik.www.newenergy.base.http.BaseTask;
import cn.velrovik.www.newenergy.base.util.PreferenceUtils;
import cn.velrovik.www.newenergy.my.indexrv.model.ContactModel;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CompanyListTask extends BaseTask {

    public List<ContactModel> list = new ArrayList<>();

    public CompanyListTask(Activity activity, String positionName) {
        super(activity);
        // A null positionName leaves the filter key out rather than sending it.
        if (positionName != null) {
            put("positionName", positionName);
        }
        // Unlike in CompanyDetailsTask, the token is put even when the preferences lookup returns
        // null.
        String token = PreferenceUtils.getString(BaseApplication.getContext(), "token");
        put("token", token);
        this.isShowHttpError = true;
    }

    @Override
    protected void resolveResult(JSONObject jsonObject) {
        super.resolveResult(jsonObject);
        if (success) {
            // The list is emptied only on success. If an element fails to parse, the elements
            // before it stay in the list.
            list.clear();
            try {
                JSONArray data = jsonObject.getJSONArray("data");
                for (int i = 0; i < data.length(); i++) {
                    JSONObject job = data.getJSONObject(i);
                    list.add(new Gson().fromJson(job.toString(), ContactModel.class));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

    }

    @Override
    protected String getURL() {
        return "http://api.example//caruser/appev/recruit/v1/companyList";
    }
}
