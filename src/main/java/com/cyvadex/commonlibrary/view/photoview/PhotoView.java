/*
 * Shows a zoomable picture by combining two matrices. baseMatrix fits the drawable into the view,
 * and suppMatrix collects the user's pinch, pan and double-tap changes. Each change goes through
 * applyMatrix, which joins the two into drawMatrix, pulls the picture back so it covers the view
 * (or centres it where it is smaller), and sets the image matrix. Changing the picture or the view
 * size calls resetMatrix, which drops the zoom and recomputes the fit.
 */
package com.cyvadex.commonlibrary.view.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * A zoomable image: it starts fitted to the view; two fingers zoom it (1x to 4x), one finger
 * moves it while zoomed and a double tap switches between 1x and 2x. A long press still reaches
 * the OnLongClickListener. While zoomed the parent (a HackyViewPager) does not take the drags.
 */
public class PhotoView extends ImageView {
    private static final float MAX_SCALE = 4f;
    private static final float DOUBLE_TAP_SCALE = 2f;

    /** Fits the drawable into the view; the user's zoom and move come on top of it. */
    private final Matrix baseMatrix = new Matrix();
    /**
     * Holds the user's zoom and pan, applied after baseMatrix. Only uniform postScale and
     * postTranslate are applied to it.
     */
    private final Matrix suppMatrix = new Matrix();
    /**
     * Reused for every draw, so no new matrix is made on each gesture step.
     */
    private final Matrix drawMatrix = new Matrix();
    /**
     * Scratch rectangle for the mapped picture bounds, overwritten in applyMatrix.
     */
    private final RectF rect = new RectF();
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                float scale = getScale();
                // The factor is clamped so the total zoom stays within 1..MAX_SCALE. At scale 3, a
                // pinch factor of 2 is cut to 4/3, ending at 4x. At scale 1.5, a factor of 0.2
                // becomes 1/1.5, ending at 1x.
                factor = Math.max(1f / scale, Math.min(factor, MAX_SCALE / scale));
                suppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Panning happens only while zoomed and not during a pinch. The event is reported
                // as handled either way.
                if (getScale() > 1f && !scaleDetector.isInProgress()) {
                    suppMatrix.postTranslate(-distanceX, -distanceY);
                    applyMatrix();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // At scale 2.5 the factor is 0.4, which returns to 1x. At 1x the factor is 2.
                float target = getScale() > 1f ? 1f : DOUBLE_TAP_SCALE;
                float factor = target / getScale();
                suppMatrix.postScale(factor, factor, e.getX(), e.getY());
                applyMatrix();
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                // Long presses are passed on here because onTouchEvent consumes every event
                // itself.
                performLongClick();
            }
        });
    }

    /** The user's zoom: 1 when the picture is fitted to the view. */
    public float getScale() {
        float[] values = new float[9];
        suppMatrix.getValues(values);
        // MSCALE_X equals the zoom because suppMatrix only ever receives uniform scales and
        // translations.
        return values[Matrix.MSCALE_X];
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (suppMatrix != null) {   // null while ImageView's constructor sets android:src
            resetMatrix();
        }
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        if (suppMatrix != null) {
            resetMatrix();
        }
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        if (suppMatrix != null) {
            resetMatrix();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A new size changes the fit, so the zoom and pan are dropped together with the old base.
        resetMatrix();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Both detectors get every event, so a pinch and a tap can be recognised from the same
        // stream.
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        if (getParent() != null) {
            // The parent may take drags only at 1x with a single finger, which keeps a pinch or a
            // zoomed pan from turning into a page swipe.
            getParent().requestDisallowInterceptTouchEvent(getScale() > 1f || event.getPointerCount() > 1);
        }
        // Returning true keeps the rest of the gesture coming to this view.
        return true;
    }

    private void resetMatrix() {
        Drawable drawable = getDrawable();
        suppMatrix.reset();
        baseMatrix.reset();
        int width = getWidth();
        int height = getHeight();
        // The base stays identity when there is no drawable, no laid-out size, or an unknown
        // intrinsic size.
        if (drawable != null && width > 0 && height > 0
                && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            RectF src = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            RectF dst = new RectF(0, 0, width, height);
            baseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
        }
        applyMatrix();
    }

    /** Keeps the zoomed picture over the view (centred where it is smaller) and shows it. */
    private void applyMatrix() {
        Drawable drawable = getDrawable();
        if (drawable != null) {
            drawMatrix.set(baseMatrix);
            drawMatrix.postConcat(suppMatrix);
            rect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            drawMatrix.mapRect(rect);
            float dx = 0;
            float dy = 0;
            int width = getWidth();
            int height = getHeight();
            // A view 100 wide with the picture mapped 60 wide at left 10 gives dx = (100 - 60) / 2
            // - 10 = 10, so the picture sits at 20..80.
            if (rect.width() <= width) {
                dx = (width - rect.width()) / 2 - rect.left;
            } else if (rect.left > 0) {
                dx = -rect.left;
            } else if (rect.right < width) {
                dx = width - rect.right;
            }
            if (rect.height() <= height) {
                dy = (height - rect.height()) / 2 - rect.top;
            } else if (rect.top > 0) {
                dy = -rect.top;
            } else if (rect.bottom < height) {
                dy = height - rect.bottom;
            }
            // The correction goes into suppMatrix itself, so the next gesture starts from the
            // corrected position.
            suppMatrix.postTranslate(dx, dy);
        }
        // drawMatrix is rebuilt after the correction so the shown matrix includes it.
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        setImageMatrix(drawMatrix);
    }
}
