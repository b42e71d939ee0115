/*
 * Shows a proposal analysis report as a scrollable table and lets the user drill into it. The int
 * extra REQUEST picks the report: 0 loads task 3102 for a chosen session, and a top-level screen
 * also gets a session selector fed by a cached or fetched session list; 1 loads task 3113 with no
 * session. Each pull-to-refresh goes through refreshListener to request(), the matching
 * doInBackground case calls LnppcAction, and onSuccess passes a successful result to generateData,
 * which rebuilds the table adapter. In mode 0, a tapped row opens another instance of this
 * activity scoped to that row, and a tapped row there opens ProposalAnalysisListActivity. The
 * fields periodidInfo and currRowInfo are shared by the UI callbacks and the request builder, so
 * they must be set before a refresh fires.
 */
package com.cyvadex.lnppc.activity.proposal.Analysis;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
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
import com.cyvadex.datalibrary.util.ActivityCodeUtil;
import com.cyvadex.datalibrary.webapi.base.CommonUserAsyncTaskInfoVO;
import com.cyvadex.datalibrary.webapi.vo.common.ColumnTitleInfo;
import com.cyvadex.datalibrary.webapi.vo.common.RowTitleInfo;
import com.cyvadex.datalibrary.webapi.vo.common.TableDataInfo;
import com.cyvadex.datalibrary.webapi.vo.request.GetProposalReportJYFXDBTInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetProposalPeriodidListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetProposalReportJYFXDBTRetInfo;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.adapter.proposal.AnalysisTableAdapter;
import com.cyvadex.lnppc.component.ProposalSessionPopup;
import com.cyvadex.lnppc.server.LnppcAction;
import com.kelin.scrollablepanel.library.ScrollablePanel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

//分析-代表提案
public class AnalysisDelegateActivity extends BaseActivity {
    private RefreshLayout mRefreshLayout;

    private RelativeLayout linear_session;
    private TextView txt_periodid;
    private ImageView img_flag;
    private ScrollablePanel scrollablePanel;

    private LnppcAction action;
    private AnalysisTableAdapter scrollablePanelAdapter;
    private String title;
    /**
     * The value 0 sends task 3102 with session selection and row drill-down, and 1 sends task
     * 3113; any other value makes a refresh send nothing.
     */
    private int request = 0;//决定刷新时请求哪个报表
    /**
     * Holds the row chosen on the parent screen; null means this is the top-level report. It names
     * the screen and is sent as selectdepartid in task 3102.
     */
    private RowTitleInfo currRowInfo;
    private List<GetProposalPeriodidListRetInfo.PeriodidItemInfo> periodidList;
    /**
     * Holds the session sent as periodid in task 3102 and passed on to drill-down screens. It
     * comes from the user's defaults, from the popup, or from the periodid extra.
     */
    private GetProposalPeriodidListRetInfo.PeriodidItemInfo periodidInfo;

