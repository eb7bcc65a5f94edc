/*
 * Loads all ranking lists without parameters. On success, the inherited gson turns each element of
 * the "data" array into a RankingListEntity and appends it to list.
 */
package cn.velrovik.www.newenergy.my.http;

import android.app.Activity;
import android.util.Log;

import cn.velrovik.www.newenergy.base.http.BaseTask;
import cn.velrovik.www.newenergy.my.entity.RankingListEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description :排行榜列表接口
 */

public class RankingListTask extends BaseTask {
    /**
     * This list is never cleared here, so resolving a second response appends to the entries from
     * the first.
     */
    public List<RankingListEntity> list=new ArrayList<>();//排行榜列表实体类

    public RankingListTask(Activity activity) {
        super(activity);
        isShowHttpError = true;
    }


    @Override
    protected void resolveResult(JSONObject jsonObject) {
        super.resolveResult(jsonObject);
        if (success){
            try {
                // A missing or non-array "data" throws; the catch prints the stack trace and also
                // logs a warning.
                JSONArray jsonArray= jsonObject.getJSONArray("data");
                if (jsonArray !=null && jsonArray.length()>0){
                    for (int i=0;i<jsonArray.length();i++){
                        // Each element is turned back into text with toString so Gson can parse
                        // it.
                        list.add(gson.fromJson(jsonArray.get(i).toString(),RankingListEntity.class));

                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Log.w("风云榜列表","热门"+e.toString());
            }
        }
    }

    @Override
    protected String getURL() {
        return "http://api.autoshop.example//caruser/appev/find/v1/rankingList";
    }
}
