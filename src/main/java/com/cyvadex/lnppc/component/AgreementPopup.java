/*
 * Shows a non-focusable popup from R.layout.dialog_agreement whose text carries two coloured,
 * clickable ranges plus cancel and OK buttons, and sends every tap to one OnAgreementListener. The
 * constructor builds the view and all spans once. setOnAgreementListener can be called at any time
 * afterwards, because each callback checks mListener for null only when it is tapped. Both buttons
 * report to the listener and then dismiss the popup. The two text ranges only report an index and
 * leave the popup open.
 */
package com.cyvadex.lnppc.component;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyvadex.commonlibrary.view.SingleButton;
import com.cyvadex.lnppc.R;

public class AgreementPopup  extends PopupWindow implements View.OnClickListener{
    private View mContentView;
    private OnAgreementListener mListener;
    private TextView txt_cancel,btn_ok ,txt_content;

    public AgreementPopup(Context context) {
        super(context);

        mContentView = LayoutInflater.from(context).inflate(R.layout.dialog_agreement,null);
        this.setContentView(mContentView);
        this.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);

        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        this.setFocusable(false);
        this.setAnimationStyle(R.style.popupAnimation);

        txt_content = (TextView) mContentView.findViewById(R.id.txt_content);
        txt_cancel = (TextView) mContentView.findViewById(R.id.txt_cancel);
        btn_ok = (TextView) mContentView.findViewById(R.id.text_ok);
        btn_ok.setOnClickListener(this);
        txt_cancel.setOnClickListener(this);

        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        // The spans below use fixed offsets into this resource text, so the text must be at least
        // 81 characters long or setSpan throws IndexOutOfBoundsException.
        String content = context.getResources().getString(R.string.mine_about_dialog);
        stringBuilder.append(content);

        ClickableSpan  yinSiSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.onAgreementClick(1);
                }
            }
        };

        ClickableSpan  serviceSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.onAgreementClick(0);
                }
            }
        };
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#399913"));
        // The start index is included and the end index excluded, so characters 68 to 73 and 75 to
        // 80 are coloured, and index 74 between the two ranges stays plain.
        stringBuilder.setSpan(foregroundColorSpan,68,74,Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        stringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#399913")),75,81,Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // A tap in range 68–74 reports index 1 to onAgreementClick, and a tap in range 75–81
        // reports index 0.
        stringBuilder.setSpan(yinSiSpan,68,74,Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        stringBuilder.setSpan(serviceSpan,75,81,Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        txt_content.setText(stringBuilder);
        // LinkMovementMethod routes taps on the text to the ClickableSpan objects; without it the
        // two ranges would not react to touches.
        txt_content.setMovementMethod(LinkMovementMethod.getInstance());

        this.setBackgroundDrawable(new ColorDrawable(0x00000000));
        this.update();
        this.setOutsideTouchable(false);

    }

    @Override
    public void onClick(View view) {
        int vId = view.getId();
        SingleButton.ondelay(view);
        if (vId == R.id.txt_cancel){
            if (mListener != null)
                mListener.onCancel();
            // dismiss runs even when no listener is set, so either button closes the popup.
            dismiss();
        }else if (vId == R.id.text_ok){
            if (mListener != null)
                mListener.onOk();
            dismiss();
        }
    }

    public interface OnAgreementListener{
        void onCancel();
        void onOk();

        /**
         * index is 1 or 0, depending on which of the two text ranges was tapped.
         */
        void onAgreementClick(int index);
    }

    public void setOnAgreementListener(OnAgreementListener l){
        mListener = l;
    }
}
