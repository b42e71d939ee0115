/*
 * Makes the status bar transparent with content drawn beneath it, and pushes title bars down by
 * the status bar's height so they do not sit under it. immersive does the window setup, and
 * setTransparent just calls it. setPaddingSmart then adjusts a view using getStatusBarHeight.
 */
package com.cyvadex.commonlibrary.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏：透明（沉浸式）状态栏，以及让标题栏让出状态栏的高度
 */
public class StatusBarUtil {

    /**
     * 沉浸式状态栏：页面内容延伸到透明的状态栏下
     */
    public static void immersive(Activity activity) {
        Window window = activity.getWindow();
        // Lollipop and later draw a fully transparent bar; older versions only get the system's
        // translucent bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // FLAG_TRANSLUCENT_STATUS must be cleared and bar backgrounds enabled, or
            // setStatusBarColor has no effect.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            View decorView = window.getDecorView();
            // LAYOUT_FULLSCREEN lays content out under the status bar and LAYOUT_STABLE keeps the
            // insets steady. OR-ing keeps the flags that were already set.
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * 透明状态栏（全屏背景的页面，如登录页）
     */
    public static void setTransparent(Activity activity) {
        immersive(activity);
    }

    /**
     * 给沉浸式状态栏下的标题栏加上状态栏高度的上内边距（固定高度的也加高）
     */
    public static void setPaddingSmart(Activity activity, View view) {
        int statusBarHeight = getStatusBarHeight(activity);
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // Only fixed heights grow; MATCH_PARENT (-1) and WRAP_CONTENT (-2) are negative and left
        // alone. For example, a 144 px bar with a 72 px status bar becomes 216 px tall with 72 px
        // more top padding. Each call adds the height again.
        if (lp != null && lp.height > 0) {
            lp.height += statusBarHeight;
            view.setLayoutParams(lp);
        }
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + statusBarHeight,
                view.getPaddingRight(), view.getPaddingBottom());
    }

    public static int getStatusBarHeight(Context context) {
        // The platform dimen is looked up by name. When it is not found the id is 0, and the
        // height returned is 0.
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }
}
