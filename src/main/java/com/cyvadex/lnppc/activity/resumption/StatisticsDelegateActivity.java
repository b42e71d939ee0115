/*
 * Shows the duty-record statistics table for either the current user or a row passed in under
 * "PUSH_MESSAGE". Pull-to-refresh, started automatically in initView, triggers
 * GET_USER_RECORD_INFO. doInBackground builds that call and onSuccess ends the refresh state. On
 * success, generateData turns the reply's column names, rows and value arrays into the row, column
 * and cell lists of the ScrollablePanel adapter. Tapping a row with an id opens
 * StatisticsPersonalActivity with that row and the selected user id.
 */
package com.cyvadex.lnppc.activity.resumption;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.Toast;

import com.cyvadex.commonlibrary.base.BaseActivity;
import com.cyvadex.commonlibrary.component.TopBarViewHolder;
import com.cyvadex.commonlibrary.server.network.http.HttpException;
import com.cyvadex.commonlibrary.server.WebMethodUtil;
import com.cyvadex.datalibrary.util.CommonUtils;
import com.cyvadex.datalibrary.webapi.vo.common.ColumnTitleInfo;
import com.cyvadex.datalibrary.webapi.vo.common.RowTitleInfo;
import com.cyvadex.datalibrary.webapi.vo.common.TableDataInfo;
import com.cyvadex.datalibrary.webapi.vo.request.GetUserRecordInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetUserRecordInfoRetInfo;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.adapter.resumption.StatisticsDelegateAdapter;
import com.cyvadex.lnppc.server.LnppcAction;
import com.kelin.scrollablepanel.library.ScrollablePanel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：统计报表
 */
public class StatisticsDelegateActivity extends BaseActivity implements OnRefreshListener {

    private LnppcAction action;

    private RefreshLayout mRefreshLayout;

    private ScrollablePanel scrollablePanel;
    private StatisticsDelegateAdapter scrollablePanelAdapter;

