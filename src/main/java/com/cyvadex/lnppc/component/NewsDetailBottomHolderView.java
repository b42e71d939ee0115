/*
 * Wraps an activity's bottom action bar of comment, collection, zan and share controls. The
 * constructor finds the bar and gives all four controls one shared click listener, which forwards
 * each tap to the matching OnNewsDetailBottomListener method. The setters push counts and on/off
 * states from the caller into the bar's views.
 */
package com.cyvadex.lnppc.component;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvadex.commonlibrary.view.SingleButton;
import com.cyvadex.lnppc.R;

public class NewsDetailBottomHolderView {

		private View bottomBar;
		private LinearLayout img_txt_comment, img_txt_collection, img_txt_zan, img_share;
		private TextView txt_comment, txt_collection, txt_zan;

		private OnNewsDetailBottomListener bottomListener;

		public NewsDetailBottomHolderView(Activity activity) {
			bottomBar = activity.findViewById(R.id.linear_bottom);
			// The setters need the bar to be present. Without it, the child views are never looked
			// up and stay null.
			if (bottomBar != null) {
				initView();
			}
		}

		private void initView() {
			img_txt_comment = (LinearLayout) bottomBar.findViewById(R.id.img_txt_comment);
			txt_comment = (TextView) bottomBar.findViewById(R.id.txt_comment);
			img_txt_collection = (LinearLayout) bottomBar.findViewById(R.id.img_txt_collection);
			img_txt_zan = (LinearLayout) bottomBar.findViewById(R.id.img_txt_zan);
			txt_collection = (TextView) bottomBar.findViewById(R.id.txt_collection);
			txt_zan = (TextView) bottomBar.findViewById(R.id.txt_zan);

			img_share = (LinearLayout) bottomBar.findViewById(R.id.img_share);

			img_txt_comment.setOnClickListener(myOnClickListener);
			img_txt_collection.setOnClickListener(myOnClickListener);
			img_txt_zan.setOnClickListener(myOnClickListener);
			img_share.setOnClickListener(myOnClickListener);
		}

		/**
		 * Takes a View visibility constant such as View.VISIBLE or View.GONE and applies it to the
		 * whole bar.
		 */
		public void setVisable(int visable) {

			bottomBar.setVisibility(visable);
		}

		public void setComment(String comment) {
			txt_comment.setText(comment);
		}

		public void setCollectionState(String collectionStatus, String collectionCount) {
			// Only the exact string "1" marks the control as selected; any other value, including
			// null, clears it. The count string is shown as given.
			if ("1".equals(collectionStatus)) {
				img_txt_collection.setSelected(true);
			} else {
				img_txt_collection.setSelected(false);
			}
			txt_collection.setText(collectionCount);
		}

		public void setZanState(String zanStatus, String zanCount) {
			if ("1".equals(zanStatus)) {
				img_txt_zan.setSelected(true);
			} else {
				img_txt_zan.setSelected(false);
			}
			txt_zan.setText(zanCount);
		}

		private View.OnClickListener myOnClickListener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// With no listener set, a tap does nothing beyond the ondelay calls.
				SingleButton.ondelay(v);
				switch (v.getId()) {
				case R.id.img_txt_comment:
					SingleButton.ondelay(v);
					if (bottomListener != null) {
						bottomListener.onCommend();
					}
					break;
				case R.id.img_txt_collection:
					SingleButton.ondelay(v);
					if (bottomListener != null) {
						bottomListener.onCollection();
					}
					break;
				case R.id.img_txt_zan:
					SingleButton.ondelay(v);
					if (bottomListener != null) {
						bottomListener.onZan();
					}
					break;
				case R.id.img_share:
					SingleButton.ondelay(v);
					if (bottomListener != null) {
						bottomListener.onShare();
					}
					break;
				default:
					break;
				}
			}
		};

		/**
		 * The listener is read at click time, so it can be set at any point after construction.
		 */
		public void setOnNewsDetailBottomListener(OnNewsDetailBottomListener listener) {
			this.bottomListener = listener;
		}

		public interface OnNewsDetailBottomListener {
			void onCommend();

			void onCollection();

			void onZan();

			void onShare();

		}

	}
