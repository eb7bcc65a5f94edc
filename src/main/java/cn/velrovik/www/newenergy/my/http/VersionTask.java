/*
 * Checks the app version by sending a fixed type value of 2. On success it maps the whole response
 * onto a VersionEntity held in entity.
 */
package cn.velrovik.www.newenergy.my.http;

import android.app.Activity;

import cn.velrovik.www.newenergy.base.http.BaseTask;
import cn.velrovik.www.newenergy.my.entity.VersionEntity;

import org.json.JSONObject;

/**
 * Description :版本管理
 */

public class VersionTask extends BaseTask {
    public VersionEntity entity;

    public VersionTask(Activity activity) {
        super(activity);
        put("type",2);
    }

    @Override
    protected void resolveResult(JSONObject jsonObj) {
        super.resolveResult(jsonObj);
        if (success){
            // Unlike the other tasks, this hands the entire response object to Gson, not its
            // "data" member, so VersionEntity must match the top-level fields.
            entity=gson.fromJson(jsonObj.toString(),VersionEntity.class);
        }
    }

    @Override
    protected String getURL() {
        return "http://api.autoshop.example//caruser/appev/baseinfo/v1/versionManagemeng";
    }
}
