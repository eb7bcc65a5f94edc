/*
 * Fetches the week-hot list. Each element of the response's data array becomes a WeekHotEntity and
 * is appended to the public list field.
 */
package cn.velrovik.www.newenergy.my.http;

import android.app.Activity;
import android.util.Log;

import cn.velrovik.www.newenergy.base.http.BaseTask;
import cn.velrovik.www.newenergy.my.entity.WeekHotEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WeekListTask extends BaseTask {


    @Override
    protected String getURL() {
        return "http://api.evservice.example//caruser/appev/find/v1/weekHot";
    }

    public List<WeekHotEntity> list;


    public WeekListTask(Activity context) {
        super(context);
        // The list is created once per task, so it is empty rather than null after a failure, and
        // results pile up if resolveResult runs more than once.
        list = new ArrayList<WeekHotEntity>();
        isShowHttpError = true;
    }

    @Override
    protected void resolveResult(JSONObject result) {
        super.resolveResult(result);

        if (success) {
            try {
                JSONArray array = result.getJSONArray("data");
                if (array != null && array.length() > 0) {
                    for (int i = 0; i < array.length(); i++) {
                        // gson comes from BaseTask, and each element is turned back into text
                        // before mapping. A parse error ends the loop, but entities added before
                        // it stay in the list.
                        list.add(gson.fromJson(array.get(i).toString(), WeekHotEntity.class));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            Log.w("上周热门网络解析","热门"+e.toString());
            }

        }

    }
}
