/*
 * Feeds a scrollable grid panel from four lists: row titles, column titles, a row-by-column matrix
 * of cell data, and per-column sub-column labels. Panel position (0,0) is a fixed-size title cell,
 * row 0 holds column headers, column 0 holds row headers, and every other position is a data cell
 * whose list indices are the panel position minus one in both directions. Header and data cells
 * size their text views from string length with the same formula, so a header's sub-column labels
 * and the values under them get matching widths. The setters only swap list references, so
 * datasList rows, each row's length and childcolumns must line up with rowInfoList and
 * columnInfoList before the panel binds.
 */
package com.cyvadex.lnppc.adapter.proposal;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvadex.datalibrary.webapi.vo.common.ColumnTitleInfo;
import com.cyvadex.datalibrary.webapi.vo.common.RowTitleInfo;
import com.cyvadex.datalibrary.webapi.vo.common.TableDataInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetProposalReportBLWCQKRetInfo;
import com.cyvadex.lnppc.R;
import com.kelin.scrollablepanel.library.PanelAdapter;

import java.util.ArrayList;
import java.util.List;

public class StatisticsCommitteeTableAdapter extends PanelAdapter {

    private Context mContext;
    /**
     * Strings up to this many characters get the base width; each character beyond it adds size_35
     * in setTextViewWidth.
     */
    private int minLenght = 2;
    private String mTitle;
    private List<RowTitleInfo> rowInfoList;
    private List<ColumnTitleInfo> columnInfoList;
    private List<List<TableDataInfo>> datasList;
    /**
     * Indexed by panel column minus one; each entry's label array decides both the header's
     * sub-columns and the widths of the values in that column's cells.
     */
    private List<GetProposalReportBLWCQKRetInfo.columnInfo> childcolumns;

    private LayoutInflater layoutInflater;

    private static final int TITLE_TYPE = 4;

    private static final int ROW_TYPE = 0;

    private static final int COLUMN_TYPE = 1;

    private static final int DATA_TYPE = 2;

    public StatisticsCommitteeTableAdapter(Context context) {
        this.mContext = context;
        layoutInflater = LayoutInflater.from(mContext);
        rowInfoList = new ArrayList<RowTitleInfo>();
        columnInfoList = new ArrayList<ColumnTitleInfo>();
        datasList = new ArrayList<List<TableDataInfo>>();

        childcolumns =new ArrayList<GetProposalReportBLWCQKRetInfo.columnInfo>();
    }

    @Override
    public int getRowCount() {
        // One extra row for the header row at position 0.
        return rowInfoList.size() + 1;
    }

