/*
 * Measures and empties the app's cache. getCacheDirs picks the internal cache directory, plus
 * EAApplication's pDir when it is a different directory. getFolderSize adds up the file lengths
 * under each directory, and deleteContents removes everything beneath them. getFormatSize turns
 * the byte total into a KB, MB or GB string with two decimals.
 */
package com.cyvadex.commonlibrary.common;

import android.content.Context;

import com.cyvadex.commonlibrary.base.EAApplication;

import java.io.File;
import java.util.Locale;

/**
 * 缓存大小与清理：应用的内部缓存目录和 EAApplication 的文件目录（pDir，外部缓存或内部缓存）
 */
public class DataCleanManager {

    /**
     * 缓存总大小，如 "0KB"、"12.50KB"、"3.20MB"
     */
    public static String getTotalCacheSize(Context context, EAApplication app) throws Exception {
        long size = 0;
        for (File dir : getCacheDirs(context, app)) {
            size += getFolderSize(dir);
        }
        return getFormatSize(size);
    }

    /**
     * 删除缓存目录下的所有文件（目录本身保留，子目录由 EAApplication.createFile 重建）
     */
    public static void clearAllCache(Context context, EAApplication app) {
        for (File dir : getCacheDirs(context, app)) {
            deleteContents(dir);
        }
    }

    private static File[] getCacheDirs(Context context, EAApplication app) {
        File cacheDir = context.getCacheDir();
        File appDir = new File(app.getpDir());
        // pDir 在没有外部缓存时就是内部缓存目录，不重复计算
        return appDir.equals(cacheDir) ? new File[]{cacheDir} : new File[]{cacheDir, appDir};
    }

    private static long getFolderSize(File file) {
        File[] children = file.listFiles();
        if (children == null) {
            // listFiles returns null for a plain file or an unreadable directory, and that ends
            // the recursion: a file counts its length, anything else counts 0.
            return file.isFile() ? file.length() : 0;
        }
        long size = 0;
        for (File child : children) {
            size += getFolderSize(child);
        }
        return size;
    }

    private static void deleteContents(File dir) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // Children are emptied first because File.delete fails on a non-empty directory.
            // Failed deletes are ignored.
            deleteContents(child);
            child.delete();
        }
    }

    static String getFormatSize(long size) {
        // For example, 500 bytes gives kb 0.49 and "0KB"; 12800 bytes gives "12.50KB"; 3355443
        // bytes gives kb 3276.8 and "3.20MB".
        double kb = size / 1024d;
        if (kb < 1) {
            return "0KB";
        }
        if (kb < 1024) {
            // Locale.US keeps the decimal separator a dot whatever the device locale is.
            return String.format(Locale.US, "%.2fKB", kb);
        }
        double mb = kb / 1024;
        if (mb < 1024) {
            return String.format(Locale.US, "%.2fMB", mb);
        }
        return String.format(Locale.US, "%.2fGB", mb / 1024);
    }
}
