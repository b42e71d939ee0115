/*
 * Stand-in for the MobSDK (com.mob), the base of the ShareSDK share service: the outside service
 * is not rebuilt. It keeps the user's privacy-policy answer and confirms it at once, and gives
 * the application's context to the share calls.
 */
package com.mob;

import android.content.Context;

public class MobSDK {

    private static Boolean policyGranted;

    public static void submitPolicyGrantResult(boolean granted, OperationCallback<Void> callback) {
        policyGranted = granted;
        if (callback != null) {
            callback.onComplete(null);
        }
    }

    /** The application's context, taken from the running process. */
    public static Context getContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
