/*
 * Stand-in for ShareSDK (cn.sharesdk.framework): the outside share service is not rebuilt. The
 * app is never opened from a shared scene here, so the loop-share listener is kept and not called.
 */
package cn.sharesdk.framework;

import cn.sharesdk.framework.loopshare.LoopShareResultListener;

public class ShareSDK {

    private static LoopShareResultListener loopShareListener;

    public static void prepareLoopShare(LoopShareResultListener listener) {
        loopShareListener = listener;
    }
}
