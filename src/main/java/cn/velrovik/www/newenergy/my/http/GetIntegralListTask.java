/*
 * Loads one page of sign-in point records. The token is read from preferences here, so callers
 * pass only the page number and page size. A successful reply is read whole into entity.
 */
package cn.velrovik.www.newenergy.my.http;

import android.app.Activity;

import cn.velrovik.www.newenergy.base.http.BaseTask;
import cn.velrovik.www.newenergy.base.util.PreferenceUtils;
import cn.velrovik.www.newenergy.my.Urls;
import cn.velrovik.www.newenergy.my.entity.IntegralEntity;

import com.google.gson.Gson;

import org.json.JSONObject;

/**
 * 签到积分记录，分页
 */
public class GetIntegralListTask extends BaseTask {

    /**
     * Null until a successful reply has been parsed.
     */
    public IntegralEntity entity;

    public GetIntegralListTask(Activity activity, int pageIndex, int pageSize) {
        super(activity);
        put("token", PreferenceUtils.getString(activity, "token"));
        // The pageIndex argument is sent under the key pageNo.
        put("pageNo", pageIndex);
        put("pageSize", pageSize);
    }

    @Override
    protected void resolveResult(JSONObject jsonObject) {
        super.resolveResult(jsonObject);
        if (success) {
            // Parses the whole reply rather than only data, so IntegralEntity receives the
            // top-level fields as well.
            entity = new Gson().fromJson(jsonObject.toString(), IntegralEntity.class);
        }
    }

    @Override
    protected String getURL() {
        return Urls.GET_INTEGRAL_LIST;
    }
}
