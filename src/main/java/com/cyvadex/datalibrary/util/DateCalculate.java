/*
 * Date helpers for a Chinese-language UI: splitting the span between two dates into whole months
 * plus leftover days, fixed-pattern formatting and parsing, 12-hour clock labels, and relative
 * "time ago" labels. calculate first counts total days, then asks calculateLoopEndOfDate for the
 * last date that keeps the start's day of month, steps day by day up to it counting month changes,
 * and stores the months and the remaining days in a new instance. timeLogic parses a timestamp,
 * turns its gap from now into a DateLogicInfo, then picks a label through isDayInToday,
 * isDayInYesterday and dateToString. The static formatters are shared by every call, and
 * default_time caches one parsed value.
 */
package com.cyvadex.datalibrary.util;

import android.text.TextUtils;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

//计算日期间隔
public class DateCalculate {

    /**
     * Milliseconds in one day; calculate divides a millisecond gap by it, and integer division
     * drops any partial day.
     */
    public static final long DEFAULT_DAY = 86400000;
    public static final long DEFAULT_SPACE = 10000;

    /**
     * Indexed by Calendar.DAY_OF_WEEK minus one, so Sunday (1) maps to index 0 and Saturday (7) to
     * index 6.
     */
    private static String[] week = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
    public static final String DEFAULT_WEEK = "0,0,0,0,0,0,0";

    public static final String AM_STR = "上午";
    public static final String PM_STR = "下午";
    //获取默认时间
    public static Date default_time;

