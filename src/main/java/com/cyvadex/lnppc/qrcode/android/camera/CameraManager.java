package com.cyvadex.lnppc.qrcode.android.camera;

import android.app.Application;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import java.io.IOException;

/**
 * Drives the device camera for the scan screen: opens it, shows its preview in the screen's
 * surface and hands single preview frames to the decoder.
 * <p>
 * The scan screen builds a new manager on every onResume, also when it restarts scanning without
 * pausing. The camera is therefore held statically: a new manager takes over the camera that the
 * previous one left open instead of failing to open it a second time.
 */
public final class CameraManager {

    /**
     * The screen size in pixels, set when a camera has been opened and left null when opening
     * fails.
     */
    public static Point screenResolution;

    private static Camera camera;
    private static boolean previewing;

    private final Context context;
    /** The size of the preview frames, landscape as the camera delivers them. */
    private Point cameraResolution;

    public CameraManager(Application application) {
        this.context = application;
    }

    /**
     * Opens the camera, unless it is already open, and starts its preview into the holder.
     */
    public void openDriver(SurfaceHolder holder) throws IOException {
        screenResolution = null;
        if (camera == null) {
            Camera theCamera = Camera.open();
            if (theCamera == null) {
                throw new IOException("No back-facing camera");
            }
            try {
                theCamera.setPreviewDisplay(holder);
            } catch (IOException e) {
                theCamera.release();
                throw e;
            }
            camera = theCamera;
            previewing = false;
        }
        Point screen = new Point();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getSize(screen);
        if (!previewing) {
            Camera.Parameters parameters = camera.getParameters();
            if (parameters.getSupportedFocusModes() != null
                    && parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                camera.setParameters(parameters);
            }
            // Back cameras are mounted in landscape, so a portrait screen shows the preview turned.
            camera.setDisplayOrientation(screen.x < screen.y ? 90 : 0);
            camera.startPreview();
            previewing = true;
        }
        Camera.Size size = camera.getParameters().getPreviewSize();
        cameraResolution = new Point(size.width, size.height);
        screenResolution = screen;
    }

    /**
     * Stops the preview and releases the camera.
     */
    public void closeDriver() {
        if (camera != null) {
            stopPreview();
            camera.release();
            camera = null;
        }
    }

    public void stopPreview() {
        if (camera != null && previewing) {
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            previewing = false;
        }
    }

    /**
     * Asks for the next preview frame. It is sent to the handler as a message with the given what,
     * the frame's width and height as arg1 and arg2 and its NV21 bytes as obj.
     */
    public void requestPreviewFrame(final Handler handler, final int message) {
        if (camera != null && previewing) {
            final Point resolution = cameraResolution;
            camera.setOneShotPreviewCallback(new Camera.PreviewCallback() {
                @Override
                public void onPreviewFrame(byte[] data, Camera camera) {
                    handler.obtainMessage(message, resolution.x, resolution.y, data).sendToTarget();
                }
            });
        }
    }

    /**
     * The centred square on the screen where the code is looked for: five eighths of the screen's
     * shorter side. Null while no camera is open.
     */
    public Rect getFramingRect() {
        if (screenResolution == null) {
            return null;
        }
        return centredSquare(screenResolution.x, screenResolution.y, getFramingSide(screenResolution));
    }

    /**
     * The framing square in a preview frame of the given size: centred like on the screen and
     * scaled by the ratio of the shorter sides, so it does not depend on how the preview is turned.
     */
    public Rect getFramingRectInPreview(int previewWidth, int previewHeight) {
        Point screen = screenResolution;
        if (screen == null) {
            return null;
        }
        int side = getFramingSide(screen) * Math.min(previewWidth, previewHeight) / Math.min(screen.x, screen.y);
        return centredSquare(previewWidth, previewHeight, side);
    }

    private static int getFramingSide(Point screen) {
        return Math.min(screen.x, screen.y) * 5 / 8;
    }

    private static Rect centredSquare(int width, int height, int side) {
        int left = (width - side) / 2;
        int top = (height - side) / 2;
        return new Rect(left, top, left + side, top + side);
    }
}
