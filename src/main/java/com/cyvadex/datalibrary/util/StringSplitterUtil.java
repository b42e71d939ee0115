/*
 * Helpers for comma-separated strings and random IDs: splitting a string into a list, appending a
 * separator to a buffer, putting commas between the characters of a string, and making UUIDs with
 * or without dashes.
 */
package com.cyvadex.datalibrary.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class StringSplitterUtil {

    public static final String DEFAULT_SPLITER = ",";
    public static final String WEEK_SPACE = " ";

    /**
     * 分隔字符串，以逗号作为分隔符
     *
     * @param str 要分隔的字符串
     * @return List<String> 分隔后的字符串列表
     */
    public static List<String> getSubStrings(String str) {
        return getSubStrings(str, DEFAULT_SPLITER);

    }

    /***
     * 根据指定的字符串用spliter分隔str
     *
     * @param str    要所分隔的字符串
     * @param spliter 分隔字符串
     * @return List<String> 分隔后的字符串列表
     */
    public static List<String> getSubStrings(String str,
                                             String spliter) {
        List<String> list = new ArrayList<>();
        // Null or blank input, or a null separator, gives an empty list. The separator is a
        // regular expression for String.split, and trailing empty pieces are dropped, so "a,b,,"
        // gives [a, b].
        if (str != null && !str.trim().equals("") && spliter != null) {
            Collections.addAll(list, str.split(spliter));
        }
        return list;
    }

    public static void appendSpliter(StringBuffer sb) {
        appendSpliter(sb, DEFAULT_SPLITER);
    }

    public static void appendSpliter(StringBuffer sb, String spliter) {
        if (sb != null) {
            sb.append(spliter);
        }
    }

    public static String getRandowUUID() {
        return UUID.randomUUID().toString();
    }

    public static String getUUID() {
        // Removing the dashes leaves 32 hex digits.
        return getRandowUUID().replace("-", "");
    }

    public static boolean isNullOrEmpty(String str) {
        return str == null || str.equals("") || str.trim().equals("");
    }

    public static String insertSpliter(String str) {

        StringBuffer sb = new StringBuffer();

        // Each character is followed by a comma, and the last comma is cut off below, so "abc"
        // gives "a,b,c" and an empty string stays empty.
        char[] encode = str.toCharArray();

        for (char d : encode) {
            sb.append(d);
            appendSpliter(sb, DEFAULT_SPLITER);
        }

        String strSplite = sb.toString();

        if (!isNullOrEmpty(strSplite)) {
            strSplite = sb.substring(0, strSplite.length() - 1);
        }

        return strSplite;
    }

}
