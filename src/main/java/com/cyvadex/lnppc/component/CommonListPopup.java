/*
 * Shows a full-width popup holding a titled list of strings with a cancel control. The constructor
 * inflates the layout and attaches a ListAdapter to the list view, and setData later fills in the
 * title and swaps the adapter's array. A tap on a row goes from the adapter's per-row click
 * handler to the private listListener, which forwards the row's text and position to the
 * OnListListener given to setOnListListener. Cancel dismisses the popup.
 */
package com.cyvadex.lnppc.component;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyvadex.commonlibrary.view.SingleButton;
import com.cyvadex.commonlibrary.view.listview.MyListView;
import com.cyvadex.lnppc.R;

public class CommonListPopup extends PopupWindow implements
		View.OnClickListener {

	private View mContentView;
	private TextView txt_ok, txt_title, txt_cancel;
	private MyListView mylistview;
	private ListAdapter adapter;

	private String[] arrayList;
	private OnListListener mListener;

	public CommonListPopup(Context context) {
		super(context);
		mContentView = LayoutInflater.from(context).inflate(
				R.layout.dialog_common_list_title, null);
		setContentView(mContentView);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		setAnimationStyle(R.style.popupAnimation_top_down);
		setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

		txt_title = (TextView) mContentView.findViewById(R.id.txt_title);
		txt_cancel = (TextView) mContentView.findViewById(R.id.txt_cancel);
		mylistview = (MyListView) mContentView.findViewById(R.id.mylistview);

		// arrayList is still null at this point, so the adapter starts with a count of zero and
		// the list stays empty until setData supplies an array.
		adapter = new ListAdapter(context, arrayList);
		// The adapter reports taps to this inner listener, not to the outer one. The inner
		// listener reads mListener only when a row is tapped, so setOnListListener works whether
		// it is called before or after the popup is shown.
		adapter.setOnCommonListListener(listListener);
		mylistview.setAdapter(adapter);
		txt_cancel.setOnClickListener(this);

		//设置一个透明的背景
		ColorDrawable dw = new ColorDrawable(0);
		this.setBackgroundDrawable(dw);
		this.update();
		this.setOutsideTouchable(true);

	}

	/**
	 * Passing a null array empties the list, because getCount then returns 0.
	 */
	public void setData(String title, String[] arrayList) {
		txt_title.setText(title);
		adapter.setData(arrayList);
	}

	@Override
	public void onClick(View v) {
		SingleButton.ondelay(v);
		int id = v.getId();
		if (id == R.id.txt_cancel) {
			dismiss();
		}
	}

	public static class ListAdapter extends BaseAdapter {
		private LayoutInflater mInflater;

		private String[] arrayList;
		private OnCommonListListener mListener;

		public ListAdapter(Context context, String[] arrayList) {
			mInflater = LayoutInflater.from(context);
			this.arrayList = arrayList;
		}

		public void setData(String[] arrayList) {
			this.arrayList = arrayList;
			notifyDataSetChanged();
		}

		public void setOnCommonListListener(OnCommonListListener listner) {
			this.mListener = listner;
		}

		public int getCount() {
			if (arrayList != null) {
				return arrayList.length;
			} else {
				return 0;
			}
		}

		public Object getItem(int position) {
			return arrayList[position];
		}

		public long getItemId(int position) {
			return 0;
		}

		public View getView(int position, View convertView, ViewGroup parent) {

			ViewHolder holder;

			// Rows are recycled. A new row is inflated, and its TextView cached in a ViewHolder
			// tag, only when convertView is null; otherwise the cached holder is reused.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = mInflater.inflate(
						R.layout.dialog_common_list_title_item, parent, false);
				holder.txt_item = (TextView) convertView
						.findViewById(R.id.txt_item);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			final String item = arrayList[position];

			holder.txt_item.setText(item);

			// A new click listener replaces the one left on a recycled row, so a tap always
			// reports this row's current text and position. For example, tapping the third string
			// reports position 2.
			holder.txt_item.setOnClickListener(v -> {
				if(mListener != null){
					SingleButton.ondelay(v);
					mListener.onItemClick(item, position);
				}
			});

			return convertView;
		}

		private class ViewHolder {

			private TextView txt_item;
		}

		public interface OnCommonListListener {
			void onItemClick(String str, int position);
		}
	}

	private ListAdapter.OnCommonListListener listListener = new ListAdapter.OnCommonListListener() {

		@Override
		public void onItemClick(String str, int position) {
			// Row taps are dropped when no OnListListener has been set.
			if (mListener != null) {
				mListener.onSave(str,position);
			}
		}
	};

	public interface OnListListener {
		void onSave(String str,int position);
	}

	public void setOnListListener(OnListListener listener) {
		this.mListener = listener;
	}

}
