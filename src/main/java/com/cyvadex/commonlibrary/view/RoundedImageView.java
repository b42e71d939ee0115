/*
 * Clips the ImageView drawing to a rounded rectangle whose radius comes from getCornerRadius.
 * Subclasses override only that method to change the shape.
 */
package com.cyvadex.commonlibrary.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView whose picture is cut to a rectangle with rounded corners (6dp).
 */
public class RoundedImageView extends ImageView {
    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();

    public RoundedImageView(Context context) {
        super(context);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Corner radius in pixels for a view of the given size. */
    protected float getCornerRadius(int width, int height) {
        // At a density of 2 the radius is 12 px. The width and height are not used here.
        return 6 * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        float radius = getCornerRadius(width, height);
        bounds.set(0, 0, width, height);
        clipPath.reset();
        // The path is rebuilt on every draw, so it follows size changes and the subclass radius.
        clipPath.addRoundRect(bounds, radius, radius, Path.Direction.CW);
        // The clip is undone after super.onDraw with restoreToCount, so it does not reach anything
        // drawn later on this canvas.
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
