/*
 * Shows one statistics page as a scrollable multi-level table loaded from the server. The host
 * must call setTabData before the view is created, because onViewCreated and doInBackground read
 * currTab; tab id "1" adds a month selector. Every reload goes through the refresh layout.
 * autoRefresh fires request 4017, and doInBackground builds the query from the current user, the
 * selected month and the sort id. onSuccess then passes the response to generateData, which
 * flattens it into row titles, column titles and cells for the table adapter. isFirstLoad delays
 * the first refresh until the page is actually visible.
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

public class PlatformStatisticsUnitFragment extends BaseFragment {

    /**
     * Starts false, so a setUserVisibleHint(true) that arrives before onCreateView cannot touch
     * the not-yet-created refresh layout. It is set true on inflation and cleared after the first
     * refresh or when the view is destroyed.
     */
    private boolean isFirstLoad = false;

    private View rootView;
    private ImageView img_flag;
    private TextView txt_month, txt_month_title;
    private CustomMonthPicker timerPicker;
    private LinearLayout linear_month;


    /***
     * 多维表
     */
    private ScrollablePanel scrollablePanel;
    private StatisticsHandleTableAdapter scrollablePanelAdapter;

    private LnppcAction action;
    private RefreshLayout mRefreshLayout;

    private GetProposalPeriodidListRetInfo.PeriodidItemInfo sortInfo;
    private GetCategoryRetInfo.CategoryItemInfo currTab;

    public PlatformStatisticsUnitFragment() {
        // Required empty public constructor
    }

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

        //月选择
        linear_month = (LinearLayout) rootView.findViewById(R.id.linear_month);
        txt_month_title = (TextView) rootView.findViewById(R.id.txt_session);
        txt_month = (TextView) rootView.findViewById(R.id.txt_periodid);
        img_flag = (ImageView) rootView.findViewById(R.id.img_flag);

        mRefreshLayout = (RefreshLayout) rootView.findViewById(R.id.refreshLayout);
        // Every pull or autoRefresh call ends up here, so request code 4017 is the only load path
        // for the table.
        mRefreshLayout.setOnRefreshListener(refreshlayout -> request(4017, true));

        scrollablePanel = (ScrollablePanel) rootView.findViewById(R.id.scrollable_panel);
        scrollablePanelAdapter = new StatisticsHandleTableAdapter(mActivity.get());

        // A NullPointerException occurs here if setTabData was not called before the view was
        // created.
        if ("1".equals(currTab.getId())) {
            linear_month.setVisibility(View.VISIBLE);
            txt_month_title.setText("月：");
            txt_month.setText(DateFormatUtils.long2StrMonth(System.currentTimeMillis()));
            initTimerPicker();
            linear_month.setOnClickListener(v -> {
                SingleButton.ondelay(v);
                // The picker opens at the month currently shown, or at the current month when the
                // label is empty.
                String timer = TextUtils.isEmpty(txt_month.getText().toString()) ? DateFormatUtils.long2StrMonth(System.currentTimeMillis()) : txt_month.getText().toString();
                img_flag.setSelected(true);
                timerPicker.show(timer);
            });
        } else {
            linear_month.setVisibility(View.GONE);
        }

        action = new LnppcAction(mActivity.get());

        //自动加载
        if (getUserVisibleHint()) {
            mRefreshLayout.autoRefresh();
            isFirstLoad = false;
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Fires only on the first time the page becomes visible after its view was created. Later
        // swipes back to the page do not reload it.
        if (isFirstLoad && isVisibleToUser) {
            mRefreshLayout.autoRefresh();
            isFirstLoad = false;
        }
    }

    public void setTabData(GetCategoryRetInfo.CategoryItemInfo tabData) {
        this.currTab = tabData;
    }

    /**
     * Reloads at once, so it must only be called after onViewCreated, when mRefreshLayout exists.
     */
    public void setSortData(GetProposalPeriodidListRetInfo.PeriodidItemInfo sortData) {
        this.sortInfo = sortData;
        mRefreshLayout.autoRefresh();
    }

    public GetProposalPeriodidListRetInfo.PeriodidItemInfo getSortData() {
        return this.sortInfo;
    }


    //时间选择器零时设置
    private void initTimerPicker() {
        // The selectable range runs from "2017-01" through the current month. A selection updates
        // the label and reloads with that month.
        String beginTime = "2017-01";
        String endTime = DateFormatUtils.long2StrMonth(System.currentTimeMillis());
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
        }, beginTime, endTime);
        // 允许点击屏幕或物理返回键关闭
        timerPicker.setCancelable(true);
        // 不允许循环滚动
        timerPicker.setScrollLoop(false);
        // 显示动画
        timerPicker.setCanShowAnim(true);
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        switch (requestCode) {
            case 4017:
                GetSupervisionLivenessInfo informationInfo = new GetSupervisionLivenessInfo();
                informationInfo.setUserData(eaApp.getCurUser());
                // Only tab "1" sends a month, taken from the label text. Other tabs and an
                // unchosen sort send empty strings.
                informationInfo.setSelectedmonth("1".equals(currTab.getId()) ? txt_month.getText().toString() : "");
                informationInfo.setSortcode(null == sortInfo ? "" : sortInfo.getId());
                return action.getProposalVoiceStatisticsUnit(informationInfo);
            default:
                break;
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object resultObj) {
        super.onSuccess(requestCode, resultObj);
        // A null result still ends the refresh animation before returning, so the spinner does not
        // keep running.
        if (null == resultObj) {
            if (requestCode == 4017) {
                mRefreshLayout.finishRefresh();
            }
            return;
        }

        switch (requestCode) {
            case 4017:
                GetSupervisionStatisticsUnitRetInfo retInfo = (GetSupervisionStatisticsUnitRetInfo) resultObj;
                mRefreshLayout.finishRefresh();
                generateData(retInfo);
                break;
            default:
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, int statusCode, Object resultObj) {
        super.onFailure(requestCode, statusCode, resultObj);
        switch (requestCode) {
            case 4017:
                // Both refresh and load-more are ended with the failure flag, so either indicator
                // stops.
                mRefreshLayout.finishRefresh(false);
                mRefreshLayout.finishLoadMore(false);
                break;
            default:
                break;
        }
    }


    /**
     * 多维表数据加载
     */
    private void generateData(GetSupervisionStatisticsUnitRetInfo dataTableRetInfo) {
        // The first multi-level column supplies only the table title. The remaining columns are
        // parent headers, and parent i owns getColumns().length sub-columns. Each row's valuelist
        // is flat and is consumed left to right across the parents. For example, with parents of 2
        // and 3 sub-columns and values [a,b,c,d,e], cell 0 gets [a,b] and cell 1 gets [c,d,e],
        // while start moves 0→2→5.
        if (dataTableRetInfo == null) {
            return;
        }
        //加载表标题
        scrollablePanelAdapter.setTitle(dataTableRetInfo.getData().getMultiLevelColumns().get(0).getName());//标题

        /*父列标题*/
        List<GetProposalReportBLWCQKRetInfo.columnInfo> multiLevelColumns = dataTableRetInfo.getData().getMultiLevelColumns();
        // Removes the title column from the response's own list, after its name has been read, so
        // the indexes below start at the first real header.
        multiLevelColumns.remove(0);
        List<GetProposalReportBLWCQKRetInfo.columnInfo> parentList = new ArrayList<>();
        parentList.addAll(multiLevelColumns);
        scrollablePanelAdapter.setChildcolumns(parentList);

        /*行标题*/
        List<GetProposalReportJYFXDBTRetInfo.ReportJYFXDBTInfo> tableDatas = dataTableRetInfo.getData().getRows();
        List<RowTitleInfo> rowTitleInfoList = new ArrayList<>();
        for (int i = 0; i < tableDatas.size(); i++) {
            RowTitleInfo info = new RowTitleInfo();
            info.setRowId(tableDatas.get(i).getId());
            info.setRowName(tableDatas.get(i).getName());
            rowTitleInfoList.add(info);
        }
        scrollablePanelAdapter.setRowTitleInfoList(rowTitleInfoList);

        //列标题
        List<ColumnTitleInfo> columnTitleInfoList = new ArrayList<>();
        for (int i = 0; i < parentList.size(); i++) {
            ColumnTitleInfo info = new ColumnTitleInfo();
            // Column ids are only positional labels, such as "Column:0".
            info.setColumnId("Column:" + i);
            info.setColumnName(parentList.get(i).getName());
            columnTitleInfoList.add(info);
        }
        scrollablePanelAdapter.setColumnInfoList(columnTitleInfoList);

        List<List<TableDataInfo>> data = new ArrayList<>();
        for (int j = 0; j < tableDatas.size(); j++) {
            List<TableDataInfo> rowDatas = new ArrayList<>();
            int start = 0;
            for (int i = 0; i < columnTitleInfoList.size(); i++) {
                TableDataInfo dataInfo = new TableDataInfo();
                dataInfo.setDataId("TableDataInfo:" + j + i);
                int subCounts = parentList.get(i).getColumns().length;
                String[] strs = getDataTableValue(start, subCounts, tableDatas.get(j).getValuelist());
                // Advancing by the copied length keeps the next parent reading directly after this
                // one's values.
                start += strs.length;
                dataInfo.setDataName2(strs);
                rowDatas.add(dataInfo);
            }
            data.add(rowDatas);
        }
        scrollablePanelAdapter.setTableDataList(data);
        // The adapter is attached only after all four lists are set, so the panel is laid out from
        // complete data.
        scrollablePanel.setPanelAdapter(scrollablePanelAdapter);
    }

    /**
     * Copies subCounts values starting at index start. valuelist must hold at least start +
     * subCounts entries, or an ArrayIndexOutOfBoundsException is thrown.
     */
    private String[] getDataTableValue(int start, int subCounts, String[] valuelist) {
        String[] strList = new String[subCounts];
        for (int i = 0; i < subCounts; i++) {
            strList[i] = valuelist[start + i];
        }
        return strList;
    }

    @Override
    protected void initMessageHandler() {

    }

    @Override
    public void onStateChanged(Message message) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the flag stops a later visibility change from calling autoRefresh on the
        // destroyed view's layout. A re-created view sets it true again in onCreateView.
        isFirstLoad = false;
    }
}
