/*
 * Two no-argument callbacks that ListenerManager invokes on registered push listeners.
 */
package com.cyvadex.commonlibrary.listener;

public interface PushUIListenner {
    void notifyTrainLiveUIActivity();

    void notifyTrainVideoLookUIActivity();
}
