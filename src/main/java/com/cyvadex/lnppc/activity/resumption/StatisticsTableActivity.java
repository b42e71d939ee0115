/*
 * Shows a scrollable statistics table loaded from the server, at one of two levels. The level
 * depends on whether the launching intent carried a RowTitleInfo under "PUSH_MESSAGE". Without
 * one, the screen uses the fixed title and fetches GET_DEPART_RECORD_INFO for the current user's
 * pdepartid. With one, the row name becomes the title and GET_DEPART_USER_RECORD_INFO is fetched
 * for that row's id. A pull-to-refresh calls request, doInBackground builds the query, and
 * onSuccess passes the reply to generateData, which fills the adapter and attaches it to the
 * panel.
 */
package com.cyvadex.lnppc.activity.resumption;

import android.widget.Toast;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.cyvadex.commonlibrary.base.BaseActivity;
import com.cyvadex.commonlibrary.component.TopBarViewHolder;
import com.cyvadex.commonlibrary.server.network.http.HttpException;
import com.cyvadex.commonlibrary.server.WebMethodUtil;
import com.cyvadex.datalibrary.util.CommonUtils;
import com.cyvadex.datalibrary.webapi.vo.common.ColumnTitleInfo;
import com.cyvadex.datalibrary.webapi.vo.common.RowTitleInfo;
import com.cyvadex.datalibrary.webapi.vo.common.TableDataInfo;
import com.cyvadex.datalibrary.webapi.vo.request.GetDepartGroupListInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetUserRecordInfoRetInfo;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.adapter.resumption.StatisticsTableAdapter;
import com.cyvadex.lnppc.server.LnppcAction;
import com.kelin.scrollablepanel.library.ScrollablePanel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 统计表
 */
public class StatisticsTableActivity extends BaseActivity implements OnRefreshListener {
    /**
     * Only the left image button does anything here: it closes the screen through doFinish, and
     * the other callbacks are empty.
     */
    private TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener = new TopBarViewHolder.OnTopButtonClickedListener() {
        @Override
        public void onLeftImgClicked() {
            doFinish();
        }

        @Override
        public void onRightImgClicked() {

        }

        @Override
        public void onLeftTxtClicked() {

        }

        @Override
        public void onRightTextClicked() {

        }

        @Override
        public void onTitleClicked() {

        }
    };
    private RefreshLayout mRefreshLayout;
    private StatisticsTableAdapter scrollablePanelAdapter;
    private ScrollablePanel scrollablePanel;
    private LnppcAction action;
    /**
     * Row received from the launching intent, null at the top level. Whether it is null decides
     * the title, the request code, the corner label and where a tapped row leads.
     */
    private RowTitleInfo currDepartInfo;
    private StatisticsTableAdapter.OnStatisticsTableListener tableListener = new StatisticsTableAdapter.OnStatisticsTableListener() {
        @Override
        public void onTableItem(RowTitleInfo info) {
            // At the top level the tapped row is passed back into this same activity, so the next
            // screen shows the inner level for that row. At the inner level a tap opens
            // StatisticsDelegateActivity with the row instead.
            if(currDepartInfo == null){
                doStartActivity(StatisticsTableActivity.this, StatisticsTableActivity.class, "PUSH_MESSAGE", info);
            }else {
                doStartActivity(StatisticsTableActivity.this, StatisticsDelegateActivity.class, "PUSH_MESSAGE", info);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resumption_statistics_table);
        initView();
    }

    private void initView() {
        // This must be read before the title is set and before autoRefresh, because onRefresh and
        // doInBackground both branch on it.
        currDepartInfo = (RowTitleInfo)getIntent().getSerializableExtra("PUSH_MESSAGE");
        topBar = new TopBarViewHolder(this);
        if (currDepartInfo != null) {
            topBar.setTitleContent(currDepartInfo.getRowName());
        } else {
            topBar.setTitleContent(R.string.resumption_statistics_table_title);
        }
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);
        mRefreshLayout = findViewById(R.id.refreshLayout);
        mRefreshLayout.setOnRefreshListener(this);
        scrollablePanel = findViewById(R.id.scrollable_panel);
        scrollablePanelAdapter = new StatisticsTableAdapter(this);
        scrollablePanelAdapter.setOnStatisticsTableListener(tableListener);
        action = new LnppcAction(this);
        // The refresh listener is registered and action is created above this call, so the refresh
        // it starts can reach onRefresh and doInBackground.
        mRefreshLayout.autoRefresh();
    }

