/*
 * Asks for one page of news of a type, optionally narrowed by a search key and a brand id. It maps
 * a successful reply's data object into entity.
 */
package cn.velrovik.www.newenergy.my.http;

import android.app.Activity;

import cn.velrovik.www.newenergy.base.http.BaseTask;
import cn.velrovik.www.newenergy.my.Urls;
import cn.velrovik.www.newenergy.my.entity.NewsListEntity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description :新闻列表（按类型分页，可带搜索关键字、品牌）
 */
public class GetNewsListTask extends BaseTask {
    public NewsListEntity entity;

    /**
     * pageNo and pageSize are passed on as the caller's strings, unchanged, so callers format the
     * numbers themselves.
     */
    public GetNewsListTask(Activity activity, String newsType, String searchKey, String pageNo, String pageSize, String brandId) {
        super(activity);
        put("newsType", newsType);//新闻类型id
        put("searchKey", searchKey);//搜索关键字
        put("pageNo", pageNo);
        put("pageSize", pageSize);
        put("brandId", brandId);//品牌id
    }

    @Override
    protected void resolveResult(JSONObject jsonObject) {
        super.resolveResult(jsonObject);
        if (success) {
            try {
                // On a failed reply, or when data is missing or not an object, entity keeps its
                // earlier value, which is null for a new task.
                entity = gson.fromJson(jsonObject.getJSONObject("data").toString(), NewsListEntity.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected String getURL() {
        return Urls.NEWS_LIST;
    }
}
