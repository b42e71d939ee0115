package com.cyvadex.lnppc.qrcode.android;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * Closes the scan screen after five minutes without a scan.
 * <p>
 * The screen builds a new timer on every onResume without shutting the previous one down, so
 * the countdown is kept per activity: a new timer, or onActivity() on any of them, replaces the
 * countdown that was running for that activity.
 */
public final class InactivityTimer {

    private static final long INACTIVITY_DELAY_MS = 5 * 60 * 1000L;
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private final Activity activity;
    private final Runnable finishTask = new Runnable() {
        @Override
        public void run() {
            activity.finish();
        }
    };

    public InactivityTimer(Activity activity) {
        this.activity = activity;
        onActivity();
    }

    /**
     * Starts the countdown again.
     */
    public void onActivity() {
        HANDLER.removeCallbacksAndMessages(activity);
        HANDLER.postAtTime(finishTask, activity, SystemClock.uptimeMillis() + INACTIVITY_DELAY_MS);
    }

    public void shutdown() {
        HANDLER.removeCallbacksAndMessages(activity);
    }
}
