/*
 * Answers connectivity questions from the ConnectivityManager's active NetworkInfo. Both checks
 * share activeNetwork, which turns a missing service into null so that callers see no network.
 */
package cn.velrovik.www.newenergy.base.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态
 */
public class NetUtils {

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    /**
     * 是否有可用网络
     */
    public static boolean isConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    /**
     * 当前网络是否 wifi
     */
    public static boolean isWifi(Context context) {
        // True only for a connected active network of TYPE_WIFI, so a connected mobile network
        // gives false.
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
