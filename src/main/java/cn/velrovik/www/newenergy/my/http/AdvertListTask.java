/*
 * Requests a list with adType 8 and, on success, parses the response's data object into two public
 * lists: adverts from new_AdResponseList and navigation items from navigation. Callers read list
 * and listNavigation once the result has been resolved.
 */
package cn.velrovik.www.newenergy.my.http;

import android.app.Activity;
import android.util.Log;

import cn.velrovik.www.newenergy.base.http.BaseTask;
import cn.velrovik.www.newenergy.my.Urls;
import cn.velrovik.www.newenergy.my.entity.AdvertListEntity;
import cn.velrovik.www.newenergy.my.entity.NavigationEntity;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdvertListTask extends BaseTask {


    public List<AdvertListEntity> list = new ArrayList<>();
    public List<NavigationEntity> listNavigation = new ArrayList<>();

    public AdvertListTask(Activity activity) {
        super(activity);
        put("adType", 8);
    }

    @Override
    protected void resolveResult(JSONObject jsonObject) {
        super.resolveResult(jsonObject);
        // Both lists are cleared only on success, so a failed response leaves the previous
        // contents in place.
        if (success) {
            list.clear();
            listNavigation.clear();
            try {
                JSONObject data = jsonObject.getJSONObject("data");
                JSONArray advertArray = data.getJSONArray("new_AdResponseList");
                for (int i = 0; i < advertArray.length(); i++) {
                    JSONObject job = advertArray.getJSONObject(i);
                    // Each element is turned back into JSON text and parsed by a new Gson into an
                    // entity, so the list keeps the server's order.
                    list.add(new Gson().fromJson(job.toString(), AdvertListEntity.class));
                }
                JSONArray navigationArray = data.getJSONArray("navigation");
                for (int i = 0; i < navigationArray.length(); i++) {
                    JSONObject job = navigationArray.getJSONObject(i);
                    listNavigation.add(new Gson().fromJson(job.toString(), NavigationEntity.class));
                }
            } catch (JSONException e) {
                Log.w("MC_HTTP", e.toString());
                e.printStackTrace();
            }
        }
    }

    @Override
    protected String getURL() {
        return Urls.FIND_ADVERT_LIST;
    }
}
