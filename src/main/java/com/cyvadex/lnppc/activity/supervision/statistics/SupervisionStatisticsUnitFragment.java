/*
 * Displays one tab's unit statistics as a scrollable table, loaded through the pull-to-refresh
 * layout. Every refresh runs request code 4018, whose background step builds a request from the
 * current user, the shown month (monthly tab only) and the sort choice. A successful result is
 * reshaped into the table adapter's title, row heads, column heads and cells. Loading waits until
 * the page is visible: isFirstLoad is set when the view is created and cleared by whichever of
 * onViewCreated or setUserVisibleHint first sees the page visible. setTabData must be called
 * before the view is created.
 */
package com.cyvadex.lnppc.activity.supervision.statistics;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvadex.commonlibrary.base.BaseFragment;
import com.cyvadex.commonlibrary.server.network.http.HttpException;
import com.cyvadex.commonlibrary.view.SingleButton;
import com.cyvadex.commonlibrary.view.datePicker.CustomMonthPicker;
import com.cyvadex.commonlibrary.view.datePicker.DateFormatUtils;
import com.cyvadex.datalibrary.webapi.vo.common.ColumnTitleInfo;
import com.cyvadex.datalibrary.webapi.vo.common.RowTitleInfo;
import com.cyvadex.datalibrary.webapi.vo.common.TableDataInfo;
import com.cyvadex.datalibrary.webapi.vo.request.GetSupervisionLivenessInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetCategoryRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetProposalPeriodidListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetProposalReportBLWCQKRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetProposalReportJYFXDBTRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetSupervisionStatisticsUnitRetInfo;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.adapter.proposal.StatisticsHandleTableAdapter;
import com.cyvadex.lnppc.server.LnppcAction;
import com.kelin.scrollablepanel.library.ScrollablePanel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class SupervisionStatisticsUnitFragment extends BaseFragment {
    private View rootView;
    private RefreshLayout mRefreshLayout;
    private GetCategoryRetInfo.CategoryItemInfo currTab;//选中的tab
    private LnppcAction action;
    private ScrollablePanel scrollablePanel;
    private StatisticsHandleTableAdapter scrollablePanelAdapter;
    private LinearLayout linear_month;
    private TextView txt_month, txt_month_title;
    private CustomMonthPicker timerPicker;
    private ImageView img_flag;
    private GetProposalPeriodidListRetInfo.PeriodidItemInfo sortInfo;
    /**
     * True only between view creation and the first auto refresh of that view; while false,
     * setUserVisibleHint never touches the refresh layout.
     */
    private boolean isFirstLoad = false;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_supervision_statistics_category, container, false);
        isFirstLoad = true;
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        linear_month = (LinearLayout) rootView.findViewById(R.id.linear_month);
        txt_month_title = (TextView) rootView.findViewById(R.id.txt_session);
        txt_month = (TextView) rootView.findViewById(R.id.txt_periodid);
        img_flag = (ImageView) rootView.findViewById(R.id.img_flag);
        mRefreshLayout = (RefreshLayout) rootView.findViewById(R.id.refreshLayout);
        // Both pulls and autoRefresh calls land here, so every reload goes through request 4018.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> request(4018, true));
        scrollablePanel = (ScrollablePanel) rootView.findViewById(R.id.scrollable_panel);
        scrollablePanelAdapter = new StatisticsHandleTableAdapter(mActivity.get());
        // Tab id "1" is the monthly tab: it shows a month row that defaults to the current month
        // and opens a picker; other tabs hide the row.
        if ("1".equals(currTab.getId())) {
            linear_month.setVisibility(View.VISIBLE);
            txt_month_title.setText("月：");
            txt_month.setText(DateFormatUtils.long2StrMonth(System.currentTimeMillis()));
            initTimerPicker();
            linear_month.setOnClickListener(view1 -> {
                SingleButton.ondelay(view1);
                // Falls back to the current month when the label is empty, so the picker always
                // opens on a real month.
                String month = TextUtils.isEmpty(txt_month.getText().toString()) ? DateFormatUtils.long2StrMonth(System.currentTimeMillis()) : txt_month.getText().toString();
                img_flag.setSelected(true);
                timerPicker.show(month);
            });
        } else {
            linear_month.setVisibility(View.GONE);
        }

        action = new LnppcAction(mActivity.get());
        // If the page is already visible, load now; otherwise setUserVisibleHint loads it the
        // first time it becomes visible.
        if (getUserVisibleHint()) {
            mRefreshLayout.autoRefresh();
            isFirstLoad = false;
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisible) {
        super.setUserVisibleHint(isVisible);
        if (isFirstLoad && isVisible) {
            mRefreshLayout.autoRefresh();
            isFirstLoad = false;
        }
    }

    /**
     * Must be called before onViewCreated, which reads currTab's id without a null check.
     */
    public void setTabData(GetCategoryRetInfo.CategoryItemInfo currTab) {
        this.currTab = currTab;
    }

    /**
     * Stores the sort choice and reloads at once; this needs the view, since mRefreshLayout is
     * only assigned in onViewCreated.
     */
    public void setSortData(GetProposalPeriodidListRetInfo.PeriodidItemInfo sortInfo) {
        this.sortInfo = sortInfo;
        mRefreshLayout.autoRefresh();
    }

    public GetProposalPeriodidListRetInfo.PeriodidItemInfo getSortData(){
        return sortInfo;
    }

    /**
     * Picker range runs from "2017-01" to the current month. A selection writes the label and
     * reloads, and doInBackground then reads the new month from that label. Dismissing clears the
     * flag that was set when the picker opened.
     */
    private void initTimerPicker() {
        String nowTime = DateFormatUtils.long2StrMonth(System.currentTimeMillis());
        timerPicker = new CustomMonthPicker(mActivity.get(), new CustomMonthPicker.Callback() {
            @Override
            public void onTimeSelected(long timestamp) {
                txt_month.setText(DateFormatUtils.long2StrMonth(timestamp));
                mRefreshLayout.autoRefresh();
            }

            @Override
            public void onTimeDismiss() {
                img_flag.setSelected(false);
            }
        }, "2017-01", nowTime);
        timerPicker.setCancelable(true);
        timerPicker.setScrollLoop(false);
        timerPicker.setCanShowAnim(true);
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        switch (requestCode) {
            case 4018://单位统计
                GetSupervisionLivenessInfo request = new GetSupervisionLivenessInfo();
                request.setUserData(eaApp.getCurUser());
                // The month label text is what gets sent, so the label and the request always
                // agree; non-monthly tabs send an empty string.
                request.setSelectedmonth("1".equals(currTab.getId()) ? txt_month.getText().toString() : "");
                // An empty sort code is sent until a sort option has been picked for this page.
                request.setSortcode(sortInfo != null ? sortInfo.getId() : "");
                return action.getProposalConciseStatisticsUnit(request);
        }
        // Any other request code yields null, which onSuccess handles by returning without
        // changing the table.
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        super.onSuccess(requestCode, result);
        // A null result only stops the refresh spinner for 4018 and leaves the current table as it
        // is.
        if (result == null) {
            if (requestCode == 4018) {
                mRefreshLayout.finishRefresh();
            }
            return;
        }
        switch (requestCode) {
            case 4018:
                GetSupervisionStatisticsUnitRetInfo unitRetInfo = (GetSupervisionStatisticsUnitRetInfo) result;
                mRefreshLayout.finishRefresh();
                generateData(unitRetInfo);
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, int resultCode, Object result) {
        super.onFailure(requestCode, resultCode, result);
        switch (requestCode) {
            case 4018:
                // Passing false ends the refresh and load-more states as failed.
                mRefreshLayout.finishRefresh(false);
                mRefreshLayout.finishLoadMore(false);
                break;
        }

    }

    /**
     * The first multi-level column carries the table title. Each remaining column spans as many
     * values as its getColumns() array has entries, and each row's valuelist holds those values
     * back to back in column order.
     */
    private void generateData(GetSupervisionStatisticsUnitRetInfo retInfo) {
        if (retInfo != null) {
            scrollablePanelAdapter.setTitle(retInfo.getData().getMultiLevelColumns().get(0).getName());
            List<GetProposalReportBLWCQKRetInfo.columnInfo> childcolumnlistTemp = retInfo.getData().getMultiLevelColumns();
            // Removing the title column changes the response's own list, so only the data columns
            // are copied and shown.
            childcolumnlistTemp.remove(0);
            List<GetProposalReportBLWCQKRetInfo.columnInfo> childcolumnlist = new ArrayList<>();
            childcolumnlist.addAll(childcolumnlistTemp);
            scrollablePanelAdapter.setChildcolumns(childcolumnlist);

            List<GetProposalReportJYFXDBTRetInfo.ReportJYFXDBTInfo> rows = retInfo.getData().getRows();
            //行头数据
            List<RowTitleInfo> rowTitleInfoList = new ArrayList<>();
            for (int i = 0; i < rows.size(); i++) {
                RowTitleInfo info = new RowTitleInfo();
                info.setRowId(rows.get(i).getId());
                info.setRowName(rows.get(i).getName());
                rowTitleInfoList.add(info);
            }
            scrollablePanelAdapter.setRowTitleInfoList(rowTitleInfoList);

            //列头数据
            List<ColumnTitleInfo> columnInfoList = new ArrayList<>();
            for (int i = 0; i < childcolumnlist.size(); i++) {
                ColumnTitleInfo info = new ColumnTitleInfo();
                // Column ids are the position after the title column was removed, e.g. "Column:0",
                // "Column:1".
                info.setColumnId("Column:" + i);
                info.setColumnName(childcolumnlist.get(i).getName());
                columnInfoList.add(info);
            }
            scrollablePanelAdapter.setColumnInfoList(columnInfoList);

            List<List<TableDataInfo>> tableDataInfos = new ArrayList<>();
            for (int i = 0; i < rows.size(); i++) {
                List<TableDataInfo> rowList = new ArrayList<>();
                // Running offset into this row's valuelist, advanced by each cell's width.
                int position = 0;
                for (int y = 0; y < columnInfoList.size(); y++) {
                    TableDataInfo dataInfo = new TableDataInfo();
                    // Indices are joined as text, so row 1, column 2 gives "TableDataInfo:12".
                    dataInfo.setDataId("TableDataInfo:" + i + y);
                    // Example: for columns of widths 2 and 3, cell 0 takes values 0–1 and position
                    // becomes 2; cell 1 takes values 2–4 and position becomes 5.
                    String[] row = getDataTableValue(position, childcolumnlist.get(y).getColumns().length, rows.get(i).getValuelist());
                    position = row.length + position;
                    dataInfo.setDataName2(row);
                    rowList.add(dataInfo);
                }
                tableDataInfos.add(rowList);
            }
            scrollablePanelAdapter.setTableDataList(tableDataInfos);
            scrollablePanel.setPanelAdapter(scrollablePanelAdapter);
        }
    }

    /**
     * Copies len consecutive values starting at from; it throws ArrayIndexOutOfBoundsException if
     * valuelist has fewer than from + len entries.
     */
    private String[] getDataTableValue(int from, int len, String[] valuelist) {
        String[] row = new String[len];
        for (int j = 0; j < len; j++) {
            row[j] = valuelist[from + j];
        }
        return row;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so a visibility change while no view exists triggers no refresh; onCreateView
        // sets it again when the view is rebuilt.
        isFirstLoad = false;
    }

    @Override
    protected void initMessageHandler() {

    }

    @Override
    public void onStateChanged(Message msg) {

    }

}
