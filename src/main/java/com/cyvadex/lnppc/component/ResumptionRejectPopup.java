/*
 * Shows a rejection remark that the user can only read. Callers fill the title and body through
 * setTitle and setReject. The close icon is the only wired control and dismisses the popup. The
 * inner content is fixed at four fifths of the screen width, and because a background drawable is
 * set and outside touch is enabled, a touch outside the window also closes it.
 */
package com.cyvadex.lnppc.component;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyvadex.commonlibrary.view.SingleButton;
import com.cyvadex.lnppc.R;

/**
 * 驳回意见弹框
 */
public class ResumptionRejectPopup extends PopupWindow implements View.OnClickListener {

    private View mContentView;
    private LinearLayout linear_content;
    private TextView txt_title;
    private TextView txt_content;
    private ImageView img_cancel;

    public ResumptionRejectPopup(Context context) {
        super(context);
        mContentView = LayoutInflater.from(context).inflate(R.layout.dialog_resumption_reject, null);

        linear_content = (LinearLayout) mContentView.findViewById(R.id.linear_content);
        txt_title = (TextView) mContentView.findViewById(R.id.txt_title);
        txt_content = (TextView) mContentView.findViewById(R.id.txt_content);
        img_cancel = (ImageView) mContentView.findViewById(R.id.img_cancel);

        img_cancel.setOnClickListener(this);

        // 内容宽度为屏幕宽度的4/5
        WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        // Integer arithmetic multiplies first: a 720 px wide display gives 720*4/5 = 576 px for
        // linear_content.
        int width = wm.getDefaultDisplay().getWidth();
        LinearLayout.LayoutParams parames = new LinearLayout.LayoutParams(width*4/5, LinearLayout.LayoutParams.WRAP_CONTENT);
        linear_content.setLayoutParams(parames);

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
     * 设置标题
     * @param title
     */
    public void setTitle(String title){
        // This only sets text on the view inflated in the constructor, so it works both before and
        // while the popup is showing.
        txt_title.setText(title);
    }

    /**
     * 设置驳回意见
     * @param remark
     */
    public void setReject(String remark){
        // The remark is shown as plain text, unlike the notes in the version update popup, which
        // go through Html.fromHtml.
        txt_content.setText(remark);
    }

    @Override
    public void onClick(View v) {
        SingleButton.ondelay(v);
        // Only img_cancel uses this popup as its click listener, so the switch handles that single
        // id.
        switch (v.getId()){
            case R.id.img_cancel:
                dismiss();
                break;
        }
    }

}
