/*
 * Presents a focusable popup with HTML-formatted content and yes/no buttons, and reports the
 * choice to OnCampaignReceiptListener.onReceipt as 1 for yes or 0 for no. The constructor sets the
 * inner content width to four fifths of the display width, and the popup wraps that content.
 * Neither button branch calls dismiss, so the popup stays on screen after a choice until something
 * else closes it.
 */
package com.cyvadex.lnppc.component;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyvadex.commonlibrary.view.SingleButton;
import com.cyvadex.lnppc.R;

public class CampaignReceiptPopup extends PopupWindow implements View.OnClickListener {
    private Context context;
    private View mContentView;
    private LinearLayout linear_content;
    private TextView txt_content;
    private Button btn_yes, btn_no;
    private OnCampaignReceiptListener mListener;

    public CampaignReceiptPopup(Context context){
        super(context);
        this.context = context;

        mContentView = LayoutInflater.from(context).inflate(R.layout.dialog_campaign_receipt,null);
        linear_content = (LinearLayout) mContentView.findViewById(R.id.linear_content);
        txt_content = (TextView) mContentView.findViewById(R.id.txt_content);
        btn_yes = (Button)mContentView.findViewById(R.id.btn_yes);
        btn_no = (Button)mContentView.findViewById(R.id.btn_no);
        btn_yes.setOnClickListener(this);
        btn_no.setOnClickListener(this);

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int W = wm.getDefaultDisplay().getWidth();
        // Integer arithmetic with the multiply first keeps precision: a 1079-pixel display gives
        // 4*1079/5 = 863, whereas dividing first would give 215*4 = 860.
        int MW = 4*W/5;

        // The fixed width is set on linear_content rather than on the popup, so the popup's
        // WRAP_CONTENT width follows it.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(MW, LinearLayout.LayoutParams.WRAP_CONTENT);
        linear_content.setLayoutParams(layoutParams);

        this.setContentView(mContentView);
        this.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // Focusable lets the popup receive key events such as Back, and the soft input mode below
        // lets the window resize when a keyboard appears.
        this.setFocusable(true);
        this.setAnimationStyle(R.style.popupAnimation);
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        this.setBackgroundDrawable(new ColorDrawable(0x00000000));
        this.update();

        this.setOutsideTouchable(true);

    }

    public void setContent(String content){
        // Html.fromHtml parses the string, so tags in content are rendered as styling rather than
        // shown as text.
        txt_content.setText(Html.fromHtml(content));
    }

    public interface OnCampaignReceiptListener{
        /**
         * mission_flag is 1 from btn_yes and 0 from btn_no.
         */
        void onReceipt(int mission_flag);

    }

    @Override
    public void onClick(View v) {
        SingleButton.ondelay(v);
        switch (v.getId()){
            case R.id.btn_yes:
                if(mListener != null){
                    mListener.onReceipt(1);
                }
                break;
            case R.id.btn_no:
                if(mListener != null){
                    mListener.onReceipt(0);
                }
                break;
        }
    }

    public void setOnCampaignReceiptListener(OnCampaignReceiptListener listener){
        this.mListener = listener;
    }

}