    private ProposalSessionPopup sessionPopup;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_proposal_analysis_delegate);
        initView();
    }

    private void initView() {
        // REQUEST defaults to 0, PUSH_MESSAGE is only the fallback title, and PARAM is the parent
        // row. The periodid extra is read further down, and only on a drilled-in screen.
        request = getIntent().getIntExtra("REQUEST", 0);
        title = getIntent().getStringExtra("PUSH_MESSAGE");
        currRowInfo = (RowTitleInfo) getIntent().getSerializableExtra("PARAM");

        //初始化顶部标题栏
        topBar = new TopBarViewHolder(this);
        if (null != currRowInfo) {
            topBar.setTitleContent(currRowInfo.getRowName());
        } else {
            topBar.setTitleContent(title);
        }
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);

        mRefreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        mRefreshLayout.setOnRefreshListener(refreshListener);

        linear_session = (RelativeLayout) findViewById(R.id.linear_session);
        txt_periodid = (TextView) findViewById(R.id.txt_periodid);
        img_flag = (ImageView) findViewById(R.id.img_flag);
        scrollablePanel = (ScrollablePanel) findViewById(R.id.scrollable_panel);

        scrollablePanelAdapter = new AnalysisTableAdapter(this);
        scrollablePanelAdapter.setOnAnalysisTableListener(new AnalysisTableAdapter.OnAnalysisTableListener() {
            @Override
            public void onTableItem(RowTitleInfo rowTitleInfo) {
                // Taps are ignored in mode 1. In mode 0, whether currRowInfo is set (the screen's
                // depth) decides where the row leads.
                if (0 == request) {
                    if (null == currRowInfo) {
                        // On the top-level screen a row id of "-1" opens nothing. Any other row
                        // starts a new instance carrying the row as PARAM and the session as
                        // periodid, so the child hides the selector and filters by that row.
                        if (!"-1".equals(rowTitleInfo.getRowId())) {
                            Intent intent = new Intent(AnalysisDelegateActivity.this, AnalysisDelegateActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("periodid", periodidInfo);
                            bundle.putSerializable("PARAM", rowTitleInfo);
                            intent.putExtras(bundle);
                            startActivity(intent);
                            setAnim(ActivityCodeUtil.ANIM_RIGHT_LEFT);
                        }
                    } else {
                        // On a drilled-in screen the row goes to the list screen with the session
                        // id as REQUEST. Here periodidInfo is the one read from the periodid
                        // extra.
                        doStartActivity(AnalysisDelegateActivity.this, ProposalAnalysisListActivity.class, "PARAM", rowTitleInfo, "REQUEST", periodidInfo.getId());
                    }
                }
            }

            @Override
            public void onNameItem(RowTitleInfo rowTitleInfo) {
            }
        });

        // Created before the session request and autoRefresh so it is set by the time either
        // request reaches doInBackground.
        action = new LnppcAction(this);
        // The session popup exists only in mode 0, and the selector it drops from is shown only on
        // the top-level screen. A drilled-in screen keeps the session it was given.
        if (0 == request) {
            sessionPopup = new ProposalSessionPopup(this);
            sessionPopup.setOnProposalSessionListListener(sessionListListener);
            sessionPopup.setOnDismissListener(onDismissListener);

            if (null == currRowInfo) {
                linear_session.setVisibility(View.VISIBLE);
                initSessionData();
            } else {
                linear_session.setVisibility(View.GONE);
                periodidInfo = (GetProposalPeriodidListRetInfo.PeriodidItemInfo) getIntent().getSerializableExtra("periodid");
            }
        } else if (1 == request) {
            linear_session.setVisibility(View.GONE);
        }

        // Starts the first load. The refresh listener picks the report from request, so the mode
        // and session must already be set above.
        mRefreshLayout.autoRefresh();
    }

    private ProposalSessionPopup.OnProposalSessionListListener sessionListListener = new ProposalSessionPopup.OnProposalSessionListListener() {
        @Override
        public void onSelected(GetProposalPeriodidListRetInfo.PeriodidItemInfo itemInfo) {
            // Selecting a session replaces periodidInfo, updates the label and reloads, so the
            // next task 3102 sends the new id.
            periodidInfo = itemInfo;
            txt_periodid.setText(itemInfo.getName());
            mRefreshLayout.autoRefresh();
        }
    };

    public PopupWindow.OnDismissListener onDismissListener = new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
            // Sets the window alpha back to 1.0 and clears the arrow's selected state, which the
            // selector's click handler turned on.
            setWindowAlpha(1.0f);
            img_flag.setSelected(false);
        }
    };

    private void initSessionData() {
        // 默认使用当前用户的届次
            periodidInfo = new GetProposalPeriodidListRetInfo.PeriodidItemInfo();
            // The default session is the current user's falldueid and fallduename, so the first
            // report loads for that session before any session list arrives.
            periodidInfo.setId(eaApp.getCurUser().getFalldueid());
            periodidInfo.setName(eaApp.getCurUser().getFallduename());
            txt_periodid.setText(periodidInfo.getName());
        linear_session.setOnClickListener(v -> {
            // 快速点击保护
            SingleButton.ondelay(v);
            img_flag.setSelected(true);
            // The current id lets the popup mark the active entry. An empty string is passed when
            // no session is set.
            String periodid = periodidInfo != null ? periodidInfo.getId() : "";
            sessionPopup.setData(periodidList, periodid);
            sessionPopup.showAsDropDown(linear_session, 0, 0);
        });
        periodidList = new ArrayList<>();
        // The session list is cached as JSON under the key session. With a cached copy no network
        // call is made; otherwise GET_PROPOSAL_PERIODID fetches it, and onSuccess fills
        // periodidList and writes the cache.
        String json = util.getStringValue("session");
        if (TextUtils.isEmpty(json)) {
            request(WebMethodUtil.GET_PROPOSAL_PERIODID, true);
        } else {
                List<GetProposalPeriodidListRetInfo.PeriodidItemInfo> list = JsonMananger.jsonToList(json, GetProposalPeriodidListRetInfo.PeriodidItemInfo.class);
                periodidList.addAll(list);
        }
    }

    // 标题栏按钮监听实现
    private TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener = new TopBarViewHolder.OnTopButtonClickedListener() {

        @Override
        public void onTitleClicked() {

        }

        @Override
        public void onRightTextClicked() {

        }

        @Override
        public void onRightImgClicked() {

        }

        @Override
        public void onLeftTxtClicked() {

        }

        @Override
        public void onLeftImgClicked() {
            doFinish();
        }

    };

    @Override
    public Object doInBackground(int TaskId, String Parameter) throws HttpException {
        // Builds each request from the fields as they stand when the task runs and returns the
        // LnppcAction result, which onSuccess receives under the same task id. Unknown ids return
        // null, which onSuccess skips.
        switch (TaskId) {
            case 3102:
                GetProposalReportJYFXDBTInfo info = new GetProposalReportJYFXDBTInfo();
                info.setUserData(eaApp.getCurUser());
                // An empty periodid or selectdepartid is sent when no session or parent row is
                // set, so the top-level screen always sends an empty selectdepartid.
                info.setPeriodid(periodidInfo != null ? periodidInfo.getId() : "");
                info.setSelectdepartid(currRowInfo!= null ? currRowInfo.getRowId() : "");//选中的行id
                return action.getProposalReportJYFXDBT(info);

            case WebMethodUtil.GET_PROPOSAL_PERIODID:
                CommonUserAsyncTaskInfoVO infoVO = new CommonUserAsyncTaskInfoVO();
                infoVO.setUserData(eaApp.getCurUser());
                return action.getProposalReportPeriodid(infoVO);

            // Task 3113 sends only the user data, yet its result is read as the same response type
            // as task 3102.
            case 3113:
                CommonUserAsyncTaskInfoVO vo = new CommonUserAsyncTaskInfoVO();
                vo.setUserData(eaApp.getCurUser());
                return action.getProposalReportJYFXZYGC(vo);
            default:
                return null;
        }
    }

    @Override
    protected void initMessageHandler() {

    }
    @Override
    public void onSuccess(int TaskId, Object Result) {
        super.onSuccess(TaskId, Result);
        // A null result returns before any case runs, so the refresh is not finished here for it.
        if (null == Result) {
            return;
        }

        switch (TaskId) {
            case 3102:
                GetProposalReportJYFXDBTRetInfo retInfo = (GetProposalReportJYFXDBTRetInfo) Result;
                // The refresh is ended before the result is checked, so the indicator stops for
                // both success and error responses. Only a successful response rebuilds the table;
                // an error shows its message and leaves the old table in place.
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                if (retInfo.isSucc())
                    generateData(retInfo);

                if (!retInfo.isSucc()) {
                    CommonUtils.showToast(AnalysisDelegateActivity.this, retInfo.getMsg(), Toast.LENGTH_SHORT);
                    return;
                }
                break;
            case WebMethodUtil.GET_PROPOSAL_PERIODID:
                GetProposalPeriodidListRetInfo periodidListRetInfo = (GetProposalPeriodidListRetInfo) Result;

                // periodidList is cleared and refilled from the response even when isSucc is
                // false. The cache is written only for a non-empty list, so an empty reply makes
                // the next visit fetch again.
                periodidList.clear();
                periodidList.addAll(periodidListRetInfo.getData());

                if (periodidList.size() > 0) {
                    util.saveStringValue("session", JsonMananger.beanToJson(periodidList));
                }

                if (!periodidListRetInfo.isSucc()) {
                    CommonUtils.showToast(AnalysisDelegateActivity.this, periodidListRetInfo.getMsg(), Toast.LENGTH_SHORT);
                    return;
                }
                break;
            case 3113:
                GetProposalReportJYFXDBTRetInfo retInfo2 = (GetProposalReportJYFXDBTRetInfo) Result;
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                if (retInfo2.isSucc())
                    generateData(retInfo2);

                if (!retInfo2.isSucc()) {
                    CommonUtils.showToast(AnalysisDelegateActivity.this, retInfo2.getMsg(), Toast.LENGTH_SHORT);
                    return;
                }
                break;
        }
    }

    @Override
    public void onFailure(int TaskId, int ErrorNo, Object Errormessage) {
        super.onFailure(TaskId, ErrorNo, Errormessage);
        switch (TaskId) {
            case 3102:
            case 3113:
                // Both report tasks end the refresh and load-more states as failed. A failed
                // session-list fetch gets only the base handling and leaves periodidList empty.
                mRefreshLayout.finishRefresh(false);
                mRefreshLayout.finishLoadMore(false);
                break;
        }
    }


    private OnRefreshListener refreshListener = refreshlayout -> {
        if (0 == request) {
            request(3102, true);
        } else if (1 == request) {
            request(3113, true);
        }
    };

    /**
     * Rebuilds the whole table from one report. columns[0] is the corner title and the rest are
     * column headers; each row supplies a row title (id, name), and its valuelist supplies the
     * cells. It expects at least one column and a valuelist at least as long as the header count.
     */
    private void generateData(GetProposalReportJYFXDBTRetInfo retInfo) {
        //标题名称
        scrollablePanelAdapter.setTitle(retInfo.getData().getColumns()[0]);
        //表头
        String[] columnArr = new String[retInfo.getData().getColumns().length - 1];
        // Example: columns [Dept, Total, Done] gives the title Dept and the headers [Total, Done],
        // so each row reads valuelist[0] and valuelist[1].
        for (int i = 1; i < retInfo.getData().getColumns().length; i++) {
            columnArr[i - 1] = retInfo.getData().getColumns()[i];
        }
        //行标题
        List<GetProposalReportJYFXDBTRetInfo.ReportJYFXDBTInfo> rowList = retInfo.getData().getRows();
        List<RowTitleInfo> rowTitleInfoList = new ArrayList<>();
        for (int i = 0; i < rowList.size(); i++) {
            RowTitleInfo rowTitleInfo = new RowTitleInfo();
            rowTitleInfo.setRowId(rowList.get(i).getId());
            rowTitleInfo.setRowName(rowList.get(i).getName());
            rowTitleInfoList.add(rowTitleInfo);
        }
        scrollablePanelAdapter.setRowTitleInfoList(rowTitleInfoList);
        //表列头
        List<ColumnTitleInfo> colmunList = new ArrayList<>();
        for (int i = 0; i < columnArr.length; i++) {
            ColumnTitleInfo columnTitleInfo = new ColumnTitleInfo();
            // Column ids are positions among the headers, counted from 0 after the title entry is
            // dropped.
            columnTitleInfo.setColumnId("Column:" + i);
            columnTitleInfo.setColumnName(columnArr[i]);
            colmunList.add(columnTitleInfo);
        }
        scrollablePanelAdapter.setColumnInfoList(colmunList);

        //表数据
        List<List<TableDataInfo>> tableDataInfoList = new ArrayList<>();
        for (int i = 0; i < rowList.size(); i++) {
            List<TableDataInfo> list = new ArrayList<>();
            for (int j = 0; j < columnArr.length; j++) {
                TableDataInfo tableDataInfo = new TableDataInfo();
                // Cell ids pair the header position with the row position; for example, row 2
                // under header 1 gets columns:1;rows:2.
                tableDataInfo.setDataId("columns:" + j + ";" + "rows:" + i);
                tableDataInfo.setDataName(rowList.get(i).getValuelist()[j]);
                list.add(tableDataInfo);
            }
            tableDataInfoList.add(list);
        }
        scrollablePanelAdapter.setTableDataList(tableDataInfoList);
        // The adapter is assigned again after every load, which hands the panel the newly built
        // lists.
        scrollablePanel.setPanelAdapter(scrollablePanelAdapter);
    }

}
