/*
 * Two static helpers: one returns a rotated copy of a bitmap, the other writes a bitmap to a file
 * as JPEG.
 */
package com.cyvadex.datalibrary.util;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片旋转与保存
 */
public class ImageUtils {

    /**
     * 旋转图片
     * @param angle 顺时针角度
     */
    public static Bitmap rotaingImageView(int angle, Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        // The whole source area is used, so a 90-degree turn of a 400x300 bitmap gives 300x400.
        // The final true asks for filtering, which smooths angles that are not right angles.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * 以JPEG保存图片
     * @param quality 0-100
     */
    public static void saveImage(Bitmap bitmap, String path, int quality) {
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } catch (IOException e) {
            // A failure is only printed here, so the caller gets no sign that the file was not
            // written.
            e.printStackTrace();
        }
    }
}
