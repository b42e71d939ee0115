/*
 * Shows a scrollable statistics table for one menu item. It loads the first time the fragment
 * becomes visible, and again on pull-to-refresh or when a department change arrives through
 * ListenerManager. The host must call setTabData first, because the request reads menuInfo,
 * currDepart and category. A refresh goes through request to doInBackground, which picks one of
 * two LnppcAction queries. onSuccess then passes the response to generateData, which turns it into
 * row titles, column titles and a cell grid for the adapter. isFirstLoad keeps the automatic first
 * load to one per created view.
 */
package com.cyvadex.lnppc.activity.liaison;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.cyvadex.commonlibrary.base.BaseFragment;
import com.cyvadex.commonlibrary.listener.ListenerManager;
import com.cyvadex.commonlibrary.listener.UpdateUIListenner;
import com.cyvadex.commonlibrary.server.network.http.HttpException;
import com.cyvadex.commonlibrary.server.WebMethodUtil;
import com.cyvadex.datalibrary.util.CommonUtils;
import com.cyvadex.datalibrary.webapi.vo.common.ColumnTitleInfo;
import com.cyvadex.datalibrary.webapi.vo.common.RowTitleInfo;
import com.cyvadex.datalibrary.webapi.vo.common.TableDataInfo;
import com.cyvadex.datalibrary.webapi.vo.request.GetStatisticsUserInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetDepartListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetStatisticsMenuRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetStatisticsUserRetInfo;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.adapter.liaison.StatisticsAnalysisTableAdapter;
import com.cyvadex.lnppc.server.LnppcAction;
import com.kelin.scrollablepanel.library.ScrollablePanel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class StatisticalAnalysisFragment extends BaseFragment implements OnRefreshListener {
    private LnppcAction action;

    private ScrollablePanel scrollablePanel;
    private StatisticsAnalysisTableAdapter scrollablePanelAdapter;
    private RefreshLayout mRefreshLayout;


    /**
     * Starts false, so a visibility hint that arrives before onCreateView does nothing. It is set
     * true in onCreateView and cleared once the first refresh is triggered or the view is
     * destroyed.
     */
    private boolean isFirstLoad = false;
    private View rootView;
    private GetStatisticsMenuRetInfo.StatisticsMenuInfo menuInfo;
    private GetDepartListRetInfo.DepartItemInfo currDepart;
    private String category;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_statistical_analysis, container, false);
        // Arms the one-time load; whichever of onViewCreated or setUserVisibleHint first sees the
        // fragment visible uses it up.
        isFirstLoad = true;
        return rootView;
    }

    @Override
    protected void initMessageHandler() {

    }

    @Override
    public void onStateChanged(Message redirectMsg) {

    }
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRefreshLayout = rootView.findViewById(R.id.refreshLayout);
        mRefreshLayout.setOnRefreshListener(this);

        scrollablePanel = rootView.findViewById(R.id.scrollable_panel);
        // The adapter is filled later by generateData and attached to the panel only there, so the
        // panel stays empty until the first successful response.
        scrollablePanelAdapter = new StatisticsAnalysisTableAdapter(mActivity.get());
        scrollablePanelAdapter.setOnStatisticsAnalysisTableListener(tableListener);


        action = new LnppcAction(mActivity.get());
        // Registered here and unregistered only in onDestroy, so department changes keep arriving
        // for as long as this fragment instance lives.
        ListenerManager.getInstance().registerListtener(uiListenner);

        // Handles a fragment that is already visible when its view is built; autoRefresh shows the
        // refresh header and invokes onRefresh.
        if (getUserVisibleHint()) {
            this.mRefreshLayout.autoRefresh();
            isFirstLoad = false;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Starts the first load when the fragment becomes visible after its view exists; later
        // visibility changes do nothing because the flag has been cleared.
        if (isFirstLoad && isVisibleToUser) {
            this.mRefreshLayout.autoRefresh();
            isFirstLoad = false;
        }
    }

    /**
     * Must run before any refresh: doInBackground reads menuInfo without a null check, and
     * category decides which department and endpoint are used.
     */
    public void setTabData(GetStatisticsMenuRetInfo.StatisticsMenuInfo menuInfo, GetDepartListRetInfo.DepartItemInfo currDepart, String category){
        this.menuInfo = menuInfo;
        this.currDepart = currDepart;
        this.category = category;
    }

    @Override
    public Object doInBackground(int id, String url) throws HttpException {
        switch (id) {
            case WebMethodUtil.GET_USER_STATISTICS_INFO:
                GetStatisticsUserInfo param = new GetStatisticsUserInfo();
                param.setUserData(eaApp.getCurUser());
                param.setType(category);
                // For category "6" the current user's pdepartid is sent instead of the selected
                // department; otherwise currDepart's id is sent, or an empty id when none was set.
                String lookdepartid = "";
                if("6".equals(category)){
                    lookdepartid = eaApp.getCurUser().getPdepartid();
                }else{
                    if(currDepart != null){
                        lookdepartid = currDepart.getDepartid();
                    }
                }
                param.setLookdepartid(lookdepartid);
                param.setTypeid(menuInfo.getId());
                param.setDiccode(menuInfo.getDiccode());
                param.setName(menuInfo.getName());
                param.setZeroselect(menuInfo.getZeroselect());
                // Category "6" goes to getNewUserStatisticsinfo and every other category to
                // getStatisticsUserInfo; both get the same parameter object.
                if("6".equals(category)){
                    return action.getNewUserStatisticsinfo(param);
                }else{
                    return action.getStatisticsUserInfo(param);
                }
        }
        return null;
    }

    @Override
    public void onSuccess(int id, Object params) {
        super.onSuccess(id, params);
        if (null == params) {
            return;
        }
        switch (id) {
            case WebMethodUtil.GET_USER_STATISTICS_INFO: {
                GetStatisticsUserRetInfo info = (GetStatisticsUserRetInfo) params;
                // The refresh header is closed before isSucc is checked, so the spinner stops even
                // when the server reports an error.
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                if (info.isSucc()) {
                    generateData((GetStatisticsUserRetInfo) params);
                } else {
                    CommonUtils.showToast(mActivity.get(), info.getMsg(), Toast.LENGTH_SHORT);
                }
            }
            break;
        }
    }

    @Override
    public void onFailure(int id, int type, Object params) {
        super.onFailure(id, type, params);
        switch (id) {
            case WebMethodUtil.GET_USER_STATISTICS_INFO:
                // Passing false marks the refresh as failed, and the table from the previous load
                // is left as it is.
                mRefreshLayout.finishRefresh(false);
                mRefreshLayout.finishLoadMore(false);
                break;
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        request(WebMethodUtil.GET_USER_STATISTICS_INFO, true);
    }

    private StatisticsAnalysisTableAdapter.OnStatisticsAnalysisTableListener tableListener = new StatisticsAnalysisTableAdapter.OnStatisticsAnalysisTableListener() {
        @Override
        public void onTableItem(RowTitleInfo rowInfo) {

        }
    };

    /**
     * Builds three parallel structures for the adapter: one RowTitleInfo per row, one
     * ColumnTitleInfo per column, and a rows-by-columns grid in which each cell holds
     * childcolumns.length strings. For example, 2 rows, 3 columns and 2 child columns give a 2×3
     * grid of two-element arrays, each row read from a six-entry valuelist.
     */
    private void generateData(GetStatisticsUserRetInfo info) {
        scrollablePanelAdapter.setTitle(menuInfo.getName());

        String[] childcolumns = info.getData().getChildcolumns();
        scrollablePanelAdapter.setChildcolumns(childcolumns);
        String[] columns = info.getData().getColumns();
        List<GetStatisticsUserRetInfo.StatisticsUserRowInfo> rows = info.getData().getRows();

        List<RowTitleInfo> rowTitleInfoList = new ArrayList<>();
        for (int i = 0; i < rows.size(); i++) {
            RowTitleInfo ks = new RowTitleInfo();
            ks.setRowId(rows.get(i).getId());
            ks.setRowName(rows.get(i).getObject());
            rowTitleInfoList.add(ks);
        }
        scrollablePanelAdapter.setRowTitleInfoList(rowTitleInfoList);

        List<ColumnTitleInfo> columnInfoList = new ArrayList<>();
        for (int i = 0; i < columns.length; i++) {
            ColumnTitleInfo ks = new ColumnTitleInfo();
            // Column ids are position labels such as "Column:0"; only the column names come from
            // the server.
            ks.setColumnId("Column:" + i);
            ks.setColumnName(columns[i]);
            columnInfoList.add(ks);
        }
        scrollablePanelAdapter.setColumnInfoList(columnInfoList);

        List<List<TableDataInfo>> allTableDataList = new ArrayList<>();
        for (int i = 0; i < rows.size(); i++) {
            List<TableDataInfo> allTableDataRows = new ArrayList<>();
            for (int j = 0; j < columns.length; j++) {
                TableDataInfo tableDataInfo = new TableDataInfo();
                // i and j are joined with no separator, so row 1, column 2 gives
                // "TableDataInfo:12".
                tableDataInfo.setDataId("TableDataInfo:" + i + j);
                tableDataInfo.setDataName2(getDataTableValue(childcolumns.length, rows.get(i).getValuelist(), j));
                allTableDataRows.add(tableDataInfo);
            }
            allTableDataList.add(allTableDataRows);
        }
        scrollablePanelAdapter.setTableDataList(allTableDataList);

        // The adapter is set on every load so the panel rebuilds from the lists that were just
        // set.
        scrollablePanel.setPanelAdapter(scrollablePanelAdapter);
    }

    // Picks the child-column values belonging to column j out of the flat row value list
    private String[] getDataTableValue(int childcolumns,String[] allChildcolumns,int j){
        // Each column owns a block of childcolumns consecutive entries. With childcolumns 3 and j
        // 2, the copied indices are 6, 7 and 8. The row's value list therefore needs at least
        // columns × childcolumns entries, and childcolumns 0 gives an empty array.
        String[] dada = new String[childcolumns];
        for(int x =0; x < childcolumns; x++){
            dada[x] = allChildcolumns[(j*childcolumns)+x];
        }
        return dada;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // With the flag cleared, a later department notification reloads directly instead of
        // waiting for a first load.
        isFirstLoad = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ListenerManager.getInstance().unRegisterListener(uiListenner);
    }

    private UpdateUIListenner uiListenner = new UpdateUIListenner() {
        @Override
        public void notifyUIActivity() {}
        @Override
        public void notifyDepartUIActivity(GetDepartListRetInfo.DepartItemInfo currDepart) {}
        @Override
        public void notifyContactsUIActivity() {}
        @Override
        public void notifyStatisticsUIActivity(GetDepartListRetInfo.DepartItemInfo currDepart) {
            // The new department is stored even when no refresh follows, so a pending first load
            // picks it up.
            StatisticalAnalysisFragment.this.currDepart = currDepart;
            // A department change reloads at once only after the first load has been used up;
            // before that, the pending first load uses the stored currDepart.
            if(!isFirstLoad){
                if (mRefreshLayout != null){
                    mRefreshLayout.autoRefresh();
                }
            }
        }
    };
}
