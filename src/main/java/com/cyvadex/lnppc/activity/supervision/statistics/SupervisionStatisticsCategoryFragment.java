/*
 * Shows one statistics tab page and renders a loaded table in a ScrollablePanel. The host must
 * call setTabData before the view is created, because onViewCreated and doInBackground read
 * currTab. Loading waits until the page is visible: onCreateView sets isFirstLoad, and whichever
 * of onViewCreated or setUserVisibleHint first calls autoRefresh clears it. Each refresh issues
 * request 4017. doInBackground picks the endpoint by category and sends the chosen month for the
 * monthly tab. onSuccess hands the response to generateData, which splits it into column titles,
 * row titles and cell values.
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
import com.cyvadex.datalibrary.webapi.vo.response.GetProposalReportJYFXDBTRetInfo;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.adapter.proposal.AnalysisTableAdapter;
import com.cyvadex.lnppc.server.LnppcAction;
import com.kelin.scrollablepanel.library.ScrollablePanel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

/***
 * 监督提案统计  -  某一tab的统计表
 */
public class SupervisionStatisticsCategoryFragment extends BaseFragment {
    private TextView txt_month, txt_month_title;
    private ImageView img_flag;
    private LinearLayout linear_month;
    private RefreshLayout mRefreshLayout;
    private ScrollablePanel scrollablePanel;
    private CustomMonthPicker timerPicker;
    private View rootView;
    /**
     * True only between view creation and the first load, so at most one automatic load happens
     * per created view.
     */
    private boolean isFirstLoad = false;    // 是否第一次打开
    private GetCategoryRetInfo.CategoryItemInfo currTab;    // tab信息
    /**
     * Set by the host. The value 2 selects the deletion statistics call; any other value selects
     * the category call.
     */
    private int category;
    private LnppcAction action;
    private AnalysisTableAdapter scrollablePanelAdapter;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_supervision_statistics_category, container, false);
        // Set here so a visibility change after the view exists can start the first load.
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
        // Pull-to-refresh and every autoRefresh in this page issue request 4017.
        mRefreshLayout.setOnRefreshListener(refreshlayout -> request(4017, true));
        scrollablePanel = (ScrollablePanel) rootView.findViewById(R.id.scrollable_panel);

        scrollablePanelAdapter = new AnalysisTableAdapter(mActivity.get());

        // Only the tab with id "1" shows the month row. It starts on the current month, and
        // doInBackground sends that month.
        if (!"1".equals(currTab.getId())) {
            linear_month.setVisibility(View.GONE);
        } else {
            linear_month.setVisibility(View.VISIBLE);
            txt_month_title.setText("月：");
            txt_month.setText(DateFormatUtils.long2StrMonth(System.currentTimeMillis()));
            initTimerPicker();
            linear_month.setOnClickListener(v -> {
                SingleButton.ondelay(v);
                // Falls back to the current month when the label is empty, so the picker always
                // opens on a month.
                String dateStr = TextUtils.isEmpty(txt_month.getText().toString()) ? DateFormatUtils.long2StrMonth(System.currentTimeMillis()) : txt_month.getText().toString();
                // Marks the row as open while the picker is shown; onTimeDismiss clears the mark.
                img_flag.setSelected(true);
                timerPicker.show(dateStr);
            });
        }

        action = new LnppcAction(mActivity.get());

        // If the page is already visible when its view is ready, it loads now. Otherwise
        // setUserVisibleHint loads it on first display.
        if (getUserVisibleHint()) {
            mRefreshLayout.autoRefresh();
            isFirstLoad = false;
        }
    }

    /***
     * Fragment第一次可见时加载数据
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Needs isFirstLoad, which is false until onCreateView runs, so a hint that arrives before
        // the view exists does nothing.
        if (isFirstLoad && isVisibleToUser) {
            mRefreshLayout.autoRefresh();
            isFirstLoad = false;
        }
    }

    /**
     * 初始化当前tab的信息
     */
    public void setTabData(GetCategoryRetInfo.CategoryItemInfo currTab, int category) {
        // Must be called before the view is created, because currTab is read without a null check
        // in onViewCreated and doInBackground.
        this.currTab = currTab;
        this.category = category;
    }

    /***
     * 月份
     */
    private void initTimerPicker() {
        // Upper bound of the picker, so no future month can be chosen. The lower bound is the
        // fixed first month passed below.
        String currDate = DateFormatUtils.long2StrMonth(System.currentTimeMillis());
        //时间选择器
        timerPicker = new CustomMonthPicker(mActivity.get(), new CustomMonthPicker.Callback() {
            @Override
            public void onTimeSelected(long timestamp) {
                // Updates the label and reloads. doInBackground reads the month back from this
                // label, so the label is the only store of the selection.
                txt_month.setText(DateFormatUtils.long2StrMonth(timestamp));
                mRefreshLayout.autoRefresh();
            }

            @Override
            public void onTimeDismiss() {
                img_flag.setSelected(false);
            }
        }, "2017-01", currDate);

        //允许点击屏幕或物理返回键关闭
        timerPicker.setCancelable(true);
        //不允许循环滚动
        timerPicker.setScrollLoop(false);
        //允许显示动画
        timerPicker.setCanShowAnim(true);
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        switch (requestCode) {
            case 4017: {
                GetSupervisionLivenessInfo baseInfo = new GetSupervisionLivenessInfo();
                baseInfo.setUserData(eaApp.getCurUser());
                // Cumulative tabs send an empty month. The monthly tab sends the label text as
                // produced by long2StrMonth.
                baseInfo.setSelectedmonth("1".equals(currTab.getId()) ? txt_month.getText().toString() : "");
                // For example, category 2 from the options screen calls the deletion statistics
                // endpoint, and category 0 calls the category endpoint.
                if (category == 2) {
                    return action.getProposalConciseStatisticsDeletion(baseInfo);
                } else {
                    return action.getProposalConciseStatisticsCate(baseInfo);
                }
            }
        }

        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        super.onSuccess(requestCode, result);
        if (result == null) {
            // A null result still ends the refresh animation so the spinner does not keep running.
            if (requestCode == 4017)
                mRefreshLayout.finishRefresh();
            return;
        }

        switch (requestCode) {
            case 4017: {     // 某一个tab的统计数据
                GetProposalReportJYFXDBTRetInfo retInfo = (GetProposalReportJYFXDBTRetInfo) result;
                // The refresh ends before the table is rebuilt.
                mRefreshLayout.finishRefresh();
                generateData(retInfo);
                break;
            }
        }
    }

    @Override
    public void onFailure(int requestCode, int errorCode, Object result) {
        super.onFailure(requestCode, errorCode, result);
        switch (requestCode) {
            case 4017:     // 某一个tab的统计数据
                mRefreshLayout.finishRefresh(false);
                mRefreshLayout.finishLoadMore(false);
                break;
        }
    }

    /***
     * 生成报表数据
     */
    private void generateData(GetProposalReportJYFXDBTRetInfo info) {
        // A null info leaves the current table unchanged.
        if (info != null) {
            // The first entry in columns is the header of the row-title column; the remaining
            // entries become data columns. Example: four column names give one title plus three
            // data columns indexed 0 to 2.
            scrollablePanelAdapter.setTitle(info.getData().getColumns()[0]);

            // One slot for each column after the first, shifted down by one index.
            String[] columnName = new String[info.getData().getColumns().length - 1];
            for (int i = 1; i < info.getData().getColumns().length; i++) {
                columnName[i - 1] = info.getData().getColumns()[i];
            }

            List<GetProposalReportJYFXDBTRetInfo.ReportJYFXDBTInfo> rows = info.getData().getRows();

            List<RowTitleInfo> rowTitleInfoList = new ArrayList<>();
            for (int i = 0; i < rows.size(); i++) {
                RowTitleInfo itemInfo = new RowTitleInfo();
                // Each response row becomes one row title, in response order.
                itemInfo.setRowId(rows.get(i).getId());
                itemInfo.setRowName(rows.get(i).getName());
                rowTitleInfoList.add(itemInfo);
            }
            scrollablePanelAdapter.setRowTitleInfoList(rowTitleInfoList);

            List<ColumnTitleInfo> columnTitleInfoList = new ArrayList<>();
            for (int i = 0; i < columnName.length; i++) {
                ColumnTitleInfo infoItem = new ColumnTitleInfo();
                // Column ids are built from the position in columnName, not taken from the
                // response.
                infoItem.setColumnId("Column:" + i);
                infoItem.setColumnName(columnName[i]);
                columnTitleInfoList.add(infoItem);
            }
            scrollablePanelAdapter.setColumnInfoList(columnTitleInfoList);

            List<List<TableDataInfo>> tableDataInfoList = new ArrayList<>();
            for (int i = 0; i < rows.size(); i++) {
                List<TableDataInfo> itemRow = new ArrayList<>();
                for (int j = 0; j < columnName.length; j++) {
                    TableDataInfo infoItem = new TableDataInfo();
                    // A cell's value is valuelist[j], so each row's valuelist needs at least
                    // columnName.length entries. With three columns, row 1 column 2 gets id
                    // "columns:2;rows:1".
                    infoItem.setDataId("columns:" + j + ";rows:" + i);
                    infoItem.setDataName(rows.get(i).getValuelist()[j]);
                    itemRow.add(infoItem);
                }

                tableDataInfoList.add(itemRow);
            }

            scrollablePanelAdapter.setTableDataList(tableDataInfoList);
            // The adapter is attached only after titles, columns and cells are all set, so the
            // panel draws the complete new table.
            scrollablePanel.setPanelAdapter(scrollablePanelAdapter);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so that later visibility hints do not call autoRefresh on a destroyed view.
        // onCreateView sets it again if the view is rebuilt.
        isFirstLoad = false;
    }

    @Override
    public void onStateChanged(Message message) {

    }

    @Override
    protected void initMessageHandler() {

    }
}
