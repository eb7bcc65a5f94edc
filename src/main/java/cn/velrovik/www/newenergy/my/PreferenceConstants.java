/*
 * Names the shared-preference keys under which the app stores the signed-in user's profile and
 * token, plus a few other settings, and wraps the reads and writes that use them. Every helper
 * goes through PreferenceUtils with the application Context from BaseApplication, so it needs no
 * Activity. sendToken and clearToken act on the same eight keys: one writes the login values and
 * the other removes them.
 */
package cn.velrovik.www.newenergy.my;

import cn.velrovik.www.newenergy.base.application.BaseApplication;
import cn.velrovik.www.newenergy.base.util.PreferenceUtils;

/**
 * SharePfreference 常量
 */
public class PreferenceConstants {

    /**
     * The string values, not the constant names, are what gets stored. Changing a value such as
     * nicekName leaves data saved earlier under the old key, where these helpers no longer find
     * it.
     */
    public static final String ID = "uid";
    public static final String NICK_NAME = "nicekName";
    public static final String NAME = "name";
    public static final String MOBILE_NUMBER = "moblieNumber";
    public static final String LOGIN_TIME = "loginTime";
    public static final String TOKEN = "token";
    public static final String HEADPIC_URL = "headPortraitUrl";
    public static final String IS_MAKE_CARD = "isMakeCard";
    public static final String IS_FIRST = "first";
    public static final String IS_FIRST_MAILLIST = "mailList";

    public static final String CITY_ID = "my_loction_city_id";
    public static final String CITY = "my_loction_city";

    public static final String FIRST_GO = "first_go";

    public static final String NEWS_TYPE = "newstype";

    /**
     * The news type is stored as whatever single string the caller passes; no parsing or checking
     * happens here.
     */
    public static void setNewsType(String jsonObj) {
        PreferenceUtils.setString(BaseApplication.getContext(), NEWS_TYPE, jsonObj);
    }

    public static String getNewsType() {
        return PreferenceUtils.getString(BaseApplication.getContext(), NEWS_TYPE);
    }

    public static void clearNewsType() {
        PreferenceUtils.remove(BaseApplication.getContext(), NEWS_TYPE);
    }

    public static void sendToken(String id, String nickName, String name, String mobileNumber, String loginTime, String token, String headpicUrl, String isMakeCard) {
        PreferenceUtils.setString(BaseApplication.getContext(), ID, id);
        PreferenceUtils.setString(BaseApplication.getContext(), NICK_NAME, nickName);
        PreferenceUtils.setString(BaseApplication.getContext(), NAME, name);
        PreferenceUtils.setString(BaseApplication.getContext(), MOBILE_NUMBER, mobileNumber);
        PreferenceUtils.setString(BaseApplication.getContext(), LOGIN_TIME, loginTime);
        PreferenceUtils.setString(BaseApplication.getContext(), TOKEN, token);
        PreferenceUtils.setString(BaseApplication.getContext(), HEADPIC_URL, headpicUrl);
        PreferenceUtils.setString(BaseApplication.getContext(), IS_MAKE_CARD, isMakeCard);
    }

    /**
     * Only the eight login keys are removed. CITY_ID, CITY, FIRST_GO, IS_FIRST, IS_FIRST_MAILLIST
     * and NEWS_TYPE keep their values.
     */
    public static void clearToken() {
        PreferenceUtils.remove(BaseApplication.getContext(), ID);
        PreferenceUtils.remove(BaseApplication.getContext(), NICK_NAME);
        PreferenceUtils.remove(BaseApplication.getContext(), NAME);
        PreferenceUtils.remove(BaseApplication.getContext(), MOBILE_NUMBER);
        PreferenceUtils.remove(BaseApplication.getContext(), LOGIN_TIME);
        PreferenceUtils.remove(BaseApplication.getContext(), TOKEN);
        PreferenceUtils.remove(BaseApplication.getContext(), HEADPIC_URL);
        PreferenceUtils.remove(BaseApplication.getContext(), IS_MAKE_CARD);
    }
}
