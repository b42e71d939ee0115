/*
 * Binds a list of year integers to list rows that show each year as text and report a tapped year
 * through OnYearListListener. Rows are recycled through a ViewHolder kept in the view's tag.
 * setData swaps the backing list and refreshes the rows. The class is package-private and is used
 * by StatisticsYearPopup.
 */
package com.cyvadex.lnppc.component;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyvadex.commonlibrary.view.SingleButton;
import com.cyvadex.lnppc.R;

import java.util.List;

/**
 * 年列表Adapter
 */
class StatisticsYearListAdpater extends BaseAdapter {

    private LayoutInflater mInflater;
    private List<Integer> yearList;

    private OnYearListListener mListener;

    public StatisticsYearListAdpater(Context context, List<Integer> list) {
        mInflater = LayoutInflater.from(context);
        yearList = list;
    }

    @Override
    public int getCount() {
        return yearList.size();
    }
    @Override
    public Object getItem(int position) {
        return yearList.get(position);
    }
    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change meaning whenever setData replaces the
        // list.
        return position;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup groupView) {
        final ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.statistics_year_list_item, groupView, false);
            holder.txt_year = (TextView) convertView.findViewById(R.id.txt_year);
            convertView.setTag(holder);
        } else {
            // A recycled row already carries the ViewHolder that was stored in its tag when it was
            // first inflated.
            holder = (ViewHolder) convertView.getTag();
        }
        final Integer it = yearList.get(position);
        // Concatenation turns the Integer into its decimal text, so 2021 becomes "2021".
        holder.txt_year.setText(it + "");
        // The listener is replaced on every bind, so a recycled row reports the year at its
        // current position rather than the one it was created for. The Integer is unboxed when
        // passed to onItemClick.
        convertView.setOnClickListener((v) -> {
            if(mListener != null){
                SingleButton.ondelay(v);
                mListener.onItemClick(it);
            }
        });
        return convertView;
    }

    public void setData(List<Integer> list){
        // The given list is kept as is, not copied, so later changes to it appear on the next
        // refresh.
        yearList = list;
        notifyDataSetChanged();
    }

    /**
     * 设置年列表子项回调
     */
    public void setOnYearListListener(OnYearListListener listener){
        mListener = listener;
    }

    private class ViewHolder {
        private TextView txt_year;
    }

    /**
     * 自定义回调
     */
    public interface OnYearListListener{
        void onItemClick(int year);
    }
}
