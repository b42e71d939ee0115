/*
 * Shows the list of years in a popup and reports the chosen one. The constructor builds a
 * StatisticsYearListAdpater over an empty list and turns its row clicks into a call to onSelected
 * followed by dismiss. setData hands new years to the adapter. Outside touches do not close this
 * popup.
 */
package com.cyvadex.lnppc.component;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.cyvadex.commonlibrary.view.listview.MyListView;
import com.cyvadex.lnppc.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 统计-切换年选择框
 */
public class StatisticsYearPopup extends PopupWindow {

    private LayoutInflater inflater;
    private View mContentView;
    private MyListView myListView;
    private List<Integer> yearList;
    private StatisticsYearListAdpater adpater;
    private OnStatisticsYearListListener mListener;

    @SuppressLint("WrongConstant")
    public StatisticsYearPopup(Context context) {
        inflater = LayoutInflater.from(context);
        mContentView = inflater.inflate(R.layout.dialog_statistics_year, null);
        myListView = (MyListView) mContentView.findViewById(R.id.my_listview);

        // The list starts empty, so the popup can be built and shown before setData and then shows
        // no rows.
        yearList = new ArrayList<>();
        adpater = new StatisticsYearListAdpater(context, yearList);
        adpater.setOnYearListListener((year)->{
            // The popup is dismissed only when a listener is set. Without one, tapping a year
            // reports nothing and leaves the popup open.
            if(mListener != null){
                mListener.onSelected(year);
                this.dismiss();
            }
        });
        myListView.setAdapter(adpater);

        setContentView(mContentView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setAnimationStyle(R.style.popupAnimation);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        // 设置软键盘的模式：SOFT_INPUT_ADJUST_RESIZE  这个属性表示Activity的主窗口总是会被调整大小，从而保证软键盘显示空间。
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));// 设置透明背景
        this.update();
        // Because outside touches are disabled, picking a year is the way the code itself closes
        // the popup.
        this.setOutsideTouchable(false);
    }

    /**
     * 配置数据
     */
    public void setData(List<Integer> list){
        yearList = list;
        // The adapter gets the same list reference and calls notifyDataSetChanged, so the rows
        // refresh whether or not the popup is showing.
        adpater.setData(yearList);
    }

    /**
     * 设置年列表点击回调事件
     * @param listener
     */
    public void setOnStatisticsYearListListener(OnStatisticsYearListListener listener){
        mListener = listener;
    }

    /**
     * 年列表回调事件
     */
    public interface OnStatisticsYearListListener{
        void onSelected(int year);
    }

}