    /**
     * Shared instances reused by the getFormat*, getDate, getDateSS and getDefaultDay methods;
     * each parses and formats in the default time zone.
     */
    public static final DateFormat format2 = new SimpleDateFormat("yyyy-MM-dd", Locale.CANADA);
    public static final DateFormat format5 = new SimpleDateFormat("yyyy.MM.dd", Locale.CANADA);
    public static final DateFormat format6 = new SimpleDateFormat("MM.dd HH:mm", Locale.CANADA);
    public static final DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CANADA);
    public static final DateFormat format_ss = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CANADA);
    public static final DateFormat dateformat = new SimpleDateFormat("yyyy年MM月dd日", Locale.CANADA);
    public static final DateFormat format1 = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CANADA);
    public static final DateFormat timeFormat = new SimpleDateFormat("HH:mm:ss", Locale.CANADA);
    public static final DateFormat chinaFormat = new SimpleDateFormat("HH:mm", Locale.CANADA);

    /**
     * Slash-separated day pattern used both to parse the string overload of calculate and to print
     * its log lines.
     */
    static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");
    /**
     * Used by dateToString for dates in the current year, leaving out the year; the next format
     * keeps the year for other dates.
     */
    private static SimpleDateFormat DATE_FORMAT_TILL_DAY_CURRENT_YEAR = new SimpleDateFormat("MM月dd日");
    private static SimpleDateFormat DATE_FORMAT_TILL_DAY_CH = new SimpleDateFormat("yyyy年MM月dd日");

    /**
     * The layout timeLogic expects its input string to use.
     */
    private static String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

    /**
     * 计算两个日期间隔的天
     *
     * @param day1, Date 开始日
     * @param day2, Date 截止日
     * @return DateCalculate
     */
    public static DateCalculate calculate(Date day1, Date day2) {

        // A start after the end gives null, not a negative span; equal dates pass and give zero
        // months and zero days.
        if (day1.after(day2)) {
            return null;
        }

        System.out.println("开始日：" + dateFormat.format(day1) + ", 结束日: " + dateFormat.format(day2));

        DateCalculate dc = new DateCalculate();

        Calendar calendar1 = Calendar.getInstance();
        Calendar calendar2 = Calendar.getInstance();

        calendar1.setTime(day1);
        // The day count computed next adds each calendar's DST offset before subtracting, so a
        // daylight-saving change between the two dates does not lose a day when the gap is divided
        // by DEFAULT_DAY.
        calendar2.setTime(day2);

        // 时间相差天数
        long days = (calendar2.getTimeInMillis() + calendar2.get(Calendar.DST_OFFSET)
                - calendar1.getTimeInMillis() - calendar1.get(Calendar.DST_OFFSET)) / DEFAULT_DAY;
        // 查找日期循环结束的时间
        Calendar loopEndDate = calculateLoopEndOfDate(calendar1, calendar2);
        System.out.println("循环终止日期 : " + dateFormat.format(loopEndDate.getTime()));
        // Months start at zero and grow inside the loop; days are stored only after the loop has
        // taken its share.
        dc.setDifferenceOfDays(0);
        dc.setDifferenceOfMonths(0);

        // Month boundaries are found by comparing each stepped day's month with the last one seen.
        // Example, leap year, Jan 15 to Mar 20: days is 65, the loop end is Mar 15, the loop steps
        // 60 days and crosses into Feb and Mar, so the result is 2 months and 5 days.
        int preMonth = calendar1.get(Calendar.MONTH);
        // Stops once calendar1 reaches or passes loopEndDate, so a day1 with a time of day also
        // stops on the loop end date.
        while (calendar1.before(loopEndDate)) {
            // 从开始日期+1
            calendar1.add(Calendar.DATE, 1);
            // Each stepped day is removed from the total, so what is left after the loop is the
            // days beyond the last whole month.
            days--;
            // 如果后一个月份发生变化，月份
            if (preMonth != calendar1.get(Calendar.MONTH)) {
                preMonth = calendar1.get(Calendar.MONTH);
                // 月差加1
                dc.setDifferenceOfMonths(dc.getDifferenceOfMonths() + 1);
            }
        }
        dc.setDifferenceOfDays(days);

        return dc;
    }

    /**
     * Parses both strings with the yyyy/MM/dd pattern; an unparsable string prints the stack trace
     * and returns null, the same value as a start after the end.
     */
    public static DateCalculate calculate(String day1, String day2) {
        try {
            return calculate(dateFormat.parse(day1), dateFormat.parse(day2));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 计算变量中两台数据中循环结束日期
     *
     * @param calendar1 起始日期
     * @param calendar2 结束日期
     */
    private static Calendar calculateLoopEndOfDate(Calendar calendar1, Calendar calendar2) {
        // Finds the date on or before the end that keeps the start's day of month, so the span up
        // to it is whole months. The branches handle an end day earlier than the start day and
        // months too short for the start day. calendar2 is changed in place by set in several
        // branches, so callers must not rely on it afterwards.
        int year2 = calendar2.get(Calendar.YEAR);
        int month2 = calendar2.get(Calendar.MONTH);
        int day1 = calendar1.get(Calendar.DATE);
        int maxDay2 = getMaxDaysOfMonth(new GregorianCalendar(year2, month2, 1));

        // An end in a later year needs its own January case, since stepping month2 back from 0
        // would not move the year back.
        if (year2 > calendar1.get(Calendar.YEAR)) {
            // calendar2 in January
            if (month2 == 0 && day1 > calendar2.get(Calendar.DATE)) {
                // The end is in January of a later year before the start day, so the loop end
                // becomes December of the previous year, keeping the start day.
                year2 -= 1;
                // Example: start Dec 20, end Jan 10 of the next year gives a loop end of Dec 20,
                // so calculate reports 0 months and 21 days.
                month2 = 11;
            }
            else if (day1 > maxDay2) {// day1 > maxDay2
                // A start day past the end month's length, such as 31 against a 30-day April,
                // falls back to the last day of the month before, here Mar 31.
                month2 -= 1;
                calendar2.set(year2, month2, 1);
                day1 = getMaxDaysOfMonth(new GregorianCalendar(year2, month2, 1));
            }
            else if (day1 > calendar2.get(Calendar.DATE)) {// day1 > day2
                // End day earlier than the start day: step back one month and clamp the day to
                // that month's length. Example: start Jan 31, end Mar 20 in a leap year gives a
                // loop end of Feb 29, so calculate returns 1 month and 20 days.
                month2 -= 1;
                calendar2.set(year2, month2, 1);
                maxDay2 = getMaxDaysOfMonth(new GregorianCalendar(year2, month2, 1));
                if (day1 > maxDay2) {
                    day1 = maxDay2;
                }
            }
        }
        else {
            // An end in the same year uses the same two rules, without the January case.
            if (day1 > maxDay2) {// day1 > maxDay2
                month2 -= 1;
                calendar2.set(year2, month2, 1);
                day1 = getMaxDaysOfMonth(new GregorianCalendar(year2, month2, 1));
            }
            else if (day1 > calendar2.get(Calendar.DATE)) {// day1 > day2
                month2 -= 1;
                calendar2.set(year2, month2, 1);
                maxDay2 = getMaxDaysOfMonth(new GregorianCalendar(year2, month2, 1));
                if (day1 > maxDay2) {
                    day1 = maxDay2;
                }
            }
        }
        // Built at midnight; a start that has a time of day is compared against this midnight by
        // the loop in calculate, so the loop still stops on this date.
        return new GregorianCalendar(year2, month2, day1);
    }

    /**
     * Returns the length of the calendar's month, taking the leap year from its own YEAR field;
     * February of a leap year gives 29. Every month constant is listed, so the 0 start value comes
     * back only for a month outside them.
     */
    private static int getMaxDaysOfMonth(GregorianCalendar date) {
        int maxDays = 0;
        switch (date.get(Calendar.MONTH)) {
            case Calendar.JANUARY:
            case Calendar.MARCH:
            case Calendar.MAY:
            case Calendar.JULY:
            case Calendar.AUGUST:
            case Calendar.OCTOBER:
            case Calendar.DECEMBER:
                maxDays = 31;
                break;
            case Calendar.FEBRUARY:
                if (date.isLeapYear(date.get(Calendar.YEAR))) {
                    maxDays = 29;
                }
                else {
                    maxDays = 28;
                }
                break;
            case Calendar.APRIL:
            case Calendar.JUNE:
            case Calendar.SEPTEMBER:
            case Calendar.NOVEMBER:
                maxDays = 30;
                break;
        }
        return maxDays;
    }

    /**
     * Whole months found by calculate.
     */
    private long differenceOfMonths;
    /**
     * Days left over after those whole months, set by the same call.
     */
    private long differenceOfDays;

    public long getDifferenceOfMonths() {
        return differenceOfMonths;
    }

    public void setDifferenceOfMonths(long differenceOfMonths) {
        this.differenceOfMonths = differenceOfMonths;
    }

    public long getDifferenceOfDays() {
        return differenceOfDays;
    }

    public void setDifferenceOfDays(long differenceOfDays) {
        this.differenceOfDays = differenceOfDays;
    }



    /**
     * DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so pos - 1 is always a valid index into
     * week.
     */
    public static String getWeek(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int pos = calendar.get(Calendar.DAY_OF_WEEK);
        return week[pos - 1];
    }

    /**
     * Builds a 12-hour label led by the AM or PM text: hour 0 shows as 12 with AM, hours 13 to 23
     * drop by 12, and noon stays 12 with PM. Minutes are zero-padded and hours are not, so 13:07
     * gives PM_STR followed by " 1:07".
     */
    public static String getDisplayTime(Date datetime) {

        StringBuilder sb = new StringBuilder();

        Calendar calendar = new GregorianCalendar();
        calendar.setTime(datetime);

        // Hour and minute come from Date's deprecated getters, which read the default time zone
        // just as the Calendar AM_PM field below does.
        int hours = datetime.getHours();
        int minutes = datetime.getMinutes();
        int ampm = calendar.get(Calendar.AM_PM);
        String display_ampm = PM_STR;
        if (ampm == Calendar.AM) {
            if ((hours == 0) || (hours == 24)) {
                hours = 12;
                display_ampm = AM_STR;
            }
            else {
                display_ampm = AM_STR;
            }
        }
        else {
            if (hours > 12) {
                hours = hours - 12;
            }
        }

        String m = (minutes < 10 ? "0" + minutes : "" + minutes);

        sb.append(display_ampm).append(" ").append(hours).append(":").append(m);
        return sb.toString();
    }

    /**
     * Same 12-hour conversion as getDisplayTime but without the AM/PM text, so 00:05 and 12:05
     * both come out as 12:05.
     */
    public static String getDisplayTimeNoAM(Date datetime) {

        StringBuilder sb = new StringBuilder();

        Calendar calendar = new GregorianCalendar();
        calendar.setTime(datetime);

        int hours = datetime.getHours();
        int minutes = datetime.getMinutes();
        int ampm = calendar.get(Calendar.AM_PM);
        if (ampm == Calendar.AM) {
            if ((hours == 0) || (hours == 24)) {
                hours = 12;
            }
        }
        else {
            if (hours > 12) {
                hours = hours - 12;
            }
        }

        String m = (minutes < 10 ? "0" + minutes : "" + minutes);

        sb.append(hours).append(":").append(m);
        return sb.toString();
    }

    /**
     * These wrappers share the static formats above; each returns the date in that pattern for the
     * default time zone.
     */
    public static String getFormatTime(Date date) {
        return format.format(date);
    }

    public static String getFormatTime1(Date date) {
        return format1.format(date);
    }

    public static String getFormatTime2(Date date) {
        return format2.format(date);
    }

    public static String getFormatDate(Date date) {
        return dateformat.format(date);
    }

    public static String getFormatDate5(Date date) {
        return format5.format(date);
    }

    public static String getFormatDate6(Date date) {
        return format6.format(date);
    }

    public static String getTimeFormatTime(Date date) {
        return timeFormat.format(date);
    }

    public static String getChinaFormatTime(Date date) {
        return chinaFormat.format(date);
    }

    /**
     * True only when both are non-null and match to the second in the full pattern, so a
     * difference in milliseconds alone still counts as equal; a null on either side gives false.
     */
    public static boolean compareTime(Date date1, Date date2) {
        if (date1 != null && date2 != null) {
            return getFormatTime(date1).compareTo(getFormatTime(date2)) == 0;
        }
        return false;
    }

    // 字符串 日期时间比较---
    public static int compare_date(String DATE1, String DATE2) {
        // Parses both strings to the minute and returns 1, -1 or 0. A string that fails to parse
        // lands in the catch and also gives 0, the same value as equal.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");

        try {
            Date dt1 = df.parse(DATE1);
            Date dt2 = df.parse(DATE2);
            if (dt1.getTime() > dt2.getTime()) {
                return 1;
            }
            else if (dt1.getTime() < dt2.getTime()) {
                return -1;
            }
            else {
                return 0;
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static int compare_date2(String DATE1, String DATE2) {
        // Same as compare_date but to the day, so two times on the same day compare as 0.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");

        try {
            Date dt1 = df.parse(DATE1);
            Date dt2 = df.parse(DATE2);
            if (dt1.getTime() > dt2.getTime()) {
                return 1;
            }
            else if (dt1.getTime() < dt2.getTime()) {
                return -1;
            }
            else {
                return 0;
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    // 排序时间，取最小值
    private static Date sortMinTime(List<Date> times) {
        // Sorts the caller's list in place, ascending, and returns its first element; null or
        // empty input gives null.
        Date time = null;
        if (times != null && times.size() > 0) {
            Collections.sort(times);
            time = times.get(0);
        }
        return time;
    }

    //获取日期
    public static Date addDay(Date date, int day) {

        // Only the clock time comes from date: year, month and day come from now (the three
        // setters below leave them unchanged), and then day days are added. Example: date at
        // 08:30:00 and day 2 gives two days from today at 08:30:00.
        Date calcDate = new Date();
        calcDate.setYear(calcDate.getYear());
        calcDate.setMonth(calcDate.getMonth());
        calcDate.setDate(calcDate.getDate());
        calcDate.setHours(date.getHours());
        calcDate.setMinutes(date.getMinutes());
        calcDate.setSeconds(date.getSeconds());
        Calendar gc = new GregorianCalendar();
        gc.setTime(calcDate);
        gc.add(Calendar.DATE, day);
        return gc.getTime();
    }

    public static final String DEFAULTTIME = "1970-01-01 00:00:00";

    public static Date getDefaultDay() {
        try {
            // Parsed once in the default time zone and cached in the public static field. If
            // parsing fails, the current time is returned and nothing is cached, so the next call
            // parses again.
            if (default_time == null) {
                default_time = format.parse(DEFAULTTIME);
            }
        }
        catch (ParseException e) {
            return new Date();
        }
        return default_time;
    }

    public static String getDefaultDayStr() {
        return DEFAULTTIME;
    }

    /**
     * A string that fails to parse gives the current time, not null, so callers cannot tell a bad
     * input from now.
     */
    public static Date getDate(String v) {
        try {
            return format.parse(v);
        }
        catch (ParseException e) {
            return new Date();
        }
    }

    /**
     * Same current-time fallback as getDate, at minute precision.
     */
    public static Date getDateSS(String v) {
        try {
            return format_ss.parse(v);
        }
        catch (ParseException e) {
            return new Date();
        }
    }

    /**
     * 获取当前年份
     */
    public static int getYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /**
     * 获取上一年
     */
    public static int getLastYear() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.YEAR, -1);
        return calendar.get(Calendar.YEAR);
    }

    /**
     * 获取下一年
     */
    public static int getNextYear() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.YEAR, 1);
        return calendar.get(Calendar.YEAR);
    }


    /**
     * 获取上一个月
     */
    public static int getLastMonth() {
        // Returns a 1-based month after wrapping: called in January it gives 12, and getNextMonth
        // called in December gives 1.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, -1);
        return calendar.get(Calendar.MONTH) + 1;
    }


    /**
     * 获取下一个月
     */
    public static int getNextMonth() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, 1);
        return calendar.get(Calendar.MONTH) + 1;
    }

    /**
     * 将字符串转化为日期
     *
     * @param date
     * @param pattern
     * @return
     */
    public static Date strToDate(String date, String pattern) {
        // Null or empty input returns null without parsing, and a parse failure prints the trace
        // and also returns null. A new formatter is built for the given pattern on each call.
        DateFormat format = null;
        Date dateStr = null;
        if (!TextUtils.isEmpty(date)) {
            format = new SimpleDateFormat(pattern);
            try {
                dateStr = format.parse(date);
            }
            catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return dateStr;
    }

    /**
     * 格式化日期
     *
     * @param dateString
     * @param pattern    格式
     * @return
     */
    public static String dateToString(String dateString, String pattern) {
        // Dates in the current year come out as month and day only; dates in other years include
        // the year.
        Date date = strToDate(dateString, pattern);
        if (date == null) {
            return "";
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int year = calendar.get(Calendar.YEAR);
        if (year == getYear()) {
            return DATE_FORMAT_TILL_DAY_CURRENT_YEAR.format(date);
        }
        else {
            return DATE_FORMAT_TILL_DAY_CH.format(date);
        }
    }

    public static DateLogicInfo getDateLogicInfo(long time1, long time2) {
        DateLogicInfo info = new DateLogicInfo();
        // Each field is the whole-second difference divided on its own, not a remainder: 90
        // minutes gives 90 minutes, 1 hour and 0 days. Months count as 30 days and years as 365;
        // if time2 is later, every value is negative or zero.
        long differTime = time1 - time2;
        differTime = differTime / 1000;
        info.setLogicMinute(differTime / 60);
        info.setLogicHour(differTime / (60 * 60));
        info.setLogicDay(differTime / (60 * 60 * 24));
        info.setLogicMonth(differTime / (60 * 60 * 24 * 30));
        info.setLogicYear(differTime / (60 * 60 * 24 * 365));
        return info;
    }

    public static String timeLogic(String time) {
        Calendar calendar = Calendar.getInstance();
        // Now is read before parsing and compared with the parsed time; an empty or unparsable
        // string returns an empty string.
        long logicTime = calendar.getTimeInMillis();
        Date convertTime = strToDate(time, DATE_FORMAT);
        if (convertTime == null) {
            return "";
        }
        calendar.setTime(convertTime);
        DateLogicInfo dateLogicInfo = getDateLogicInfo(logicTime, calendar.getTimeInMillis());

        // Times earlier today report hours, then minutes, then the just-now text. A time later
        // today gives negative counts and also falls through to the just-now text.
        if (isDayInToday(convertTime)) {
            if (dateLogicInfo.getLogicHour() > 0) {
                return (int) dateLogicInfo.getLogicHour() + "小时前";
            }
            else if (dateLogicInfo.getLogicMinute() > 0) {
                return (int) dateLogicInfo.getLogicMinute() + "分钟前";
            }
            else {
                return "刚刚";
            }
        }
        else if (isDayInYesterday(convertTime)) {
            return "昨天";
        }
        else if (dateLogicInfo.getLogicYear() > 0) {
            // At least 365 days back, the label is the date itself from dateToString. Otherwise it
            // uses 30-day months, then days, so 72 hours back gives 3 followed by the days-ago
            // text.
            return dateToString(time, DATE_FORMAT);
        }
        else if (dateLogicInfo.getLogicMonth() > 0) {
            return (int) dateLogicInfo.getLogicMonth() + "月前";
        }
        else {
            return (int) dateLogicInfo.getLogicDay() + "天前";
        }
    }

    /**
     * 是否为今天（年、月、日都与今天相同）
     *
     * @param date
     * @return
     */
    public static boolean isDayInToday(Date date) {
        Calendar today = Calendar.getInstance();
        today.setTime(new Date());

        Calendar inputCal = Calendar.getInstance();
        inputCal.setTime(date);
        // Compares year, month and day in the default time zone, so the time of day is ignored.
        return today.get(Calendar.YEAR) == inputCal.get(Calendar.YEAR)
                && today.get(Calendar.MONTH) == inputCal.get(Calendar.MONTH)
                && today.get(Calendar.DAY_OF_MONTH) == inputCal.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * 是否是昨天（年、月、日昨天对比）
     *
     * @param now
     * @return
     */
    public static boolean isDayInYesterday(Date now) {
        Calendar yesterday = Calendar.getInstance();
        yesterday.setTime(new Date(System.currentTimeMillis()));
        // Calendar.add rolls over month and year, so on Jan 1 yesterday is Dec 31 of the year
        // before; the match then uses year and day of year.
        yesterday.add(Calendar.DATE, -1);
        Calendar inputCal = Calendar.getInstance();
        inputCal.setTime(now);
        return inputCal.get(Calendar.YEAR) == yesterday.get(Calendar.YEAR)
                && inputCal.get(Calendar.DAY_OF_YEAR) == yesterday.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * 两个时间的差距（小时）
     *
     * @param start
     * @param end
     * @return
     */
    public static String getGapCount(Date start, Date end) {
        // Hours between the dates as a float, formatted for the default locale with at most one
        // fraction digit. 90 minutes gives 1.5, exactly 2 hours gives 2, and an end before the
        // start gives a negative value.
        long gap = end.getTime() - start.getTime();
        float timeCount = gap / (1000 * 60 * 60f);
        NumberFormat numberFormat = NumberFormat.getInstance();
        numberFormat.setMaximumFractionDigits(1);
        return numberFormat.format(timeCount);
    }

    //逻辑时间类，主要用于界面显示逻辑时间
    public static class DateLogicInfo implements Serializable {

        /**
         * getDateLogicInfo fills every field from the same difference, so the fields are the same
         * span in different units, not parts of one duration.
         */
        private long logicMinute;//前多少分钟
        private long logicHour;//前多少小时
        private long logicDay;//前多少天
        private long logicMonth;//前多少个月
        private long logicYear;//前多少年

        public long getLogicMinute() {
            return logicMinute;
        }

        public void setLogicMinute(long logicMinute) {
            this.logicMinute = logicMinute;
        }

        public long getLogicHour() {
            return logicHour;
        }

        public void setLogicHour(long logicHour) {
            this.logicHour = logicHour;
        }

        public long getLogicDay() {
            return logicDay;
        }

        public void setLogicDay(long logicDay) {
            this.logicDay = logicDay;
        }

        public long getLogicMonth() {
            return logicMonth;
        }

        public void setLogicMonth(long logicMonth) {
            this.logicMonth = logicMonth;
        }

        public long getLogicYear() {
            return logicYear;
        }

        public void setLogicYear(long logicYear) {
            this.logicYear = logicYear;
        }

    }
}
