/*
 * Sends the caller's token, a type value and the target card id to the card relation status
 * endpoint. resolveResult adds nothing after the base handling, so the result is held only in
 * inherited state.
 */
package cn.velrovik.www.newenergy.my.http;

import android.app.Activity;

import cn.velrovik.www.newenergy.base.http.BaseTask;

import org.json.JSONObject;

public class RelationStatusTask extends BaseTask {
    public RelationStatusTask(Activity activity, String token,String type,String visitCardId) {
        super(activity);
        put("token",token);
        put("type",type);
        // The card id is sent under the key coverVisitCardId.
        put("coverVisitCardId",visitCardId);

    }


    @Override
    protected void resolveResult(JSONObject jsonObject) {
        super.resolveResult(jsonObject);
        if (success){

        }
    }

    @Override
    protected String getURL() {
return "http://api.autoshop.example//caruser/appev/center/v1/visitCardRelationStatus";
    }
}
