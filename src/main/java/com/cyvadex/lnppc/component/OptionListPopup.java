/*
 * Shows a titled, full-width list of category items in a popup where each tap toggles an item's
 * flag, and OK hands the whole list back. setData stores the caller's list and pushes it into the
 * nested ListAdapter. A row tap goes from the adapter's OnOptionListListener to listListener,
 * which flips the item's flag and rebinds, and getView turns each flag into the row's selected
 * state. Because the popup and the adapter share that one list, the flags the caller receives in
 * onSave belong to the same objects that were toggled.
 */
package com.cyvadex.lnppc.component;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyvadex.commonlibrary.view.SingleButton;
import com.cyvadex.commonlibrary.view.listview.MyListView;
import com.cyvadex.datalibrary.webapi.vo.response.GetCategoryRetInfo;
import com.cyvadex.lnppc.R;

import java.util.ArrayList;
import java.util.List;

public class OptionListPopup extends PopupWindow implements View.OnClickListener {
    private View mContentView;

    private TextView txt_title;
    private TextView txt_cancel;
    private MyListView mylistview;
    private LinearLayout linear_ok;
    private TextView txt_ok;

    private OnOptionSelectListListener mListener;
    private List<GetCategoryRetInfo.CategoryItemInfo> optionList;
    private ListAdapter adapter;

    /**
     * Inflates the layout, sizes the popup to the screen width and its content height, and wires
     * the adapter to listListener. As a field initializer, listListener is already assigned by the
     * time this body runs.
     */
    public OptionListPopup(Context context) {
        super(context);
        mContentView = LayoutInflater.from(context).inflate(R.layout.dialog_common_list_title, null);
        setContentView(mContentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setAnimationStyle(R.style.popupAnimation_top_down);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        txt_title = (TextView) mContentView.findViewById(R.id.txt_title);
        txt_cancel = (TextView) mContentView.findViewById(R.id.txt_cancel);
        mylistview = (MyListView) mContentView.findViewById(R.id.mylistview);
        linear_ok = (LinearLayout) mContentView.findViewById(R.id.linear_ok);
        txt_ok = (TextView) mContentView.findViewById(R.id.txt_ok);

        // Starts with an empty list, so getCount is zero and nothing is drawn until setData
        // supplies items.
        optionList = new ArrayList<GetCategoryRetInfo.CategoryItemInfo>();
        adapter = new ListAdapter(context, optionList);
        adapter.setOnOptionListListener(listListener);
        mylistview.setAdapter(adapter);

        linear_ok.setVisibility(View.VISIBLE);
        txt_cancel.setOnClickListener(this);
        txt_ok.setOnClickListener(this);

        // The background is fully transparent (alpha 0); together with setOutsideTouchable(true),
        // a touch outside the popup dismisses it.
        setBackgroundDrawable(new ColorDrawable(0x000000));
        update();
        setOutsideTouchable(true);
    }

    /**
     * Keeps a reference to list rather than a copy, so toggles are written into the caller's
     * items; list must be non-null because getCount calls size on it.
     */
    public void setData(String title, List<GetCategoryRetInfo.CategoryItemInfo> list) {
        txt_title.setText(title);
        this.optionList = list;
        adapter.setData(this.optionList);
    }

    @Override
    public void onClick(View view) {
        SingleButton.ondelay(view);
        switch (view.getId()) {
            // Cancel only dismisses; flags already toggled stay changed on the caller's items.
            case R.id.txt_cancel:
                dismiss();
                break;

            // onSave receives the same list that was passed to setData, with flags as toggled; the
            // popup dismisses whether or not a listener is set.
            case R.id.txt_ok:
                if (mListener != null) {
                    mListener.onSave(optionList);
                }
                dismiss();
                break;
        }
    }

    /**
     * Flips the flag of the tapped item, e.g. an item with flag false becomes true, then rebinds
     * so that row is drawn selected.
     */
    private ListAdapter.OnOptionListListener listListener = new ListAdapter.OnOptionListListener() {
        @Override
        public void onItemClick(int position) {
            if (optionList.get(position).isFlag()) {
                optionList.get(position).setFlag(false);
            } else {
                optionList.get(position).setFlag(true);
            }
            adapter.setData(optionList);
        }
    };

    public interface OnOptionSelectListListener {
        void onSave(List<GetCategoryRetInfo.CategoryItemInfo> optionList);
    }

    public void setOnOptionSelectListListener(OnOptionSelectListListener listListener) {
        this.mListener = listListener;
    }

    public static class ListAdapter extends BaseAdapter {
        private List<GetCategoryRetInfo.CategoryItemInfo> optionList;
        private OnOptionListListener mListener;
        private LayoutInflater mInflater;

        public ListAdapter(Context context, List<GetCategoryRetInfo.CategoryItemInfo> data) {
            this.mInflater = LayoutInflater.from(context);
            this.optionList = data;
        }

        /**
         * Replaces the backing list and asks the list view to redraw its visible rows.
         */
        public void setData(List<GetCategoryRetInfo.CategoryItemInfo> data) {
            this.optionList = data;
            notifyDataSetChanged();
        }

        public void setOnOptionListListener(OnOptionListListener listListener) {
            this.mListener = listListener;
        }

        @Override
        public int getCount() {
            return optionList.size();
        }

        @Override
        public Object getItem(int position) {
            return optionList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        /**
         * Reuses a recycled row through its ViewHolder tag, then binds the name and selected
         * state. The click listener is set on every bind, so a recycled row reports its current
         * position, not the one it first showed.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.dialog_common_list_title_item, parent, false);
                viewHolder.txt_item = (TextView) convertView.findViewById(R.id.txt_item);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            GetCategoryRetInfo.CategoryItemInfo data = optionList.get(position);
            viewHolder.txt_item.setText(data.getName());
            viewHolder.txt_item.setSelected(data.isFlag());
            viewHolder.txt_item.setOnClickListener(view -> {
                if (mListener != null) {
                    SingleButton.ondelay(view);
                    mListener.onItemClick(position);
                }
            });
            return convertView;
        }

        private class ViewHolder {
            private TextView txt_item;
        }

        public interface OnOptionListListener {
            void onItemClick(int position);
        }
    }
}
