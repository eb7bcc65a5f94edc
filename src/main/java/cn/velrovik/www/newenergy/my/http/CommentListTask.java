/*
 * Sends type, newsId and paging values together with the token stored in preferences; the response
 * gets only the base handling and no comments are parsed into fields.
 */
package cn.velrovik.www.newenergy.my.http;

import android.app.Activity;

import cn.velrovik.www.newenergy.base.application.BaseApplication;
import cn.velrovik.www.newenergy.base.http.BaseTask;
import cn.velrovik.www.newenergy.base.util.PreferenceUtils;

import org.json.JSONObject;

/**
 * 评论列表
 */
public class CommentListTask extends BaseTask {

    public CommentListTask(Activity activity, String type, String newsId, String pageNo, String pageSize) {
        super(activity);
        put("type", type);
        put("newsId", newsId);
        put("pageNo", pageNo);
        put("pageSize", pageSize);

        // The token is read from preferences under the key "token" at construction. It is put
        // without a null check, unlike in CompanyDetailsTask.
        String token = PreferenceUtils.getString(BaseApplication.getContext(), "token");
        put("token", token);

    }

    @Override
    protected void resolveResult(JSONObject jsonObject) {
        super.resolveResult(jsonObject);
        if (success) {

        }
    }

    @Override
    protected String getURL() {
        return "http://api.example/caruser/app/news/v1/getCommont";
    }
}
