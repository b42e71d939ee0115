/*
 * Fills a two-way scrolling statistics grid from three lists. Cell (0,0) shows the title, column 0
 * shows row names, row 0 shows column names split into sub-column labels, and every other cell
 * shows data from datasList at [row-1][column-1]. getItemViewType picks the cell kind,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder hands off to one bind
 * method per kind. Cell widths come from the lengths of the sub-column labels, so a header and the
 * data cells beneath it line up. The setters only swap references, so every list and childcolumns
 * must be set before the panel binds cells.
 */
package com.cyvadex.lnppc.adapter.liaison;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvadex.commonlibrary.view.SingleButton;
import com.cyvadex.datalibrary.webapi.vo.common.ColumnTitleInfo;
import com.cyvadex.datalibrary.webapi.vo.common.RowTitleInfo;
import com.cyvadex.datalibrary.webapi.vo.common.TableDataInfo;
import com.cyvadex.lnppc.R;
import com.kelin.scrollablepanel.library.PanelAdapter;

import java.util.ArrayList;
import java.util.List;

public class StatisticsAnalysisTableAdapter extends PanelAdapter {

    /**
     * Cell kinds returned by getItemViewType; TITLE_TYPE is used only for the top-left corner.
     */
    private static final int ROW_TYPE = 0;
    private static final int COLUMN_TYPE = 1;
    private static final int DATA_TYPE = 2;
    private static final int TITLE_TYPE = 4;

    private Context mContext;//上下文对象
    private LayoutInflater layoutInflater;
    private List<RowTitleInfo> rowInfoList = new ArrayList<>();
    private List<ColumnTitleInfo> columnInfoList = new ArrayList<>();
    private List<List<TableDataInfo>> datasList = new ArrayList<>();
    private String mTitle;
    /**
     * Sub-column labels shared by every column header. Their lengths also set the data cell
     * widths, so the array needs at least as many entries as any cell's getDataName2 array.
     */
    private String[] childcolumns;
    /**
     * Label length up to which a sub-column keeps the base width; each character beyond it adds
     * size_20.
     */
    private int minLenght = 4;
    /**
     * Optional; while it is null, taps on row titles do nothing.
     */
    private OnStatisticsAnalysisTableListener mListener;

