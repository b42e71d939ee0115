/*
 * Camera and bitmap helpers that open the default camera, probe whether it can be opened, decode
 * an image file, scale a bitmap to exact dimensions and save a bitmap as JPEG. The int constants
 * serve as request codes for the capture, pick, template and crop flows. The methods share no
 * state.
 */
package com.cyvadex.datalibrary.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;

import java.io.FileOutputStream;
import java.io.OutputStream;

public class CameraUtil {
	/**拍照*/
	public static final int TAKE_PHOTO = 100;
	/**选择照片*/
	public static final int PICK_PHOTO = 101;
	/**模板照片*/
	public static final int TEMPLATE_PHOTO = 102;
	/**裁剪照片*/
	public static final int CROP_PHOTO = 103;
    
    public static Camera getCameraInstance(){
        // Camera.open() opens the first back-facing camera and returns null when there is none. It
        // throws if the camera cannot be connected, for example while another client holds it.
        return Camera.open();
    }
    
    /**
     * 获取bitmap
     * @param imgPath
     * @return
     */
    public static Bitmap getBitMapFromStream(String imgPath) {
		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			// The image is decoded at full resolution with no sampling; decodeFile returns null
			// for an unreadable file.
			options.inJustDecodeBounds = false;
			Bitmap bitmap = BitmapFactory.decodeFile(imgPath, options);
			System.gc();
			return bitmap;
		} catch (Exception e) {
			return null;
		}
    }
    
    /**
     * 保存bitmap
     * @param bitmap
     * @param path
     * @return
     */
    public static boolean saveBitmap(Bitmap bitmap ,String path) {
    	if(bitmap != null) {
    		try{
    			OutputStream stream = new FileOutputStream(path);
    			try {
    				// Quality 100 is the highest JPEG setting, and the stream is closed in finally
    				// whether or not compress succeeds.
    				return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
    			} finally {
    				stream.close();
    			}
    		}catch(Exception e) {
    			return false;
    		}
    	}
		return false;
    }
    
    /**
     * 缩放图片
     * @param bitmap
     * @param newWidth
     * @param newHeight
     * @return
     */
    public static Bitmap zoomImg(Bitmap bitmap, int newWidth ,int newHeight){
		// 获得图片的宽高
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		// 计算缩放比例
		float scaleWidth = ((float) newWidth) / width;
		float scaleHeight = ((float) newHeight) / height;
		// 取得想要缩放的matrix参数
		Matrix matrix = new Matrix();
		matrix.postScale(scaleWidth, scaleHeight);
		// 得到新的图片
		Bitmap newbm = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix,
				true);
		return newbm;
	}
    
	/**
	 * 检测相机硬件是否可用，打开失败时返回false
	 * @return checkCamera
	 */
	public static boolean checkCamera() {
		boolean checkCamera = false;
		try {
			Camera camera = CameraUtil.getCameraInstance();
			int checkTime = 0;
			// Retries every 500 ms, and checkTime is tested after each retry, so at most six
			// retries (about three seconds) follow the first attempt.
			while(camera == null) {
				try {
					Thread.currentThread().sleep(500);
					camera = CameraUtil.getCameraInstance();
					checkTime ++;
					if(checkTime > 5)
						break;
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			if(camera != null)
				camera.release();
			// A camera that stayed null after the retries still reaches this line; only an
			// exception yields false. Releasing the camera lets other code open it.
			checkCamera = true;
		} catch (Exception e) {
			checkCamera = false;
		}
		return checkCamera;
	}
}
