package com.cyvadex.commonlibrary.view.datePicker;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.cyvadex.commonlibrary.R;
import com.cyvadex.commonlibrary.view.wheel.WheelAdapter;
import com.cyvadex.commonlibrary.view.wheel.WheelView;

import java.util.Calendar;
import java.util.Locale;

/**
 * 时间选择器: a dialog at the bottom of the screen with wheels for year, month, day and, with
 * setCanShowPreciseTime(true), hour and minute. Only times between the begin and end given to
 * the constructor can be picked: a wheel turned past them is held to them. OK hands the picked
 * time to the callback as a timestamp (DateFormatUtils.long2Str makes the text the screens show).
 */
public class CustomDatePicker {

    public interface Callback {
        void onTimeSelected(long timestamp);
    }

    /** The same callback under the name some screens use. */
    public interface ResultHandler extends Callback {
        void handle(long time);

        @Override
        default void onTimeSelected(long timestamp) {
            handle(timestamp);
        }
    }

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE};
    private static final String[] UNITS = {"年", "月", "日", "时", "分"};
    static final int FIELDS_MONTH = 2;
    private static final int FIELDS_DAY = 3;
    private static final int FIELDS_MINUTE = 5;

    private final Callback mCallback;
    private final long beginTime;
    private final long endTime;
    private final Dialog mDialog;
    private final WheelView[] wheels = new WheelView[FIELDS.length];
    /** The value each wheel's first item stands for. */
    private final int[] minValues = new int[FIELDS.length];

    /** How many of FIELDS are picked; the rest are 0 (the 1st for the day). */
    private int fieldCount;
    private final boolean monthOnly;
    private boolean scrollLoop;
    private boolean updating;
    private final Calendar begin = Calendar.getInstance();
    private final Calendar end = Calendar.getInstance();
    private final Calendar selected = Calendar.getInstance();

    /**
     * beginTime and endTime are "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm" or "yyyy-MM-dd"; a text
     * that is none of these counts as now.
     */
    public CustomDatePicker(Context context, Callback callback, String beginTime, String endTime) {
        this(context, callback, beginTime, endTime, FIELDS_DAY);
    }

    CustomDatePicker(Context context, Callback callback, String beginTime, String endTime, int fieldCount) {
        this.mCallback = callback;
        this.beginTime = parse(beginTime);
        this.endTime = parse(endTime);
        this.fieldCount = fieldCount;
        this.monthOnly = fieldCount == FIELDS_MONTH;

        mDialog = new Dialog(context);
        View view = LayoutInflater.from(context).inflate(R.layout.view_custom_date_picker, null);
        int[] ids = {R.id.dp_year, R.id.dp_month, R.id.dp_day, R.id.dp_hour, R.id.dp_minute};
        for (int i = 0; i < ids.length; i++) {
            wheels[i] = view.findViewById(ids[i]);
            wheels[i].addChangingListener((wheel, oldValue, newValue) -> {
                if (!updating) {
                    onWheelChanged();
                }
            });
        }
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> mDialog.dismiss());
        view.findViewById(R.id.tv_ok).setOnClickListener(v -> {
            if (mCallback != null) {
                mCallback.onTimeSelected(selected.getTimeInMillis());
            }
            mDialog.dismiss();
        });

        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(view);
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /** 是否允许点击屏幕外或物理返回键关闭 */
    public void setCancelable(boolean cancelable) {
        mDialog.setCancelable(cancelable);
        mDialog.setCanceledOnTouchOutside(cancelable);
    }

    /** 是否显示时和分 */
    public void setCanShowPreciseTime(boolean canShowPreciseTime) {
        if (!monthOnly) {
            fieldCount = canShowPreciseTime ? FIELDS_MINUTE : FIELDS_DAY;
        }
    }

    /** 是否允许循环滚动 */
    public void setScrollLoop(boolean canLoop) {
        scrollLoop = canLoop;
    }

    /** 是否显示滑入滑出动画 */
    public void setCanShowAnim(boolean canShowAnim) {
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setWindowAnimations(canShowAnim ? android.R.style.Animation_InputMethod : 0);
        }
    }

    void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        mDialog.setOnDismissListener(listener);
    }

    /**
     * Opens the dialog on the time in dateStr (any form the constructor takes, or "yyyy-MM"),
     * held to the begin and end.
     */
    public void show(String dateStr) {
        begin.setTimeInMillis(beginTime);
        end.setTimeInMillis(endTime);
        truncate(begin);
        truncate(end);
        long time = DateFormatUtils.str2Long(dateStr);
        selected.setTimeInMillis(time == -1 ? System.currentTimeMillis() : time);
        truncate(selected);
        clampSelected();
        for (int i = 0; i < wheels.length; i++) {
            wheels[i].setVisibility(i < fieldCount ? View.VISIBLE : View.GONE);
            wheels[i].setCyclic(scrollLoop);
        }
        refreshWheels();
        mDialog.show();
    }

    /** A wheel was turned: read all wheels, hold the time to the range and refill the wheels. */
    private void onWheelChanged() {
        int[] values = new int[FIELDS.length];
        for (int i = 0; i < fieldCount; i++) {
            values[i] = minValues[i] + wheels[i].getCurrentItem();
        }
        selected.clear();
        selected.set(values[0], values[1], 1);
        // a day past the end of the new month becomes its last day
        int day = Math.max(1, Math.min(values[2], selected.getActualMaximum(Calendar.DAY_OF_MONTH)));
        selected.set(values[0], values[1], day, values[3], values[4], 0);
        clampSelected();
        refreshWheels();
    }

    private void clampSelected() {
        if (selected.before(begin)) {
            selected.setTimeInMillis(begin.getTimeInMillis());
        } else if (selected.after(end)) {
            selected.setTimeInMillis(end.getTimeInMillis());
        }
    }

    /**
     * Gives each wheel the values allowed for the selected time: a field's range is cut at the
     * begin (end) only while all the fields before it equal the begin's (end's).
     */
    private void refreshWheels() {
        updating = true;
        boolean atBegin = true;
        boolean atEnd = true;
        for (int i = 0; i < fieldCount; i++) {
            int field = FIELDS[i];
            int min = i == 0 ? begin.get(field) : selected.getActualMinimum(field);
            int max = i == 0 ? end.get(field) : selected.getActualMaximum(field);
            if (atBegin) {
                min = Math.max(min, begin.get(field));
            }
            if (atEnd) {
                max = Math.min(max, end.get(field));
            }
            int value = selected.get(field);
            atBegin = atBegin && value == begin.get(field);
            atEnd = atEnd && value == end.get(field);
            minValues[i] = min;
            wheels[i].setAdapter(new NumberAdapter(min, max, field == Calendar.MONTH ? 1 : 0, UNITS[i]));
            wheels[i].setCurrentItem(value - min);
        }
        updating = false;
    }

    /** Sets the fields that are not picked to their first value. */
    private void truncate(Calendar calendar) {
        for (int i = fieldCount; i < FIELDS.length; i++) {
            calendar.set(FIELDS[i], FIELDS[i] == Calendar.DAY_OF_MONTH ? 1 : 0);
        }
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
    }

    private static long parse(String time) {
        long value = DateFormatUtils.str2Long(time);
        return value == -1 ? System.currentTimeMillis() : value;
    }

    /** The numbers min..max, shown plus shown-offset (months count from 0), with a unit. */
    private static class NumberAdapter implements WheelAdapter {
        private final int min;
        private final int max;
        private final int shownOffset;
        private final String unit;

        NumberAdapter(int min, int max, int shownOffset, String unit) {
            this.min = min;
            this.max = max;
            this.shownOffset = shownOffset;
            this.unit = unit;
        }

        @Override
        public int getItemsCount() {
            return Math.max(0, max - min + 1);
        }

        @Override
        public String getItem(int index) {
            return String.format(Locale.CHINA, "%02d", min + index + shownOffset) + unit;
        }

        @Override
        public int getMaximumLength() {
            return String.valueOf(max + shownOffset).length() + unit.length();
        }
    }
}
