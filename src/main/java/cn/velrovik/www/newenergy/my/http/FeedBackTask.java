/*
 * Sends feedback content and a mobile number as request parameters; the response gets only the
 * base handling and nothing is parsed.
 */
package cn.velrovik.www.newenergy.my.http;

import android.app.Activity;

import cn.velrovik.www.newenergy.base.http.BaseTask;

import org.json.JSONObject;

/**
 * 意见反馈
 */
public class FeedBackTask extends BaseTask {


    public FeedBackTask(Activity activity, String content, String mobileNumber) {
        super(activity);
        put("content", content);
        // The constructor argument is mobileNumber, but the key sent is moblieNumber.
        put("moblieNumber", mobileNumber);

    }

    @Override
    protected void resolveResult(JSONObject jsonObject) {
        super.resolveResult(jsonObject);
        if (success) {
        }
    }

    @Override
    protected String getURL() {
        return "http://api.example//caruser/app/login/v1/feedback";
    }
}
