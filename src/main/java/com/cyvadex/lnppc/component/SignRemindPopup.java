/*
 * Offers three sign-in reminder actions, by phone, by SMS and as informed, as tappable text views.
 * Each tap is forwarded to the matching OnSignRemindListener method. setData uses the size of the
 * delegate list to decide whether the phone action is offered. None of the actions dismiss the
 * popup, and outside touches are disabled, so closing it is left to the code that handles the
 * callbacks.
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
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyvadex.commonlibrary.view.SingleButton;
import com.cyvadex.datalibrary.webapi.vo.response.GetCampaignDelegateListRetInfo;
import com.cyvadex.lnppc.R;

import java.util.List;

/**
 * 签到提醒交互框
 */
public class SignRemindPopup extends PopupWindow implements View.OnClickListener {

    private LayoutInflater inflater;
    private View mContentView;
    private TextView txt_tele;
    /**
     * This icon is shown and hidden together with txt_tele in setData. It has no click listener of
     * its own, so only the text triggers onTeleClick.
     */
    private ImageView img_tele;
    private TextView txt_sms;
    private TextView txt_informed;

    private OnSignRemindListener mListener;

    @SuppressLint("WrongConstant")
    public SignRemindPopup(Context context) {
        inflater = LayoutInflater.from(context);
        mContentView = inflater.inflate(R.layout.dialog_sign_remind, null);
        txt_tele = (TextView) mContentView.findViewById(R.id.txt_tele);
        img_tele = (ImageView) mContentView.findViewById(R.id.img_tele);
        txt_sms = (TextView) mContentView.findViewById(R.id.txt_sms);
        txt_informed = (TextView) mContentView.findViewById(R.id.txt_informed);

        txt_tele.setOnClickListener(this);
        txt_sms.setOnClickListener(this);
        txt_informed.setOnClickListener(this);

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
        // Outside touches do not dismiss this popup, so the user's choice reaches the caller only
        // through the listener.
        this.setOutsideTouchable(false);
    }

    /**
     * 配置数据(多个代表的情况下,隐藏电话通知按钮)
     * @param list
     */
    public void setData(List<GetCampaignDelegateListRetInfo.CampaignDelegateInfo> list){
        // The phone action is offered only for exactly one delegate. A list of size 1 shows the
        // text and icon, while 0 or 2 or more hides both with GONE so they take no space. The list
        // must not be null.
        if(list.size() == 1){
            txt_tele.setVisibility(View.VISIBLE);
            img_tele.setVisibility(View.VISIBLE);
        }else{
            txt_tele.setVisibility(View.GONE);
            img_tele.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        SingleButton.ondelay(v);
        switch (v.getId()) {
            case R.id.txt_tele:
                // Each branch checks mListener, so a tap before setOnSignRemindListener does
                // nothing except the SingleButton.ondelay call above.
                if (mListener != null) {
                    mListener.onTeleClick();
                }
                break;
            case R.id.txt_sms:
                if (mListener != null) {
                    mListener.onSmsClick();
                }
                break;
            case R.id.txt_informed:
                if (mListener != null) {
                    mListener.onInformedClick();
                }
                break;
        }
    }

    public void setOnSignRemindListener(OnSignRemindListener listener) {
        this.mListener = listener;
    }

    public interface OnSignRemindListener {
        void onTeleClick();
        void onSmsClick();
        void onInformedClick();
    }

}
