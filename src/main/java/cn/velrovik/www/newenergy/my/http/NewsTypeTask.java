/*
 * Loads the list of news categories. The constructor adds the caller's token only when it is
 * non-null. resolveResult keeps the raw response text in jsonObj and, on success, rebuilds list
 * from each element of the "data" array through Gson.
 */
package cn.velrovik.www.newenergy.my.http;

import android.app.Activity;

import cn.velrovik.www.newenergy.base.http.BaseTask;
import cn.velrovik.www.newenergy.my.entity.NewsTypeEntity;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description :新闻类型
 */

public class NewsTypeTask extends BaseTask {
/**
 * Raw text of the whole response. It is set before the success check, so it is filled even when
 * the call fails.
 */
public String jsonObj;
    public List<NewsTypeEntity> list=new ArrayList<>();
    public NewsTypeTask(Activity activity, String userToken) {
        super(activity);
        if (userToken!=null){
        put("token", userToken);//登录人信息

        }
    }


    @Override
    protected void resolveResult(JSONObject jsonObject) {
        super.resolveResult(jsonObject);
        jsonObj=jsonObject.toString();
        if (success){
            // Clearing first means a second response replaces the categories rather than adding to
            // them.
            list.clear();
            try {
                // A missing or non-array "data" throws before the loop and leaves list empty. An
                // element that is not an object stops the loop but keeps the entries already
                // added; for example, a failure at index 2 leaves two items.
                JSONArray jsonArray= jsonObject.getJSONArray("data");
                for (int i=0;i<jsonArray.length();i++){
                    JSONObject jsonobject=jsonArray.getJSONObject(i);
                    list.add(new Gson().fromJson(jsonobject.toString(),NewsTypeEntity.class));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected String getURL() {
        return "http://api.autoshop.example//caruser/appev/news/v1/newsType";
    }
}
