/*
 * Static date text helpers. Both format overloads end in one SimpleDateFormat call, and parseTime
 * picks relative wording by age.
 */
package cn.velrovik.www.newenergy.base.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期格式化
 */
public class DateUtils {

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    public static String format(Date date, String pattern) {
        // A new formatter per call, since SimpleDateFormat instances are not thread-safe to share.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /**
     * @param millis 毫秒时间戳文本，如 "1546300800000"
     */
    public static String format(String millis, String pattern) {
        // A non-numeric or null text throws NumberFormatException.
        return format(new Date(Long.parseLong(millis)), pattern);
    }

    /**
     * 列表里的发布时间：一分钟内"刚刚"，一小时内"N分钟前"，一天内"N小时前"，一周内"N天前"，更早为"yyyy-MM-dd"
     */
    public static String parseTime(long millis) {
        // Future timestamps give a negative diff and fall into the first branch.
        long diff = System.currentTimeMillis() - millis;
        if (diff < MINUTE) {
            return "刚刚";
        } else if (diff < HOUR) {
            // Integer division truncates: 90 minutes shows 1 hour in the next branch, and 6 days
            // 23 hours shows 6 days.
            return diff / MINUTE + "分钟前";
        } else if (diff < DAY) {
            return diff / HOUR + "小时前";
        } else if (diff < 7 * DAY) {
            return diff / DAY + "天前";
        }
        return format(new Date(millis), "yyyy-MM-dd");
    }
}
