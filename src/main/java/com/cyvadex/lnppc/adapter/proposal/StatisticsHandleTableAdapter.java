/*
 * Feeds a two-way scrolling table to the ScrollablePanel library. Cell (0,0) is a fixed-size
 * title, column 0 holds row names, row 0 holds column headers, and every other cell shows data, so
 * each list index is the panel position minus one. A header cell shows its name over a row of
 * sub-titles taken from childcolumns. A data cell shows one string per sub-title. Both kinds of
 * cell build extra TextViews on demand and size each one from the header sub-title text, so data
 * cells line up under their headers. The setters replace the lists and the title, and each bind
 * reads them at that moment.
 */
package com.cyvadex.lnppc.adapter.proposal;

import android.content.Context;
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

public class StatisticsHandleTableAdapter extends PanelAdapter {
    private Context mContext;
    /**
     * Used to inflate the extra sub-title and data views that are added inside cells; the view
     * holders themselves are inflated from the parent's context.
     */
    private LayoutInflater layoutInflater;

    private List<RowTitleInfo> rowInfoList;       //行数据（第一列）
    private List<ColumnTitleInfo> columnInfoList;   //头数据
    private List<List<TableDataInfo>> datasList;//数据集合
    /**
     * Runs parallel to columnInfoList: entry c-1 gives the sub-title strings of panel column c,
     * which fix both how many sub-cells that column has and the width of each one.
     */
    private List<GetProposalReportBLWCQKRetInfo.columnInfo> childcolumns;//信息栏内容

    private String mTitle;
    private static final int ROW_TYPE = 0;
    private static final int COLUMN_TYPE = 1;
    private static final int DATA_TYPE = 2;
    private static final int TITLE_TYPE = 4;

    /**
     * Number of characters a sub-cell holds at the base width; each character beyond it adds one
     * size_20 step in the width helper.
     */
    private int minLenght = 3;//文字字数 最大长度

    public StatisticsHandleTableAdapter(Context context) {
        this.mContext = context;
        this.layoutInflater = LayoutInflater.from(mContext);
        this.rowInfoList = new ArrayList<>();
        this.columnInfoList = new ArrayList<>();
        this.datasList = new ArrayList<>();
        this.childcolumns = new ArrayList<>();
    }

    @Override
    public int getRowCount() {
        // Adds one row for the header at index 0, so three row names give panel rows 0 to 3.
        return rowInfoList.size() + 1;
    }

    @Override
    public int getColumnCount() {
        // Adds one column for the row-name column at index 0, so column c maps to list index c-1.
        return columnInfoList.size() + 1;
    }

