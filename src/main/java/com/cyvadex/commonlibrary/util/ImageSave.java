/*
 * Stores the album directory path passed to setAlbumPath in a static field shared by every caller.
 */
package com.cyvadex.commonlibrary.util;

/**
 * 图片保存目录
 */
public class ImageSave {

    private static String albumPath;

    public static void setAlbumPath(String path) {
        albumPath = path;
    }
}
