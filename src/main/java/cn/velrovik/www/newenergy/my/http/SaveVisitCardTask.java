/*
 * Saves the user's business card. The constructor maps each of its fourteen arguments onto one
 * request parameter, and resolveResult leaves response handling to the base class.
 */
package cn.velrovik.www.newenergy.my.http;

import android.app.Activity;

import cn.velrovik.www.newenergy.base.http.BaseTask;

import org.json.JSONObject;

public class SaveVisitCardTask extends BaseTask {
    /**
     * Argument names differ from the server keys: usermobile goes out as telephone, usercorporate
     * as companyName and districtID as countyId. All the arguments are strings, so the compiler
     * cannot catch a call site that passes them in the wrong order.
     */
    public SaveVisitCardTask(Activity activity, String userToken, String username, String usermobile, String usercorporate, String userposition, String userdepartment, String usermailbox, String userpicture, String userId, String provinceID, String cityID, String districtID, String userAddress,String isJoinCardSquare) {
        super(activity);
        put("token",userToken);
        put("name",username);
        put("telephone",usermobile);
        put("companyName",usercorporate);
        put("positionName",userposition);
        put("departmentName",userdepartment);
        put("mailboxNumber",usermailbox);
        put("visitCardHeadUrl",userpicture);
        put("userId",userId);
        put("provinceId",provinceID);
        put("cityId",cityID);
        put("countyId",districtID);
        put("detailedAddress",userAddress);
        // Passed as a string, like every other field here.
        put("isJoinCardSquare",isJoinCardSquare);
    }


    @Override
    protected void resolveResult(JSONObject jsonObject) {
        super.resolveResult(jsonObject);
        if (success){

        }
    }

    @Override
    protected String getURL() {
        return "http://api.autoshop.example//caruser/appev/center/v1/saveVisitCard";
    }
}