    @Override
    protected void initMessageHandler() {

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // The request code chosen here is the only thing that tells doInBackground and onSuccess
        // which level is being loaded.
        if (currDepartInfo != null) {
            request(WebMethodUtil.GET_DEPART_USER_RECORD_INFO, true);
        } else {
            request(WebMethodUtil.GET_DEPART_RECORD_INFO, true);
        }
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        // Both cases send the same GetDepartGroupListInfo type and differ only in the selected
        // depart id and the action method called. An unknown code returns null, and onSuccess then
        // returns early.
        switch (requestCode) {
            case WebMethodUtil.GET_DEPART_RECORD_INFO://获取代表团页面
                GetDepartGroupListInfo getDepartUserRecordInfoInfo = new GetDepartGroupListInfo();
                getDepartUserRecordInfoInfo.setUserData(eaApp.getCurUser());
                // The top level queries by the parent department id of the logged-in user, not by
                // anything passed in the intent.
                getDepartUserRecordInfoInfo.setSelectdepartid(eaApp.getCurUser().getPdepartid());
                return action.getDepartRecordInfo(getDepartUserRecordInfoInfo);
            case WebMethodUtil.GET_DEPART_USER_RECORD_INFO://获取代表页面
                GetDepartGroupListInfo getDepartGroupInfo = new GetDepartGroupListInfo();
                getDepartGroupInfo.setUserData(eaApp.getCurUser());
                // The inner level uses the id of the row tapped on the previous screen.
                getDepartGroupInfo.setSelectdepartid(currDepartInfo.getRowId());
                return action.getDepartUserRecordInfo(getDepartGroupInfo);
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object data) {
        super.onSuccess(requestCode, data);
        if (data == null) return;
        switch (requestCode) {
            case WebMethodUtil.GET_DEPART_RECORD_INFO://获取代表团页面
            case WebMethodUtil.GET_DEPART_USER_RECORD_INFO://获取代表页面
                GetUserRecordInfoRetInfo getUserRecordInfoRetInfo = (GetUserRecordInfoRetInfo) data;
                // Both indicators are stopped before the success flag is checked, so they end both
                // when the table is built and when the server's message is shown as a toast.
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                if (getUserRecordInfoRetInfo.isSucc()) {
                    generateData(getUserRecordInfoRetInfo);
                } else {
                    CommonUtils.showToast(StatisticsTableActivity.this, getUserRecordInfoRetInfo.getMsg(), Toast.LENGTH_SHORT);
                }
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, int errorType, Object data) {
        super.onFailure(requestCode, errorType, data);
        switch (requestCode) {
            case WebMethodUtil.GET_DEPART_RECORD_INFO://获取代表团页面
            case WebMethodUtil.GET_DEPART_USER_RECORD_INFO://获取代表页面
                // Passing false reports the refresh as failed to the refresh layout.
                mRefreshLayout.finishRefresh(false);
                mRefreshLayout.finishLoadMore(false);
                break;
        }
    }

    /**
     * Builds three lists from one reply: a RowTitleInfo per row (id and object name), a
     * ColumnTitleInfo per column name, and a grid in which cell [i][j] holds row i's valuelist[j].
     * For example, 2 rows and 3 columns give 2 row titles, 3 column titles and 2 lists of 3 cells.
     * Each row's valuelist needs at least as many entries as there are columns, or the indexing
     * throws.
     */
    private void generateData(GetUserRecordInfoRetInfo getUserRecordInfoRetInfo) {
        if (currDepartInfo != null) {
            // The corner header names what the rows are: "代表" at the inner level and "代表团" at the
            // top level.
            scrollablePanelAdapter.setTitle("代表");
        }else {
            scrollablePanelAdapter.setTitle("代表团");
        }
        String[] columns = getUserRecordInfoRetInfo.getData().getColumns();
        List<GetUserRecordInfoRetInfo.RowInfo> rowList = getUserRecordInfoRetInfo.getData().getRows();
        List<RowTitleInfo> rowTitleInfoList = new ArrayList<>();
        for (int i = 0; i < rowList.size(); i++) {
            RowTitleInfo rowTitleInfo = new RowTitleInfo();
            rowTitleInfo.setRowId(rowList.get(i).getId());
            rowTitleInfo.setRowName(rowList.get(i).getObject());
            rowTitleInfoList.add(rowTitleInfo);
        }
        scrollablePanelAdapter.setRowTitleInfoList(rowTitleInfoList);

        List<ColumnTitleInfo> columnTitleInfos = new ArrayList<>();
        for (int i = 0; i < columns.length; i++) {
            ColumnTitleInfo columnTitleInfo = new ColumnTitleInfo();
            // Column ids are made from the position only, so they read "Column:0", "Column:1" and
            // so on.
            columnTitleInfo.setColumnId("Column:" + i);
            columnTitleInfo.setColumnName(columns[i]);
            columnTitleInfos.add(columnTitleInfo);
        }
        scrollablePanelAdapter.setColumnInfoList(columnTitleInfos);
        List<List<TableDataInfo>> objects = new ArrayList<>();
        for (int i = 0; i < rowList.size(); i++) {
            List<TableDataInfo> data = new ArrayList<>();
            for (int j = 0; j < columns.length; j++) {
                TableDataInfo tableDataInfo = new TableDataInfo();
                // Cell ids encode both indices; row 1, column 2 gives "rows:1;column:2".
                tableDataInfo.setDataId("rows:" + i + ";column:" + j);
                tableDataInfo.setDataName(rowList.get(i).getValuelist()[j]);
                data.add(tableDataInfo);
            }
            objects.add(data);
        }
        scrollablePanelAdapter.setTableDataList(objects);
        // The same adapter object is reused on every refresh. It is given new lists and then set
        // on the panel again, so the panel redraws with the new data.
        scrollablePanel.setPanelAdapter(scrollablePanelAdapter);
    }
}
