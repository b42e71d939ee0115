/*
 * Shows a popup that displays a block of text passed to setContent and closes from its close
 * button. The window itself wraps its content. Its width therefore comes from the inner content
 * layout, which the constructor sizes to four fifths of the display width.
 */
package com.cyvadex.lnppc.component;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyvadex.commonlibrary.view.SingleButton;
import com.cyvadex.lnppc.R;

public class EnrollPopup extends PopupWindow implements
		View.OnClickListener {

	private View mContentView;
	private LinearLayout linear_content;
	private TextView txt_content;
	private Button btn_close;

	public EnrollPopup(Context context) {
		super(context);
		mContentView = LayoutInflater.from(context).inflate(
				R.layout.dialog_enroll, null);
		linear_content = (LinearLayout) mContentView
				.findViewById(R.id.linear_content);
		txt_content = (TextView) mContentView.findViewById(R.id.txt_content);
		btn_close = (Button) mContentView.findViewById(R.id.btn_close);

		btn_close.setOnClickListener(this);

		WindowManager windowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		Display display = windowManager.getDefaultDisplay();
		// Integer arithmetic; for example, a 720 px display gives 720*4/5 = 576 px.
		int popWidth = display.getWidth() * 4 / 5;

		LinearLayout.LayoutParams paramRel = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		// The MATCH_PARENT width passed to the constructor is overwritten here. The content layout
		// gets this fixed pixel width, and the wrap-content window is sized around it.
		paramRel.width = popWidth;
		linear_content.setLayoutParams(paramRel);

		setContentView(mContentView);
		setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		setAnimationStyle(R.style.popupAnimation);
		setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

		//设置一个透明的背景
		ColorDrawable dw = new ColorDrawable(0);
		this.setBackgroundDrawable(dw);
		this.update();
		this.setOutsideTouchable(true);

	}

	/**
	 * Can be called before or after the popup is shown, because it only sets the text of the
	 * already-inflated view.
	 */
	public void setContent(String str) {
		txt_content.setText(str);
	}

	@Override
	public void onClick(View v) {

		SingleButton.ondelay(v);

		switch (v.getId()) {

		case R.id.btn_close:
			this.dismiss();
			break;

		default:
			break;
		}
	}
}
