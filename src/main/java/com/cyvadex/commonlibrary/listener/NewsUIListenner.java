/*
 * Two callbacks that ListenerManager calls on each registered news listener.
 */
package com.cyvadex.commonlibrary.listener;

import android.view.View;

public interface NewsUIListenner {
    void notifyUIActivity(View view, boolean b);

    void notifyFeedbackUIActivity();
}
