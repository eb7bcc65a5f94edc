/*
 * Checks mainland mobile numbers against a precompiled, anchored pattern; null gives false,
 * 13812345678 passes and 12812345678 fails.
 */
package cn.velrovik.www.newenergy.base.util;

import java.util.regex.Pattern;

/**
 * 格式校验
 */
public class RegexUtils {

    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * 大陆手机号：1 开头、第二位 3-9、共 11 位数字
     */
    public static boolean checkMobile(String mobile) {
        return mobile != null && MOBILE.matcher(mobile).matches();
    }
}
