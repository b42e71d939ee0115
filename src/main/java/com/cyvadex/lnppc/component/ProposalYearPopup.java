/*
 * Year-range picker with two non-cyclic wheels over the same descending list of years. setData
 * moves the wheels to a saved range. OK reads both wheels through getSelectData, which rejects a
 * start year later than the end year with a toast and otherwise reports the pair. The current
 * button first resets both wheels to the newest year. The popup does not dismiss itself after
 * reporting.
 */
package com.cyvadex.lnppc.component;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.cyvadex.commonlibrary.view.SingleButton;
import com.cyvadex.commonlibrary.view.wheel.ArrayWheelAdapter;
import com.cyvadex.commonlibrary.view.wheel.WheelView;
import com.cyvadex.datalibrary.util.CommonUtils;
import com.cyvadex.datalibrary.util.DateCalculate;
import com.cyvadex.lnppc.R;

public class ProposalYearPopup extends PopupWindow {
    private View mContentView;
    private LayoutInflater inflater;

    private Context mContext;
    private WheelView wheel_starttime, wheel_endtime;//时间选项
    private Button btn_curr, btn_ok;
    private String[] years = null;

    private OnProposalYearListener mListener;

    /**
     * Hold the last range, either passed to setData or read from the wheels in getSelectData.
     */
    private String minYear, maxYear;

    @SuppressLint("WrongConstant")
    public ProposalYearPopup(Context context) {
        this.mContext = context;
        inflater = LayoutInflater.from(context);
        mContentView = inflater.inflate(R.layout.dialog_proposal_year_choise, null);
        btn_curr = (Button) mContentView.findViewById(R.id.btn_curr);
        btn_ok = (Button) mContentView.findViewById(R.id.btn_ok);

        wheel_starttime = (WheelView) mContentView.findViewById(R.id.wheel_starttime);
        wheel_endtime = (WheelView) mContentView.findViewById(R.id.wheel_endtime);

        // Index 0 is the current year, so this reports the current year as both start and end.
        btn_curr.setOnClickListener(view -> {
            SingleButton.ondelay(view);
            wheel_starttime.setCurrentItem(0);
            wheel_endtime.setCurrentItem(0);

            getSelectData();
        });
        btn_ok.setOnClickListener(view -> {
            SingleButton.ondelay(view);
            getSelectData();
        });

        // Fills years newest first: with current year N there are N − 1999 entries, N at index 0
        // down to 2000 at the last index.
        int nowTime = DateCalculate.getYear();
        int StartYear = 1999;
        years = new String[nowTime - StartYear];
        for (int i = 0; i < nowTime - StartYear; i++) {
            years[i] = "" + (nowTime - i);
        }
        int textSize1 = context.getResources().getDimensionPixelSize(R.dimen.textsize_40);
        int textSize2 = context.getResources().getDimensionPixelSize(R.dimen.textsize_46);

        int textColorB = context.getResources().getColor(R.color.text_color_b);
        int[] anInt = {0xffffffff, 0x00ffffff, 0x00ffffff};
        int textColorA = context.getResources().getColor(R.color.text_color_a);

        // Both wheels get identical settings and adapters over the same array, so an index means
        // the same year on either wheel.
        wheel_starttime.setVisibleItems(3);
        wheel_starttime.setCyclic(false);
        wheel_starttime.setAdapter(new ArrayWheelAdapter(years));
        wheel_starttime.setCurrentItem(0);
        wheel_starttime.setLineColor(anInt);
        wheel_starttime.setTextAlign(256);
        wheel_starttime.setTextColor(textColorB, textColorA, textSize1);
        wheel_starttime.setTextSize(textSize1, textSize2);

        wheel_endtime.setVisibleItems(3);
        wheel_endtime.setCyclic(false);
        wheel_endtime.setAdapter(new ArrayWheelAdapter(years));
        wheel_endtime.setCurrentItem(0);
        wheel_endtime.setLineColor(anInt);
        wheel_endtime.setTextAlign(256);
        wheel_endtime.setTextColor(textColorB, textColorA, textSize1);
        wheel_endtime.setTextSize(textSize1, textSize2);

        setContentView(mContentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setAnimationStyle(R.style.popupAnimation);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setBackgroundDrawable(new ColorDrawable(0x000000));
        update();
        setOutsideTouchable(false);
    }

    /**
     * Because years run newest first, a smaller index means a later year. E.g. start at index 1 (N
     * − 1) and end at index 3 (N − 3) gives 1 < 3, so the start is after the end and the toast is
     * shown instead of calling the listener.
     */
    private void getSelectData() {
        minYear = years[wheel_starttime.getCurrentItem()];
        maxYear = years[wheel_endtime.getCurrentItem()];
        //判断选择年份的大小
        if (wheel_starttime.getCurrentItem() < wheel_endtime.getCurrentItem()) {
            CommonUtils.showToast(mContext, mContext.getResources().getString(R.string.proposal_anslysis_hotword_year_hint), Toast.LENGTH_SHORT);
        } else {
            // Equal indexes pass, so a single-year range is reported.
            if (mListener != null) {
                mListener.onSelected(minYear, maxYear);
            }
        }
    }

    /**
     * minY and maxY must be non-null, since equals is called on them. A year not in the list
     * leaves that wheel at index 0, the current year, while the field still keeps the given
     * string.
     */
    public void setData(String minY, String maxY) {
        this.minYear = minY;
        this.maxYear = maxY;
        int start = 0, end = 0;
        for (int i = 0; i < years.length; i++) {
            if (minYear.equals(years[i])) {
                start = i;
            }
            if (maxYear.equals(years[i])) {
                end = i;
            }
        }
        wheel_starttime.setCurrentItem(start);
        wheel_endtime.setCurrentItem(end);
    }

    public void setOnProposalYearListener(OnProposalYearListener listListener) {
        this.mListener = listListener;
    }

    public interface OnProposalYearListener {
        void onSelected(String min, String max);
    }
}
