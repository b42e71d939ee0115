/*
 * Shows a scrollable statistics table of proposals for a chosen session and assigning organizer,
 * built from a server report. initView wires the views and two dropdown popups, loads the session
 * list from a local cache or from request GET_PROPOSAL_PERIODID, and starts a refresh that sends
 * request 3117. doInBackground builds each request from the shared selection fields periodidInfo,
 * currOrganizers and currSecondInfo, and onSuccess routes each result by request code. Session and
 * organizer lists are cached as JSON, while the report is flattened by generateData into row
 * titles, column titles and cell lists for the panel adapter. Picking an entry in either popup
 * updates the shared selection and triggers another refresh.
 */
package com.cyvadex.lnppc.activity.proposal.Analysis;

import android.os.Bundle;
import android.text.TextUtils;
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
import com.cyvadex.datalibrary.webapi.vo.request.GetProposalReportCBSLJDBCYQKFXInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetAnalysisHotWordRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetProposalPeriodidListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetProposalReportBLWCQKRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetProposalReportOrganizersRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetProposalReportZWHDBJYRetInfo;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.adapter.proposal.StatisticsCommitteeTableAdapter;
import com.cyvadex.lnppc.component.ProposalSecondLevelTypePopup;
import com.cyvadex.lnppc.component.ProposalSessionPopup;
import com.cyvadex.lnppc.server.LnppcAction;
import com.kelin.scrollablepanel.library.ScrollablePanel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 提案统计 交办委员
 */

public class StatisticsCommitteeActivity extends BaseActivity {

    private String title;
    private RefreshLayout mRefreshLayout;
    private RelativeLayout linear_session;
    private TextView txt_periodid;
    private ImageView img_flag;
    private RelativeLayout linear_type;
    private TextView txt_title;
    private TextView txt_value;
    private ImageView img_type;

    private LnppcAction action;
    private ProposalSessionPopup sessionPopup;
    private ProposalSecondLevelTypePopup typePopup;

    /**
     * Current session; it starts as the logged-in user's own session and its id is sent as the
     * periodid of request 3117.
     */
    private GetProposalPeriodidListRetInfo.PeriodidItemInfo periodidInfo;
    /**
     * Options for the session popup, taken from the "session" cache or from the
     * GET_PROPOSAL_PERIODID response.
     */
    private List<GetProposalPeriodidListRetInfo.PeriodidItemInfo> periodidList;
    /**
     * Top-level organizer options, filled on the first tap of the type bar, either from the
     * "organizers" cache or from request 3107.
     */
    private List<GetProposalReportOrganizersRetInfo.ProposalReportOrganizersInfo> organizersList;
    /**
     * Current organizer and sub-organizer picked in the type popup; while null, request 3117 sends
     * an empty id for them.
     */
    private GetProposalReportOrganizersRetInfo.ProposalReportOrganizersInfo currOrganizers;
    private GetProposalReportOrganizersRetInfo.OrganizersInfo currSecondInfo;

