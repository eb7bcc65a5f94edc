/*
 * Requests one page of business cards from the card square, optionally filtered by a search key
 * and tied to a user token. On success "data" becomes a SquareCardEntity held in entity.
 */
package cn.velrovik.www.newenergy.my.http;

import android.app.Activity;

import cn.velrovik.www.newenergy.base.http.BaseTask;
import cn.velrovik.www.newenergy.my.entity.SquareCardEntity;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description :展厅名片列表
 */

public class SquareCardListTask extends BaseTask {
    public SquareCardEntity entity;


    public SquareCardListTask(Activity activity, String userToken,int pageNo,int pageSize,String searchKey) {
        super(activity);
        // The token and search key are sent only when non-null. An unfiltered query without a
        // token therefore carries just pageNo and pageSize, for example 1 and 20.
        if (userToken!=null){
        put("token", userToken);
        }
        put("pageNo",pageNo);
        put("pageSize",pageSize);
        if (searchKey!=null){
            put("searchKey", searchKey);
        }
        // Turns on the inherited isShowHttpError flag for this request.
        isShowHttpError = true;
    }

    @Override
    protected void resolveResult(JSONObject jsonObject) {
        super.resolveResult(jsonObject);
        if (success){
            try {

                // A missing or non-object "data" is caught and printed, and entity is left
                // unchanged.
                entity=new Gson().fromJson(jsonObject.getJSONObject("data").toString(),SquareCardEntity.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected String getURL() {
        return "http://api.autoshop.example//caruser//appev/find/v1/visitCardSquare";
    }
}
