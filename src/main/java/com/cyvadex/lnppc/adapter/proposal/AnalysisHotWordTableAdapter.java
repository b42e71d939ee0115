/*
 * Feeds a scrollable table panel in which row 0 and column 0 are headers, the corner cell shows a
 * title and every other cell shows values from a nested data list. getItemViewType maps each (row,
 * column) to one of four cell kinds, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder sends each cell to its binder. The row, column and data lists come in through
 * setters and are read with a minus-one offset, because panel index 0 is taken by the headers.
 * Widths are fractions of the screen width, and column headers and data cells share one width rule
 * so that they line up.
 */
package com.cyvadex.lnppc.adapter.proposal;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvadex.datalibrary.webapi.vo.common.ColumnTitleInfo;
import com.cyvadex.datalibrary.webapi.vo.common.RowTitleInfo;
import com.cyvadex.datalibrary.webapi.vo.common.TableDataInfo;
import com.cyvadex.lnppc.R;
import com.kelin.scrollablepanel.library.PanelAdapter;

import java.util.ArrayList;
import java.util.List;

public class AnalysisHotWordTableAdapter extends PanelAdapter {

    private List<RowTitleInfo> rowInfoList = new ArrayList<RowTitleInfo>();
    private List<ColumnTitleInfo> columnInfoList = new ArrayList<ColumnTitleInfo>();
    /**
     * Indexed [row - 1][column - 1]: one outer entry per row title, and in each inner list one
     * cell per column title.
     */
    private List<List<TableDataInfo>> datasList = new ArrayList<List<TableDataInfo>>();
    private LayoutInflater layoutInflater;
    private Context mContext;
    private String mTitle;
    /**
     * Cell kinds returned by getItemViewType; they are only compared with each other, so their
     * exact values don't matter.
     */
    private static final int ROW_TYPE = 0;
    private static final int COLUMN_TYPE = 1;
    private static final int DATA_TYPE = 2;
    private static final int TITLE_TYPE = 4;