    private ScrollablePanel scrollablePanel;
    private StatisticsCommitteeTableAdapter scrollablePanelAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_proposal_analysis_theme_word);
        initView();
    }

    private void initView() {
        title = getIntent().getStringExtra("PUSH_MESSAGE");
        topBar = new TopBarViewHolder(this);
        topBar.setTitleContent(title);
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);

        mRefreshLayout = findViewById(R.id.refreshLayout);
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // Every refresh, whether pulled by the user or started by autoRefresh, requests report
            // 3117 again with the current selections.
            request(3117,true);
        });

        linear_session = findViewById(R.id.linear_session);
        txt_periodid = findViewById(R.id.txt_periodid);
        img_flag = findViewById(R.id.img_flag);

        linear_type = findViewById(R.id.linear_type);
        txt_title = findViewById(R.id.txt_title);
        txt_value = findViewById(R.id.txt_value);
        img_type = findViewById(R.id.img_type);

        scrollablePanel = findViewById(R.id.scrollable_panel);
        // The adapter is created once and attached to the panel only in generateData, after the
        // first successful report.
        scrollablePanelAdapter = new StatisticsCommitteeTableAdapter(this);

        sessionPopup = new ProposalSessionPopup(this);
        sessionPopup.setOnProposalSessionListListener(sessionListListener);
        sessionPopup.setOnDismissListener(onDismissListener);

        // 提案类型
        typePopup = new ProposalSecondLevelTypePopup(this);
        typePopup.setOnProposalLevelTypeListListener(typeListListener);
        typePopup.setOnDismissListener(onDismissListener2);

        txt_title.setText(R.string.proposal_anslysis_type_undertake);
        // "全部" is shown until the type popup reports a selection; until then both organizer ids in
        // the report request are empty.
        txt_value.setText("全部");
        linear_type.setOnClickListener(v -> {
            SingleButton.ondelay(v);
            // The list is filled either from the cached JSON or from request 3107. The cached path
            // fills the list and opens the popup. The network path opens it from onSuccess.
            if (organizersList.size()>0) {
                openTypeDialog();
            } else {
                String json = util.getStringValue("organizers");
                if (TextUtils.isEmpty(json)) {
                    // When request 3107 returns an empty list, onSuccess opens no popup, so the
                    // tap shows nothing.
                    request(3107, true);
                } else {
                    organizersList.addAll(JsonMananger.jsonToList(json, GetProposalReportOrganizersRetInfo.ProposalReportOrganizersInfo.class));
                    openTypeDialog();
                }
            }
        });

        // action must exist before initSessionData, which may issue a request whose doInBackground
        // uses it. organizersList is created here, before any tap on linear_type can read it.
        action = new LnppcAction(this);
        organizersList = new ArrayList<>();
        initSessionData();

        // autoRefresh fires the refresh listener set above, so the first report load goes through
        // the same 3117 path as a manual pull.
        mRefreshLayout.autoRefresh();
    }

    private void initSessionData() {
        // 届次
        periodidInfo = new GetProposalPeriodidListRetInfo.PeriodidItemInfo();
        // The default session is the current user's own, so the first report needs no popup
        // choice.
        periodidInfo.setId(eaApp.getCurUser().getFalldueid());
        periodidInfo.setName(eaApp.getCurUser().getFallduename());
        txt_periodid.setText(periodidInfo.getName());
        linear_session.setOnClickListener(v -> {
            SingleButton.ondelay(v);
            img_flag.setSelected(true);
            // The current session id is passed so the popup can mark it; an empty string is used
            // if no session is set.
            String value = periodidInfo != null ? periodidInfo.getId() : "";
            sessionPopup.setData(periodidList, value);
            sessionPopup.showAsDropDown(linear_session, 0, 0);
        });
        periodidList = new ArrayList<>();
        // The network is asked for sessions only when the cached "session" entry is empty;
        // otherwise the saved list is used as is.
        String json = util.getStringValue("session");
        if (TextUtils.isEmpty(json)) {
            request(WebMethodUtil.GET_PROPOSAL_PERIODID,true);
        } else {
            periodidList.addAll(JsonMananger.jsonToList(json, GetProposalPeriodidListRetInfo.PeriodidItemInfo.class));
        }
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        // Builds the request for each code and returns the response, which reaches onSuccess with
        // the same code. Unknown codes return null, and onSuccess ignores a null result.
        switch (requestCode) {
            case WebMethodUtil.GET_PROPOSAL_PERIODID:    // 1、获取届次
                CommonUserAsyncTaskInfoVO periodidVO = new CommonUserAsyncTaskInfoVO();
                periodidVO.setUserData(eaApp.getCurUser());
                return action.getProposalReportPeriodid(periodidVO);
            case 3107:    // 1.5、提案交办单位
                CommonUserAsyncTaskInfoVO organizersVO = new CommonUserAsyncTaskInfoVO();
                organizersVO.setUserData(eaApp.getCurUser());
                return action.getProposalReportOrganizers(organizersVO);
            case 3117:    // 代表委员提案办理情况统计表
                GetProposalReportCBSLJDBCYQKFXInfo reportCBSLJDBCYQKFXInfo = new GetProposalReportCBSLJDBCYQKFXInfo();
                reportCBSLJDBCYQKFXInfo.setUserData(eaApp.getCurUser());
                // An empty string is sent for any selection that is still null, as happens for
                // both organizer ids before the type popup is used.
                reportCBSLJDBCYQKFXInfo.setPeriodid(periodidInfo != null ? periodidInfo.getId():"");
                reportCBSLJDBCYQKFXInfo.setDeliverSysId(currOrganizers != null ? currOrganizers.getId():"");
                reportCBSLJDBCYQKFXInfo.setOrganizerId(currSecondInfo != null ? currSecondInfo.getId():"");
                return action.getProposalReportZWHDBJY(reportCBSLJDBCYQKFXInfo);
            default:
                break;
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object object) {
        super.onSuccess(requestCode, object);
        if (object == null) {
            return;
        }
        switch (requestCode) {
            case WebMethodUtil.GET_PROPOSAL_PERIODID:   // 1、获取届次
                GetProposalPeriodidListRetInfo periodidRetInfo = (GetProposalPeriodidListRetInfo) object;
                // Clearing first makes a repeated fetch replace the list. The cache is written
                // only for a non-empty list, and the error message is shown even after the list is
                // updated.
                periodidList.clear();
                periodidList.addAll(periodidRetInfo.getData());
                if (periodidList.size() > 0) {
                    util.saveStringValue("session", JsonMananger.beanToJson(periodidList));
                }
                if (!periodidRetInfo.isSucc()) {
                    CommonUtils.showToast(this, periodidRetInfo.getMsg(), Toast.LENGTH_SHORT);
                }
                break;
            case 3107:    // 1.5、提案交办单位
                GetProposalReportOrganizersRetInfo organizersRetInfo = (GetProposalReportOrganizersRetInfo) object;
                // The popup opens here rather than in the click handler, because on this path the
                // handler only started the request.
                dismissProgressDialog("");
                // The click handler requests 3107 only while organizersList is empty, so this add
                // fills it for the first time.
                organizersList.addAll(organizersRetInfo.getData());
                if (organizersList.size() > 0) {
                    util.saveStringValue("organizers", JsonMananger.beanToJson(organizersList));
                    openTypeDialog();
                }
                if (!organizersRetInfo.isSucc()) {
                    CommonUtils.showToast(this, organizersRetInfo.getMsg(), Toast.LENGTH_SHORT);
                }
                break;
            case 3117:    // 代表委员提案办理情况统计表
                GetProposalReportZWHDBJYRetInfo reportZWHDBJYRetInfo = (GetProposalReportZWHDBJYRetInfo) object;
                // The refresh indicator is stopped before isSucc is checked, so it ends on both
                // outcomes; the table is rebuilt only on success and otherwise keeps its previous
                // content.
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                if (reportZWHDBJYRetInfo.isSucc()) {
                    generateData(reportZWHDBJYRetInfo);
                } else {
                    CommonUtils.showToast(this, reportZWHDBJYRetInfo.getMsg(), Toast.LENGTH_SHORT);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object object) {
        super.onFailure(requestCode, state, object);
        switch (requestCode) {
            case 3117:    // 代表委员提案办理情况统计表
                // Passing false ends the refresh as failed; no other request code gets handling
                // here beyond the base class.
                mRefreshLayout.finishRefresh(false);
                mRefreshLayout.finishLoadMore(false);
                break;
        }
    }

    private void generateData(GetProposalReportZWHDBJYRetInfo reportZWHDBJYRetInfo) {
        // The first entry of multiLevelColumns gives the corner title and is then removed from the
        // response's own list, so the remaining entries become the data columns. Of these, column
        // 0 holds the row names.
        scrollablePanelAdapter.setTitle(reportZWHDBJYRetInfo.getData().getMultiLevelColumns().get(0).getName());
        List<GetProposalReportBLWCQKRetInfo.columnInfo> columnInfoList = reportZWHDBJYRetInfo.getData().getMultiLevelColumns();
        columnInfoList.remove(0);
        List<GetProposalReportBLWCQKRetInfo.columnInfo> finalColumnInfoList = new ArrayList<>();
        finalColumnInfoList.addAll(columnInfoList);
        scrollablePanelAdapter.setChildcolumns(finalColumnInfoList);
        // Each merge row is a group of rows sharing one row title, and its row count becomes that
        // title's size.
        List<GetAnalysisHotWordRetInfo.HotWordMergerowsInfo> mergerowsInfo = reportZWHDBJYRetInfo.getData().getMergerows();

        List<RowTitleInfo> rowTitleInfoList = new ArrayList<>();
        for (int i = 0; i < mergerowsInfo.size(); i++) {
            RowTitleInfo titleInfo = new RowTitleInfo();
            titleInfo.setRowId(mergerowsInfo.get(i).getId());
            titleInfo.setRowName(mergerowsInfo.get(i).getName());
            titleInfo.setRowSize(mergerowsInfo.get(i).getRows().size());
            rowTitleInfoList.add(titleInfo);
        }
        scrollablePanelAdapter.setRowTitleInfoList(rowTitleInfoList);

        List<ColumnTitleInfo> columnTitleInfoList = new ArrayList<>();
        for (int i = 0; i < finalColumnInfoList.size(); i++) {
            ColumnTitleInfo columnTitleInfo = new ColumnTitleInfo();
            // Column ids are positional, for example "Column:0" and "Column:1".
            columnTitleInfo.setColumnId("Column:" + i);
            columnTitleInfo.setColumnName(finalColumnInfoList.get(i).getName());
            columnTitleInfoList.add(columnTitleInfo);
        }
        scrollablePanelAdapter.setColumnInfoList(columnTitleInfoList);

        // The result is indexed by group and then by column, and each cell holds one entry per row
        // of the group. In column 0 that entry carries the row's id and name; in the other columns
        // it holds the row's values for that column's sub-columns.
        List<List<TableDataInfo>> tableDataInfoList = new ArrayList<>();
        for (int i = 0; i < mergerowsInfo.size(); i++) {
            List<TableDataInfo> dataInfoList = new ArrayList<>();
            // index is the offset into each row's valuelist and advances by the sub-column count
            // of every column, column 0 included. With sub-column counts 1, 2 and 3, column 1
            // reads valuelist[1..2], column 2 reads valuelist[3..5], and slot 0 is not read.
            int index = 0;
            for (int j = 0; j < columnTitleInfoList.size(); j++) {
                TableDataInfo tableDataInfo = new TableDataInfo();
                tableDataInfo.setDataId("");
                for (int k = 0; k < mergerowsInfo.get(i).getRows().size(); k++) {
                    TableDataInfo dataInfo = new TableDataInfo();
                    if (j == 0) {
                        dataInfo.setDataId(mergerowsInfo.get(i).getRows().get(k).getId());
                        dataInfo.setDataName(mergerowsInfo.get(i).getRows().get(k).getName());
                    } else {
                        for (int l = 0; l < finalColumnInfoList.get(j).getColumns().length; l++) {
                            TableDataInfo tableDataInfo1 = new TableDataInfo();
                            tableDataInfo1.setDataId("");
                            tableDataInfo1.setDataName(mergerowsInfo.get(i).getRows().get(k).getValuelist()[index + l]);
                            dataInfo.getDataList().add(tableDataInfo1);
                        }
                    }
                    tableDataInfo.getDataList().add(dataInfo);
                }
                index += finalColumnInfoList.get(j).getColumns().length;
                dataInfoList.add(tableDataInfo);
            }
            tableDataInfoList.add(dataInfoList);
        }
        scrollablePanelAdapter.setTableDataList(tableDataInfoList);
        // The adapter is set again after each rebuild so the panel shows the new data.
        scrollablePanel.setPanelAdapter(scrollablePanelAdapter);
    }

    private void openTypeDialog() {
        img_type.setSelected(true);
        // The current selections are passed in so the popup can mark them.
        typePopup.setData(organizersList, currOrganizers, currSecondInfo);
        typePopup.showAsDropDown(linear_type, 0, 2);
    }

    private TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener = new TopBarViewHolder.OnTopButtonClickedListener() {

        @Override
        public void onRightTextClicked() {

        }

        @Override
        public void onLeftTxtClicked() {

        }

        @Override
        public void onLeftImgClicked() {
            // Only the left image does anything; it closes the screen through doFinish, and the
            // other top-bar buttons are empty.
            doFinish();
        }

        @Override
        public void onTitleClicked() {

        }

        @Override
        public void onRightImgClicked() {

        }
    };

    private ProposalSessionPopup.OnProposalSessionListListener sessionListListener = new ProposalSessionPopup.OnProposalSessionListListener() {
        @Override
        public void onSelected(GetProposalPeriodidListRetInfo.PeriodidItemInfo info) {
            // The chosen session is used by the next request 3117 and is marked in the popup the
            // next time it opens; autoRefresh reloads the table at once.
            periodidInfo = info;
            txt_periodid.setText(info.getName());
            mRefreshLayout.autoRefresh();
        }
    };

    private ProposalSecondLevelTypePopup.OnProposalLevelTypeListListener typeListListener = new ProposalSecondLevelTypePopup.OnProposalLevelTypeListListener() {
        @Override
        public void onSelected(GetProposalReportOrganizersRetInfo.ProposalReportOrganizersInfo organizersInfo,
                               GetProposalReportOrganizersRetInfo.OrganizersInfo secondInfo) {
            currOrganizers = organizersInfo;
            currSecondInfo = secondInfo;
            // The label joins both names: organizer "A" with sub-organizer "B" gives "A  -  B",
            // only a sub-organizer gives "  -  B", and two nulls give an empty label.
            String value = "";
            if (currOrganizers != null) {
                value = currOrganizers.getName();
            }
            if (currSecondInfo != null) {
                value = value + "  -  " + currSecondInfo.getName();
            }
            txt_value.setText(value);
            mRefreshLayout.autoRefresh();
        }
    };

    public PopupWindow.OnDismissListener onDismissListener = new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
            // Both dismiss listeners set the window alpha back to 1 and unselect the arrow icon
            // that was selected when their popup opened.
            setWindowAlpha(1);
            img_flag.setSelected(false);
        }
    };

    public PopupWindow.OnDismissListener onDismissListener2 = new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
            setWindowAlpha(1);
            img_type.setSelected(false);
        }
    };

    @Override
    protected void initMessageHandler() {

    }
}
