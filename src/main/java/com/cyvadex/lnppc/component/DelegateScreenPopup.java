/*
 * Shows a side panel, four fifths of the screen wide and full height, that lists groups of filter
 * options in a RecyclerView. setData hands a list of SearchItem groups to the adapter and keeps
 * the same list for the two buttons. Cancel resets the selections in that list and redraws it. Ok
 * joins the ids of the selected options for each known group key into strings, passes them to
 * OnDelegateScreenListener and dismisses. Until setData runs the list is empty, so both buttons
 * act on no groups.
 */
package com.cyvadex.lnppc.component;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;

import com.cyvadex.datalibrary.webapi.vo.response.GetDegateSearchRetInfo;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.adapter.delegate.DelegateScreenAdapter;

import java.util.ArrayList;
import java.util.List;

public class DelegateScreenPopup extends PopupWindow {

	private View mContentView;
	private RecyclerView recyclerView;
	private OnDelegateScreenListener mListener;

	private DelegateScreenAdapter adapter;

	private List<GetDegateSearchRetInfo.SearchItem> searchList;

	public DelegateScreenPopup(Context context) {
		super(context);
		mContentView = LayoutInflater.from(context).inflate(
				R.layout.dialog_delegate_screen, null);
		
		WindowManager windowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		Display display = windowManager.getDefaultDisplay();
		// Integer arithmetic, so the width is rounded down. For example, a 1080 px wide display
		// gives 1080*4/5 = 864 px.
		int popWidth = display.getWidth() * 4 / 5;

		Button btn_cancel = (Button) mContentView.findViewById(R.id.btn_cancel);
		Button btn_ok = (Button) mContentView.findViewById(R.id.btn_ok);
		recyclerView = (RecyclerView) mContentView.findViewById(R.id.recyclerView);
		recyclerView.setLayoutManager(new LinearLayoutManager(context));
		adapter = new DelegateScreenAdapter(context);
		recyclerView.setAdapter(adapter);

		btn_cancel.setOnClickListener(onClickListener);
		btn_ok.setOnClickListener(onClickListener);

		// Starting with an empty list rather than null means the button loops run over nothing
		// before setData is called.
		searchList = new ArrayList<>();

		setContentView(mContentView);
		setWidth(popWidth);
		setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		setFocusable(true);
		setAnimationStyle(R.style.popupAnimation_right_left);
		setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

		//设置一个透明的背景
		ColorDrawable dw = new ColorDrawable(0);
		this.setBackgroundDrawable(dw);
		this.update();
		this.setOutsideTouchable(true);

	}

	public void setData(List<GetDegateSearchRetInfo.SearchItem> list) {
		// The list is kept by reference. The resets and selection reads below therefore act on the
		// same SearchUserItem objects that the caller passed in and the adapter displays.
		this.searchList = list;
		adapter.replaceData(searchList);
	}

	private View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.btn_cancel:
				// Reset rule: in every group, options with an empty id become selected and all
				// others are cleared. The adapter is then handed the list again so it redraws.
				for (GetDegateSearchRetInfo.SearchItem item : searchList) {
					for (GetDegateSearchRetInfo.SearchUserItem userItem : item.getItemList()) {
						if(TextUtils.isEmpty(userItem.getId())){
							userItem.setSelected(true);
						}else{
							userItem.setSelected(false);
						}

					}
				}
				adapter.replaceData(searchList);
				break;
			case R.id.btn_ok:
				// Each key starts as an empty string, and that is what the listener receives for a
				// group with nothing selected.
				String sex = "";
				String nation = "";
				String party = "";
				String profession = "";
				String expertise = "";
				for (GetDegateSearchRetInfo.SearchItem item : searchList) {
					// Groups are matched by key, and a group whose key is not one of the five is
					// ignored. Within a matched group the selected ids are joined with commas in
					// list order; for example, selected ids "2" and "5" give "2,5".
					if ("sex".equals(item.getKey())) {
						for (GetDegateSearchRetInfo.SearchUserItem userItem : item.getItemList()) {
							if (userItem.isSelected()) {
								// The empty check decides whether a comma is needed, so the first
								// id is stored without one.
								if (TextUtils.isEmpty(sex)) {
									sex = userItem.getId();
								} else {
									sex += "," + userItem.getId();
								}
							}
						}
					} else if ("nation".equals(item.getKey())) {
						for (GetDegateSearchRetInfo.SearchUserItem userItem : item.getItemList()) {
							if (userItem.isSelected()) {
								if (TextUtils.isEmpty(nation)) {
									nation = userItem.getId();
								} else {
									nation += "," + userItem.getId();
								}
							}
						}
					} else if ("party".equals(item.getKey())) {
						for (GetDegateSearchRetInfo.SearchUserItem userItem : item.getItemList()) {
							if (userItem.isSelected()) {
								if (TextUtils.isEmpty(party)) {
									party = userItem.getId();
								} else {
									party += "," + userItem.getId();
								}
							}
						}
					} else if ("profession".equals(item.getKey())) {
						for (GetDegateSearchRetInfo.SearchUserItem userItem : item.getItemList()) {
							if (userItem.isSelected()) {
								if (TextUtils.isEmpty(profession)) {
									profession = userItem.getId();
								} else {
									profession += "," + userItem.getId();
								}
							}
						}
					} else if ("expertise".equals(item.getKey())) {
						for (GetDegateSearchRetInfo.SearchUserItem userItem : item.getItemList()) {
							if (userItem.isSelected()) {
								if (TextUtils.isEmpty(expertise)) {
									expertise = userItem.getId();
								} else {
									expertise += "," + userItem.getId();
								}
							}
						}
					}
				}
				// The popup is dismissed even when no listener is set.
				if (mListener != null) {
					mListener.onSelected(sex,nation,party,profession,expertise);
				}
				dismiss();
				break;
			case R.id.linear_left:
				dismiss();
				break;
			default:
				break;
			}
		}
	};

	public interface OnDelegateScreenListener {
		void onSelected(String sex,String nation,String party,String profession,String expertise);
	}

	public void setOnDelegateScreenListener(OnDelegateScreenListener listener) {
		this.mListener = listener;
	}
}
