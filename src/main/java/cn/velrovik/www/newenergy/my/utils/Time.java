package cn.velrovik.www.newenergy.my.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间戳转文本
 */
public class Time {

    /**
     * 毫秒时间戳转为 "yyyy-MM-dd HH:mm"
     */
    public static String getDateToString(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(millis));
    }
}
