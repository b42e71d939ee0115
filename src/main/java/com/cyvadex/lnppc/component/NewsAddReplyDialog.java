/*
 * Collects a comment and hands the trimmed text to OnNewsAddReplyListener. onCreateDialog builds
 * the dialog from its layout and reads the hint from the arguments. onActivityCreated then
 * stretches the window to the full width. onResume clears the field and brings up the keyboard
 * each time the dialog resumes. Send passes non-empty text to the listener and dismisses; empty
 * text shows a toast instead.
 */
package com.cyvadex.lnppc.component;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.cyvadex.commonlibrary.view.SingleButton;
import com.cyvadex.datalibrary.util.CommonUtils;
import com.cyvadex.lnppc.R;

/**
 * Bottom-anchored dialog for entering a news comment. The hint is passed in through the
 * constructor, which keeps it in the arguments so that a recreated dialog still shows it.
 */
@SuppressLint("ValidFragment")
public class NewsAddReplyDialog extends DialogFragment {

	private String hint;//评论显示的提示语

	private View mContentView;
	private EditText edit_reply;
	private ImageView img_cancel, img_send;

	private OnNewsAddReplyListener mListener;

	/** The form that the framework uses to recreate a dialog left showing; the hint is in its arguments. */
	public NewsAddReplyDialog() {
		super();
	}

	public NewsAddReplyDialog(String hint) {
		super();
		Bundle arguments = new Bundle();
		arguments.putString("hint", hint);
		setArguments(arguments);
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		final Window dialogWindow = getDialog().getWindow();//window
		// With the decor padding removed, the inflated content can reach the window's edges once
		// the width is set to MATCH_PARENT below.
		dialogWindow.getDecorView().setPadding(0, 0, 0, 0);//边框样式
		WindowManager.LayoutParams wl = dialogWindow.getAttributes();
		//设置窗口的长宽
		wl.width = WindowManager.LayoutParams.MATCH_PARENT;
		wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
		//背景的透明度，0.0～1.0之间
		wl.dimAmount = 0.8f;
		//位置
		wl.gravity = Gravity.BOTTOM;
		dialogWindow.setAttributes(wl);
		super.onActivityCreated(savedInstanceState);
	}

	@NonNull
	@Override
	public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.Dialog_Fullscreen_Bottom);
		mContentView = getActivity().getLayoutInflater().inflate(R.layout.dialog_add_news_reply, null);

		edit_reply = (EditText) mContentView.findViewById(R.id.edit_reply);
		img_cancel = (ImageView) mContentView.findViewById(R.id.img_cancel);
		img_send = (ImageView) mContentView.findViewById(R.id.img_send);

		img_cancel.setOnClickListener(myOnClickListener);
		img_send.setOnClickListener(myOnClickListener);

		// getArguments() must return a Bundle here, so instances need the hint constructor or
		// arguments set some other way. A missing "hint" key just gives a null hint.
		hint = getArguments().getString("hint");
		edit_reply.setHint(hint);

		builder.setView(mContentView);
		Dialog dialog = builder.create();
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(mContentView);
		dialog.setCanceledOnTouchOutside(true);

		return dialog;
	}

	private View.OnClickListener myOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			SingleButton.ondelay(v);
			switch (v.getId()) {
			case R.id.img_cancel:
				dismiss();
				break;
			case R.id.img_send:
				// Trimming means input made only of spaces counts as empty and shows the toast.
				String reply = edit_reply.getText().toString().trim();
				if (!TextUtils.isEmpty(reply)) {
					// The dialog closes only after the text has reached a listener; when no
					// listener is set, it stays open with the text in place.
					if (mListener != null) {
						mListener.onAddReply(reply);
						dismiss();
					}
				} else {
					CommonUtils.showToast(getActivity(), getActivity().getResources().getString(R.string.news_detail_reply_add_hint2), Toast.LENGTH_SHORT);
				}
				break;
			default:
				break;
			}
		}
	};

	public interface OnNewsAddReplyListener {
		void onAddReply(String reply);
	}

	public void setOnNewsAddReplyListener(OnNewsAddReplyListener listener) {
		this.mListener = listener;
	}

	@Override
	public void onResume() {
		super.onResume();
		// This runs on every resume, so text typed before the app went to the background is
		// cleared on return. toggleSoftInput flips the keyboard's current state, which opens it
		// when it is hidden.
		edit_reply.setText("");
		edit_reply.setFocusable(true);
		edit_reply.setFocusableInTouchMode(true);
		edit_reply.requestFocus();
		InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
	}

}