    public StatisticsAnalysisTableAdapter(Context context) {
        mContext = context;
        layoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getRowCount() {
        // One extra row for header row 0, so 5 row titles give a panel of 6 rows.
        return rowInfoList.size() + 1;
    }

    @Override
    public int getColumnCount() {
        // One extra column for the row-title column 0.
        return columnInfoList.size() + 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int row, int column) {
        // Dispatches on the same type that onCreateViewHolder received, so each cast matches the
        // holder created for that cell.
        int type = getItemViewType(row, column);
        switch (type){
            case ROW_TYPE:
                setRoomView(row,(RowViewHolder) viewHolder);
                break;
            case COLUMN_TYPE:
                setColumneView(column,(ColumnViewHolder) viewHolder);
                break;
            case DATA_TYPE:
                setDataView(row,column,(DataViewHolder) viewHolder);
                break;
            case TITLE_TYPE:
                setTitleView((TitleViewHolder) viewHolder);
                break;
            default:
                setDataView(row,column,(DataViewHolder) viewHolder);
                break;
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        switch (i){
            case ROW_TYPE:
                View roomItemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_statistics_table_row_item, viewGroup, false);
                return new RowViewHolder(roomItemView);
            case COLUMN_TYPE:
                View volumeItemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_statistics_table_column_item2, viewGroup, false);
                return new ColumnViewHolder(volumeItemView);
            case DATA_TYPE:
                View setView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_statistics_table_data_item, viewGroup, false);
                return new DataViewHolder(setView);
            case TITLE_TYPE:
                View titleView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_statistics_table_title, viewGroup, false);
                return new TitleViewHolder(titleView);
            default:
                View dataItemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_statistics_table_data_item, viewGroup, false);
                return new DataViewHolder(dataItemView);
        }
    }

    private void setColumneView(int position,ColumnViewHolder viewHolder){
        // position is at least 1 here because column 0 never yields COLUMN_TYPE, so position - 1
        // indexes columnInfoList from 0.
        ColumnTitleInfo info = columnInfoList.get(position - 1);
        if (info != null&& position > 0){
            viewHolder.txt_column_title.setText(info.getColumnName());
            // The first data column is drawn in the theme colour, matching the column == 1 case in
            // setDataView.
            if (position == 1){
                viewHolder.txt_column_title.setTextColor(mContext.getResources().getColor(R.color.theme_color));
            }else {
                viewHolder.txt_column_title.setTextColor(mContext.getResources().getColor(R.color.text_color_a));
            }
            int length = 0;
            // Holders are recycled, so sub-column TextViews are inflated only while this holder
            // has fewer than childcolumns.length, and they are kept for later binds.
            for (int i = 0; i < childcolumns.length; i++){
                if (i >= viewHolder.textViewList.size()){
                    View childView = layoutInflater.inflate(R.layout.item_statistics_table_column_view,viewHolder.linear_two_title,false);
                    TextView newtextView = (TextView)childView.findViewById(R.id.txt_title2);
                    viewHolder.linear_two_title.addView(childView);
                    viewHolder.textViewList.add(newtextView);
                }
                if (position==1){
                    viewHolder.textViewList.get(i).setTextColor(mContext.getResources().getColor(R.color.theme_color));
                }else {
                    viewHolder.textViewList.get(i).setTextColor(mContext.getResources().getColor(R.color.text_color_a));
                }
                viewHolder.textViewList.get(i).setText(childcolumns[i]);
                // Each label's width is computed from its own text and added to a running total.
                // That total becomes the width of both header containers, so the column name spans
                // all its sub-columns.
                int width = setTextViewWidth(childcolumns[i],viewHolder.textViewList.get(i));
                length += width;
            }
            setTextViewWidth(length,viewHolder.linear_column_title,null);
            setTextViewWidth(length,viewHolder.linear_two_title,null);
        }
    }

    private void setRoomView(int position,RowViewHolder viewHolder){
        // Row titles are stored from index 0, while grid row 0 is the header, hence position - 1.
        final RowTitleInfo info = rowInfoList.get(position - 1);
        if (info != null && position > 0){
            // Even rows are gray and odd rows white; setDataView uses the same rule, so a whole
            // row shares one stripe.
            if (position % 2 == 0){
                viewHolder.view.setBackgroundResource(R.color.gray);
            }else {
                viewHolder.view.setBackgroundResource(R.color.white);
            }
            viewHolder.txt_row_title.setText(info.getRowName());
            setRoomViewWidth(viewHolder.linear_row);
            // info is final, so the listener receives this row's RowTitleInfo.
            // SingleButton.ondelay(v) runs before the callback, and only when a listener is set.
            viewHolder.view.setOnClickListener((View v)->{
                if (mListener != null){
                    SingleButton.ondelay(v);
                    mListener.onTableItem(info);
                }
            });

        }
    }

    private void setDataView(int row,int column,DataViewHolder viewHolder){
        // row and column are both at least 1 for data cells, so datasList must hold one list per
        // row title, each with an entry for every column title.
        TableDataInfo dataInfo = datasList.get(row - 1).get(column - 1);
        if (dataInfo != null){
            if (row % 2 == 0){
                viewHolder.linear_data.setBackgroundResource(R.color.gray);
            }else {
                viewHolder.linear_data.setBackgroundResource(R.color.white);
            }
            int length = 0;
            // One TextView per value in getDataName2, created on demand in the same way as the
            // header sub-columns.
            for (int i = 0; i < dataInfo.getDataName2().length; i++){
                if (i >= viewHolder.textViewList.size()){
                    View childView = layoutInflater.inflate(R.layout.item_statistics_table_data_add_h,viewHolder.linear_data,false);
                    TextView textView = (TextView)childView.findViewById(R.id.txt_data);
                    viewHolder.linear_data.addView(childView);
                    viewHolder.textViewList.add(textView);
                }
                if (column == 1){
                    viewHolder.textViewList.get(i).setTextColor(mContext.getResources().getColor(R.color.theme_color));
                    viewHolder.textViewList.get(i).setBackgroundResource(R.color.theme_color_10);
                }else {
                    viewHolder.textViewList.get(i).setTextColor(mContext.getResources().getColor(R.color.text_color_b));
                    // The background is cleared explicitly because a recycled holder may have last
                    // shown the highlighted column 1.
                    viewHolder.textViewList.get(i).setBackgroundColor(0);
                }
                // Restores visibility, because an earlier bind that had fewer values may have
                // hidden this view.
                viewHolder.textViewList.get(i).setVisibility(View.VISIBLE);
                viewHolder.textViewList.get(i).setText(dataInfo.getDataName2()[i]);
                // The width comes from childcolumns[i], the header label, not from the value text,
                // so values sit under their header and a long value does not widen the cell.
                int width = setTextViewWidth(childcolumns[i],viewHolder.textViewList.get(i));
                length += width;
            }
            // Hides TextViews left over from a bind with more values, so a recycled holder shows
            // no stale text.
            for (int i = dataInfo.getDataName2().length; i < viewHolder.textViewList.size(); i++){
                viewHolder.textViewList.get(i).setVisibility(View.GONE);
            }
            // The divider line gets the same total width as the cell row.
            setTextViewWidth(length,viewHolder.linear_data,viewHolder.line);

        }
    }

    private void setTitleView(TitleViewHolder viewHolder){
        // The corner cell has a fixed size rather than one derived from text.
        setTitleViewWidth(viewHolder.linear_title);
        //设置标题
        viewHolder.titleTextView.setText(mTitle);
    }

    /**
     * Each setter stores the given reference without copying it and triggers no redraw.
     */
    public void setRowTitleInfoList(List<RowTitleInfo> datas){
        rowInfoList = datas;
    }

    public void setColumnInfoList(List<ColumnTitleInfo> datas){
        columnInfoList = datas;
    }

    public void setTableDataList(List<List<TableDataInfo>> datas){
        datasList = datas;
    }

    public void setTitle(String name){
        mTitle = name;
    }

    public void setChildcolumns(String[] names){
        childcolumns = names;
    }

    private void setTitleViewWidth(RelativeLayout linearLayout){
        // The corner is size_350 by size_200. Row titles use the same size_350 width, so column 0
        // stays aligned.
        int titleWidth = mContext.getResources().getDimensionPixelSize(R.dimen.size_350);
        int titleHeight = mContext.getResources().getDimensionPixelSize(R.dimen.size_200);
        ViewGroup.LayoutParams params = linearLayout.getLayoutParams();
        params.width = titleWidth;
        params.height = titleHeight;
        linearLayout.setLayoutParams(params);
    }

    private void setRoomViewWidth(RelativeLayout linearLayout){
        int roomWidth = mContext.getResources().getDimensionPixelSize(R.dimen.size_350);
        ViewGroup.LayoutParams params = linearLayout.getLayoutParams();
        params.width = roomWidth;
        linearLayout.setLayoutParams(params);
    }

    /**
     * Applies a summed sub-column width to a container and, when given, to its divider line.
     */
    private void setTextViewWidth(int width,LinearLayout linearLayout,View line){
        ViewGroup.LayoutParams params = linearLayout.getLayoutParams();
        params.width = width;
        linearLayout.setLayoutParams(params);
        if (line != null){
            ViewGroup.LayoutParams params2 = line.getLayoutParams();
            params2.width = width;
            line.setLayoutParams(params2);
        }
    }

    private int setTextViewWidth(String text,TextView textView){
        // A 7-character label is 3 over minLenght, so its width is size_200 + 3 × size_20. Labels
        // of 4 characters or fewer get exactly size_200. The width is returned so callers can add
        // up the width of a whole column.
        int textWidth = mContext.getResources().getDimensionPixelSize(R.dimen.size_200);
        //设置栏目列表宽度
        int count = text.length();
        if (count > minLenght){
            int extrawidth = mContext.getResources().getDimensionPixelSize(R.dimen.size_20);
            int extracount = count - minLenght;
            textWidth += (extracount * extrawidth);
        }
        ViewGroup.LayoutParams params = textView.getLayoutParams();
        params.width = textWidth;
        textView.setLayoutParams(params);
        return textWidth;
    }

    public void setOnStatisticsAnalysisTableListener(OnStatisticsAnalysisTableListener listener){
        mListener = listener;
    }

    @Override
    public int getItemViewType(int row, int column) {
        // The corner check must come first, because (0,0) would also match both later tests.
        if (column == 0 && row == 0){
            return TITLE_TYPE;
        }
        if (column == 0){
            return ROW_TYPE;
        }
        if (row == 0){
            return COLUMN_TYPE;
        }
        return DATA_TYPE;
    }

    /**
     * view is the whole item, used for the stripe background and the click handler; linear_row
     * receives the fixed title width.
     */
    private static class RowViewHolder extends RecyclerView.ViewHolder{

        public RelativeLayout linear_row;
        public TextView txt_row_title;
        public View view;

        public RowViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            linear_row = (RelativeLayout)itemView.findViewById(R.id.linear_row);
            txt_row_title = (TextView)itemView.findViewById(R.id.txt_row_title);
        }
    }

    private static class ColumnViewHolder extends RecyclerView.ViewHolder{

        public LinearLayout linear_column_title;
        public TextView txt_column_title;
        public TextView txt_title;

        public LinearLayout linear_two_title;
        /**
         * Starts with the layout's own txt_title as sub-column 0; setColumneView appends further
         * views as they are needed.
         */
        private List<TextView> textViewList;

        public ColumnViewHolder(View itemView) {
            super(itemView);
            linear_column_title = (LinearLayout)itemView.findViewById(R.id.linear_column_title);
            txt_column_title = (TextView)itemView.findViewById(R.id.txt_column_title);
            txt_title = (TextView)itemView.findViewById(R.id.txt_title);

            linear_two_title = (LinearLayout)itemView.findViewById(R.id.linear_two_title);
            textViewList = new ArrayList<>();
            textViewList.add(txt_title);
        }
    }

    private static class DataViewHolder extends RecyclerView.ViewHolder{

        public LinearLayout linear_data;
        /**
         * Starts with the layout's txt_data_title as value 0; setDataView appends, shows and hides
         * the rest.
         */
        public List<TextView> textViewList;
        public View line;

        public DataViewHolder(View itemView) {
            super(itemView);
            linear_data = (LinearLayout)itemView.findViewById(R.id.linear_data);
            line = itemView.findViewById(R.id.line);
            textViewList = new ArrayList<>();
            TextView textView = (TextView)itemView.findViewById(R.id.txt_data_title);
            textViewList.add(textView);
        }
    }

    private static class TitleViewHolder extends RecyclerView.ViewHolder{

        public RelativeLayout linear_title;
        public TextView titleTextView;

        public TitleViewHolder(View view) {
            super(view);
            linear_title = (RelativeLayout)view.findViewById(R.id.linear_title);
            titleTextView = (TextView)view.findViewById(R.id.txt_title);
        }
    }

    /**
     * Called when a row title cell is tapped, with that row's info.
     */
    public interface OnStatisticsAnalysisTableListener{
        void onTableItem(RowTitleInfo rowInfo);
    }
}
