/*
 * Stand-in for ShareSDK (cn.sharesdk.framework.loopshare): told of the shared scene the app was
 * opened from.
 */
package cn.sharesdk.framework.loopshare;

public interface LoopShareResultListener {

    void onResult(Object object);

    void onError(Throwable t);
}
