/*
 * Feeds a ScrollablePanel grid in which cell (0,0) holds the table title, column 0 holds row
 * titles, row 0 holds column titles and every other cell holds a data value. Callers supply the
 * title, row titles, column titles and data through setters. The grid size comes from the two
 * title lists, each with one extra header, and binding reads every list at row − 1 or column − 1.
 * Widths are set in code on every bind. The first column's width depends on the screen width and
 * the number of columns. Each other column's width depends on the length of its column title, so a
 * header and its data cells come out equally wide. Tapping a row title passes its RowTitleInfo to
 * the listener.
 */
package com.cyvadex.lnppc.adapter.resumption;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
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

/**
 * 统计报表Adapter
 */
public class StatisticsDelegateAdapter extends PanelAdapter {
    //标题类型
    private static final int TITLE_TYPE = 4;//标题
    /**
     * onCreateViewHolder and onBindViewHolder both switch on these codes, so each holder cast in
     * binding relies on the holder that was created for the same code.
     */
    private static final int ROW_TYPE = 0;//行标题
    private static final int DATA_TYPE = 2;//数据
    private static final int COLUMN_TYPE = 1;//列标题

    /**
     * The lists start empty, so until data is set the grid has one row and one column and shows
     * only the title cell.
     */
    private List<RowTitleInfo> rowInfoList = new ArrayList<>();
    private List<ColumnTitleInfo> columnInfoList = new ArrayList<>();
    /**
     * The outer list is read at row − 1 and each inner list at column − 1. It must be at least as
     * long as rowInfoList, and each inner list at least as long as columnInfoList, or get throws
     * IndexOutOfBoundsException.
     */
    private List<List<TableDataInfo>> datasList = new ArrayList<>();
    private String mTitle;

    private Context mContext;
    /**
     * Optional; while it is null, tapping a row title does nothing.
     */
    private OnStatisticsDelegateListener mListener;

    public StatisticsDelegateAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public int getRowCount() {
        // The extra row is the column-title header: 5 row titles give 6 panel rows.
        return rowInfoList.size() + 1;
    }

    @Override
    public int getColumnCount() {
        // The extra column holds the row titles: 3 column titles give 4 panel columns.
        return columnInfoList.size() + 1;
    }

    @Override
    public int getItemViewType(int row, int column) {
        // The corner is tested first because it would otherwise match the column-0 branch. For
        // example, (0,3) is a column title, (2,0) is a row title and (2,3) is data.
        if (column == 0 && row == 0) {
            return TITLE_TYPE;
        } else if (column == 0) {
            return ROW_TYPE;
        } else if (row == 0) {
            return COLUMN_TYPE;
        } else {
            return DATA_TYPE;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int row, int column) {
        // The type is worked out again from the position, so each cast matches the holder class
        // that onCreateViewHolder built for that cell.
        switch (getItemViewType(row, column)) {
            case ROW_TYPE:
                setRoomView(row, (RowViewHolder) holder);
                break;

            case COLUMN_TYPE:
                setColumneView(column, (ColumnViewHolder) holder);
                break;

            case TITLE_TYPE:
                setTitleView((TitleViewHolder) holder);
                break;

            case DATA_TYPE:
            default:
                // Any code not listed falls through to the data branch, the same as in
                // onCreateViewHolder.
                setDataView(row, column, (DataViewHolder) holder);
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case ROW_TYPE:
                // Inflated with the parent for layout params but not attached to it; the panel
                // adds the view itself.
                View rowView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_statistics_table_row_item, viewGroup, false);
                viewHolder = new RowViewHolder(rowView);
                break;

            case COLUMN_TYPE:
                View columnView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_statistics_table_column_item, viewGroup, false);
                viewHolder = new ColumnViewHolder(columnView);
                break;

            case TITLE_TYPE:
                View titleView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_statistics_table_title, viewGroup, false);
                viewHolder = new TitleViewHolder(titleView);
                break;

