/*
 * Loads a proposal statistics table for one selected session (period) and an optional filter item,
 * and shows it in a scrollable panel. initView builds the views and both popups, seeds the session
 * from the current user, and then starts a refresh whose listener issues request 3108.
 * doInBackground builds each request from the shared fields periodidInfo and searchInfo, and
 * onSuccess/onFailure route each result by the same method id. The filter list (3104) is fetched
 * only when the top-bar right icon is first tapped, and the session list comes from a cached JSON
 * value when one exists. generateData splits the response into a corner title, column headers, row
 * titles and cells for the adapter.
 */
package com.cyvadex.lnppc.activity.proposal.Analysis;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cyvadex.commonlibrary.base.BaseActivity;
import com.cyvadex.commonlibrary.component.TopBarViewHolder;
import com.cyvadex.commonlibrary.server.JsonMananger;
import com.cyvadex.commonlibrary.server.network.http.HttpException;
import com.cyvadex.commonlibrary.view.SingleButton;
import com.cyvadex.commonlibrary.server.WebMethodUtil;
import com.cyvadex.datalibrary.util.CommonUtils;
import com.cyvadex.datalibrary.webapi.base.CommonUserAsyncTaskInfoVO;
import com.cyvadex.datalibrary.webapi.vo.common.ColumnTitleInfo;
import com.cyvadex.datalibrary.webapi.vo.common.RowTitleInfo;
import com.cyvadex.datalibrary.webapi.vo.common.TableDataInfo;
import com.cyvadex.datalibrary.webapi.vo.request.GetProposalReportJYFXDBTInfo;
import com.cyvadex.datalibrary.webapi.vo.request.GetProposalReportSearchsInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetProposalPeriodidListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetProposalReportJYFXDBTRetInfo;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.adapter.proposal.AnalysisTableAdapter;
import com.cyvadex.lnppc.component.ProposalScreenPopup;
import com.cyvadex.lnppc.component.ProposalSessionPopup;
import com.cyvadex.lnppc.server.LnppcAction;
import com.kelin.scrollablepanel.library.ScrollablePanel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class StatisticsDelegateActivity extends BaseActivity {

    /**
     * Created near the end of initView and used only in doInBackground to perform the web calls.
     */
    private LnppcAction action;

    private RelativeLayout linear_session;               //会议届次布局
    private TextView txt_periodid;                       //会议
    private ImageView img_flag;                          //图标
    private RefreshLayout mRefreshLayout;               //下拉刷新布局

    private ScrollablePanel scrollablePanel;            //表格
    private AnalysisTableAdapter scrollablePanelAdapter;

    /**
     * Seeded from the current user in initSessionData and replaced by the session popup. It is
     * read when each 3108 request is built and when a row name is tapped.
     */
    private GetProposalPeriodidListRetInfo.PeriodidItemInfo periodidInfo;   //选中会议(默认当前用户的届次)
    private List<GetProposalPeriodidListRetInfo.PeriodidItemInfo> periodidList;  //会议数据
    private ProposalSessionPopup sessionPopup;

    /**
     * Stays null until the filter popup reports a selection. While it is null, 3108 sends an empty
     * string as the selectdepartid.
     */
    private GetProposalPeriodidListRetInfo.PeriodidItemInfo searchInfo;   //搜索框选中Id
    /**
     * Filled only by a 3104 response. Its size decides whether the top-bar icon fetches the list
     * or opens the popup directly.
     */
    private List<GetProposalPeriodidListRetInfo.PeriodidItemInfo> searchList;   //搜索数据
    private ProposalScreenPopup screenPopup;

    private String title;                               //标题

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_proposal_analysis_delegate);
        initView();
    }

    private void initView() {
        // The title comes from the "PUSH_MESSAGE" extra and may be null if the launching intent
        // did not set it.
        title = getIntent().getStringExtra("PUSH_MESSAGE");

        topBar = new TopBarViewHolder(this);
        topBar.setTitleContent(title);
        topBar.changeRightImgDrawable(R.mipmap.proposal_screen_img);
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);             //标题栏的监听

        mRefreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        // Every refresh, whether pulled or started by autoRefresh, reloads the table with the
        // current session and filter.
        mRefreshLayout.setOnRefreshListener((refreshLayout) -> {
            request(3108, true); //获取表格数据
        });

        linear_session = (RelativeLayout) findViewById(R.id.linear_session);
        txt_periodid = (TextView) findViewById(R.id.txt_periodid);
        img_flag = (ImageView) findViewById(R.id.img_flag);
        //表格初始化
        scrollablePanel = (ScrollablePanel) findViewById(R.id.scrollable_panel);
        scrollablePanelAdapter = new AnalysisTableAdapter(this);
        scrollablePanelAdapter.setOnAnalysisTableListener(new AnalysisTableAdapter.OnAnalysisTableListener() {
            @Override
            public void onTableItem(RowTitleInfo testTR) {

            }

            @Override
            public void onNameItem(RowTitleInfo titleInfo) {
                // Opens the list screen with the tapped row and the id of the session currently
                // selected.
                doStartActivity(StatisticsDelegateActivity.this, ProposalAnalysisListActivity.class,
                        "PARAM",titleInfo, "REQUEST",periodidInfo.getId());
            }
        });

        //会议
        sessionPopup = new ProposalSessionPopup(this);
        sessionPopup.setOnProposalSessionListListener(sessionListListener);
        sessionPopup.setOnDismissListener(onDismissListener);

        //搜索
        screenPopup = new ProposalScreenPopup(StatisticsDelegateActivity.this);
        screenPopup.setOnProposalScreenListListener(screenListListener);
        // Uses the base class's dismiss listener, not the one declared below, so closing the
        // filter popup does not reset img_flag.
        screenPopup.setOnDismissListener(super.onDismissListener);
        searchList = new ArrayList<>();

        action = new LnppcAction(this);

        // Runs after action is assigned, because the network branch here leads to doInBackground,
        // which calls action.
        initSessionData();  //会议初始化

        // autoRefresh triggers the refresh listener above, which makes this the first 3108 table
        // request.
        mRefreshLayout.autoRefresh();         //自动刷新获取数据
    }

    /**
     * 会议数据初始化
     */
    private void initSessionData(){
        // The user's own period is used as the default, so the first table load has an id before
        // any session list has arrived.
        periodidInfo = new GetProposalPeriodidListRetInfo.PeriodidItemInfo();
        periodidInfo.setId(eaApp.getCurUser().getFalldueid());
        periodidInfo.setName(eaApp.getCurUser().getFallduename());
        txt_periodid.setText(periodidInfo.getName());

        linear_session.setOnClickListener((view)->{
            SingleButton.ondelay(view);
            img_flag.setSelected(true);
            // Passes the current id so the popup can mark it, with an empty string when nothing is
            // selected.
            String periodidId = periodidInfo!=null?periodidInfo.getId() : "";
            sessionPopup.setData(periodidList,periodidId);
            sessionPopup.showAsDropDown(linear_session,0,0);
        });

        //会议初始化数据(优先使用缓存)
        periodidList = new ArrayList<>();
        // Reads the list cached under "session" by onSuccess. When it is present, no network
        // request is made and the cached list is used as is.
        String periodidStr = util.getStringValue("session");
        if (TextUtils.isEmpty(periodidStr)) {
            request(WebMethodUtil.GET_PROPOSAL_PERIODID, true);  //获取会议数据
        } else {
            periodidList.addAll(JsonMananger.jsonToList(periodidStr,
                    GetProposalPeriodidListRetInfo.PeriodidItemInfo.class));
        }
    }

    @Override
    public Object doInBackground(int methodid, String serviceid) throws HttpException {
        // Each case builds a request carrying the current user and returns the server's result. An
        // unknown id returns null, which onSuccess then ignores.
        switch (methodid) {
            case 3104:  //获取下拉筛选数据
                GetProposalReportSearchsInfo searchsInfo = new GetProposalReportSearchsInfo();
                searchsInfo.setUserData(eaApp.getCurUser());
                searchsInfo.setDataType("4");
                return action.getProposalReportSearchs(searchsInfo);
            case WebMethodUtil.GET_PROPOSAL_PERIODID:   //获取会议接口
                CommonUserAsyncTaskInfoVO userAsyncTaskInfoVO = new CommonUserAsyncTaskInfoVO();
                userAsyncTaskInfoVO.setUserData(eaApp.getCurUser());
                return action.getProposalReportPeriodid(userAsyncTaskInfoVO);
            case 3108:    //获取表格数据
                GetProposalReportJYFXDBTInfo reportDBTInfo = new GetProposalReportJYFXDBTInfo();
                reportDBTInfo.setUserData(eaApp.getCurUser());
                // The selections are read when the request runs, so a refresh started after a
                // popup choice uses the new values.
                String periodidId = periodidInfo!=null?periodidInfo.getId() : "";
                reportDBTInfo.setPeriodid(periodidId);
                String departId = searchInfo!=null?searchInfo.getId() : "";
                reportDBTInfo.setSelectdepartid(departId);
                return action.getProposalReportDBJYSLTJ(reportDBTInfo);
        }
        return null;
    }

    @Override
    public void onSuccess(int methodid, Object object) {
        super.onSuccess(methodid, object);
        if(object==null)
            return;
        switch (methodid){
            case 3104:       //下拉搜索筛选数据
                GetProposalPeriodidListRetInfo retSearchInfo = (GetProposalPeriodidListRetInfo) object;
                // Closes the progress dialog that onRightImgClicked shows before requesting 3104.
                dismissProgressDialog("");
                searchList.addAll(retSearchInfo.getData());
                // The popup opens only if items came back. Otherwise searchList stays empty and
                // the next icon tap requests the list again.
                if(searchList.size()>0)
                    openSearchDialog();
                if (!retSearchInfo.isSucc())                                //返回失败信息
                    CommonUtils.showToast(StatisticsDelegateActivity.this, retSearchInfo.getMsg(), Toast.LENGTH_SHORT);
                break;
            case WebMethodUtil.GET_PROPOSAL_PERIODID:      //会议数据
                GetProposalPeriodidListRetInfo retInfo = (GetProposalPeriodidListRetInfo) object;
                periodidList.clear();
                periodidList.addAll(retInfo.getData());
                // Only a non-empty list is written to the cache, so an empty reply keeps any list
                // cached earlier.
                if(periodidList.size()>0){
                    util.saveStringValue("session",
                            JsonMananger.beanToJson(periodidList));
                }
                if (!retInfo.isSucc())                                //返回失败信息
                    CommonUtils.showToast(StatisticsDelegateActivity.this, retInfo.getMsg(), Toast.LENGTH_SHORT);
                break;
            case 3108:   //表格数据
                GetProposalReportJYFXDBTRetInfo reportDBTInfo = (GetProposalReportJYFXDBTRetInfo) object;
                // Both the refresh and load-more indicators are stopped before the table is
                // rebuilt.
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                generateData(reportDBTInfo);
                if (!reportDBTInfo.isSucc())                                //返回失败信息
                    CommonUtils.showToast(StatisticsDelegateActivity.this, reportDBTInfo.getMsg(), Toast.LENGTH_SHORT);
                break;
        }
    }

    @Override
    public void onFailure(int methodid, int statusCode, Object object) {
        super.onFailure(methodid, statusCode, object);
        switch (methodid){
            case 3108:  //表格数据
                // Passing false marks the refresh as failed. The panel keeps whatever table it
                // showed before.
                mRefreshLayout.finishRefresh(false);
                mRefreshLayout.finishLoadMore(false);
                break;
        }
    }

    @Override
    protected void initMessageHandler() {

    }

    /**
     * 打开筛选入口
     */
    private void openSearchDialog(){
        // Dims the window to half opacity, and the dismiss listener restores it to 1.0.
        setWindowAlpha(0.5f);
        String searchId = searchInfo!=null?searchInfo.getId() : "";
        // Passes the label string, the item list and the current filter id, so the popup can mark
        // the active choice.
        String sign = getResources().getString(R.string.proposal_statistics_choise_right);
        screenPopup.setData(sign,searchList,searchId);
        screenPopup.showAtLocation(mContentView,
                Gravity.CENTER, 0, 0);
    }

    //--------------------界面交互事件-------------------//
    //会议的点击事件
    private ProposalSessionPopup.OnProposalSessionListListener sessionListListener = new ProposalSessionPopup.OnProposalSessionListListener() {
        @Override
        public void onSelected(GetProposalPeriodidListRetInfo.PeriodidItemInfo periodidItemInfo) {
            //选中之后的处理
            periodidInfo = periodidItemInfo;
            txt_periodid.setText(periodidItemInfo.getName());
            mRefreshLayout.autoRefresh();
        }
    };

    //查询的监听事件
    private ProposalScreenPopup.OnProposalScreenListListener screenListListener = new ProposalScreenPopup.OnProposalScreenListListener() {
        @Override
        public void onSelected(GetProposalPeriodidListRetInfo.PeriodidItemInfo periodidItemInfo) {
            // The popup is closed and the choice stored before the reload starts.
            screenPopup.dismiss();
            searchInfo = periodidItemInfo;
            mRefreshLayout.autoRefresh();
        }
    };

    /**
     * 会议dialog的消失监听
     */
    public PopupWindow.OnDismissListener onDismissListener = new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
            // Restores full opacity and clears the arrow icon's selected state set in the session
            // click handler.
            setWindowAlpha(1.0f);
            img_flag.setSelected(false);
        }
    };

    private TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener = new TopBarViewHolder.OnTopButtonClickedListener() {
        @Override
        public void onLeftImgClicked() {
            doFinish();
        }

        @Override
        public void onLeftTxtClicked() {

        }

        @Override
        public void onTitleClicked() {

        }

        @Override
        public void onRightImgClicked() {
            //提案搜索
            if(searchList.size()==0){
                showProgressDialog("");
                request(3104,true);
            }else{
                openSearchDialog();
            }
        }

        @Override
        public void onRightTextClicked() {

        }
    };

    //生成数据
    private void generateData(GetProposalReportJYFXDBTRetInfo reportDBTInfo) {
        // For example, columns ["Name","A","B"] and a row valuelist ["X","3","5"] give the title
        // "Name", the headers A and B, the row title X and the cells 3 and 5. Each row's valuelist
        // must hold at least as many entries as columns, and columns must not be empty.
        if(reportDBTInfo!=null && reportDBTInfo.getData()!=null){
            scrollablePanelAdapter.setTitle(reportDBTInfo.getData().getColumns()[0]);
            //表头数据
            String[] columns = new String[reportDBTInfo.getData().getColumns().length - 1];
            for (int i = 1; i < reportDBTInfo.getData().getColumns().length;i++){
                columns[i-1] =  reportDBTInfo.getData().getColumns()[i];
            }

            List<GetProposalReportJYFXDBTRetInfo.ReportJYFXDBTInfo> reportJYFXDBTInfos = reportDBTInfo.getData().getRows();
            int columnsLength = columns.length;
            int rowsLength = reportJYFXDBTInfos.size();

            List<RowTitleInfo> rowGroups = new ArrayList<>();
            // Despite the name, column walks the rows. It builds one row title from each response
            // row.
            for (int column = 0; column < rowsLength; column++) {
                RowTitleInfo rowTitleInfo = new RowTitleInfo();
                rowTitleInfo.setRowId(reportJYFXDBTInfos.get(column).getId());
                rowTitleInfo.setRowName(reportJYFXDBTInfos.get(column).getValuelist()[0]);
                // The row's name is stored as the invite field, while valuelist[0] becomes the
                // displayed row name.
                rowTitleInfo.setInvite(reportJYFXDBTInfos.get(column).getName());
                rowGroups.add(rowTitleInfo);
            }
            scrollablePanelAdapter.setRowTitleInfoList(rowGroups);

            List<ColumnTitleInfo> columnTitleInfoList = new ArrayList<>();
            for(int i= 0; i < columnsLength; i++) {
                ColumnTitleInfo columnTitleInfo = new ColumnTitleInfo();
                // Header ids are built from the zero-based position, such as "Column:0" and
                // "Column:1".
                columnTitleInfo.setColumnId("Column:" + i);
                columnTitleInfo.setColumnName(columns[i]);
                columnTitleInfoList.add(columnTitleInfo);
            }

            scrollablePanelAdapter.setColumnInfoList(columnTitleInfoList);

            List<List<TableDataInfo>> tableDatas = new ArrayList<>();
            for (int row = 0; row < rowsLength; row++) {
                List<TableDataInfo> rowData = new ArrayList<>();
                for(int column = 0; column < columnsLength; column++) {
                    TableDataInfo tableDataInfo = new TableDataInfo();
                    tableDataInfo.setDataId("columns:" + column + ";rows:" + row);
                    // Cell (row, column) reads valuelist[column+1], skipping index 0, which is
                    // already used as the row title.
                    tableDataInfo.setDataName(reportJYFXDBTInfos.get(row).getValuelist()[column+1]);
                    rowData.add(tableDataInfo);
                }
                tableDatas.add(rowData);
            }

            scrollablePanelAdapter.setTableDataList(tableDatas);
            // The adapter is attached again after every load, once all three lists have been set.
            scrollablePanel.setPanelAdapter(scrollablePanelAdapter);
        }
    }
}
