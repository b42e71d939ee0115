package com.cyvadex.commonlibrary.view.datePicker;

import android.content.Context;

/**
 * 年月选择器: the CustomDatePicker dialog with wheels for year and month only. beginTime and
 * endTime are "yyyy-MM" texts; OK hands on the 1st of the picked month, and every close of the
 * dialog (OK, cancel or outside) is reported by onTimeDismiss.
 */
public class CustomMonthPicker {

    public interface Callback {
        void onTimeSelected(long timestamp);

        void onTimeDismiss();
    }

    private final CustomDatePicker mPicker;

    public CustomMonthPicker(Context context, Callback callback, String beginTime, String endTime) {
        mPicker = new CustomDatePicker(context, callback::onTimeSelected, beginTime, endTime,
                CustomDatePicker.FIELDS_MONTH);
        mPicker.setOnDismissListener(dialog -> callback.onTimeDismiss());
    }

    /** 是否允许点击屏幕外或物理返回键关闭 */
    public void setCancelable(boolean cancelable) {
        mPicker.setCancelable(cancelable);
    }

    /** 是否允许循环滚动 */
    public void setScrollLoop(boolean canLoop) {
        mPicker.setScrollLoop(canLoop);
    }

    /** 是否显示滑入滑出动画 */
    public void setCanShowAnim(boolean canShowAnim) {
        mPicker.setCanShowAnim(canShowAnim);
    }

    /** Opens on the month in dateStr ("yyyy-MM"), held to the begin and end. */
    public void show(String dateStr) {
        mPicker.show(dateStr);
    }
}