    @Override
    public int getColumnCount() {
        // One extra column for the row-header column at position 0.
        return columnInfoList.size() + 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int rowPosition, int columnPosition) {

        // The cast in each branch relies on onCreateViewHolder having built the matching holder
        // class for the same view type.
        int viewType = getItemViewType(rowPosition, columnPosition);
        switch (viewType) {
            case TITLE_TYPE:
                setTitleView((TitleViewHolder) holder);
                break;

            case ROW_TYPE:
                setRoomView(rowPosition, (RowViewHolder) holder);
                break;

            case COLUMN_TYPE:
                setColumneView(columnPosition, (ColumnViewHolder) holder);
                break;

            case DATA_TYPE:
            default:
                setDataView(rowPosition, columnPosition, (DataViewHolder) holder);
                break;
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TITLE_TYPE:
                return new TitleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_statistics_table_title, parent, false));
            case ROW_TYPE:
                return new RowViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_statistics_table_row_item, parent, false));
            case COLUMN_TYPE:
                return new ColumnViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_statistics_table_column_item2, parent, false));
            case DATA_TYPE:
                return new DataViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_statistics_table_data_item2, parent, false));
            // getItemViewType returns only the four types above, so this branch mirrors DATA_TYPE.
            default:
                return new DataViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_statistics_table_data_item2, parent, false));
        }

    }

    private void setColumneView(int columnPosition, ColumnViewHolder columnViewHolder) {

        // Only reached for columnPosition of 1 or more, so panel column 1 maps to list entry 0.
        final ColumnTitleInfo columnTitleInfo = columnInfoList.get(columnPosition - 1);

        if (null != columnTitleInfo && columnPosition > 0) {
            columnViewHolder.line.setVisibility(View.VISIBLE);
            columnViewHolder.linear_two_title.setVisibility(View.VISIBLE);
            columnViewHolder.txt_column_title.setText(columnTitleInfo.getColumnName());


            final String columns[] = childcolumns.get(columnPosition-1).getColumns();
            // Holders are recycled: textViewList keeps the layout's own txt_title at index 0 plus
            // every label added by an earlier bind, and those added views are the last children of
            // linear_two_title. If the last bind showed 3 labels, extra is 2, so the last 2
            // children are removed and the list is cut back to one entry before labels are
            // rebuilt.
            int extra = columnViewHolder.textViewList.size() - 1;
            columnViewHolder.linear_two_title.removeViews(columnViewHolder.linear_two_title.getChildCount() - extra, extra);
            columnViewHolder.textViewList.subList(1, columnViewHolder.textViewList.size()).clear();
            if(columns.length > 0) {
                int width = 0;
                // The first label reuses txt_title and each later one inflates a new view; the
                // returned widths include a size_3 margin, so labels "AB" and "ABCD" sum to
                // (size_100+size_3)+(size_100+2*size_35+size_3).
                for (int i = 0; i < columns.length; i++) {

                    if (i > 0) {

                        View view = layoutInflater.inflate(R.layout.item_statistics_table_column_view, columnViewHolder.linear_two_title, false);
                        TextView textView = view.findViewById(R.id.txt_title2);
                        columnViewHolder.linear_two_title.addView(view);
                        columnViewHolder.textViewList.add(textView);
                    }
                    columnViewHolder.textViewList.get(i).setText(columns[i]);
                    width = width + setTextViewWidth(columns[i], columnViewHolder.textViewList.get(i));
                }

                // The header box and the sub-label row both take the summed width so the column
                // title spans all its sub-columns.
                setTextViewWidth(width,columnViewHolder.linear_column_title);
                setTextViewWidth(width,columnViewHolder.linear_two_title);
            }else {
                columnViewHolder.line.setVisibility(View.GONE);
                columnViewHolder.linear_two_title.setVisibility(View.GONE);
                int TwoWidth = setTextViewWidth(columnTitleInfo.getColumnName(),columnViewHolder.txt_column_title);
                setTextViewWidth(TwoWidth,columnViewHolder.linear_column_title);
            }
        }
    }


    private void setRoomView(int rowPosition, RowViewHolder holder) {
        final RowTitleInfo rowTitleInfo = rowInfoList.get(rowPosition - 1);
        if (null != rowTitleInfo && rowPosition > 0) {
            // Even rows gray, odd rows white; setDataView uses the same rule, so a row header and
            // its cells share a stripe.
            if (rowPosition % 2 == 0) {
                holder.view.setBackgroundResource(R.color.gray);
            } else {
                holder.view.setBackgroundResource(R.color.white);
            }
            holder.txt_row_title.setText(rowTitleInfo.getRowName());
            // Calls the overload below, which makes the row header's height size_160 times the
            // row's size.
            setRoomView(holder.linear_row, rowTitleInfo.getRowSize());
            holder.line.setVisibility(View.VISIBLE);
        }

    }

    private void setDataView(final int rowPosition, final int columnPosition, DataViewHolder holder) {

        // Cell data is read as datasList[row-1][column-1].
        final List<TableDataInfo> rowTableDataInfos = datasList.get(rowPosition - 1);
        final TableDataInfo tableDataInfo = rowTableDataInfos.get(columnPosition - 1);

        if (null != tableDataInfo) {
            // Clears views built by an earlier bind of this recycled holder before adding new
            // ones.
            holder.linear_data.removeAllViews();
            // Each entry in the cell's list becomes one stacked block; an entry with its own list
            // lays its values side by side in linear_v, otherwise it shows its single name.
            for (int i = 0; i < tableDataInfo.getDataList().size(); i++) {
                int v_width = 0;
                final TableDataInfo info = tableDataInfo.getDataList().get(i);
                View view = layoutInflater.inflate(R.layout.item_statistics_table_data_add_v, holder.linear_data, false);
                view.setBackgroundColor(Color.TRANSPARENT);
                View line = view.findViewById(R.id.line);
                TextView txt_data_title = view.findViewById(R.id.txt_data_title);
                if (info.getDataList().size() > 0) {
                    LinearLayout linear_v = view.findViewById(R.id.linear_v);
                    linear_v.removeAllViews();
                    for (int j = 0; j < info.getDataList().size(); j++) {
                        TableDataInfo h_v_info = info.getDataList().get(j);
                        View h_v_view = layoutInflater.inflate(R.layout.item_statistics_table_data_add_h, linear_v, false);
                        TextView txt_data =h_v_view.findViewById(R.id.txt_data);
                        txt_data.setText(h_v_info.getDataName());
                        linear_v.addView(h_v_view);

                        // Each value's width comes from the sub-column label at the same index j,
                        // not from the value text, so it lines up with the header; the entry must
                        // therefore have no more values than that column has labels.
                        v_width = v_width +setTextViewWidth(childcolumns.get(columnPosition-1).getColumns()[j], txt_data);
                    }

                    // linear_v and the divider line take the summed width of all values in this
                    // block.
                    setTextViewWidth(v_width, linear_v, line);
                }else{
                    txt_data_title.setText(info.getDataName());
                    // Sized from the column name so the cell matches a header that has no
                    // sub-columns.
                    setTextViewWidth(columnInfoList.get(columnPosition-1).getColumnName(), txt_data_title,line);
                }

                holder.linear_data.addView(view);

            }

            if (rowPosition % 2 == 0) {
                holder.view.setBackgroundResource(R.color.gray);
            } else {
                holder.view.setBackgroundResource(R.color.white);
            }

        }
    }

    private void setTitleView(TitleViewHolder headViewHolder) {
        headViewHolder.titleTextView.setText(mTitle);
        // The corner cell is a fixed size_200 square, independent of the title text.
        setTitleViewWidth(headViewHolder.linear_title);
    }

    /**
     * 设置行标题数据源
     *
     * @param rowInfoList
     */
    public void setRowTitleInfoList(List<RowTitleInfo> rowInfoList) {
        // Stores the reference as given; nothing here redraws the panel.
        this.rowInfoList = rowInfoList;
    }

    /**
     * 设置列标题数据源
     *
     * @param columnInfoList
     */
    public void setColumnInfoList(List<ColumnTitleInfo> columnInfoList) {
        // Stores the reference as given; getColumnCount follows its size.
        this.columnInfoList = columnInfoList;
    }

    /**
     * 设置表格的数据源
     *
     * @param datasList
     */
    public void setTableDataList(List<List<TableDataInfo>> datasList) {
        // Stores the reference as given; it is indexed by row then column, each minus one.
        this.datasList = datasList;
    }

    /**
     * 设置标题
     *
     * @param title
     */
    public void setTitle(String title) {
        this.mTitle = title;
    }

    /**
     * Stores the reference as given; entries are indexed by panel column minus one.
     */
    public void setChildcolumns(List<GetProposalReportBLWCQKRetInfo.columnInfo> childcolumns) {
        this.childcolumns = childcolumns;
    }

    /**
     * 设置标题高宽
     *
     * @param titleLayout
     */
    private void setTitleViewWidth(RelativeLayout titleLayout) {

        // 设置宽
        int width = mContext.getResources().getDimensionPixelSize(R.dimen.size_200);
        // 设置高
        int height = mContext.getResources().getDimensionPixelSize(R.dimen.size_200);

        // Reuses the existing layout params, so the view must already have them from inflation.
        ViewGroup.LayoutParams layoutParams = titleLayout.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        titleLayout.setLayoutParams(layoutParams);
    }

    /**
     * 设置行高宽
     *
     * @param rootLayout
     */
    private void setRoomView(RelativeLayout rootLayout, int rowSize) {

        // 设置宽
        int width = mContext.getResources().getDimensionPixelSize(R.dimen.size_200);
        // 设置高
        int height = mContext.getResources().getDimensionPixelSize(R.dimen.size_160) * rowSize;
        // Reuses the existing layout params; the new height makes a row header cover several base
        // row heights.
        ViewGroup.LayoutParams layoutParams = rootLayout.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        rootLayout.setLayoutParams(layoutParams);

    }

    /**
     * Only the width is changed; height stays as inflated.
     */
    private void setTextViewWidth(int width, LinearLayout layout) {
        ViewGroup.LayoutParams params1 = layout.getLayoutParams();
        params1.width = width;
        layout.setLayoutParams(params1);
    }

    /**
     * Gives the layout and the divider view the same width so the line spans the whole block.
     */
    private void setTextViewWidth(int width, LinearLayout layout, View view) {
        ViewGroup.LayoutParams params1 = layout.getLayoutParams();
        params1.width = width;
        layout.setLayoutParams(params1);

        ViewGroup.LayoutParams params2 = view.getLayoutParams();
        params2.width = width;
        view.setLayoutParams(params2);
    }


    /**
     * Width is size_100 plus size_35 per character beyond minLenght; for "ABCDE" that is
     * size_100+3*size_35. The view gets that width, while the caller gets it plus size_3 so summed
     * widths include spacing between views.
     */
    private int setTextViewWidth(String str, TextView textView) {
        int width = 0;

        // 设置宽
        width = mContext.getResources().getDimensionPixelSize(R.dimen.size_100);
        int length = str.length();
        if (length > minLenght) {
            width = width + (length - minLenght) * mContext.getResources().getDimensionPixelSize(R.dimen.size_35);
        }

        ViewGroup.LayoutParams layoutParams = textView.getLayoutParams();
        layoutParams.width = width;
        textView.setLayoutParams(layoutParams);

        int margin = mContext.getResources().getDimensionPixelSize(R.dimen.size_3);
        width = width + margin;
        return width;
    }

    /**
     * Same formula as the two-argument version, but also gives the divider view the text width,
     * without the size_3 margin that the return value adds.
     */
    private int setTextViewWidth(String str, TextView textView, View view) {
        int width = 0;

        // 设置宽
        width = mContext.getResources().getDimensionPixelSize(R.dimen.size_100);
        int length = str.length();
        if (length > minLenght) {
            width = width + (length - minLenght) * mContext.getResources().getDimensionPixelSize(R.dimen.size_35);
        }

        ViewGroup.LayoutParams layoutParams = textView.getLayoutParams();
        layoutParams.width = width;
        textView.setLayoutParams(layoutParams);

        ViewGroup.LayoutParams layoutParams3 = view.getLayoutParams();
        layoutParams3.width = width;
        view.setLayoutParams(layoutParams3);

        int margin = mContext.getResources().getDimensionPixelSize(R.dimen.size_3);
        width = width + margin;
        return width;
    }

    /**
     * 返回当前位置的条目类型
     *
     * @param rowPosition
     * @param columnPosition
     * @return 条目类型
     */
    @Override
    public int getItemViewType(int rowPosition, int columnPosition) {
        // The corner is tested first because (0,0) would also match the row-header and
        // column-header tests.
        if (columnPosition == 0 && rowPosition ==0) {
            // 标题
            return TITLE_TYPE;
        }else if (columnPosition == 0) {
            // 行
            return ROW_TYPE;
        } else if (rowPosition == 0) {
            // 列
            return COLUMN_TYPE;
        } else {
            // 数据
            return DATA_TYPE;
        }
    }

    /**
     * 标题条目的ViewHolder
     */
    private static class TitleViewHolder extends RecyclerView.ViewHolder {
        public TextView titleTextView;
        public RelativeLayout linear_title;

        /**
         * Looks up the fixed-size title container and its text view from the title layout.
         */
        public TitleViewHolder(View itemView) {
            super(itemView);
            linear_title = itemView.findViewById(R.id.linear_title);
            titleTextView =itemView.findViewById(R.id.txt_title);
        }
    }

    /**
     * 行标题的ViewHolder
     */
    private static class RowViewHolder extends RecyclerView.ViewHolder {
        public TextView txt_row_title;
        public RelativeLayout linear_row;
        public View line;
        public View view;

        public RowViewHolder(View itemView) {
            super(itemView);
            // Kept so the row's background stripe can be set on the whole item.
            this.view=itemView;
            linear_row = itemView.findViewById(R.id.linear_row);
            txt_row_title =itemView.findViewById(R.id.txt_row_title);
            line =itemView.findViewById(R.id.line);
        }
    }

    /**
     * 列标题的ViewHolder
     */
    private static class ColumnViewHolder extends RecyclerView.ViewHolder {
        public TextView txt_column_title;
        public TextView txt_title;
        public LinearLayout linear_column_title,linear_two_title;
        private View line;
        /**
         * Index 0 is the layout's own txt_title; later entries are label views that setColumneView
         * adds and removes on each bind.
         */
        private List<TextView> textViewList;

        public ColumnViewHolder(View itemView) {
            super(itemView);
            linear_column_title =itemView.findViewById(R.id.linear_column_title);
            txt_column_title= itemView.findViewById(R.id.txt_column_title);
            txt_title = itemView.findViewById(R.id.txt_title);
            linear_two_title =itemView.findViewById(R.id.linear_two_title);
            line =itemView.findViewById(R.id.line);

            // Starts with only the inflated label so setColumneView's trim logic always keeps one
            // entry.
            textViewList =new ArrayList<>();
            textViewList.add(txt_title);
        }
    }

    /**
     * 数据的ViewHolder
     */
    private static class DataViewHolder extends RecyclerView.ViewHolder {
        public TextView txt_data_title;
        public View line;
        public LinearLayout linear_data;
        public View view;

        public DataViewHolder(View itemView) {
            super(itemView);
            // Kept so the cell's background stripe can be set on the whole item.
            this.view=itemView;
            // linear_data is emptied and refilled on every bind.
            linear_data = itemView.findViewById(R.id.linear_data);
            txt_data_title = itemView.findViewById(R.id.txt_data_title);
            line = itemView.findViewById(R.id.line);
        }
    }


}
