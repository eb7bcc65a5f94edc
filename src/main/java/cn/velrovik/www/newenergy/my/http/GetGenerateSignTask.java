/*
 * Requests a signature for a scanned uuid, sending the token with it. When success is true, the
 * reply's data object is read with the inherited gson into entity.
 */
package cn.velrovik.www.newenergy.my.http;

import android.app.Activity;

import cn.velrovik.www.newenergy.base.http.BaseTask;
import cn.velrovik.www.newenergy.my.Urls;
import cn.velrovik.www.newenergy.my.entity.GetGenerateSignEntity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description :扫码登录前为扫到的 uuid 取签名（time、sign）
 */
public class GetGenerateSignTask extends BaseTask {
    /**
     * Stays null unless a successful reply carried a data object, so callers should check both
     * success and null.
     */
    public GetGenerateSignEntity entity;

    public GetGenerateSignTask(Activity activity, String token, String uuid) {
        super(activity);
        put("token", token);
        put("uuid", uuid);
    }

    @Override
    protected void resolveResult(JSONObject jsonObject) {
        super.resolveResult(jsonObject);
        if (success) {
            try {
                // When data is missing or is not an object, the exception is printed and entity
                // stays null.
                entity = gson.fromJson(jsonObject.getJSONObject("data").toString(), GetGenerateSignEntity.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected String getURL() {
        return Urls.GET_GENERATESIGN;
    }
}
