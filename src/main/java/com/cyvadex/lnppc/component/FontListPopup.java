/*
 * Offers three text-size choices in a full-width popup and reports the chosen one as an integer: 1
 * for big, 0 for normal, -1 for small. setData marks the current size, a click on a choice calls
 * OnFontListener.onFont, and cancel dismisses. Choosing a size does not close the popup.
 */
package com.cyvadex.lnppc.component;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyvadex.commonlibrary.view.SingleButton;
import com.cyvadex.lnppc.R;

public class FontListPopup extends PopupWindow implements
		View.OnClickListener {

	private View mContentView;
	private TextView txt_title, txt_big, txt_nomal, txt_small, txt_cancel;
	private OnFontListener mListener;

	public FontListPopup(Context context) {
		super(context);
		mContentView = LayoutInflater.from(context).inflate(
				R.layout.dialog_font_list_title, null);
		setContentView(mContentView);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		setAnimationStyle(R.style.popupAnimation_top_down);
		setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

		txt_title = (TextView) mContentView.findViewById(R.id.txt_title);
		txt_cancel = (TextView) mContentView.findViewById(R.id.txt_cancel);
		txt_big = (TextView) mContentView.findViewById(R.id.txt_big);
		txt_nomal = (TextView) mContentView.findViewById(R.id.txt_nomal);
		txt_small = (TextView) mContentView.findViewById(R.id.txt_small);

		txt_big.setOnClickListener(this);
		txt_nomal.setOnClickListener(this);
		txt_small.setOnClickListener(this);
		txt_cancel.setOnClickListener(this);

		//设置一个透明的背景
		ColorDrawable dw = new ColorDrawable(0);
		this.setBackgroundDrawable(dw);
		this.update();
		this.setOutsideTouchable(true);

	}

	/**
	 * All three options are first marked selected, and then only the one matching fontSize is
	 * cleared, so the current size is the one shown unselected. For example, fontSize 0 leaves big
	 * and small selected and normal unselected. Any value other than -1, 0 or 1 leaves all three
	 * selected.
	 */
	public void setData(int fontSize) {
		txt_big.setSelected(true);
		txt_nomal.setSelected(true);
		txt_small.setSelected(true);
		switch (fontSize) {
		case -1:
			txt_small.setSelected(false);
			break;
		case 0:
			txt_nomal.setSelected(false);
			break;
		case 1:
			txt_big.setSelected(false);
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {

		SingleButton.ondelay(v);

		switch (v.getId()) {

		// These codes match the ones setData reads, so a value received through onFont can be
		// passed straight back into setData.
		case R.id.txt_big:
			if (mListener != null) {
				mListener.onFont(1);
			}
			break;
		case R.id.txt_nomal:
			if (mListener != null) {
				mListener.onFont(0);
			}
			break;
		case R.id.txt_small:
			if (mListener != null) {
				mListener.onFont(-1);
			}
			break;
		case R.id.txt_cancel:
			dismiss();
		default:
			break;
		}
	}

	public interface OnFontListener {
		void onFont(int size);
	}

	public void setOnFontListener(OnFontListener listener) {
		this.mListener = listener;
	}

}
