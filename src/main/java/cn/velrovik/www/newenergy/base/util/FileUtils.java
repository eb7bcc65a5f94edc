/*
 * Keeps the download cache directory in a static path, together with the application context it
 * was created for. getFileCachePath lazily rebuilds the path from BaseApplication's context when
 * it is unset or that context differs. Size and cleanup walk the internal and external cache
 * directories recursively and never touch that download directory.
 */
package cn.velrovik.www.newenergy.base.util;

import android.content.Context;
import android.os.Environment;

import cn.velrovik.www.newenergy.base.application.BaseApplication;

import java.io.File;
import java.util.Locale;

/**
 * 文件缓存路径与缓存清理
 */
public class FileUtils {

    /**
     * Null until initFileCachePath runs.
     */
    private static String fileCachePath;
    //设置路径时的 application
    private static Context owner;

    /**
     * 设置文件缓存目录：存储卡可用时为存储卡根目录下的 dirName，否则为应用文件目录下的 dirName
     */
    public static void initFileCachePath(Context context, String dirName) {
        File root = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                ? Environment.getExternalStorageDirectory() : context.getFilesDir();
        File dir = new File(root, dirName);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        fileCachePath = dir.getAbsolutePath();
        owner = context.getApplicationContext();
    }

    /**
     * 文件缓存目录；BaseApplication 建库时本次启动尚未设置，则按应用包名先设置
     */
    public static String getFileCachePath() {
        Context context = BaseApplication.getContext();
        // Compared by identity, so the path is rebuilt whenever the application context object
        // changes.
        if (fileCachePath == null || owner != context.getApplicationContext()) {
            initFileCachePath(context, context.getPackageName());
        }
        return fileCachePath;
    }

    /**
     * 缓存大小（内部与外部缓存目录），如 "0.00B"、"1.50MB"
     */
    public static String getCacheFileSize(Context context) {
        // getExternalCacheDir can return null; getSize counts that as 0.
        long size = getSize(context.getCacheDir()) + getSize(context.getExternalCacheDir());
        return formatSize(size);
    }

    /**
     * 清除内部与外部缓存目录下的全部文件
     */
    public static void cleanCacheFile(Context context) {
        deleteChildren(context.getCacheDir());
        deleteChildren(context.getExternalCacheDir());
    }

    private static long getSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles returns null on an I/O error, which counts as 0.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getSize(child);
            }
        }
        return size;
    }

    private static void deleteChildren(File dir) {
        // Deletes depth-first so each directory is empty before its own delete; the two cache
        // directories themselves remain.
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            deleteChildren(child);
            child.delete();
        }
    }

    private static String formatSize(long size) {
        String[] units = {"B", "KB", "MB", "GB"};
        double value = size;
        int unit = 0;
        // Example: 1572864 gives 1536 KB, then 1.5 MB, shown as "1.50MB". The loop stops at GB, so
        // 5 TB shows "5120.00GB".
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.2f%s", value, units[unit]);
    }
}
