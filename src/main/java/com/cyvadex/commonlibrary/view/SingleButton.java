package com.cyvadex.commonlibrary.view;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * 防止重复点击: called first thing in a click handler, it makes the view refuse clicks for a
 * short while, so a second tap right after the first does nothing.
 */
public class SingleButton {
    /** How long a clicked view stays unclickable, in milliseconds. */
    static final long DELAY = 1000;

    /**
     * Turns the view's clickable flag off and back on after DELAY. A view that is not clickable
     * itself (a list row whose clicks the list handles) is left as it is.
     */
    public static void ondelay(final View v) {
        if (v == null || !v.isClickable()) {
            return;
        }
        v.setClickable(false);
        new Handler(Looper.getMainLooper()).postDelayed(() -> v.setClickable(true), DELAY);
    }
}
