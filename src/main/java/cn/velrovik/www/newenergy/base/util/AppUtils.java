/*
 * Unrelated static helpers with no shared state: view lookup, escape decoding, app label, app
 * settings intent, size text, and hashing. getMd5CachePath joins FileUtils' cache directory with
 * md5, so the same url always maps to the same file path.
 */
package cn.velrovik.www.newenergy.base.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;

import java.security.MessageDigest;
import java.util.Locale;

/**
 * 应用相关工具
 */
public class AppUtils {

    /**
     * 页面 setContentView 设置的根布局
     */
    public static View getActivityRootView(Activity activity) {
        // android.R.id.content is the frame that holds the layout passed to setContentView; child
        // 0 is that layout.
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    /**
     * 把文本里的 \\uXXXX 转义还原成字符（日志中显示中文）
     */
    public static String unicodeToUtf8(String text) {
        if (text == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(text.length());
        int i = 0;
        while (i < text.length()) {
            char c = text.charAt(i);
            if (c == '\\' && i + 5 < text.length() && text.charAt(i + 1) == 'u') {
                try {
                    sb.append((char) Integer.parseInt(text.substring(i + 2, i + 6), 16));
                    i += 6;
                    continue;
                } catch (NumberFormatException ignored) {
                }
            }
            sb.append(c);
            i++;
        }
        return sb.toString();
    }

    /**
     * 应用名称
     */
    public static String getApplicationName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    /**
     * 打开本应用的系统设置页（开启权限）
     */
    public static void goPrivilegePage(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        // NEW_TASK lets a non-Activity context start the page.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 字节数换算为 MB 文本，如 "1.50MB"
     */
    public static String byteToMB(long bytes) {
        // For example, 1572864 bytes gives "1.50MB"; Locale.US keeps a dot as the decimal mark.
        return String.format(Locale.US, "%.2fMB", bytes / 1024f / 1024f);
    }

    /**
     * 下载文件的保存路径：文件缓存目录下 download/ 里以 url 的 MD5 命名
     */
    public static String getMd5CachePath(String url) {
        return FileUtils.getFileCachePath() + "/download/" + md5(url);
    }

    /**
     * 文本（UTF-8）的 MD5，小写十六进制
     */
    public static String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) {
                // Each byte becomes two hex characters, negative bytes included (for example -1
                // gives "ff"), so the result has 32 characters.
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            // Checked exceptions are wrapped as unchecked, so callers need no try block.
            throw new IllegalStateException(e);
        }
    }
}
