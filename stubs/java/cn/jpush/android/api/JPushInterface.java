/*
 * Stand-in for the JPush push service SDK (cn.jpush.android.api): the push service itself is an
 * outside service and is not rebuilt. This keeps what the app gives it (debug switch, the
 * application context) and hands out a registration id that stays the same for this install
 * (kept in the app's SharedPreferences), so the code that sends that id to the server can run.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class JPushInterface {

    private static final String PREFS = "jpush_stand_in";
    private static final String KEY_ID = "registration_id";

    private static boolean debugMode;
    private static Context context;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    /** Keeps the application context and makes sure this install has its registration id. */
    public static void init(Context ctx) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        getRegistrationID(context);
    }

    /** The id of this install: made once, then read back from the app's preferences. */
    public static String getRegistrationID(Context ctx) {
        SharedPreferences sp = ctx.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = sp.getString(KEY_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "").substring(0, 19);
            sp.edit().putString(KEY_ID, id).apply();
        }
        return id;
    }
}
