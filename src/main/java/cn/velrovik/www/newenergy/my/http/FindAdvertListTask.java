/*
 * Loads the banner adverts for the discovery page without any parameters. When success is true,
 * each element of the data array is read with the inherited gson into an AdvertListEntity and
 * appended to list. JSON errors are printed and also logged.
 */
package cn.velrovik.www.newenergy.my.http;

import android.app.Activity;
import android.util.Log;

import cn.velrovik.www.newenergy.base.http.BaseTask;
import cn.velrovik.www.newenergy.my.Urls;
import cn.velrovik.www.newenergy.my.entity.AdvertListEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description :发现页轮播广告列表
 */
public class FindAdvertListTask extends BaseTask {
    /**
     * Only appended to; it stays empty when the reply fails or has no data array.
     */
    public List<AdvertListEntity> list = new ArrayList<>();

    public FindAdvertListTask(Activity activity) {
        super(activity);
    }

    @Override
    protected void resolveResult(JSONObject jsonObject) {
        super.resolveResult(jsonObject);
        if (success) {
            try {
                JSONArray jsonArray = jsonObject.getJSONArray("data");
                for (int i = 0; i < jsonArray.length(); i++) {
                    list.add(gson.fromJson(jsonArray.get(i).toString(), AdvertListEntity.class));
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // Also logged as a warning under the MC_HTTP tag, so the error appears in logcat
                // under that tag.
                Log.w("MC_HTTP", e.toString());
            }
        }
    }

    @Override
    protected String getURL() {
        return Urls.ADVERTLIST;
    }
}
