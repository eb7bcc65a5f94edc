package com.umeng.analytics;

/**
 * Stand-in for the Umeng analytics SDK: takes page starts and ends and sends nothing anywhere.
 */
public class MobclickAgent {

    public static void onPageStart(String page) {
    }

    public static void onPageEnd(String page) {
    }
}
