/*
 * Error logging under one tag, gated by a static switch that stays off until debug(true) is
 * called.
 */
package cn.velrovik.www.newenergy.base.util;

import android.util.Log;

/**
 * 日志工具，调试开关关闭时不输出
 */
public class LogUtils {

    private static final String TAG = "newenergy";
    private static boolean debug = false;

    /**
     * 设置日志调试开关
     */
    public static void debug(boolean isDebug) {
        debug = isDebug;
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        if (debug) {
            // String.valueOf makes a null message log as "null".
            Log.e(tag, String.valueOf(msg));
        }
    }
}
