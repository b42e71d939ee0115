/*
 * Announces a new app version in a popup. setValue fills the title and the HTML-formatted notes
 * and sets whether the update is forced. Tapping cancel or confirm calls the matching
 * OnVersionUpdateListener method and then dismisses the popup. The inner layout is fixed at four
 * fifths of the screen width and two thirds of its height. The constructor makes the popup
 * focusable and closable by an outside touch, and setValue then changes both according to the
 * force flag.
 */
package com.cyvadex.lnppc.component;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvadex.commonlibrary.view.SingleButton;
import com.cyvadex.lnppc.R;

/**
 * 版本更新有新版本弹框
 */
public class VersionUpdatePopup extends PopupWindow implements View.OnClickListener {

    private View mContentView;
    private RelativeLayout linear_version;
    private TextView txt_title;
    private TextView txt_content;
    private TextView txt_cancel;
    private TextView txt_ok;

    private OnVersionUpdateListener mListener;

    public VersionUpdatePopup(Context context) {
        super(context);
        mContentView = LayoutInflater.from(context).inflate(R.layout.dialog_version_update, null);
        linear_version = (RelativeLayout) mContentView.findViewById(R.id.linear_version);
        txt_title = (TextView) mContentView.findViewById(R.id.txt_title);
        txt_content = (TextView) mContentView.findViewById(R.id.txt_content);
        txt_cancel = (TextView) mContentView.findViewById(R.id.txt_cancel);
        txt_ok = (TextView) mContentView.findViewById(R.id.txt_ok);
        txt_ok.setOnClickListener(this);
        txt_cancel.setOnClickListener(this);

        // 内容宽度为屏幕宽度的4/5,高度为屏幕高度的2/3
        WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        // On a 1080 x 1920 display the content box becomes 1080*4/5 = 864 by 1920*2/3 = 1280
        // pixels.
        int width = wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();
        LinearLayout.LayoutParams parames = new LinearLayout.LayoutParams(width*4/5, height*2/3);
        linear_version.setLayoutParams(parames);

        setContentView(mContentView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setAnimationStyle(R.style.popupAnimation);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));// 设置透明背景
        this.update();
        this.setOutsideTouchable(true);
    }

    /**
     *  设置参数
     * @param title     标题
     * @param content   内容
     * @param isForce   是否强制更新
     */
    public void setValue(String title, String content, boolean isForce){
        txt_title.setText(title);
        // Html.fromHtml turns the markup in content into styled text, so tags in the notes are
        // rendered instead of shown literally.
        txt_content.setText(Html.fromHtml(content));
        // A forced update hides the cancel button, leaving confirm as the only button. Neither
        // an outside touch nor back closes it, as the popup then takes no focus.
        if(isForce){
            txt_cancel.setVisibility(View.GONE);
        }else{
            txt_cancel.setVisibility(View.VISIBLE);
        }
        // PopupWindow applies changes to focus and outside touch on the next show or update(), so
        // setValue should be called before the popup is shown.
        setFocusable(!isForce);
        setOutsideTouchable(!isForce);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        SingleButton.ondelay(v);
        // Each branch calls the listener before dismiss, so the callback runs while the popup is
        // still showing. With no listener, either button just closes the popup.
        if(viewId == R.id.txt_cancel){
            if(mListener != null){
                mListener.onCancel();
            }
            dismiss();
        }else if(viewId == R.id.txt_ok){
            if(mListener != null){
                mListener.onOk();
            }
            dismiss();
        }
    }

    /**
     * 设置更新弹框回调
     * @param listener
     */
    public void setOnVersionUpdateListener(OnVersionUpdateListener listener){
        mListener = listener;
    }

    /**
     * 更新弹框回调
     */
    public interface OnVersionUpdateListener {
        void onCancel();
        void onOk();
    }

}