    public AnalysisHotWordTableAdapter(Context context) {
        this.mContext = context;
        layoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getRowCount() {
        // One extra row for the header row at index 0: with two row titles the panel has rows 0 to
        // 2.
        return rowInfoList.size() + 1;
    }

    @Override
    public int getColumnCount() {
        // One extra column for the row-title column at index 0.
        return columnInfoList.size() + 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int row, final int column) {
        // Each case casts to the holder class that onCreateViewHolder builds for the same type
        // value.
        final int type = getItemViewType(row, column);
        switch (type) {
            case TITLE_TYPE:
                setTitleView((TitleViewHolder) viewHolder);
                break;
            case ROW_TYPE:
                setRoomView(row, (RowViewHolder) viewHolder);
                break;
            case COLUMN_TYPE:
                setColumneView(column, (ColumnViewHolder) viewHolder);
                break;
            case DATA_TYPE:
                setDataView(row, column, (DataViewHolder) viewHolder);
                break;
            default:
                setDataView(row, column, (DataViewHolder) viewHolder);
                break;
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        switch (viewType) {
            case TITLE_TYPE:
                viewHolder = new TitleViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_statistics_table_title, viewGroup, false));
                break;
            case ROW_TYPE:
                viewHolder = new RowViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_statistics_table_row_item, viewGroup, false));
                break;
            case COLUMN_TYPE:
                viewHolder = new ColumnViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_statistics_table_column_item, viewGroup, false));
                break;
            case DATA_TYPE:
                viewHolder = new DataViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_statistics_table_data_item2, viewGroup, false));
                break;
            default:
                viewHolder = new DataViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_statistics_table_data_item2, viewGroup, false));
        }
        return viewHolder;
    }

    private void setColumneView(int column, ColumnViewHolder holder) {
        // Reached only for row 0 with column > 0, so column - 1 starts at 0: panel column 1 reads
        // the first column title.
        ColumnTitleInfo mInfo = columnInfoList.get(column - 1);
        if (mInfo != null && column > 0) {
            holder.txt_column_title.setTextColor(mContext.getResources().getColor(R.color.text_color_a));
            holder.txt_column_title.setText(mInfo.getColumnName());
        }
        // The header cell gets the same width rule as the data cells of its column, keyed on the
        // length of the column name.
        setTextViewWidth(mInfo.getColumnName(), holder.linear_column, column);
    }

    private void setRoomView(int row, RowViewHolder holder) {
        // Reached only for column 0 with row > 0, so row - 1 indexes rowInfoList from 0.
        RowTitleInfo mInfo = rowInfoList.get(row - 1);

        if (mInfo != null && row > 0) {
            // Even rows are gray and odd rows white, the same striping setDataView uses, so a
            // whole table row reads as one band.
            if (row % 2 == 0) {
                holder.view.setBackgroundResource(R.color.gray);
            } else {
                holder.view.setBackgroundResource(R.color.white);
            }
            holder.txt_row_title.setText(mInfo.getRowName());
            // This overload sets the header to a quarter of the screen wide and size_160 times
            // getRowSize() tall; for example, a row size of 3 gives three unit heights.
            setRoomView(holder.linear_row, mInfo.getRowSize());
            holder.line.setVisibility(View.VISIBLE);
        }
    }

    private void setDataView(final int row, final int column, DataViewHolder holder) {

        // Both offsets skip the header row and column: panel cell (2, 3) reads datasList[1][2].
        List<TableDataInfo> mDatas = datasList.get(row - 1);
        TableDataInfo mInfo = mDatas.get(column - 1);

        if (mInfo != null) {
            // Cleared first because a recycled holder still holds the sub-views of the cell it
            // showed last; without this, values would pile up.
            holder.linear_data.removeAllViews();
            // One stacked sub-view is added per value in the cell.
            for (int i = 0; i < mInfo.getDataList().size(); i++) {
                View view = layoutInflater.inflate(R.layout.item_statistics_table_data_add_v, holder.linear_data, false);
                final TextView textView = (TextView)view.findViewById(R.id.txt_data_title);
                View line = view.findViewById(R.id.line);
                holder.linear_data.addView(view);
                textView.setTextColor(mContext.getResources().getColor(R.color.text_color_b));
                textView.setBackgroundColor(Color.TRANSPARENT);

                textView.setText(mInfo.getDataList().get(i).getDataName());
                // The width comes from the column's title, so every value in a column matches its
                // header, and the view found as line gets the same width.
                setTextViewWidth(columnInfoList.get(column - 1).getColumnName(), textView, line, column);
                if (row % 2 == 0) {
                    view.setBackgroundResource(R.color.gray);
                } else {
                    view.setBackgroundResource(R.color.white);
                }
            }

        }
    }

    private void setTitleView(TitleViewHolder holder) {
        holder.titleTextView.setText(mTitle);
        // The corner takes a quarter of the screen, the same width the row headers get, which
        // keeps column 0 aligned.
        setTextViewWidth(holder.linear_title);
    }

    /**
     * Stored by reference with no copy. getRowCount follows this list, so datasList needs an entry
     * for every row title.
     */
    public void setRowTitleInfoList(List<RowTitleInfo> list) {
        this.rowInfoList = list;
    }

    /**
     * Drives getColumnCount and the width rule; each inner list of datasList needs one cell per
     * column title.
     */
    public void setColumnInfoList(List<ColumnTitleInfo> list) {
        this.columnInfoList = list;
    }

    /**
     * setDataView reads this list as [row - 1][column - 1].
     */
    public void setTableDataList(List<List<TableDataInfo>> list) {
        this.datasList = list;
    }

    /**
     * Shown in the corner cell at (0, 0).
     */
    public void setTitle(String title) {
        this.mTitle = title;
    }

    private static class TitleViewHolder extends RecyclerView.ViewHolder {

        public TextView titleTextView;
        private RelativeLayout linear_title;

        public TitleViewHolder(@NonNull View itemView) {
            super(itemView);
            titleTextView = itemView.findViewById(R.id.txt_title);
            linear_title = (RelativeLayout)itemView.findViewById(R.id.linear_title);

        }
    }

    private static class RowViewHolder extends RecyclerView.ViewHolder {

        public View view;
        public RelativeLayout linear_row;
        public TextView txt_row_title;
        public View line;

        public RowViewHolder(@NonNull View itemView) {
            super(itemView);
            view = itemView;
            linear_row = (RelativeLayout) itemView.findViewById(R.id.linear_row);
            txt_row_title = (TextView) itemView.findViewById(R.id.txt_row_title);
            line = itemView.findViewById(R.id.line);
        }
    }


    private static class ColumnViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout linear_column;
        public TextView txt_column_title;

        public ColumnViewHolder(@NonNull View itemView) {
            super(itemView);
            linear_column = (RelativeLayout) itemView.findViewById(R.id.linear_column);
            txt_column_title = (TextView) itemView.findViewById(R.id.txt_column_title);
        }
    }



    private static class DataViewHolder extends RecyclerView.ViewHolder {

        public View view;
        public LinearLayout linear_data;
        public TextView txt_data_title;
        public View line;


        public DataViewHolder(@NonNull View itemView) {
            super(itemView);
            view = itemView;
            linear_data = (LinearLayout) itemView.findViewById(R.id.linear_data);
            txt_data_title = (TextView) itemView.findViewById(R.id.txt_data_title);
            line = itemView.findViewById(R.id.line);
        }
    }
    /**
     * With three or fewer column titles, each width is the screen width over twice (count - 1),
     * with the divisor kept at least 2: on a 1080 px screen with 3 titles, each cell is 1080 / 4 =
     * 270. With more titles, column 1 takes a quarter of the screen, and each later column takes
     * size_200 plus size_20 for every character past three, so a 5-character title gets size_200 +
     * 2 × size_20.
     */
    private void setTextViewWidth(String fixedString, RelativeLayout layout, int index) {

        int width = 0;

        if (columnInfoList.size() <= 3) {
            width = getWidth() / (Math.max(columnInfoList.size() - 1, 1) * 2);
        } else {
            if (index == 1) {
                width = getWidth() / 4;
            } else {
                int resWidth = mContext.getResources().getDimensionPixelSize(R.dimen.size_200);
                int length = fixedString.length();
                if (length > 3) {
                    width = resWidth + ((length - 3) * mContext.getResources().getDimensionPixelSize(R.dimen.size_20));
                } else {
                    width = resWidth;
                }
            }
        }

        ViewGroup.LayoutParams params = layout.getLayoutParams();
        params.width = width;
        layout.setLayoutParams(params);
    }


    /**
     * Uses the same width rule as the RelativeLayout overload, applied both to a data text view
     * and to its companion view v.
     */
    private void setTextViewWidth(String fixedString, TextView textView, View v, int index) {

        int width = 0;

        if (columnInfoList.size() <= 3) {
            width = getWidth() / (Math.max(columnInfoList.size() - 1, 1) * 2);
        } else {
            if (index == 1) {
                width = getWidth() / 4;
            } else {
                int resWidth = mContext.getResources().getDimensionPixelSize(R.dimen.size_200);
                int length = fixedString.length();
                if (length > 3) {
                    width = resWidth + ((length - 3) * mContext.getResources().getDimensionPixelSize(R.dimen.size_20));
                } else {
                    width = resWidth;
                }
            }
        }
        ViewGroup.LayoutParams params = textView.getLayoutParams();
        params.width = width;
        textView.setLayoutParams(params);

        ViewGroup.LayoutParams params2 = v.getLayoutParams();
        params2.width = width;
        v.setLayoutParams(params2);

    }

    /**
     * The quarter-screen width matches the corner cell; the height scales with rowSize, so one row
     * header can span several unit heights.
     */
    private void setRoomView(RelativeLayout layout, int rowSize) {

        int width = getWidth() / 4;
        int height = mContext.getResources().getDimensionPixelSize(R.dimen.size_160) * rowSize;
        ViewGroup.LayoutParams params = layout.getLayoutParams();
        params.width = width;
        params.height = height;
        layout.setLayoutParams(params);
    }


    /**
     * The full display width in pixels, read again on every call; each width this adapter sets is
     * computed from it.
     */
    private int getWidth() {
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        return wm.getDefaultDisplay().getWidth();
    }

    private void setTextViewWidth(RelativeLayout layout) {

        int width = getWidth() / 4;

        ViewGroup.LayoutParams params = layout.getLayoutParams();
        params.width = width;
        layout.setLayoutParams(params);
    }

    @Override
    public int getItemViewType(int row, int column) {
        // The corner is tested first, so (0, 0) is the title cell and never a row or column
        // header.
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
}
