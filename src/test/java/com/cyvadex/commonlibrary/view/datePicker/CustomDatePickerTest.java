package com.cyvadex.commonlibrary.view.datePicker;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import com.cyvadex.commonlibrary.R;
import com.cyvadex.commonlibrary.view.wheel.WheelView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CustomDatePickerTest {
    private Activity activity;
    private final long[] picked = {-1};

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static WheelView wheel(Dialog dialog, int id) {
        return dialog.findViewById(id);
    }

    private static void last(WheelView wheel) {
        wheel.setCurrentItem(wheel.getAdapter().getItemsCount() - 1);
    }

    private static void ok(Dialog dialog) {
        dialog.findViewById(R.id.tv_ok).performClick();
    }

    @Test
    public void preciseTimeIsHeldToTheRangeAndHandedOnAsTheScreensParseIt() throws Exception {
        CustomDatePicker picker = new CustomDatePicker(activity, t -> picked[0] = t,
                "2020-03-15 08:30:00", "2025-06-10 17:45");
        picker.setCanShowPreciseTime(true);

        // turning the year to the last one moves December 20th past the end: it is held to it
        picker.show("2024-12-20 10:00");
        Dialog dialog = ShadowDialog.getLatestDialog();
        last(wheel(dialog, R.id.dp_year));
        ok(dialog);
        String text = DateFormatUtils.long2Str(picked[0], true);
        assertEquals("2025-06-10 17:45", text);
        // the form DateCalculate.compare_date reads back
        assertEquals(picked[0], new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(text).getTime());

        // a start text before the range opens on the begin
        picker.show("2019-01-01 00:00");
        ok(ShadowDialog.getLatestDialog());
        assertEquals("2020-03-15 08:30", DateFormatUtils.long2Str(picked[0], true));
    }

    @Test
    public void dayPickerOffersOnlyTheDaysInRangeAndHidesTheTime() {
        CustomDatePicker picker = new CustomDatePicker(activity, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(long time) {
                picked[0] = time;
            }
        }, "2019-12-18 03:40:00", "2024-12-16 03:40:00");
        picker.setCanShowPreciseTime(false);

        picker.show("2024-12-01");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, wheel(dialog, R.id.dp_hour).getVisibility());
        assertEquals(16, wheel(dialog, R.id.dp_day).getAdapter().getItemsCount());
        // the end day itself can be picked although its time of day is past midnight
        last(wheel(dialog, R.id.dp_day));
        ok(dialog);
        assertEquals("2024-12-16", DateFormatUtils.long2Str(picked[0], false));

        // in the first year only December is offered, from the 18th
        picker.show("2019-12-25");
        dialog = ShadowDialog.getLatestDialog();
        assertEquals(1, wheel(dialog, R.id.dp_month).getAdapter().getItemsCount());
        wheel(dialog, R.id.dp_day).setCurrentItem(0);
        ok(dialog);
        assertEquals("2019-12-18", DateFormatUtils.long2Str(picked[0], false));
    }

    @Test
    public void monthPickerIsHeldToItsMonthsAndReportsEveryClose() {
        int[] dismissed = {0};
        CustomMonthPicker picker = new CustomMonthPicker(activity, new CustomMonthPicker.Callback() {
            @Override
            public void onTimeSelected(long timestamp) {
                picked[0] = timestamp;
            }

            @Override
            public void onTimeDismiss() {
                dismissed[0]++;
            }
        }, "2017-01", "2024-05");

        // March 2016 is before the range: it is held to January 2017
        picker.show("2016-03");
        ok(ShadowDialog.getLatestDialog());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2017-01", DateFormatUtils.long2StrMonth(picked[0]));
        assertEquals(1, dismissed[0]);

        // in the last year only the months up to May are offered; cancel picks nothing
        picker.show("2024-05");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(5, wheel(dialog, R.id.dp_month).getAdapter().getItemsCount());
        assertEquals(View.GONE, wheel(dialog, R.id.dp_day).getVisibility());
        dialog.findViewById(R.id.tv_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, dismissed[0]);
        assertEquals("2017-01", DateFormatUtils.long2StrMonth(picked[0]));
        assertTrue(!dialog.isShowing());
    }
}
