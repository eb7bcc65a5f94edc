/*
 * Loads recommended car brands and recommended areas in one call. resolveResult reads the "data"
 * object, fills listBrand from its "carBrandlist" array, then fills listAreaRecommend from its
 * "areaRecommendlist" array, using the inherited gson. Both arrays are parsed in that order inside
 * one try block, so a failure in the first skips the second.
 */
package cn.velrovik.www.newenergy.my.http;

import android.app.Activity;

import cn.velrovik.www.newenergy.base.http.BaseTask;
import cn.velrovik.www.newenergy.my.entity.AreaRecommendlistBeanEntity;
import cn.velrovik.www.newenergy.my.entity.CarBrandlistBeanEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description :推荐品牌  和地区
 */

public class SearchHotRecommendTask extends BaseTask {

    /**
     * Both lists are appended to on each resolve and never cleared here.
     */
    public List<CarBrandlistBeanEntity> listBrand = new ArrayList<>();
    public List<AreaRecommendlistBeanEntity> listAreaRecommend = new ArrayList<>();

    public SearchHotRecommendTask(Activity activity) {
        super(activity);
    }

    @Override
    protected void resolveResult(JSONObject jsonObject) {
        super.resolveResult(jsonObject);
            // Parsing ignores the success flag; it depends only on the response having a "data"
            // object.
            JSONObject json = null;
            try {
                json = jsonObject.getJSONObject("data");
                JSONArray jsonBrandlist = json.getJSONArray("carBrandlist");
                if (jsonBrandlist != null && jsonBrandlist.length() > 0) {
                    for (int i = 0; i < jsonBrandlist.length(); i++) {
                        listBrand.add(gson.fromJson(jsonBrandlist.get(i).toString(), CarBrandlistBeanEntity.class));

                    }
                }
                // If "carBrandlist" was missing, the exception skips this step, so
                // listAreaRecommend stays empty. If this array is the one missing, listBrand has
                // already been filled.
                JSONArray jsonRecommendlist = json.getJSONArray("areaRecommendlist");
                if (jsonRecommendlist != null && jsonRecommendlist.length() > 0) {
                    for (int i = 0; i < jsonRecommendlist.length(); i++) {
                        listAreaRecommend.add(gson.fromJson(jsonRecommendlist.get(i).toString(), AreaRecommendlistBeanEntity.class));

                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

    @Override
    protected String getURL() {
        return "http://api.autoshop.example//caruser/appev/shop/v1/searchHotRecommend";
    }
}
