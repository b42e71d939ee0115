/*
 * Works with local images. An instance lists the paths of device images from the MediaStore and
 * sizes grid cells from the screen width. The static methods decode a downscaled bitmap and write
 * a bitmap out as a JPEG.
 */
package com.cyvadex.commonlibrary.util;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 本地图片:相册列表、压缩与保存
 */
public class PictureUtil {

    /** 图片压缩后的最长边(像素) */
    private static final int MAX_SIDE = 1280;

    private static String albumPath;

    private Context mContext;

    /** 网格中每个图片格子的宽高(屏幕宽度按列数等分) */
    public int width;
    public int height;

    public PictureUtil(Context context, int column) {
        mContext = context;
        // For example, a 1080 px wide screen and 3 columns give 360 px square cells; integer
        // division drops any remainder.
        width = context.getResources().getDisplayMetrics().widthPixels / column;
        height = width;
    }

    public static void setAlbumPath(String path) {
        albumPath = path;
    }

    /**
     * 设备上所有图片的路径,最新的在前
     */
    public List<String> listAlldir() {
        List<String> list = new ArrayList<>();
        Cursor cursor = mContext.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " desc");
        // A null cursor yields an empty list rather than null.
        if (cursor == null) {
            return list;
        }
        while (cursor.moveToNext()) {
            list.add(cursor.getString(0));
        }
        cursor.close();
        return list;
    }

    /**
     * 按比例压缩读取图片,最长边不超过 MAX_SIDE;读不到时返回null
     */
    public static Bitmap getimage(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // This bounds-only pass reads the image size without allocating pixels.
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Doubling keeps inSampleSize a power of two. For a 4000x3000 image, 4000 and 2000 both
        // exceed 1280 and 1000 fits, so a sample of 4 gives 1000x750.
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        // When the file cannot be decoded, outWidth and outHeight stay -1, the loop does not run
        // and this decode returns null.
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * 以JPEG保存到 dir/fileName,返回保存后的路径;失败返回null
     */
    public static String saveFile(Bitmap bitmap, String dir, String fileName) {
        File file = new File(dir, fileName);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Saved at quality 80. The directory must already exist; otherwise FileOutputStream
            // throws and null is returned.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