    /**
     * Optional drill-down row from the intent. When it is present, its rowId is sent as the
     * selected user id and its name becomes the title. When it is null, the current user is used.
     */
    private RowTitleInfo currDepartInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resumption_statistics_table);
        initView();
    }

    private void initView() {
        currDepartInfo = (RowTitleInfo) getIntent().getSerializableExtra("PUSH_MESSAGE");
        topBar = new TopBarViewHolder(this);
        if (null != currDepartInfo) {
            topBar.setTitleContent(currDepartInfo.getRowName());
        } else {
            topBar.setTitleContent(R.string.resumption_statistics_table_title);
        }

        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);

        mRefreshLayout = findViewById(R.id.refreshLayout);
        mRefreshLayout.setOnRefreshListener(this);

        scrollablePanel = findViewById(R.id.scrollable_panel);
        scrollablePanelAdapter = new StatisticsDelegateAdapter(this);
        scrollablePanelAdapter.setOnStatisticsDelegateListener(tableListener);

        action = new LnppcAction(this);
        // autoRefresh ends up in onRefresh, so the first load goes through the same path as a
        // manual pull.
        mRefreshLayout.autoRefresh();
    }

    @Override
    protected void initMessageHandler() {

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        request(WebMethodUtil.GET_USER_RECORD_INFO, true);
    }

    @Override
    public Object doInBackground(int requestId, String id) throws HttpException {
        switch (requestId) {
            case WebMethodUtil.GET_USER_RECORD_INFO:
                GetUserRecordInfo recordInfo = new GetUserRecordInfo();
                recordInfo.setUserData(eaApp.getCurUser());
                // Picks the subject of the statistics: the passed row's id if there is one,
                // otherwise the logged-in user's id.
                recordInfo.setSelectuserid(null != currDepartInfo ? currDepartInfo.getRowId() : eaApp.getCurUser().getUserId());
                return action.getUserRecordInfo(recordInfo);
        }
        return null;
    }

    @Override
    public void onSuccess(int requestId, Object result) {
        super.onSuccess(requestId, result);
        if (null != result) {
            switch (requestId) {
                case WebMethodUtil.GET_USER_RECORD_INFO:
                    GetUserRecordInfoRetInfo retInfo = (GetUserRecordInfoRetInfo) result;
                    // Both refresh and load-more are finished with success before the reply's
                    // isSucc is checked, so a server-side error only shows as a toast.
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                    if (retInfo.isSucc()) {
                        generateData(retInfo);
                    } else {
                        CommonUtils.showToast(this, retInfo.getMsg(), Toast.LENGTH_SHORT);
                    }
                    break;
            }
        }
    }

    @Override
    public void onFailure(int requestId, int error, Object msg) {
        super.onFailure(requestId, error, msg);
        switch (requestId) {
            case WebMethodUtil.GET_USER_RECORD_INFO:
                // Passing false ends the refresh animation as failed, and the table keeps its
                // previous contents.
                mRefreshLayout.finishRefresh(false);
                mRefreshLayout.finishLoadMore(false);
                break;
        }
    }

    /**
     * 生成
     */
    private void generateData(GetUserRecordInfoRetInfo retInfo) {
        //左上角标题
        scrollablePanelAdapter.setTitle(
                "履职类型"
        );
        // columnTitles sets the table width. Each row's valuelist must have at least this many
        // entries, or the cell loop throws ArrayIndexOutOfBoundsException.
        String[] columnTitles = retInfo.getData().getColumns();
        List<GetUserRecordInfoRetInfo.RowInfo> rowTitles = retInfo.getData().getRows();

        //数据初始化
        List<RowTitleInfo> rowTitleInfoList = new ArrayList<>();
        // Each server row becomes a row header that keeps its id, display name, invite and module.
        // The tap handler and StatisticsPersonalActivity later read these.
        RowTitleInfo rowTitleInfo;
        for (int i = 0; i < rowTitles.size(); i++) {
            rowTitleInfo = new RowTitleInfo();
            rowTitleInfo.setRowId(rowTitles.get(i).getId());
            rowTitleInfo.setRowName(rowTitles.get(i).getObject());
            rowTitleInfo.setInvite(rowTitles.get(i).getInvite());
            rowTitleInfo.setModule(rowTitles.get(i).getModule());
            rowTitleInfoList.add(rowTitleInfo);
        }
        scrollablePanelAdapter.setRowTitleInfoList(rowTitleInfoList);

        //列标题初始化
        List<ColumnTitleInfo> columnTitleInfoList = new ArrayList<>();
        ColumnTitleInfo columnTitleInfo;
        for (int i = 0; i < columnTitles.length; i++) {
            columnTitleInfo = new ColumnTitleInfo();
            // Column ids are positional. For example, the third title gets "Column:2".
            columnTitleInfo.setColumnId("Column" + ":" + i);
            columnTitleInfo.setColumnName(columnTitles[i]);
            columnTitleInfoList.add(columnTitleInfo);
        }
        scrollablePanelAdapter.setColumnInfoList(columnTitleInfoList);

        //表格数据初始化
        List<List<TableDataInfo>> tableDataInfoList = new ArrayList<>();
        TableDataInfo tableDataInfo;
        List<TableDataInfo> dataInfoList;
        for (int i = 0; i < rowTitles.size(); i++) {
            dataInfoList = new ArrayList<>();
            for (int j = 0; j < columnTitles.length; j++) {
                tableDataInfo = new TableDataInfo();
                // Cell ids encode both positions. For example, with two rows and three columns,
                // six cells are built, and the last one is "rows:1;column:2". The cell text is the
                // value at the same column index in that row's valuelist.
                tableDataInfo.setDataId("rows" + ":" + i + ";" + "column" + ":" + j);
                tableDataInfo.setDataName(rowTitles.get(i).getValuelist()[j]);
                dataInfoList.add(tableDataInfo);
            }
            tableDataInfoList.add(dataInfoList);
        }
        scrollablePanelAdapter.setTableDataList(tableDataInfoList);

        // The adapter is attached again only after all three lists are set, so the panel is built
        // from a complete data set on every refresh.
        scrollablePanel.setPanelAdapter(scrollablePanelAdapter);
    }

    private StatisticsDelegateAdapter.OnStatisticsDelegateListener tableListener =
            new StatisticsDelegateAdapter.OnStatisticsDelegateListener() {
                @Override
                public void onTableItem(RowTitleInfo rowTitleInfo) {
                    // Rows without an id are not opened.
                    if (!TextUtils.isEmpty(rowTitleInfo.getRowId())) {
                        // Forwards the same subject user that this screen queried, so the detail
                        // screen filters by that user.
                        String selectuserid = null != currDepartInfo ? currDepartInfo.getRowId() : eaApp.getCurUser().getUserId();
                        // The keys match what StatisticsPersonalActivity reads: the row under
                        // "REQUEST" and the user id under "PUSH_MESSAGE".
                        doStartActivity(StatisticsDelegateActivity.this, StatisticsPersonalActivity.class,
                                "REQUEST", rowTitleInfo,
                                "PUSH_MESSAGE", selectuserid
                        );
                    }
                }
            };

    private TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener = new TopBarViewHolder.OnTopButtonClickedListener() {
        @Override
        public void onTitleClicked() {

        }

        @Override
        public void onLeftTxtClicked() {

        }

        @Override
        public void onLeftImgClicked() {
            // Only the left image button has behaviour: it closes the screen.
            doFinish();
        }

        @Override
        public void onRightTextClicked() {

        }

        @Override
        public void onRightImgClicked() {

        }
    };
}
