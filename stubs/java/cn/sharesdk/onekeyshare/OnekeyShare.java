/*
 * Stand-in for ShareSDK's one-key share (cn.sharesdk.onekeyshare): the outside share service is
 * not rebuilt. It keeps what is to be shared and show() hands the title, text and link to the
 * device's share sheet; the callback hears onComplete once the sheet is opened, or onError when
 * there is no context or nothing can share.
 */
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.content.Intent;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

public class OnekeyShare {

    private final HashMap<String, Object> params = new HashMap<>();
    private PlatformActionListener callback;

    public void setTitle(String title) {
        params.put("title", title);
    }

    public void setTitleUrl(String titleUrl) {
        params.put("titleUrl", titleUrl);
    }

    public void setText(String text) {
        params.put("text", text);
    }

    public void setImageUrl(String imageUrl) {
        params.put("imageUrl", imageUrl);
    }

    public void setUrl(String url) {
        params.put("url", url);
    }

    public void setCallback(PlatformActionListener callback) {
        this.callback = callback;
    }

    public void show(Context context) {
        Platform platform = new Platform("SystemShare");
        StringBuilder text = new StringBuilder();
        for (String key : new String[]{"title", "text", "url"}) {
            if (params.get(key) != null) {
                text.append(text.length() > 0 ? "\n" : "").append(params.get(key));
            }
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, (String) params.get("title"));
        send.putExtra(Intent.EXTRA_TEXT, text.toString());
        Intent chooser = Intent.createChooser(send, null);
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            if (context == null) {
                throw new IllegalStateException("no context to share from");
            }
            context.startActivity(chooser);
        } catch (RuntimeException e) {
            if (callback != null) {
                callback.onError(platform, Platform.ACTION_SHARE, e);
            }
            return;
        }
        if (callback != null) {
            callback.onComplete(platform, Platform.ACTION_SHARE, new HashMap<>(params));
        }
    }
}
