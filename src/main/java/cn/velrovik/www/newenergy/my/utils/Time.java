/*
 * Formats a millisecond timestamp through DateUtils as year, month, day, hour and minute.
 */
package cn.velrovik.www.newenergy.my.utils;

import cn.velrovik.www.newenergy.base.util.DateUtils;

import java.util.Date;

/**
 * 时间戳转文本
 */
public class Time {

    /**
     * 毫秒时间戳转为 "yyyy-MM-dd HH:mm"
     */
    public static String getDateToString(long millis) {
        return DateUtils.format(new Date(millis), "yyyy-MM-dd HH:mm");
    }
}
