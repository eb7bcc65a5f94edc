/*
 * Uploads one file under a caller-chosen key together with the user's token. The upload flag is
 * set first, then the token and the file are queued, and response handling is left to the base
 * class.
 */
package cn.velrovik.www.newenergy.my.http;

import android.app.Activity;

import cn.velrovik.www.newenergy.base.http.BaseTask;

import java.io.File;

import org.json.JSONObject;

/**
 * Description :上传附件
 */

public class UpFileTask extends BaseTask {

    public UpFileTask(Activity activity,String userToken,String fileKey, File file) {
        super(activity);
        isUploadFile=true;
        put("token", userToken);//登录人信息
        // fileKey is passed through unchanged as the name paired with the file.
        putFile(fileKey, file);
    }

    @Override
    protected void resolveResult(JSONObject jsonObject) {
        super.resolveResult(jsonObject);
        if (success){

        }
    }

    @Override
    protected String getURL() {
        return "http://api.autoshop.example//caruser/appev/baseinfo/v1/upload_file";
    }
}