    @Override
    public int getItemViewType(int row, int column) {
        // The corner is tested first because it would also match both of the later column-0 and
        // row-0 tests.
        if (column == 0 && row == 0) {
            return TITLE_TYPE;
        }

        if (column == 0) {
            return ROW_TYPE;
        }

        if (row == 0) {
            return COLUMN_TYPE;
        }

        return DATA_TYPE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // TITLE_TYPE enters the shared case and returns early; DATA_TYPE drops through to default,
        // so any unknown type also gets a data holder.
        switch (viewType) {
            case ROW_TYPE:
                return new RowViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_statistics_table_row_item, parent, false));
            case COLUMN_TYPE:
                return new ColumnViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_statistics_table_column_item2, parent, false));
            case DATA_TYPE:
            case TITLE_TYPE:
                if (viewType == TITLE_TYPE) {
                    return new TitleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_statistics_table_title, parent, false));
                }
            default:
                return new DataViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_statistics_table_data_item, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int row, int column) {
        // The casts rely on onCreateViewHolder having built the matching holder class for the type
        // this same method gives the position.
        switch (getItemViewType(row, column)) {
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
            default:
                setDataView(row, column, (DataViewHolder) holder);
                break;
        }
    }

    /**
     * Fills the header cell for panel column c (c ≥ 1). The name comes from columnInfoList[c-1]
     * and the sub-titles from childcolumns[c-1], so both lists need at least getColumnCount()-1
     * entries.
     */
    private void setColumneView(int column, ColumnViewHolder holder) {
        ColumnTitleInfo columnItem = columnInfoList.get(column - 1);
        if (columnItem != null && column > 0) {
            holder.txt_column_title.setText(columnItem.getColumnName());
            //列数据
            String[] columns = childcolumns.get(column - 1).getColumns();
            // Sum of the sub-cell widths, each including its size_3 gap; used to size the whole
            // header so the name row spans all the sub-titles.
            int widthCount = 0;

            // The holder may be recycled from another column, so sub-titles added on an earlier
            // bind are dropped first, leaving only the layout's own first TextView.
            removeAddedViews(holder.linear_two_title, holder.textViewList);
            for (int i = 0; i < columns.length; i++) {
                // Index 0 reuses the TextView from the layout; each later sub-title inflates a new
                // view and keeps its TextView in textViewList, so the next bind can find it and
                // remove it.
                if (i > 0) {
                    View child = layoutInflater.inflate(R.layout.item_statistics_table_column_view, holder.linear_two_title, false);
                    TextView tv = child.findViewById(R.id.txt_title2);
                    holder.linear_two_title.addView(child);
                    holder.textViewList.add(tv);
                }
                holder.textViewList.get(i).setText(columns[i]);
                int width = setTextViewWidth(columns[i], holder.textViewList.get(i));
                widthCount += width;
            }
            // The outer header and its sub-title row both get the same summed width; no divider
            // line is resized for headers.
            setTextViewWidth(widthCount, holder.linear_column_title, null);
            setTextViewWidth(widthCount, holder.linear_two_title, null);
        }
    }

    /**
     * Fills the first-column cell for panel row r with the name in rowInfoList[r-1], at the fixed
     * size_250 width that the title cell also uses.
     */
    private void setRoomView(int row, RowViewHolder holder) {
        RowTitleInfo rowItem = rowInfoList.get(row - 1);
        if (rowItem != null && row > 0) {
            // Row 1 is white, row 2 gray, and so on; the header row 0 never reaches here. Both
            // branches set a colour because a recycled holder keeps its last one.
            if (row % 2 == 0) {//底色
                holder.view.setBackgroundResource(R.color.gray);
            } else {
                holder.view.setBackgroundResource(R.color.white);
            }

            holder.txt_row_title.setText(rowItem.getRowName());
            setRoomViewWidth(holder.linear_row);
        }
    }

    /**
     * Fills the data cell at panel (r, c) from datasList[r-1][c-1], so each row list needs one
     * entry per data column. A null entry leaves the holder as it was last bound.
     */
    private void setDataView(int row, int column, DataViewHolder holder) {
        List<TableDataInfo> datas = datasList.get(row - 1);
        TableDataInfo dataItem = datas.get(column - 1);
        if (dataItem != null) {
            if (row % 2 == 0) {//底色
                holder.linear_data.setBackgroundResource(R.color.gray);
            } else {
                holder.linear_data.setBackgroundResource(R.color.white);
            }

            //数据集合
            String[] strings = dataItem.getDataName2();
            int widthCount = 0;
            removeAddedViews(holder.linear_data, holder.textViewList);
            // getDataName2 must have no more entries than childcolumns[c-1] has sub-titles, since
            // both arrays are read at the same index i.
            for (int i = 0; i < strings.length; i++) {
                if (i > 0) {
                    View child = layoutInflater.inflate(R.layout.item_statistics_table_data_add_h, holder.linear_data, false);
                    TextView tv = child.findViewById(R.id.txt_data);
                    holder.linear_data.addView(child);
                    holder.textViewList.add(tv);
                }
                holder.textViewList.get(i).setText(dataItem.getDataName2()[i]);
                // Width comes from the header sub-title, not from the data text, so every cell in
                // a column matches its header. A 5-character sub-title gives size_150 + 2 ×
                // size_20 for each data cell, however long its value.
                int width = setTextViewWidth(childcolumns.get(column - 1).getColumns()[i], holder.textViewList.get(i));
                widthCount += width;
            }
            // Unlike the header, the data cell also stretches its divider line to the summed
            // width.
            setTextViewWidth(widthCount, holder.linear_data, holder.line);

        }

    }

    //移除上次绑定时追加的视图，只保留第一个
    private void removeAddedViews(LinearLayout container, List<TextView> textViewList) {
        // Entry 0 is the layout's own TextView and is never removed, so a list of one item does
        // nothing.
        while (textViewList.size() > 1) {
            View view = textViewList.remove(textViewList.size() - 1);
            // An added TextView sits inside its inflated wrapper, so the loop climbs parents until
            // it reaches the container's direct child, which is the view removeView needs.
            while (view.getParent() != container) {
                view = (View) view.getParent();
            }
            container.removeView(view);
        }
    }

    private void setTitleView(TitleViewHolder holder) {
        setTitleViewWidth(holder.linear_title);
        holder.titleTextView.setText(mTitle);
    }

    //设置行数据
    public void setRowTitleInfoList(List<RowTitleInfo> rowInfoList) {
        // Only the reference is swapped; nothing here asks the panel to redraw, so the caller must
        // refresh it after setting data.
        this.rowInfoList = rowInfoList;
    }

    //设置列数据
    public void setColumnInfoList(List<ColumnTitleInfo> columnInfoList) {
        this.columnInfoList = columnInfoList;
    }

    //设置数据集合
    public void setTableDataList(List<List<TableDataInfo>> datasList) {
        this.datasList = datasList;
    }

    //设置标题
    public void setTitle(String title) {
        mTitle = title;
    }

    //列数据集合
    public void setChildcolumns(List<GetProposalReportBLWCQKRetInfo.columnInfo> childcolumns) {
        // Must line up index for index with the column list, since both are read at column - 1.
        this.childcolumns = childcolumns;
    }

    private void setTitleViewWidth(RelativeLayout relativeLayout) {
        // The title cell gets the fixed size_250 width of the row-title column and a fixed
        // size_200 height.
        int width = mContext.getResources().getDimensionPixelSize(R.dimen.size_250);
        int height = mContext.getResources().getDimensionPixelSize(R.dimen.size_200);
        ViewGroup.LayoutParams layoutParams = relativeLayout.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        relativeLayout.setLayoutParams(layoutParams);
    }

    private void setRoomViewWidth(RelativeLayout relativeLayout) {
        int width = mContext.getResources().getDimensionPixelSize(R.dimen.size_250);
        ViewGroup.LayoutParams layoutParams = relativeLayout.getLayoutParams();
        layoutParams.width = width;
        relativeLayout.setLayoutParams(layoutParams);
    }

    /**
     * Applies a precomputed width to a container and, when a line view is given, to that line as
     * well.
     */
    private void setTextViewWidth(int width, LinearLayout linearLayout, View line) {
        ViewGroup.LayoutParams layoutParams = linearLayout.getLayoutParams();
        layoutParams.width = width;
        linearLayout.setLayoutParams(layoutParams);
        if (line != null) {
            ViewGroup.LayoutParams layoutParams1 = line.getLayoutParams();
            layoutParams1.width = width;
            line.setLayoutParams(layoutParams1);
        }
    }

    //返回宽度
    private int setTextViewWidth(String content, TextView textView) {
        // Sets the TextView width from the text length and returns that width plus a size_3 gap;
        // callers add up these returned values to size the container.
        int width = mContext.getResources().getDimensionPixelSize(R.dimen.size_150);//基础单元格宽度

        int contentLenght = content.length();
        // For "AB" the extra is negative and the base width stays; for "ABCD" it is 1, which adds
        // one size_20.
        int extraLenght = contentLenght - minLenght;
        if (extraLenght > 0) {
            width = width + extraLenght * mContext.getResources().getDimensionPixelSize(R.dimen.size_20);//多出数量的宽度
        }

        ViewGroup.LayoutParams layoutParams = textView.getLayoutParams();
        layoutParams.width = width;
        textView.setLayoutParams(layoutParams);
        // The gap is added only to the returned value, not to the TextView itself.
        width = width + mContext.getResources().getDimensionPixelSize(R.dimen.size_3);
        return width;
    }

    //第一行横向标题
    private static class TitleViewHolder extends RecyclerView.ViewHolder {

        public RelativeLayout linear_title;
        public TextView titleTextView;

        public TitleViewHolder(View itemView) {
            super(itemView);
            linear_title = itemView.findViewById(R.id.linear_title);
            titleTextView = itemView.findViewById(R.id.txt_title);
        }
    }

    //数据组
    private static class DataViewHolder extends RecyclerView.ViewHolder {
        public List<TextView> textViewList;
        public LinearLayout linear_data;
        private View line;

        public DataViewHolder(View itemView) {
            super(itemView);
            linear_data = itemView.findViewById(R.id.linear_data);
            line = itemView.findViewById(R.id.line);

            // Starts with the layout's first data TextView; later entries are views added at bind
            // time and removed again by removeAddedViews.
            textViewList = new ArrayList<>();
            TextView txt_title = itemView.findViewById(R.id.txt_data_title);
            textViewList.add(txt_title);
        }
    }

    //行标题（第一列）
    private static class RowViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout linear_row;
        public TextView txt_row_title;
        public View view;

        public RowViewHolder(View itemView) {
            super(itemView);
            // The whole item view is kept so that row striping colours the full cell.
            view = itemView;
            linear_row = itemView.findViewById(R.id.linear_row);
            txt_row_title = itemView.findViewById(R.id.txt_row_title);
        }
    }

    //列标题（第一行）
    private static class ColumnViewHolder extends RecyclerView.ViewHolder {
        public TextView txt_column_title;
        public TextView txt_title;
        public LinearLayout linear_column_title;
        public LinearLayout linear_two_title;
        private List<TextView> textViewList;

        public ColumnViewHolder(View itemView) {
            super(itemView);
            linear_column_title = itemView.findViewById(R.id.linear_column_title);
            txt_column_title = itemView.findViewById(R.id.txt_column_title);
            txt_title = itemView.findViewById(R.id.txt_title);
            linear_two_title = itemView.findViewById(R.id.linear_two_title);
            // txt_title is entry 0 and is never removed; sub-titles added at bind time follow it.
            textViewList = new ArrayList<>();
            textViewList.add(txt_title);

        }
    }


}
