/*
 * Declares two String-returning methods marked for calls from JavaScript running in a WebView.
 */
package com.cyvadex.commonlibrary.common;

import android.webkit.JavascriptInterface;

public interface JsInteration {
    @JavascriptInterface
    String checkNetwork();
    @JavascriptInterface
    String back();
}
