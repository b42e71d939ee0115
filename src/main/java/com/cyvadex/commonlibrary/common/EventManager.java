/*
 * Turns an event id plus a map of named values into an Android Message whose Bundle holds those
 * values. It sends the message to a Handler either at once or after a delay. Both methods apply
 * the same rule for converting each value type.
 */
package com.cyvadex.commonlibrary.common;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.io.Serializable;
import java.util.Map;
import java.util.Set;

public class EventManager implements ConstantInterface{

    /**
     * A null handler sends nothing; a null map sends an empty message that carries only the event
     * id in what.
     */
    public static void sendMsgToHandle(Handler hand, int eventId, Map<String, Object> parmMap){
        if(null == hand){
            return;
        }
        if(null == parmMap){
            hand.sendEmptyMessage(eventId);
            return;
        }
        Message msg = new Message();
        msg.what = eventId;
        Bundle bun = new Bundle();
        bun.clear();
        if (parmMap != null) {
            Set<String> nameSet = parmMap.keySet();
            // String goes in as a string and Boolean as a boolean. Integer goes in as a string, so
            // 5 must be read back with getString as "5". Any other Serializable goes in as is, and
            // everything else as its toString(). A null value matches no check and throws
            // NullPointerException at toString().
            for (Object name : nameSet) {
                Object value = parmMap.get(name);
                if (String.class.isInstance(value)) {
                    bun.putString(name.toString(), value.toString());
                } else if (Boolean.class.isInstance(value)) {
                    bun.putBoolean(name.toString(), (Boolean) value);
                } else if (Integer.class.isInstance(value)) {
                    bun.putString(name.toString(), value.toString());
                } else if (Serializable.class.isInstance(value)) {
                    bun.putSerializable(name.toString(), (Serializable) value);
                } else {
                    bun.putString(name.toString(), value.toString());
                }
            }
        }
        msg.setData(bun);
        hand.sendMessage(msg);
    }

    /**
     * 延迟发送消息到handler
     *
     * @param hand
     * @param eventId
     * @param parmMap
     * @param delayMillis
     */
    public static void sendMsgToHandleDelay(Handler hand, int eventId, Map<String, Object> parmMap, int delayMillis) {
        // Unlike sendMsgToHandle there is no null check on hand here, so hand must be non-null.
        if (parmMap == null) {
            hand.sendEmptyMessageDelayed(eventId, delayMillis);
            return;
        }
        Message msg = new Message();
        msg.what = eventId;
        Bundle bun = new Bundle();
        bun.clear();
        if (parmMap != null) {
            Set<String> nameSet = parmMap.keySet();
            for (Object name : nameSet) {
                Object value = parmMap.get(name);
                if (String.class.isInstance(value)) {
                    bun.putString(name.toString(), value.toString());
                } else if (Boolean.class.isInstance(value)) {
                    bun.putBoolean(name.toString(), (Boolean) value);
                } else if (Integer.class.isInstance(value)) {
                    bun.putString(name.toString(), value.toString());
                } else if (Serializable.class.isInstance(value)) {
                    bun.putSerializable(name.toString(), (Serializable) value);
                } else {
                    bun.putString(name.toString(), value.toString());
                }
            }
        }
        msg.setData(bun);
        // delayMillis counts from now; the bundle is built the same way as in sendMsgToHandle.
        hand.sendMessageDelayed(msg, delayMillis);
    }
}
