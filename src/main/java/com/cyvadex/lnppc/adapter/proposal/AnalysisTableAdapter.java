/*
 * Supplies a scrollable table panel with cells, laid out as one header row plus one row per
 * RowTitleInfo and one header column plus one column per ColumnTitleInfo. getItemViewType sorts
 * each (row, column) cell into one of four kinds: the top-left title, row titles down column 0,
 * column titles across row 0, and body data. onCreateViewHolder and onBindViewHolder then pick the
 * layout and fill method by that kind. The three list setters must agree: body cell (r, c) reads
 * datasList[r-1][c-1] and columnInfoList[c-1], so datasList needs one inner list per row title
 * with at least one entry per column title. Cell widths come from screen width or fixed
 * dimensions, depending on whether there are more than three columns. Taps on row titles and on
 * first-column data cells are passed to an OnAnalysisTableListener.
 */
package com.cyvadex.lnppc.adapter.proposal;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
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

public class AnalysisTableAdapter extends PanelAdapter {
    /**
     * View-type codes that getItemViewType returns and both onCreateViewHolder and
     * onBindViewHolder switch on; TITLE_TYPE only needs to differ from the other three.
     */
    private static final int TITLE_TYPE = 4;
    private static final int ROW_TYPE = 0;
    private static final int COLUMN_TYPE = 1;
    private static final int DATA_TYPE = 2;
    private Context mContext;
    /**
     * The lists start empty, so before any setter is called getRowCount and getColumnCount both
     * return 1 and only the title cell exists.
     */
    private List<RowTitleInfo> rowInfoList = new ArrayList<>();
    private List<ColumnTitleInfo> columnInfoList = new ArrayList<>();
    private List<List<TableDataInfo>> datasList = new ArrayList<>();
    private String mTitle;
    /**
     * May stay null; each click handler checks it at click time, so it can be set before or after
     * binding.
     */
    private OnAnalysisTableListener mListener;

    public AnalysisTableAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getRowCount() {
        // The extra row is the column-header row at index 0; for example, 5 row titles give 6
        // panel rows.
        return rowInfoList.size() + 1;
    }

