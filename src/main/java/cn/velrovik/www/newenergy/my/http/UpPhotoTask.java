/*
 * Uploads image data as an ordinary request parameter along with a type and a token. On success it
 * copies the response's "data" string into the inherited code field.
 */
package cn.velrovik.www.newenergy.my.http;

import android.app.Activity;

import cn.velrovik.www.newenergy.base.http.BaseTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description :微信上传图片
 */

public class UpPhotoTask extends BaseTask {

    public UpPhotoTask(Activity activity, String imgData,String type,String token) {
        super(activity);

        // The image content is sent as a string parameter named imgdata, not through putFile.
        put("imgdata",imgData);
        put("type",type);
        put("token",token);
    }

    @Override
    protected void resolveResult(JSONObject jsonObject) {
        super.resolveResult(jsonObject);
        if (success) {
            try {
                // getString throws when "data" is absent, which leaves code with whatever value it
                // already had.
                code=jsonObject.getString("data");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected String getURL() {
        return "http://api.autoshop.example/carinfo/wap/wechat/businesscard/mobileupload";
    }
}
