/*
 * Stand-in for the PictureSelector library (com.luck.picture.lib): the picker's cache folder,
 * where picked items that had no file of their own were copied to (see PictureSelector).
 */
package com.luck.picture.lib.tools;

import android.content.Context;

import java.io.File;

public class PictureFileUtils {

    public static File getCacheDir(Context context) {
        return new File(context.getCacheDir(), "PictureSelector");
    }

    /** Deletes the copies the picker made. */
    public static void deleteCacheDirFile(Context context) {
        File[] files = getCacheDir(context).listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }
}
