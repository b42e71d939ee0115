package com.cyvadex.commonlibrary.view.datePicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Text forms of the picked times. The screens show these texts and parse them back with the same
 * patterns (DateCalculate.compare_date reads "yyyy-MM-dd HH:mm").
 */
public class DateFormatUtils {
    private static final String DATE_FORMAT_PATTERN_YMD = "yyyy-MM-dd";
    private static final String DATE_FORMAT_PATTERN_YMD_HM = "yyyy-MM-dd HH:mm";
    private static final String DATE_FORMAT_PATTERN_YM = "yyyy-MM";

    /**
     * 时间戳转字符串: "yyyy-MM-dd HH:mm" with the time, "yyyy-MM-dd" without.
     */
    public static String long2Str(long timestamp, boolean isPreciseTime) {
        return format(timestamp, isPreciseTime ? DATE_FORMAT_PATTERN_YMD_HM : DATE_FORMAT_PATTERN_YMD);
    }

    /**
     * 时间戳转年月字符串 "yyyy-MM".
     */
    public static String long2StrMonth(long timestamp) {
        return format(timestamp, DATE_FORMAT_PATTERN_YM);
    }

    /**
     * Reads any of the texts above, and also "yyyy-MM-dd HH:mm:ss" (its seconds are dropped).
     * Returns -1 when the text has none of these forms.
     */
    static long str2Long(String dateStr) {
        if (dateStr == null) {
            return -1;
        }
        String[] patterns = {DATE_FORMAT_PATTERN_YMD_HM, DATE_FORMAT_PATTERN_YMD, DATE_FORMAT_PATTERN_YM};
        for (String pattern : patterns) {
            try {
                SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
                format.setLenient(false);
                return format.parse(dateStr.trim()).getTime();
            } catch (ParseException ignored) {
                // next pattern
            }
        }
        return -1;
    }

    private static String format(long timestamp, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(timestamp);
    }
}
