/*
 * Lets UI code broadcast refresh events through one shared instance to whichever screens have
 * registered. Three separate lists hold update, news and push listeners. Each send method walks
 * one list and calls the same method on every entry, synchronously on the caller's thread. The
 * lists keep strong references to listeners until they are unregistered.
 */
package com.cyvadex.commonlibrary.listener;

import android.view.View;

import com.cyvadex.datalibrary.webapi.vo.response.GetDepartListRetInfo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ListenerManager {
    /**
     * 唯一ListenerManager对象
     */
    public static ListenerManager listenerManager;
    /**
     * Copy-on-write lists iterate over a snapshot, so listeners added or removed during a
     * broadcast only take effect from the next one, and a listener may unregister itself mid-loop
     * without breaking iteration.
     */
    private List<UpdateUIListenner> iListenerList = new CopyOnWriteArrayList<>();
    private List<NewsUIListenner> newsUIListenners = new CopyOnWriteArrayList<>();
    private List<PushUIListenner> pushUIListenners = new CopyOnWriteArrayList<>();

    /**
     * Creates the instance lazily on the first call; later calls return that same object.
     */
    public static ListenerManager getInstance() {
        if (listenerManager == null) {
            listenerManager = new ListenerManager();
        }
        return listenerManager;
    }

    /**
     * Duplicates are allowed, so registering the same listener twice makes it receive each event
     * twice.
     */
    public void registerListtener(UpdateUIListenner listtener) {
        iListenerList.add(listtener);
    }

    public void unRegisterListener(UpdateUIListenner listtener) {
        // remove deletes only the first match, so one unregister undoes one registration.
        if (iListenerList.contains(listtener)) {
            iListenerList.remove(listtener);
        }
    }

    public void sendUIBroadCast() {
        for (UpdateUIListenner listener : iListenerList) {
            listener.notifyUIActivity();
        }
    }

    /**
     * Every listener receives the same departItemInfo object; nothing here copies it.
     */
    public void sendDepartUIBroadCast(GetDepartListRetInfo.DepartItemInfo departItemInfo) {
        for (UpdateUIListenner listener : iListenerList) {
            listener.notifyDepartUIActivity(departItemInfo);
        }
    }

    public void sendContactsUIBroadCast() {
        for (UpdateUIListenner listener : iListenerList) {
            listener.notifyContactsUIActivity();
        }
    }

    public void sendStatisticsUIBroadCast(GetDepartListRetInfo.DepartItemInfo departItemInfo) {
        for (UpdateUIListenner listener : iListenerList) {
            listener.notifyStatisticsUIActivity(departItemInfo);
        }
    }

    public void registerNewsListtener(NewsUIListenner listtener) {
        newsUIListenners.add(listtener);
    }

    public void unRegisterNewsListener(NewsUIListenner listtener) {
        if (newsUIListenners.contains(listtener)) {
            newsUIListenners.remove(listtener);
        }
    }

    /**
     * The view and flag are passed unchanged to each news listener.
     */
    public void sendNewsUIBroadCast(View view, boolean b) {
        for (NewsUIListenner listener : newsUIListenners) {
            listener.notifyUIActivity(view, b);
        }
    }

    public void sendFeedbackUIBroadCast() {
        for (NewsUIListenner listener : newsUIListenners) {
            listener.notifyFeedbackUIActivity();
        }
    }

    public void registerPushListtener(PushUIListenner listtener) {
        pushUIListenners.add(listtener);
    }

    public void unRegisterPushListener(PushUIListenner listtener) {
        if (pushUIListenners.contains(listtener)) {
            pushUIListenners.remove(listtener);
        }
    }

    public void sendTrainLiveUIBroadCast() {
        for (PushUIListenner listener : pushUIListenners) {
            listener.notifyTrainLiveUIActivity();
        }
    }

    public void sendTrainVideoLookUIBroadCast() {
        for (PushUIListenner listener : pushUIListenners) {
            listener.notifyTrainVideoLookUIActivity();
        }
    }
}
