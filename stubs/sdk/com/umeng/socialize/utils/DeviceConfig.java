package com.umeng.socialize.utils;

import android.content.Context;

/**
 * Stand-in for the Umeng share SDK: holds the application context the SDK was started with
 * (set by UMShareAPI.get).
 */
public class DeviceConfig {
    public static Context context;
}
