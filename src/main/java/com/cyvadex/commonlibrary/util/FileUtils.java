package com.cyvadex.commonlibrary.util;

import android.content.Context;

import java.io.File;

/**
 * 缓存目录
 */
public class FileUtils {

    /**
     * The sub folder name of the app's cache, on external storage when there is one, else in
     * internal storage. The folder itself is not created here.
     */
    public static String getCachePath(Context context, String name) {
        File cache = context.getExternalCacheDir();
        if (cache == null) {
            cache = context.getCacheDir();
        }
        return cache.getAbsolutePath() + File.separator + name;
    }
}
