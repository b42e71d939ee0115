/*
 * Lets the user enter a rejection remark in a popup. The constructor inflates the layout, wires
 * the close icon, cancel and save to onClick, and fixes the inner content at four fifths of the
 * screen width. Cancel and the close icon dismiss the popup. Save passes non-empty text to the
 * listener set through setOnResumptionRejectListener, which is the only way the text leaves the
 * popup.
 */
package com.cyvadex.lnppc.component;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.cyvadex.commonlibrary.view.SingleButton;
import com.cyvadex.datalibrary.util.CommonUtils;
import com.cyvadex.lnppc.R;

/**
 * 添加驳回意见弹框
 */
public class ResumptionAddRejectPopup extends PopupWindow implements View.OnClickListener {

    private Context context;
    private View mContentView;
    private LinearLayout linear_content;
    private EditText edit_content;
    private ImageView img_cancel;
    private Button btn_save, btn_cancel;

    /**
     * Receives the saved remark. It stays null until setOnResumptionRejectListener is called, and
     * until then a save with text does nothing beyond the empty check.
     */
    private OnResumptionRejectListener mListener;

    public ResumptionAddRejectPopup(Context context) {
        super(context);
        this.context = context;
        mContentView = LayoutInflater.from(context).inflate(R.layout.dialog_resumption_add_reject, null);

        linear_content = (LinearLayout) mContentView.findViewById(R.id.linear_content);
        edit_content = (EditText) mContentView.findViewById(R.id.edit_content);
        img_cancel = (ImageView) mContentView.findViewById(R.id.img_cancel);
        btn_save = (Button) mContentView.findViewById(R.id.btn_save);
        btn_cancel = (Button) mContentView.findViewById(R.id.btn_cancel);
        img_cancel.setOnClickListener(this);
        btn_save.setOnClickListener(this);
        btn_cancel.setOnClickListener(this);

        // 内容宽度为屏幕宽度的4/5
        WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        // The width is multiplied before dividing, so integer truncation happens only once: a 1080
        // px display gives 1080*4/5 = 864 px, and 1081 gives 4324/5 = 864 px.
        int width = wm.getDefaultDisplay().getWidth();
        LinearLayout.LayoutParams parames = new LinearLayout.LayoutParams(width*4/5, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The fixed width is set on the inner linear_content, while the window itself wraps its
        // content below.
        linear_content.setLayoutParams(parames);

        setContentView(mContentView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setAnimationStyle(R.style.popupAnimation);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // With a background drawable set and setOutsideTouchable(true) below, a touch outside the
        // window dismisses the popup, and the transparent color leaves the layout's own drawing
        // visible.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));// 设置透明背景
        this.update();
        this.setOutsideTouchable(true);
    }

    @Override
    public void onClick(View v) {
        SingleButton.ondelay(v);
        switch (v.getId()){
            case R.id.img_cancel:
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.btn_save:
                String remark = edit_content.getText().toString();
                // An empty remark only shows the hint toast and returns, so the popup stays open
                // and the listener is not called. Whitespace-only text is not empty to
                // TextUtils.isEmpty and is passed on.
                if(TextUtils.isEmpty(remark)){
                    CommonUtils.showToast(context,context.getResources().getString(R.string.dialog_resumption_reject_hint), Toast.LENGTH_SHORT);
                    return;
                }
                if(mListener != null){
                    // Save does not dismiss the popup, so closing it after a save is left to the
                    // listener or to the code holding the popup.
                    mListener.onSave(remark);
                }
                break;
        }
    }

    /**
     * 设置添加驳回意见回调事件
     * @param listener
     */
    public void setOnResumptionRejectListener(OnResumptionRejectListener listener){
        mListener = listener;
    }

    /**
     * 添加驳回意见回调
     */
    public interface OnResumptionRejectListener{
        void onSave(String remark);
    }

}
