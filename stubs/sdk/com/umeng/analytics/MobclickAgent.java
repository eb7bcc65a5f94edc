package com.umeng.analytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the Umeng analytics SDK: records page starts and ends in PAGES ("start Name",
 * "end Name") and sends nothing anywhere.
 */
public class MobclickAgent {

    public static final List<String> PAGES = Collections.synchronizedList(new ArrayList<String>());

    public static void onPageStart(String page) {
        PAGES.add("start " + page);
    }

    public static void onPageEnd(String page) {
        PAGES.add("end " + page);
    }
}
