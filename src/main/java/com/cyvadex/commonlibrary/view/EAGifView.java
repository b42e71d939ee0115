/*
 * Plays a GIF resource through Movie, and falls back to the plain ImageView picture when the
 * resource does not decode as one. setMovieResource decodes the stream and picks a mode: either a
 * movie with a software layer, or a normal image resource. onMeasure and onDraw switch on whether
 * movie is null. onDraw uses movieStart to get the frame time, fits the frame centred in the view,
 * and schedules the next frame while the view is visible.
 */
package com.cyvadex.commonlibrary.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

/**
 * Plays an animated GIF resource in a loop (setMovieResource). A resource that is not a GIF is
 * shown as a still image.
 */
public class EAGifView extends ImageView {
    private Movie movie;
    private int movieResourceId;
    private long movieStart;

    public EAGifView(Context context) {
        super(context);
    }

    public EAGifView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EAGifView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setMovieResource(int resId) {
        // The reload is skipped only when the same id is already showing as a movie or as a
        // drawable. Because movieResourceId starts at 0, a first call with 0 still decodes.
        if (resId == movieResourceId && (movie != null || getDrawable() != null)) {
            return;
        }
        movieResourceId = resId;
        try (InputStream is = getResources().openRawResource(resId)) {
            movie = Movie.decodeStream(is);
        } catch (IOException e) {
            movie = null;
        }
        // A movie with no width or height is treated the same as a failed decode.
        if (movie == null || movie.width() <= 0 || movie.height() <= 0) {
            movie = null;
            setImageResource(resId);
        } else {
            // The drawable is cleared so ImageView paints nothing under the frames. Setting
            // movieStart to 0 makes the next onDraw restart from the first frame.
            setImageDrawable(null);
            movieStart = 0;
            setLayerType(LAYER_TYPE_SOFTWARE, null);
        }
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (movie == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // resolveSize keeps the movie's size unless the spec forces a different one.
        setMeasuredDimension(resolveSize(movie.width(), widthMeasureSpec), resolveSize(movie.height(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (movie == null) {
            super.onDraw(canvas);
            return;
        }
        long now = SystemClock.uptimeMillis();
        if (movieStart == 0) {
            movieStart = now;
        }
        // A duration of 0 falls back to 1000 so the modulo never divides by zero. With duration
        // 800 and 2000 ms elapsed, the frame time is 400.
        int duration = movie.duration() > 0 ? movie.duration() : 1000;
        movie.setTime((int) ((now - movieStart) % duration));
        // For a 200x100 view and a 100x100 movie, scale = min(2, 1) = 1, and the translate is (200
        // - 100) / 2 = 50 across and 0 down.
        float scale = Math.min((float) getWidth() / movie.width(), (float) getHeight() / movie.height());
        canvas.save();
        canvas.translate((getWidth() - movie.width() * scale) / 2f, (getHeight() - movie.height() * scale) / 2f);
        canvas.scale(scale, scale);
        movie.draw(canvas, 0, 0);
        canvas.restore();
        // The view redraws itself only while visible. A hidden view stops animating until it is
        // invalidated again.
        if (getVisibility() == VISIBLE) {
            postInvalidateOnAnimation();
        }
    }
}
