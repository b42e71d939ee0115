package com.cyvadex.commonlibrary.view;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SingleButtonTest {

    private static void tap(Button button) {
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0);
        button.dispatchTouchEvent(down);
        button.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void secondTapRightAfterTheFirstIsRefusedUntilTheDelayPasses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Button button = new Button(activity);
        activity.setContentView(button);
        int[] clicks = {0};
        button.setOnClickListener(v -> {
            SingleButton.ondelay(v);
            clicks[0]++;
        });

        tap(button);
        tap(button);
        assertEquals(1, clicks[0]);

        shadowOf(Looper.getMainLooper()).idleFor(SingleButton.DELAY, TimeUnit.MILLISECONDS);
        tap(button);
        assertEquals(2, clicks[0]);
    }
}