    @Override
    public int getColumnCount() {
        // The extra column is the row-title column at index 0; 4 column titles give 5 panel
        // columns.
        return columnInfoList.size() + 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int row, int column) {
        // The cell kind is derived only from position, so it always matches the holder type chosen
        // in onCreateViewHolder for the same cell.
        int columnType = getItemViewType(row, column);
        switch (columnType) {
            case TITLE_TYPE:
                setTitleView((TitleViewHolder) holder);
                break;
            case ROW_TYPE:
                setRoomView(row, (RowViewHolder) holder);
                break;
            case COLUMN_TYPE:
                setColumneView(column, (ColumnViewHolder) holder);
                break;
            case DATA_TYPE:
            // Any unknown type is treated as a data cell, mirroring the default in
            // onCreateViewHolder.
            default:
                setDataView(row, column, (DataViewHolder) holder);
                break;
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each kind inflates its own layout; passing parent with attachToRoot false gives correct
        // layout params while leaving attachment to the RecyclerView.
        switch (viewType) {
            case TITLE_TYPE:
                return new TitleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_statistics_table_title, parent, false));
            case ROW_TYPE:
                return new RowViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_statistics_table_row_item, parent, false));
            case COLUMN_TYPE:
                return new ColumnViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_statistics_table_column_item, parent, false));
            case DATA_TYPE:
            default:
                return new DataViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_statistics_table_data_item, parent, false));
        }
    }

    /**
     * 设置列上面显示的内容
     */
    private void setColumneView(int column, ColumnViewHolder columnViewHolder) {
        // Panel column 1 maps to columnInfoList[0], because panel column 0 holds the row titles.
        ColumnTitleInfo columnTitleInfo = columnInfoList.get(column - 1);
        if (columnTitleInfo != null && column > 0) {
            columnViewHolder.txt_column_title.setTextColor(mContext.getResources().getColor(R.color.text_color_a));
            columnViewHolder.txt_column_title.setText(columnTitleInfo.getColumnName());
        }
        // The width depends on the column name and uses the same formula as setDataViewWidth, so a
        // header and the data cells beneath it line up.
        setColumneViewWidth(columnTitleInfo.getColumnName(), columnViewHolder.linear_column);
    }


    /**
     * 设置行上要显示的内容
     */
    private void setRoomView(int row, RowViewHolder rowViewHolder) {
        // Panel row 1 maps to rowInfoList[0], because panel row 0 holds the column titles.
        RowTitleInfo rowTitleInfo = rowInfoList.get(row - 1);
        if (rowTitleInfo != null && row > 0) {
            // Even rows are gray and odd rows white, for example row 1 white and row 2 gray;
            // setDataView uses the same rule, so a whole row shares one stripe.
            if (row % 2 == 0) {
                rowViewHolder.view.setBackgroundResource(R.color.gray);
            } else {
                rowViewHolder.view.setBackgroundResource(R.color.white);
            }
            rowViewHolder.txt_row_title.setText(rowTitleInfo.getRowName());
            // Row titles use the same width rule as the title cell, so the whole left column stays
            // one width.
            setViewWidth(rowViewHolder.linear_row);

            // A tap anywhere on the row-title cell reports that row's RowTitleInfo;
            // SingleButton.ondelay is applied to the view before the callback.
            rowViewHolder.view.setOnClickListener((View view) -> {
                if (mListener != null) {
                    SingleButton.ondelay(view);
                    mListener.onTableItem(rowTitleInfo);
                }
            });
        }
    }

    /**
     * 设置表格要显示的内容
     */
    private void setDataView(int row, int column, DataViewHolder dataViewHolder) {
        // Indexed row first, then column: cell (2, 3) reads datasList[1][2].
        List<TableDataInfo> dataInfoList = datasList.get(row - 1);
        TableDataInfo tableDataInfo = dataInfoList.get(column - 1);
        if (tableDataInfo != null) {
            if (row % 2 == 0) {
                dataViewHolder.view.setBackgroundResource(R.color.gray);
            } else {
                dataViewHolder.view.setBackgroundResource(R.color.white);
            }

            // Text color and transparent background are reset on every bind because holders are
            // recycled between cells.
            dataViewHolder.txt_data_title.setTextColor(mContext.getResources().getColor(R.color.text_color_b));
            dataViewHolder.txt_data_title.setBackgroundColor(Color.TRANSPARENT);
            dataViewHolder.txt_data_title.setText(tableDataInfo.getDataName());
            // The width comes from the title of the same column, matching setColumneViewWidth for
            // the header above.
            setDataViewWidth(columnInfoList.get(column - 1).getColumnName(), dataViewHolder.txt_data_title, dataViewHolder.line);
            // Only the first data column is tappable; it reports the row's RowTitleInfo through
            // onNameItem.
            if (column == 1) {
                dataViewHolder.txt_data_title.setOnClickListener((View view) -> {
                    if (mListener != null) {
                        SingleButton.ondelay(view);
                        mListener.onNameItem(rowInfoList.get(row - 1));
                    }
                });
            } else {
                // A recycled holder may still carry the column-1 listener, so other columns clear
                // it and turn clickability off.
                dataViewHolder.txt_data_title.setOnClickListener(null);
                dataViewHolder.txt_data_title.setClickable(false);
            }
        }
    }

    /**
     * 设置标题要显示的内容
     */
    private void setTitleView(TitleViewHolder titleViewHolder) {
        titleViewHolder.titleTextView.setText(mTitle);
        setViewWidth(titleViewHolder.linear_title);
    }

    /**
     * Each setter only swaps the list reference and triggers no redraw here.
     */
    public void setRowTitleInfoList(List<RowTitleInfo> rowInfoList) {
        this.rowInfoList = rowInfoList;
    }

    public void setColumnInfoList(List<ColumnTitleInfo> columnInfoList) {
        this.columnInfoList = columnInfoList;
    }

    public void setTableDataList(List<List<TableDataInfo>> dataList) {
        this.datasList = dataList;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    /**
     * 设置表格每一个的宽
     */
    private void setDataViewWidth(String columnName, TextView textView, View line) {
        int width;
        if (columnInfoList.size() <= 3) {
            width = getWidth(columnInfoList.size() + 1);
        } else {
            width = mContext.getResources().getDimensionPixelSize(R.dimen.size_200);
            int length = columnName.length();
            if (length > 3) {
                width = width + (length - 3) * mContext.getResources().getDimensionPixelSize(R.dimen.size_20);
            }
        }
        ViewGroup.LayoutParams params = textView.getLayoutParams();
        params.width = width;
        textView.setLayoutParams(params);

        // The divider view is optional in the layout; when present it is given the same width as
        // the text.
        if (line != null) {
            ViewGroup.LayoutParams lineParams = line.getLayoutParams();
            lineParams.width = width;
            line.setLayoutParams(lineParams);
        }

    }

    /**
     * 设置标题宽度
     */
    private void setColumneViewWidth(String columnName, RelativeLayout linear) {
        int width;
        if (columnInfoList.size() <= 3) {
            width = getWidth(columnInfoList.size() + 1);
        } else {
            width = mContext.getResources().getDimensionPixelSize(R.dimen.size_200);
            int length = columnName.length();
            if (length > 3) {
                width = width + (length - 3) * mContext.getResources().getDimensionPixelSize(R.dimen.size_20);
            }
        }
        ViewGroup.LayoutParams params = linear.getLayoutParams();
        params.width = width;
        linear.setLayoutParams(params);

    }

    /**
     * Used for the title cell and the row titles. With more than three columns this column takes a
     * quarter of the screen width; otherwise it takes the same even share as the data columns.
     */
    private void setViewWidth(RelativeLayout linearLayout) {
        int width;
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        if (columnInfoList.size() > 3) {
            width = wm.getDefaultDisplay().getWidth() / 4;
        } else {
            width = getWidth(columnInfoList.size() + 1);
        }

        ViewGroup.LayoutParams layoutParams = linearLayout.getLayoutParams();
        layoutParams.width = width;
        linearLayout.setLayoutParams(layoutParams);
    }

    /**
     * Integer division of the display width by count, so 1080 px over 3 gives 360; callers always
     * pass size + 1, so count is at least 1.
     */
    private int getWidth(int count) {
        WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        int width = display.getWidth();
        return width / count;
    }


    /**
     * Holds the title text and the container that setViewWidth resizes.
     */
    private static class TitleViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout linear_title;
        public TextView titleTextView;

        public TitleViewHolder(View itemView) {
            super(itemView);
            titleTextView = (TextView) itemView.findViewById(R.id.txt_title);
            linear_title = (RelativeLayout) itemView.findViewById(R.id.linear_title);
        }
    }

    /**
     * view keeps the item root so the stripe background and click handler apply to the whole cell.
     */
    private static class RowViewHolder extends RecyclerView.ViewHolder {
        public TextView txt_row_title;
        public RelativeLayout linear_row;
        public View view;

        public RowViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            linear_row = (RelativeLayout) itemView.findViewById(R.id.linear_row);
            txt_row_title = (TextView) itemView.findViewById(R.id.txt_row_title);
        }
    }

    private static class ColumnViewHolder extends RecyclerView.ViewHolder {
        public TextView txt_column_title;
        public RelativeLayout linear_column;

        public ColumnViewHolder(View itemView) {
            super(itemView);
            linear_column = (RelativeLayout) itemView.findViewById(R.id.linear_column);
            txt_column_title = (TextView) itemView.findViewById(R.id.txt_column_title);
        }
    }

    /**
     * line is the divider looked up by id and resized along with the text.
     */
    private static class DataViewHolder extends RecyclerView.ViewHolder {
        public TextView txt_data_title;
        public View view;
        private View line;

        public DataViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            txt_data_title = (TextView) itemView.findViewById(R.id.txt_data_title);
            line = itemView.findViewById(R.id.line);
        }
    }

    /**
     * 接口
     */
    public interface OnAnalysisTableListener {
        /**
         * Called when a row-title cell is tapped.
         */
        void onTableItem(RowTitleInfo rowTitleInfo);

        /**
         * Called when a cell in the first data column is tapped, with that row's title info.
         */
        void onNameItem(RowTitleInfo rowTitleInfo);
    }

    public void setOnAnalysisTableListener(OnAnalysisTableListener listener) {
        mListener = listener;
    }

    @Override
    public int getItemViewType(int row, int column) {
        // The corner is tested first because it satisfies both the column-0 and row-0 tests below.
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
