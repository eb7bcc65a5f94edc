/*
 * Requests a page of job positions filtered by position name and company id; the second
 * constructor can also narrow the query to one city. On success the "data" object becomes a
 * JobEntity held in entity. The city variant runs the base constructor first, so both share the
 * same parameter setup.
 */
package cn.velrovik.www.newenergy.my.http;

import android.app.Activity;

import cn.velrovik.www.newenergy.base.application.BaseApplication;
import cn.velrovik.www.newenergy.base.http.BaseTask;
import cn.velrovik.www.newenergy.base.util.PreferenceUtils;
import cn.velrovik.www.newenergy.my.entity.JobEntity;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description :全部招聘
 */

public class PossitionListTask extends BaseTask {
    public JobEntity entity;

    /**
     * The paging values arrive as strings and are passed on as they are. The stored token is added
     * even when none is stored.
     */
    public PossitionListTask(Activity activity,String pageNo,String pageSize,String name,String id) {
        super(activity);
        put("pageNo", pageNo);
        put("pageSize", pageSize);
        put("positionName", name);//职位名称
        put("companyId", id);//公司id
        String token= PreferenceUtils.getString(BaseApplication.getContext(),"token");
        put("token",token);
        // Both constructors set this, because the city variant runs this constructor first.
        isShowHttpError = true;
    }

    /**
     * The same request limited to one city; cityId 0 means every city.
     */
    public PossitionListTask(Activity activity,String pageNo,String pageSize,String name,String id,int cityId) {
        // Because the call chains first, cityId is added on top of every base parameter; for
        // example, pageNo "1" and pageSize "10" plus cityId 5.
        this(activity, pageNo, pageSize, name, id);
        put("cityId", cityId);//城市id
    }


    @Override
    protected void resolveResult(JSONObject jsonObject) {
        super.resolveResult(jsonObject);
        if (success){
            try {
                // A JSONException from a missing or non-object "data" is printed and leaves entity
                // unchanged.
                entity=new Gson().fromJson(jsonObject.getJSONObject("data").toString(),JobEntity.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected String getURL() {
        return "http://api.autoshop.example//caruser/appev/recruit/v1/positionList";
    }
}
