package com.cyvadex.commonlibrary.component;

import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvadex.commonlibrary.R;

import java.lang.ref.SoftReference;

/**
 * Holds one loading dialog per instance through a soft reference. It may be reclaimed under memory
 * pressure and is then rebuilt on the next show.
 */
public class LoadingDialog {

	private SoftReference<ProgressDialog> dialogSoftReference;
	final Context context;

	public LoadingDialog(Context context) {
		this.context = context;
	}

	public ProgressDialog show(String message) {
		ProgressDialog loadingDialog = null;
		if (dialogSoftReference == null || dialogSoftReference.get() == null) {
			// On creation the dialog is already shown inside createLoadingDialog.
			loadingDialog = createLoadingDialog(context, message);
			this.dialogSoftReference = new SoftReference<ProgressDialog>(loadingDialog);
		} else {
			// When a cached dialog is reused, the message argument is ignored and the text from
			// its creation stays. If the dialog is already showing, it is returned unchanged.
			loadingDialog = dialogSoftReference.get();
			if (!loadingDialog.isShowing()) {
				// R.id.img 自定义的图片
				ImageView img = (ImageView) loadingDialog.findViewById(R.id.img);
				Animation animation = AnimationUtils.loadAnimation(context, R.anim.load_animation);
				img.startAnimation(animation);
				loadingDialog.show();
			}
		}
		return loadingDialog;
	}

	public void dismiss() {
		// Does nothing if no dialog was made or it was reclaimed.
		if (dialogSoftReference != null && dialogSoftReference.get() != null) {
			dialogSoftReference.get().dismiss();
		}
	}

	/**
	 * 得到自定义的progressDialog
	 */
	private static ProgressDialog createLoadingDialog(Context context, String msg) {
		LayoutInflater inflater = LayoutInflater.from(context);
		View v = inflater.inflate(R.layout.loading_dialog, null);
		// 状态信息
		RelativeLayout dialogView = (RelativeLayout) v.findViewById(R.id.dialog_view);
		// 图片
		ImageView img = (ImageView) v.findViewById(R.id.img);
		// 文字信息
		TextView msgView = (TextView) v.findViewById(R.id.txt_msg);

		// TextUtils.isEmpty covers both null and "". The text view is hidden in either case.
		if (!TextUtils.isEmpty(msg) && !msg.equals("")) {
			msgView.setVisibility(View.VISIBLE);
			msgView.setText(msg);
		} else
			msgView.setVisibility(View.GONE);

		// 补间动画（其实什么动画都是一样的），动画效果比较好
		Animation animation = AnimationUtils.loadAnimation(context, R.anim.load_animation);
		img.startAnimation(animation);

		ProgressDialog loadingDialog = new ProgressDialog(context, R.style.loading_dialog);// 创建自定义样式dialog

		Window window = loadingDialog.getWindow();
		// 设置window属性
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.alpha = 0.8f;
		// 此处可以设置dialog显示的位置
		window.setAttributes(lp);
		// The back key cannot close it, so callers must call dismiss().
		loadingDialog.setCancelable(false);// 不可以用“返回键”取消
		// The window feature has to be requested before the content is set below.
		loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		loadingDialog.show();
		loadingDialog.setContentView(dialogView, new LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));// 设置布局
		return loadingDialog;

	}
}
