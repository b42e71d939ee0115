package com.cyvadex.commonlibrary.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cyvadex.commonlibrary.listener.ListenerManager;

/**
 * The app's web view: pages open inside it rather than in a browser, scripts run, and a page's
 * full-screen video view is handed to the news listeners (ListenerManager.sendNewsUIBroadCast),
 * which show it over the screen until hideCustomView.
 */
public class CustomWebView extends WebView {
    private View customView;
    private WebChromeClient.CustomViewCallback customViewCallback;

    public CustomWebView(Context context) {
        super(context);
        init();
    }

    public CustomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void init() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        setWebViewClient(new WebViewClient());
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                if (customView != null) {
                    callback.onCustomViewHidden();
                    return;
                }
                customView = view;
                customViewCallback = callback;
                setVisibility(View.INVISIBLE);
                ListenerManager.getInstance().sendNewsUIBroadCast(view, true);
            }

            @Override
            public void onHideCustomView() {
                hideCustomView();
            }
        });
    }

    /** The platform WebView that shows the pages. */
    public WebView getSystemWebView() {
        return this;
    }

    public WebSettings getSystemWebSettings() {
        return getSettings();
    }

    /** True while a page's video is shown full screen. */
    public boolean inCustomView() {
        return customView != null;
    }

    /** Takes the full-screen video view away and shows the page again. */
    public void hideCustomView() {
        if (customView == null) {
            return;
        }
        View view = customView;
        customView = null;
        ListenerManager.getInstance().sendNewsUIBroadCast(view, false);
        setVisibility(View.VISIBLE);
        if (customViewCallback != null) {
            customViewCallback.onCustomViewHidden();
            customViewCallback = null;
        }
    }
}