            case DATA_TYPE:
            default:
                View dataView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_statistics_table_data_item, viewGroup, false);
                viewHolder = new DataViewHolder(dataView);
                break;
        }
        return viewHolder;
    }

    /**
     * set Column View
     *
     * @param column 列
     * @param holder Holder
     */
    private void setColumneView(int column, ColumnViewHolder holder) {
        // Column titles start at panel column 1, so column 1 reads index 0.
        ColumnTitleInfo columnTitleInfo = columnInfoList.get(column - 1);
        if (columnTitleInfo != null && column > 0) {
            // The first data column's header uses the theme colour and the others use
            // text_color_a. Both branches set a colour because recycled holders keep their last
            // colour.
            if (column == 1) {
                holder.txt_column_title.setTextColor(mContext.getResources().getColor(R.color.theme_color));
            } else {
                holder.txt_column_title.setTextColor(mContext.getResources().getColor(R.color.text_color_a));
            }
            holder.txt_column_title.setText(columnTitleInfo.getColumnName());
        }
        // Uses the same title-length rule as this column's data cells, which keeps the header
        // lined up with the cells below it.
        setTextViewWidth(columnTitleInfo.getColumnName(), holder.linear_column);
    }

    /**
     * set Romm View
     *
     * @param row    行
     * @param holder Holder
     */
    private void setRoomView(int row, RowViewHolder holder) {
        RowTitleInfo rowTitleInfo = rowInfoList.get(row - 1);
        if (rowTitleInfo != null && row > 0) {
            // Uses the same width as the corner title cell, so the whole first column lines up.
            setViewWidth(holder.linear_row);

            // Rows are striped from row 1: odd rows are white and even rows gray, so the first
            // data row is white and the second gray. Both cases are set because holders are
            // reused.
            if (row % 2 == 0) {
                holder.view.setBackgroundResource(R.color.gray);
            } else {
                holder.view.setBackgroundResource(R.color.white);
            }

            holder.txt_row_title.setText(rowTitleInfo.getRowName());

            // The click listener is set again on each bind so it captures this row's RowTitleInfo.
            // mListener is checked when the tap happens, so a listener set after binding still
            // receives taps.
            holder.view.setOnClickListener(view -> {
                if (mListener != null) {
                    SingleButton.ondelay(view);
                    mListener.onTableItem(rowTitleInfo);
                }
            });
        }
    }

    /**
     * set Data View
     *
     * @param row    行
     * @param column 列
     * @param holder Holder
     */
    private void setDataView(int row, int column, DataViewHolder holder) {
        // Row 0 is the header, so panel row r reads datasList[r − 1].
        List<TableDataInfo> dataInfoList = datasList.get(row - 1);
        TableDataInfo dataInfo = dataInfoList.get(column - 1);
        if (dataInfo != null) {
            if (row % 2 == 0) {
                holder.view.setBackgroundResource(R.color.gray);
            } else {
                holder.view.setBackgroundResource(R.color.white);
            }

            // The first data column gets theme text on a theme_color_10 background. The others
            // reset the background to 0, which is fully transparent, to clear the tint left on a
            // reused holder.
            if (column == 1) {
                holder.txt_data_title.setTextColor(mContext.getResources().getColor(R.color.theme_color));
                holder.txt_data_title.setBackgroundResource(R.color.theme_color_10);
            } else {
                holder.txt_data_title.setTextColor(mContext.getResources().getColor(R.color.text_color_b));
                holder.txt_data_title.setBackgroundColor(0);
            }

            holder.txt_data_title.setText(dataInfo.getDataName());
            // The width comes from the column title, not from the value, so every cell in a column
            // matches its header. The divider gets the same width.
            setTextViewWidth(columnInfoList.get(column - 1).getColumnName(), holder.txt_data_title, holder.line);
        }
    }

    /**
     * set Title View
     *
     * @param holder Holder
     */
    private void setTitleView(TitleViewHolder holder) {
        setViewWidth(holder.linear_title);
        holder.titleTextView.setText(mTitle);
    }

    private static class RowViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout linear_row;
        public TextView txt_row_title;
        public View view;

        public RowViewHolder(View itemView) {
            super(itemView);
            this.view = itemView;
            linear_row = itemView.findViewById(R.id.linear_row);
            txt_row_title = itemView.findViewById(R.id.txt_row_title);
        }
    }

    private static class ColumnViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout linear_column;
        public TextView txt_column_title;

        public ColumnViewHolder(View itemView) {
            super(itemView);
            linear_column = itemView.findViewById(R.id.linear_column);
            txt_column_title = itemView.findViewById(R.id.txt_column_title);
        }
    }

    private static class DataViewHolder extends RecyclerView.ViewHolder {
        public TextView txt_data_title;
        public View view;
        /**
         * Divider whose width follows the cell text.
         */
        private View line;

        public DataViewHolder(View itemView) {
            super(itemView);
            this.view = itemView;
            txt_data_title = itemView.findViewById(R.id.txt_data_title);
            line = itemView.findViewById(R.id.line);
        }
    }

    private static class TitleViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout linear_title;
        public TextView titleTextView;

        public TitleViewHolder(View itemView) {
            super(itemView);
            linear_title = itemView.findViewById(R.id.linear_title);
            titleTextView = itemView.findViewById(R.id.txt_title);
        }
    }

    public interface OnStatisticsDelegateListener {
        void onTableItem(RowTitleInfo rowTitleInfo);
    }

    public void setOnStatisticsDelegateListener(OnStatisticsDelegateListener mListener) {
        this.mListener = mListener;
    }

    /**
     * 设置统计列表数据
     *
     * @param rowInfoList
     */
    public void setRowTitleInfoList(List<RowTitleInfo> rowInfoList) {
        // Stores the caller's list itself, not a copy. Nothing here redraws the panel.
        this.rowInfoList = rowInfoList;
    }

    /**
     * 设置统计字段列表数据
     *
     * @param columnInfoList
     */
    public void setColumnInfoList(List<ColumnTitleInfo> columnInfoList) {
        this.columnInfoList = columnInfoList;
    }

    /**
     * 设置统计内容
     *
     * @param datasList
     */
    public void setTableDataList(List<List<TableDataInfo>> datasList) {
        // Must stay consistent with the row and column lists, as described at datasList.
        this.datasList = datasList;
    }

    /**
     * 设置统计标题
     *
     * @param mTitle
     */
    public void setTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    /**
     * size_200 covers a title of up to four characters, and each extra character adds size_20. A
     * 7-character title gives size_200 + 3 × size_20, and titles of 0 to 4 characters all get
     * size_200. A null title would throw here.
     */
    private void setTextViewWidth(String title, TextView textView, View line) {
        int baseWidth = mContext.getResources().getDimensionPixelSize(R.dimen.size_200);
        int baseHeight = title.length();
        int viewWidth = baseWidth;
        if (baseHeight > 4) {
            viewWidth = baseWidth + (baseHeight - 4) * mContext.getResources().getDimensionPixelSize(R.dimen.size_20);
        }

        ViewGroup.LayoutParams params = textView.getLayoutParams();
        params.width = viewWidth;
        textView.setLayoutParams(params);

        // Skipped when the holder found no view with the id line.
        if (line != null) {
            ViewGroup.LayoutParams params1 = line.getLayoutParams();
            params1.width = viewWidth;
            line.setLayoutParams(params1);
        }
    }

    /**
     * Applies the same length rule as the data-cell version, but to the header's container.
     */
    private void setTextViewWidth(String title, RelativeLayout mLinearLayout) {
        int baseWidth = mContext.getResources().getDimensionPixelSize(R.dimen.size_200);
        int baseHeight = title.length();
        int viewWidth = baseWidth;
        if (baseHeight > 4) {
            viewWidth = baseWidth + (baseHeight - 4) * mContext.getResources().getDimensionPixelSize(R.dimen.size_20);
        }

        ViewGroup.LayoutParams params = mLinearLayout.getLayoutParams();
        params.width = viewWidth;
        mLinearLayout.setLayoutParams(params);
    }

    private void setViewWidth(RelativeLayout mLinearLayout) {
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        int baseWidth = mContext.getResources().getDimensionPixelSize(R.dimen.size_200);
        // The base width is used per column title, not the real title-based widths. With 3 column
        // titles this is the screen width minus 3 × size_200.
        int viewWidth = wm.getDefaultDisplay().getWidth() - baseWidth * columnInfoList.size();

        ViewGroup.LayoutParams params = mLinearLayout.getLayoutParams();
        params.width = viewWidth;
        mLinearLayout.setLayoutParams(params);
    }
}
