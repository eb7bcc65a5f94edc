/*
 * Reports whether particular login client apps are installed by asking the PackageManager for each
 * package name. All three public checks go through isInstalled, and the first one accepts either
 * of two package names.
 */
package cn.velrovik.www.newenergy.base.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 第三方登录客户端是否安装
 */
public class LoginUtils {

    public static boolean isQQClientAvailable(Context context) {
        return isInstalled(context, "com.tencent.mobileqq") || isInstalled(context, "com.tencent.qqlite");
    }

    public static boolean isWeixinAvilible(Context context) {
        return isInstalled(context, "com.tencent.mm");
    }

    public static boolean isSinaAvailable(Context context) {
        return isInstalled(context, "com.sina.weibo");
    }

    /**
     * A package that is found yields true, and NameNotFoundException yields false; any other
     * exception reaches the caller.
     */
    private static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
