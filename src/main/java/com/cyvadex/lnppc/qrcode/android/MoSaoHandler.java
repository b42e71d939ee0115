package com.cyvadex.lnppc.qrcode.android;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.cyvadex.commonlibrary.view.zxing.BarcodeFormat;
import com.cyvadex.commonlibrary.view.zxing.Result;
import com.cyvadex.commonlibrary.view.zxing.ResultPoint;
import com.cyvadex.lnppc.activity.mine.MoSaoActivity;
import com.cyvadex.lnppc.qrcode.android.camera.CameraManager;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * Runs one scan of the scan screen: asks the camera for preview frames, decodes each one on a
 * decode thread and hands the first code found to {@link MoSaoActivity#handleDecode}. A frame
 * without a code makes it ask for the next one. After a code is handed on this handler is done:
 * the screen starts a new scan with a new handler.
 */
public final class MoSaoHandler extends Handler {

    private static final int DECODE = 1;
    private static final int DECODE_SUCCEEDED = 2;
    private static final int DECODE_FAILED = 3;
    private static final String BARCODE_BITMAP = "barcode_bitmap";

    private enum State {
        PREVIEW,
        SUCCESS,
        DONE
    }

    private final MoSaoActivity activity;
    private final CameraManager cameraManager;
    private final MultiFormatReader multiFormatReader = new MultiFormatReader();
    private final HandlerThread decodeThread = new HandlerThread("MoSaoDecode");
    private final Handler decodeHandler;
    private State state;

    /**
     * @param formats      the formats looked for; null or empty looks for every format the screen knows
     * @param characterSet the text encoding of the codes, or null to let the decoder guess it
     */
    public MoSaoHandler(MoSaoActivity activity, Vector<BarcodeFormat> formats, String characterSet,
                        CameraManager cameraManager) {
        super(Looper.getMainLooper());
        this.activity = activity;
        this.cameraManager = cameraManager;

        List<BarcodeFormat> wanted = formats == null || formats.isEmpty()
                ? Arrays.asList(BarcodeFormat.values()) : formats;
        Collection<com.google.zxing.BarcodeFormat> possible = new ArrayList<com.google.zxing.BarcodeFormat>();
        for (BarcodeFormat format : wanted) {
            possible.add(com.google.zxing.BarcodeFormat.valueOf(format.name()));
        }
        Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, possible);
        if (characterSet != null) {
            hints.put(DecodeHintType.CHARACTER_SET, characterSet);
        }
        multiFormatReader.setHints(hints);

        decodeThread.start();
        decodeHandler = new Handler(decodeThread.getLooper()) {
            @Override
            public void handleMessage(Message message) {
                if (message.what == DECODE) {
                    decode((byte[]) message.obj, message.arg1, message.arg2);
                }
            }
        };

        state = State.PREVIEW;
        cameraManager.requestPreviewFrame(decodeHandler, DECODE);
        activity.drawViewfinder();
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case DECODE_SUCCEEDED:
                state = State.SUCCESS;
                decodeThread.quit();
                Bitmap barcode = message.getData().getParcelable(BARCODE_BITMAP);
                activity.handleDecode((Result) message.obj, barcode);
                break;
            case DECODE_FAILED:
                if (state == State.PREVIEW) {
                    cameraManager.requestPreviewFrame(decodeHandler, DECODE);
                }
                break;
        }
    }

    /**
     * Looks for a code inside the framing square of one preview frame (NV21, whose first
     * width * height bytes are the luminance) and reports the outcome to this handler. Runs on the
     * decode thread for every frame the camera sends.
     */
    public void decode(byte[] data, int width, int height) {
        Rect rect = cameraManager.getFramingRectInPreview(width, height);
        Result result = null;
        Bitmap barcode = null;
        if (rect != null) {
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height,
                    rect.left, rect.top, rect.width(), rect.height(), false);
            try {
                com.google.zxing.Result rawResult = multiFormatReader.decodeWithState(
                        new BinaryBitmap(new HybridBinarizer(source)));
                result = toResult(rawResult);
                barcode = toBitmap(source);
            } catch (ReaderException re) {
                // No code in this frame.
            } finally {
                multiFormatReader.reset();
            }
        }
        if (result != null) {
            Message message = obtainMessage(DECODE_SUCCEEDED, result);
            Bundle bundle = new Bundle();
            bundle.putParcelable(BARCODE_BITMAP, barcode);
            message.setData(bundle);
            message.sendToTarget();
        } else {
            obtainMessage(DECODE_FAILED).sendToTarget();
        }
    }

    /**
     * Stops the preview and the decode thread, and drops any outcome not yet handed on.
     */
    public void quitSynchronously() {
        state = State.DONE;
        cameraManager.stopPreview();
        decodeThread.quit();
        try {
            decodeThread.join(500L);
        } catch (InterruptedException e) {
            // continue
        }
        removeMessages(DECODE_SUCCEEDED);
        removeMessages(DECODE_FAILED);
    }

    private static Result toResult(com.google.zxing.Result rawResult) {
        com.google.zxing.ResultPoint[] rawPoints = rawResult.getResultPoints();
        ResultPoint[] points = null;
        if (rawPoints != null) {
            points = new ResultPoint[rawPoints.length];
            for (int i = 0; i < rawPoints.length; i++) {
                points[i] = new ResultPoint(rawPoints[i].getX(), rawPoints[i].getY());
            }
        }
        return new Result(rawResult.getText(), points,
                BarcodeFormat.valueOf(rawResult.getBarcodeFormat().name()));
    }

    /**
     * The framing square in grey, in the coordinates of the result points. Mutable, because the
     * screen draws the result points onto it.
     */
    private static Bitmap toBitmap(PlanarYUVLuminanceSource source) {
        int width = source.getWidth();
        int height = source.getHeight();
        byte[] luminance = source.getMatrix();
        int[] pixels = new int[width * height];
        for (int i = 0; i < pixels.length; i++) {
            int grey = luminance[i] & 0xff;
            pixels[i] = 0xFF000000 | (grey * 0x00010101);
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
