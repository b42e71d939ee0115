/*
 * Wraps fastjson so callers can turn JSON text into one bean or a typed list, and turn an object
 * back into JSON text. The static block sets fastjson's compatibleWithJavaBean flag once, when the
 * class loads, so it is in effect before any of these methods runs.
 */
package com.cyvadex.commonlibrary.server;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.util.TypeUtils;

import java.util.List;

public class JsonMananger {
    private static final String tag = JsonMananger.class.getSimpleName();

    static {
        // This is a static fastjson setting, so it changes parsing for every fastjson caller in
        // the process, not only for this class.
        TypeUtils.compatibleWithJavaBean = true;
    }

    /**
     * json字符串转实体类
     *
     * @param string
     * @param cls
     * @param <T>
     * @return
     */
    public static <T> T jsonToBean(String string, Class<T> cls) {
        T t = JSON.parseObject(string, cls);
        return t;
    }

    /**
     * json字符串转list
     *
     * @param string
     * @param cls
     * @param <T>
     * @return
     */
    public static <T> List<T> jsonToList(String string, Class<T> cls) {
        List<T> list = JSON.parseArray(string, cls);
        return list;
    }

    /**
     * 实体类转json字符串
     *
     * @param object
     * @return
     */
    public static String beanToJson(Object object) {
        String string = JSON.toJSONString(object);
        // Every serialized string is logged at error level, including any sensitive field values.
        Log.e(tag,"beanToJson: "+string);
        return string;
    }


}
