/*
 * Builds a device identifier from the telephony device ID when it can be read, falling back to the
 * Secure ANDROID_ID; the result is never null.
 */
package cn.velrovik.www.newenergy.base.util;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

/**
 * 设备标识
 */
public class PhoneUtils {

    /**
     * 手机的设备号（IMEI）；没有读取手机状态的权限或取不到时用 ANDROID_ID
     */
    public static String getDeviceId(Context context) {
        String id = null;
        // A SecurityException from a missing phone-state permission is logged and falls through to
        // ANDROID_ID, as does a null or empty ID.
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                id = tm.getDeviceId();
            }
        } catch (SecurityException e) {
            LogUtils.e("没有读取设备号的权限：" + e);
        }
        if (id == null || id.isEmpty()) {
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        // Gives an empty string when neither source yields a value.
        return id == null ? "" : id;
    }
}
