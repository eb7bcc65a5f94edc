/*
 * Wraps the context's default SharedPreferences in typed getters and setters keyed by caller
 * strings. Every write goes through commit, which writes to storage synchronously before
 * returning, so the calling thread blocks for the write.
 */
package cn.velrovik.www.newenergy.base.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * 偏好设置读写（默认 SharedPreferences），写入即提交，进程随后被结束也不丢失
 */
public class PreferenceUtils {

    private static SharedPreferences get(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * 未保存时返回 null（调用方以 null 判断未登录）
     */
    public static String getString(Context context, String key) {
        // A key that was never written gives null rather than an empty string, so a missing value
        // can be told apart from a blank one.
        return get(context).getString(key, null);
    }

    public static void setString(Context context, String key, String value) {
        get(context).edit().putString(key, value).commit();
    }

    /**
     * Gives defValue when the key is absent; a key stored under another type makes
     * SharedPreferences throw ClassCastException.
     */
    public static int getInt(Context context, String key, int defValue) {
        return get(context).getInt(key, defValue);
    }

    public static void setInt(Context context, String key, int value) {
        get(context).edit().putInt(key, value).commit();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return get(context).getBoolean(key, defValue);
    }

    public static void setBoolean(Context context, String key, boolean value) {
        get(context).edit().putBoolean(key, value).commit();
    }

    public static void setLong(Context context, String key, long value) {
        get(context).edit().putLong(key, value).commit();
    }

    /**
     * After removal, getString returns null again and getInt or getBoolean return their defaults.
     */
    public static void remove(Context context, String key) {
        get(context).edit().remove(key).commit();
    }
}
