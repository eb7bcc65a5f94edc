/*
 * Sends the type, pageNo and pageSize values as request parameters to the message-list URL. When
 * the reply succeeds, it maps the reply's data object with the shared gson into entity for the
 * caller to read.
 */
package cn.velrovik.www.newenergy.my.http;

import android.app.Activity;

import cn.velrovik.www.newenergy.base.http.BaseTask;
import cn.velrovik.www.newenergy.my.Urls;
import cn.velrovik.www.newenergy.my.entity.GetMessageEntity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description :系统消息列表（type 1 资讯消息，不传为全部；不传页码为全部消息）
 */
public class GetMessageTask extends BaseTask {
    public GetMessageEntity entity;

    public GetMessageTask(Activity activity, String type, String pageNo, String pageSize) {
        super(activity);
        put("type", type);
        put("pageNo", pageNo);
        put("pageSize", pageSize);
    }

    @Override
    protected void resolveResult(JSONObject jsonObject) {
        super.resolveResult(jsonObject);
        if (success) {
            try {
                // The base resolveResult runs first, so success reflects this reply. If data is
                // absent or not an object, the JSONException is only printed and entity stays
                // null, as it does on a failed reply.
                entity = gson.fromJson(jsonObject.getJSONObject("data").toString(), GetMessageEntity.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected String getURL() {
        return Urls.GET_MESSAGE;
    }
}
