/*
 * Drives a countdown label on a Button or TextView through the Android CountDownTimer callbacks.
 * Each onTick shows a string resource plus the whole seconds left and disables the view. onFinish
 * then sets another string resource and enables the view again. Nothing happens until the caller
 * invokes start().
 */
package com.cyvadex.datalibrary.util;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class TimeCounter extends CountDownTimer {

	private boolean stop = false;
	private Context _context;
	private View _view;

	/**
	 * @param millisInFuture
	 *            millisecond
	 * @param countDownInterval
	 *            millisecond
	 * 
	 */
	public TimeCounter(Context context, View view, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		_context = context;
		_view = view;
	}
	/*
	 * (non-Javadoc)
	 * 
	 * @see android.os.CountDownTimer#onFinish()
	 */
	@Override
	public void onFinish() {
		// Button extends TextView, so this check must come first; a view that is neither keeps its
		// text and enabled state.
		if (_view instanceof Button) {
			((Button) _view).setText(MResource
					.getIdByName(_context, "string",
							"register_verify_no"));
			_view.setEnabled(true);
		}
		else if (_view instanceof TextView) {
			((TextView) _view).setText(MResource
					.getIdByName(_context, "string",
							"register_verify_no"));
			_view.setEnabled(true);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.os.CountDownTimer#onTick(long)
	 */
	@Override
	public void onTick(long millisUntilFinished) {
		// Integer division drops the fraction, so 59,400 ms left shows as 59, followed by a
		// closing full-width parenthesis.
		if (_view instanceof Button) {
			((Button) _view)
					.setText(_context
							.getResources()
							.getString(
									MResource
											.getIdByName(
													_context,
													"string",
													"register_second"))
							+ millisUntilFinished / 1000
							+ "）");
			// Stays disabled until onFinish enables it again.
			_view.setEnabled(false);
		}
		else if (_view instanceof TextView) {
			((TextView) _view)
					.setText(_context
							.getResources()
							.getString(
									MResource
											.getIdByName(
													_context,
													"string",
													"register_second"))
							+ millisUntilFinished / 1000
							+ "）");
			_view.setEnabled(false);
		}
	}

}
