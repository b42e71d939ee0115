/*
 * Stand-in for the SmartRefreshLayout library (com.scwang.smartrefresh.layout): formats the last
 * refresh time into a pattern such as "更新于 %s", with the time only for today, the month and day
 * for this year, and the full date before that.
 */
package com.scwang.smartrefresh.layout.util;

import java.text.FieldPosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DynamicTimeFormat extends SimpleDateFormat {

    private final String pattern;

    public DynamicTimeFormat(String pattern) {
        super("yyyy-MM-dd HH:mm", Locale.CHINA);
        this.pattern = pattern;
    }

    @Override
    public StringBuffer format(Date date, StringBuffer toAppendTo, FieldPosition pos) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        String fmt;
        if (now.get(Calendar.YEAR) != then.get(Calendar.YEAR)) {
            fmt = "yyyy-MM-dd HH:mm";
        } else if (now.get(Calendar.DAY_OF_YEAR) != then.get(Calendar.DAY_OF_YEAR)) {
            fmt = "MM-dd HH:mm";
        } else {
            fmt = "HH:mm";
        }
        String time = new SimpleDateFormat(fmt, Locale.CHINA).format(date);
        return toAppendTo.append(String.format(pattern, time));
    }
}
