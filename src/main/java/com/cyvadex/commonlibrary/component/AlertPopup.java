package com.cyvadex.commonlibrary.component;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyvadex.commonlibrary.R;
import com.cyvadex.commonlibrary.view.SingleButton;

/**
 * Popup with a message, a cancel button and an OK button. OK notifies the listener and then
 * closes; cancel only closes.
 */
public class AlertPopup extends PopupWindow implements View.OnClickListener {

    private OnAlertListener mListener;
    private TextView txt_content, txt_cancel, btn_ok;
    private View line;
    private View mContentView;

    public AlertPopup(Context context) {
        super(context);
        mContentView = LayoutInflater.from(context)
                .inflate(R.layout.dialog_alert, null);
        // 设置弹出窗体的View
        this.setContentView(mContentView);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        // Focusable so the popup receives key events, which lets the back key close it.
        this.setFocusable(true);

        this.setAnimationStyle(R.style.popupAnimation);


        txt_content = mContentView.findViewById(R.id.txt_content);
        txt_cancel = mContentView.findViewById(R.id.txt_cancel);
        line = mContentView.findViewById(R.id.line);
        btn_ok = mContentView.findViewById(R.id.text_ok);

        btn_ok.setOnClickListener(this);
        txt_cancel.setOnClickListener(this);

        // 实例化一个透明的ColorDrawable
        ColorDrawable dw = new ColorDrawable(0x00000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);

        this.update();

        // Works together with the transparent background set above. On older platform versions a
        // PopupWindow with no background does not close on outside touches.
        this.setOutsideTouchable(true);
    }

    public void setValue(String value) {
        txt_content.setText(value);

    }

    /**
     * The cancel button and its divider are hidden together, so a lone OK button is not left
     * beside a stray separator.
     */
    public void setCancelGone(boolean cancelGone) {
        if (cancelGone) {
            txt_cancel.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        } else {
            txt_cancel.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
        }
    }

    public void setBtnContent(String cancel, String ok) {
        txt_cancel.setText(cancel);
        btn_ok.setText(ok);
    }

    @Override
    public void onClick(View v) {

        final int id = v.getId();
        SingleButton.ondelay(v);
        if (id == R.id.txt_cancel) {
            dismiss();
        } else if (id == R.id.text_ok) {
            // The listener is optional. OK still dismisses when none is set.
            if (mListener != null) {
                mListener.onOk();
            }
            dismiss();
        }
    }

    public interface OnAlertListener {
        void onOk();
    }

    public void setOnAlertListener(OnAlertListener listener) {
        this.mListener = listener;
    }
}
