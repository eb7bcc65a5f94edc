/*
 * Fetches one ranking list's details by id, without a token. On success it maps the "data" object
 * to a RankingDetailsEntity held in entity.
 */
package cn.velrovik.www.newenergy.my.http;

import android.app.Activity;

import cn.velrovik.www.newenergy.base.http.BaseTask;
import cn.velrovik.www.newenergy.my.entity.RankingDetailsEntity;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description :排行榜详情接口
 */

public class RankingListDetailsTask extends BaseTask {
    public RankingDetailsEntity entity;//排行榜详情实体类

    public RankingListDetailsTask(Activity activity,String id) {
        super(activity);
        put("id", id);
        // Turns on the inherited isShowHttpError flag for this request.
        isShowHttpError = true;
    }


    @Override
    protected void resolveResult(JSONObject jsonObject) {
        super.resolveResult(jsonObject);
        if (success){
            try {
                // If "data" is absent or not an object, the caught JSONException leaves entity at
                // its previous value, which is null on first use.
                entity = new Gson().fromJson(jsonObject.getJSONObject("data").toString(),RankingDetailsEntity.class);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected String getURL() {
        return "http://api.autoshop.example//caruser/appev/find/v1/rankingListDetails";
    }
}
