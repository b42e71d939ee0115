/*
 * Shows one statistics tab: it fetches a table from the server and lays it out in a
 * ScrollablePanel, with a month filter on the tab whose id is "1". setTabData must be called
 * before the view is created, because onViewCreated reads currTab. Loading is lazy. isFirstLoad is
 * set in onCreateView, and the first refresh starts either in onViewCreated, if the page is
 * already visible, or later in setUserVisibleHint; either path clears the flag. Each refresh
 * queues request 5016. doInBackground chooses one of two calls by category, and onSuccess ends the
 * refresh and rebuilds the table in generateData.
 */
package com.cyvadex.lnppc.activity.platform.statistics;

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
import com.cyvadex.datalibrary.webapi.vo.response.GetProposalReportJYFXDBTRetInfo;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.adapter.proposal.AnalysisTableAdapter;
import com.cyvadex.lnppc.server.LnppcAction;
import com.kelin.scrollablepanel.library.ScrollablePanel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class PlatformStatisticsCategoryFragment extends BaseFragment {
    private View rootView;
    private ScrollablePanel scrollablePanel;
    private AnalysisTableAdapter scrollablePanelAdapter;
    private CustomMonthPicker timerPicker;
    private TextView txt_month_title;
    private TextView txt_month;
    private ImageView img_flag;
    private LinearLayout linear_month;//选择时间
    private RefreshLayout mRefreshLayout;
    private LnppcAction action;

    /**
     * The tab entry supplied by setTabData. An id of "1" turns on the month filter and month-based
     * requests.
     */
    private GetCategoryRetInfo.CategoryItemInfo currTab;
    /**
     * Chooses the server call in doInBackground: 2 selects getProposalVoiceStatisticsDeletion, and
     * any other value selects getProposalVoiceStatisticsCate.
     */
    private int category;

    /**
     * True from view creation until the first automatic refresh, and cleared again in
     * onDestroyView. This allows at most one automatic load per created view. Its initial false
     * keeps setUserVisibleHint from touching mRefreshLayout before any view exists.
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

        linear_month = rootView.findViewById(R.id.linear_month);
        txt_month_title = rootView.findViewById(R.id.txt_session);
        txt_month = rootView.findViewById(R.id.txt_periodid);
        img_flag = rootView.findViewById(R.id.img_flag);
        mRefreshLayout = (RefreshLayout) rootView.findViewById(R.id.refreshLayout);
        // Both pull-to-refresh and every autoRefresh call in this class end up here and queue
        // request 5016.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> request(5016, true));
        scrollablePanel = rootView.findViewById(R.id.scrollable_panel);
        scrollablePanelAdapter = new AnalysisTableAdapter(mActivity.get());
        if ("1".equals(currTab.getId())) {//月统计
            linear_month.setVisibility(View.VISIBLE);
            txt_month_title.setText("月：");
            // The label starts at the current month, so the first monthly request asks for the
            // current month.
            txt_month.setText(DateFormatUtils.long2StrMonth(System.currentTimeMillis()));
            initTimerPicker();
            linear_month.setOnClickListener(v -> {
                SingleButton.ondelay(v);
                // An empty label falls back to the current month, so the picker always opens on a
                // value. img_flag stays selected while the picker is open, and onTimeDismiss
                // clears it.
                String time = TextUtils.isEmpty(txt_month.getText().toString()) ? DateFormatUtils.long2StrMonth(System.currentTimeMillis()) : txt_month.getText().toString();
                img_flag.setSelected(true);
                timerPicker.show(time);
            });
        } else {
            linear_month.setVisibility(View.GONE);
        }
        action = new LnppcAction(mActivity.get());
        // If the page is already visible when its view is created, no later visibility change may
        // arrive to trigger the load, so the load starts here instead.
        if (getUserVisibleHint()) {//页面可见，手动加载数据
            mRefreshLayout.autoRefresh();
            isFirstLoad = false;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Loads only on the first time the page becomes visible after view creation. Later tab
        // switches do not reload, because the flag is already false.
        if (isFirstLoad && isVisibleToUser) {
            mRefreshLayout.autoRefresh();
            isFirstLoad = false;
        }
    }

    /**
     * Must run before onViewCreated, which reads currTab's id.
     */
    public void setTabData(GetCategoryRetInfo.CategoryItemInfo tabItem, int category) {
        this.currTab = tabItem;
        this.category = category;
    }

    /**
     * The picker offers months from "2017-01" to the current month. Choosing one writes it into
     * txt_month and triggers a refresh, and doInBackground reads the label back as the request
     * month.
     */
    private void initTimerPicker() {
        /**
         * 结束年月日时分
         */
        String endTime = DateFormatUtils.long2StrMonth(System.currentTimeMillis());
        /**
         * 时间选择器
         */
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
        }, "2017-01", endTime);

        timerPicker.setCancelable(true);
        timerPicker.setScrollLoop(false);
        // 允许滚动动画
        timerPicker.setCanShowAnim(true);
    }

    @Override
    public Object doInBackground(int ID, String param) throws HttpException {
        switch (ID) {
            case 5016:
                GetSupervisionLivenessInfo requestInfo = new GetSupervisionLivenessInfo();
                requestInfo.setUserData(eaApp.getCurUser());
                // The monthly tab sends the label's month; the cumulative tab sends an empty
                // string.
                requestInfo.setSelectedmonth("1".equals(currTab.getId()) ? txt_month.getText().toString() : "");
                if (category == 2) {
                    return action.getProposalVoiceStatisticsDeletion(requestInfo);
                } else {
                    return action.getProposalVoiceStatisticsCate(requestInfo);
                }
        }
        return null;
    }

    @Override
    public void onSuccess(int ID, Object result) {
        super.onSuccess(ID, result);
        if (result == null) {
            // Even with no data the refresh is ended, so the header stops, and the previous table
            // is left in place.
            if (ID == 5016) {
                mRefreshLayout.finishRefresh();
            }
            return;
        }
        switch (ID) {
            case 5016:
                GetProposalReportJYFXDBTRetInfo jyfxdbtRetInfo = (GetProposalReportJYFXDBTRetInfo) result;
                mRefreshLayout.finishRefresh();
                generateData(jyfxdbtRetInfo);
                break;
        }
    }

    @Override
    public void onFailure(int ID, int failCode, Object result) {
        super.onFailure(ID, failCode, result);
        switch (ID) {
            case 5016:
                // A failed load ends both the refresh and load-more states as unsuccessful and
                // keeps whatever table was shown before.
                mRefreshLayout.finishRefresh(false);
                mRefreshLayout.finishLoadMore(false);
                break;

        }
    }

    /**
     * The first entry in the response's columns becomes the panel's title and the rest become
     * column headers. For example, columns ["Unit","A","B"] give title "Unit" and headers "A" and
     * "B". Each row supplies a row title from its id and name, and its cells come from valuelist,
     * where valuelist[j] sits under header j. The adapter is attached to the panel only after all
     * three lists are set.
     */
    private void generateData(GetProposalReportJYFXDBTRetInfo result) {
        if (result != null) {
            String title = result.getData().getColumns()[0];
            scrollablePanelAdapter.setTitle(title);
            // Has one fewer entry than the response's columns, because the first entry went to the
            // title.
            String[] columns = new String[result.getData().getColumns().length - 1];
            for (int i = 1; i < result.getData().getColumns().length; i++) {
                columns[i - 1] = result.getData().getColumns()[i];
            }
            List<GetProposalReportJYFXDBTRetInfo.ReportJYFXDBTInfo> rows = result.getData().getRows();
            // set row title data
            List<RowTitleInfo> rowTitleInfoList = new ArrayList<>();
            for (int i = 0; i < rows.size(); i++) {
                RowTitleInfo rowTitleInfo = new RowTitleInfo();
                rowTitleInfo.setRowId(rows.get(i).getId());
                rowTitleInfo.setRowName(rows.get(i).getName());
                rowTitleInfoList.add(rowTitleInfo);
            }
            scrollablePanelAdapter.setRowTitleInfoList(rowTitleInfoList);
            // set column title data
            List<ColumnTitleInfo> columnTitleInfoList = new ArrayList<>();
            for (int i = 0; i < columns.length; i++) {
                ColumnTitleInfo columnTitleInfo = new ColumnTitleInfo();
                // Column ids are positional: "Column:0" is the first header after the title.
                columnTitleInfo.setColumnId("Column:" + i);
                columnTitleInfo.setColumnName(columns[i]);
                columnTitleInfoList.add(columnTitleInfo);
            }
            scrollablePanelAdapter.setColumnInfoList(columnTitleInfoList);
            // set table data
            List<List<TableDataInfo>> tableDataInfoList = new ArrayList<>();
            for (int i = 0; i < rows.size(); i++) {
                List<TableDataInfo> dataInfoList = new ArrayList<>();
                for (int j = 0; j < columns.length; j++) {
                    TableDataInfo tableDataInfo = new TableDataInfo();
                    // Cell ids encode the cell's position, for example "columns:1;rows:0" for the
                    // second value of the first row.
                    tableDataInfo.setDataId("columns:" + j + ";" + "rows:" + i);
                    // Each row's valuelist needs at least columns.length entries; any extra values
                    // are ignored.
                    tableDataInfo.setDataName(rows.get(i).getValuelist()[j]);
                    dataInfoList.add(tableDataInfo);
                }
                tableDataInfoList.add(dataInfoList);
            }
            scrollablePanelAdapter.setTableDataList(tableDataInfoList);
            scrollablePanel.setPanelAdapter(scrollablePanelAdapter);
        }
    }

    @Override
    protected void initMessageHandler() {

    }

    @Override
    public void onStateChanged(Message msg) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops a visibility change from refreshing a view that no longer exists; onCreateView
        // sets the flag again for the next view.
        isFirstLoad = false;
    }
}
