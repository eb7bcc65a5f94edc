package cn.velrovik.www.newenergy.my.http;

import android.app.Activity;

import cn.velrovik.www.newenergy.base.http.BaseTask;
import cn.velrovik.www.newenergy.my.Urls;

import org.json.JSONObject;

/**
 * 下载简历信息: where the user's uploaded résumé file can be fetched (a path relative to the host,
 * in url), for DownTask to download.
 */
public class DownloadResumeTask extends BaseTask {
    public String url;

    public DownloadResumeTask(Activity activity, String token) {
        super(activity);
        put("token", token);
    }

    @Override
    protected void resolveResult(JSONObject jsonObject) {
        super.resolveResult(jsonObject);
        if (success) {
            url = jsonObject.optString("data");
        }
    }

    @Override
    protected String getURL() {
        return Urls.DownLoad_Resume;
    }
}
