/*
 * Shows a scrollable table of proposal hot-word analysis for one session, with a session picker
 * and, in mode 0, an extra screen filter. The intent extra "PARAM" sets the mode: 0 loads the
 * table with request code 3105 and enables the filter button, and 1 loads it with 3116 and has no
 * filter. Each load goes through request(), whose code doInBackground turns into an action call
 * built from the current session and filter; onSuccess or onFailure then handle the result. Popup
 * selections update periodidInfo or searchInfo and trigger a pull-to-refresh, which re-requests
 * the table. generateData turns the response's columns and merged rows into the adapter's titles
 * and cells.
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
import com.cyvadex.datalibrary.webapi.vo.request.GetProposalReportEJZTCInfo;
import com.cyvadex.datalibrary.webapi.vo.request.GetProposalReportSearchsInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetAnalysisHotWordRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetProposalPeriodidListRetInfo;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.adapter.proposal.AnalysisHotWordTableAdapter;
import com.cyvadex.lnppc.component.ProposalScreenPopup;
import com.cyvadex.lnppc.component.ProposalSessionPopup;
import com.cyvadex.lnppc.server.LnppcAction;
import com.kelin.scrollablepanel.library.ScrollablePanel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class AnalysisSecondThemeWordActivity extends BaseActivity {
    private RefreshLayout mRefreshLayout;
    private TextView txt_periodid;              //当前会期名称
    private RelativeLayout linear_session;       //会期选择
    private ImageView img_flag;                 //下拉箭头标志
    private ProposalScreenPopup screenPopup;    //筛选
    private ProposalSessionPopup sessionPopup;  //提案会期
    private ScrollablePanel scrollablePanel;
    private AnalysisHotWordTableAdapter scrollablePanelAdapter;

    private LnppcAction action;
    //当前会期集合
    private List<GetProposalPeriodidListRetInfo.PeriodidItemInfo> periodidList;
    //当前会期
    private GetProposalPeriodidListRetInfo.PeriodidItemInfo periodidInfo;

    /**
     * Filter options, created only when param is 0; filled from request 3104 on the first tap of
     * the right button and reused on later taps, so the popup opens without another request.
     */
    private List<GetProposalPeriodidListRetInfo.PeriodidItemInfo> searchList;
    private GetProposalPeriodidListRetInfo.PeriodidItemInfo searchInfo;    //当前筛选

    /**
     * Mode read from the "PARAM" extra, 0 when missing; 1 selects request 3116, and any other
     * value builds no filter and makes the refresh listener start no request.
     */
    private int param = 0;
    private String title;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_proposal_analysis_delegate);
        initView();
    }

    private void initView() {
        param = getIntent().getIntExtra("PARAM", 0);
        title = getIntent().getStringExtra("PUSH_MESSAGE");

        topBar = new TopBarViewHolder(this);
        topBar.setTitleContent(title);
        // The filter image is shown only in mode 0, and onRightImgClicked also ignores taps in
        // other modes.
        if (param == 0) {
            topBar.changeRightImgDrawable(R.mipmap.proposal_screen_img);
        }
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);

        mRefreshLayout = findViewById(R.id.refreshLayout);
        // Pull-to-refresh is the single path that loads the table: autoRefresh here and in both
        // popup listeners ends up in this listener, so the choice of request code is made only
        // here.
        mRefreshLayout.setOnRefreshListener(refreshlayout -> {
            if (param == 0) {
                request(3105, true);
            } else if (param == 1) {
                request(3116, true);
            }
        });



        linear_session = findViewById(R.id.linear_session);
        txt_periodid = findViewById(R.id.txt_periodid);

        img_flag = findViewById(R.id.img_flag);

        scrollablePanel = findViewById(R.id.scrollable_panel);

        scrollablePanelAdapter = new AnalysisHotWordTableAdapter(this);

        // searchList and screenPopup exist only in mode 0; every use of them (onRightImgClicked,
        // openSearchDialog, screenListListener) is reached only in that mode.
        if (param == 0) {
            searchList = new ArrayList<>();

            screenPopup = new ProposalScreenPopup(this);
            screenPopup.setOnProposalScreenListListener(screenListListener);
            // The screen popup uses the base class's dismiss listener, while the session popup
            // below uses this class's listener, which also clears img_flag's selected state.
            screenPopup.setOnDismissListener(super.onDismissListener);
        }

        sessionPopup = new ProposalSessionPopup(this);
        sessionPopup.setOnProposalSessionListListener(sessionListListener);
        sessionPopup.setOnDismissListener(onDismissListener);

        // Set before the session request that initSessionData may start reaches doInBackground.
        action = new LnppcAction(this);

        initSessionData();

        // The first table load runs after initSessionData, so periodidInfo already holds the
        // current user's session id when doInBackground reads it.
        mRefreshLayout.autoRefresh();
    }


    //初始化提案会期数据
    private void initSessionData() {
        // The default session is built from the current user's falldue id and name, so the table
        // can load before the session list arrives.
        periodidInfo = new GetProposalPeriodidListRetInfo.PeriodidItemInfo();

        periodidInfo.setId(eaApp.getCurUser().getFalldueid());
        periodidInfo.setName(eaApp.getCurUser().getFallduename());

        txt_periodid.setText(periodidInfo.getName());

        // Opens the session popup with the cached list and the current session id, which the popup
        // can use to mark the selection; img_flag stays selected until onDismissListener resets
        // it.
        linear_session.setOnClickListener(view -> {
            SingleButton.ondelay(view);
            img_flag.setSelected(true);

            String periodidId = "";
            if (periodidInfo != null) {
                periodidId = periodidInfo.getId();
            }

            sessionPopup.setData(periodidList, periodidId);
            sessionPopup.showAsDropDown(linear_session, 0, 0);
        });

        periodidList = new ArrayList<>();

        // The list is stored as JSON under "session" by onSuccess, and only when non-empty, so an
        // empty server list leads to a new GET_PROPOSAL_PERIODID request on the next start.
        String periodid = util.getStringValue("session");

        if (TextUtils.isEmpty(periodid)) {
            request(WebMethodUtil.GET_PROPOSAL_PERIODID, true);
        } else {
            periodidList.addAll(JsonMananger.jsonToList(periodid, GetProposalPeriodidListRetInfo.PeriodidItemInfo.class));
        }
    }

    //会期筛选
    private ProposalSessionPopup.OnProposalSessionListListener sessionListListener = new ProposalSessionPopup.OnProposalSessionListListener() {
        @Override
        public void onSelected(GetProposalPeriodidListRetInfo.PeriodidItemInfo info) {
            // The new session is read by doInBackground for setPeriodid on the refresh started
            // below.
            periodidInfo = info;
            txt_periodid.setText(info.getName());

            mRefreshLayout.autoRefresh();
        }
    };

    //筛选
    private ProposalScreenPopup.OnProposalScreenListListener screenListListener = new ProposalScreenPopup.OnProposalScreenListListener() {
        @Override
        public void onSelected(GetProposalPeriodidListRetInfo.PeriodidItemInfo info) {
            // The chosen filter goes to setDeliverSysId on the next 3105 request, which the
            // refresh below starts.
            screenPopup.dismiss();
            searchInfo = info;
            mRefreshLayout.autoRefresh();
        }
    };

    //有列表选择框关闭时恢复
    public PopupWindow.OnDismissListener onDismissListener = new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
            // Undoes the 0.5 alpha set while a popup is shown.
            setWindowAlpha(1.0f);   //清除灰色阴影
            img_flag.setSelected(false);
        }
    };

    private TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener = new TopBarViewHolder.OnTopButtonClickedListener() {
        @Override
        public void onLeftImgClicked() {
            doFinish();
        }

        @Override
        public void onRightImgClicked() {
            if (param == 0) {
                // The first tap loads the options behind a progress dialog, and onSuccess for 3104
                // opens the popup once they arrive.
                if (searchList.size() == 0) {
                    showProgressDialog("");
                    request(3104, true);
                } else {
                    openSearchDialog();
                }
            }
        }

        @Override
        public void onTitleClicked() {
        }

        @Override
        public void onLeftTxtClicked() {
        }

        @Override
        public void onRightTextClicked() {
        }
    };

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {

        // Builds the request object for each code and returns the action call's result, which
        // onSuccess receives and casts to the matching response type; an unhandled code returns
        // null, which onSuccess skips.
        switch (requestCode) {
            case WebMethodUtil.GET_PROPOSAL_PERIODID://请求会期列表
                CommonUserAsyncTaskInfoVO  commonUserAsyncTaskInfo = new CommonUserAsyncTaskInfoVO();
                commonUserAsyncTaskInfo.setUserData(eaApp.getCurUser());

                return action.getProposalReportPeriodid(commonUserAsyncTaskInfo);
            case 3104://请求筛选列表接口
                GetProposalReportSearchsInfo proposalReportSearchsInfo = new GetProposalReportSearchsInfo();
                proposalReportSearchsInfo.setUserData(eaApp.getCurUser());
                proposalReportSearchsInfo.setDataType("0");

                return action.getProposalReportSearchs(proposalReportSearchsInfo);
            case 3105://获取提案热词接口
            case 3116:
                GetProposalReportEJZTCInfo proposalReportEJZTCInfo = new GetProposalReportEJZTCInfo();
                proposalReportEJZTCInfo.setUserData(eaApp.getCurUser());

                // Only 3105 sends the filter id, sent as an empty string when no filter has been
                // chosen.
                if (requestCode == 3105) {
                    if (searchInfo != null) {
                        proposalReportEJZTCInfo.setDeliverSysId(searchInfo.getId());
                    } else {
                        proposalReportEJZTCInfo.setDeliverSysId("");
                    }
                }
                // Both 3105 and 3116 send the session id, sent as an empty string when
                // periodidInfo is null.
                if (periodidInfo != null) {
                    proposalReportEJZTCInfo.setPeriodid(periodidInfo.getId());
                } else {
                    proposalReportEJZTCInfo.setPeriodid("");
                }

                if (requestCode == 3105) {
                    return action.getProposalReportEJZTC(proposalReportEJZTCInfo);
                } else {
                    return action.getProposalReportHZ(proposalReportEJZTCInfo);
                }
        }

        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        super.onSuccess(requestCode, result);

        if (result != null) {
            switch (requestCode) {
                case WebMethodUtil.GET_PROPOSAL_PERIODID://请求会期列表接口
                    GetProposalPeriodidListRetInfo periodidListInfo = (GetProposalPeriodidListRetInfo) result;

                    // The list is replaced, not appended, and the data is copied even when isSucc
                    // is false, in which case the message is also shown as a toast.
                    periodidList.clear();
                    periodidList.addAll(periodidListInfo.getData());

                    if (periodidList.size() > 0) {
                        util.saveStringValue("session", JsonMananger.beanToJson(periodidList));
                    }

                    if (!periodidListInfo.isSucc()) {
                        CommonUtils.showToast(this, periodidListInfo.getMsg(), Toast.LENGTH_SHORT);
                    }
                    break;
                case 3104://请求筛选列表接口
                    GetProposalPeriodidListRetInfo searchListInfo = (GetProposalPeriodidListRetInfo) result;

                    dismissProgressDialog("");

                    // Options are appended to the existing list, and the popup opens only when the
                    // list has at least one entry.
                    searchList.addAll(searchListInfo.getData());

                    if (searchList.size() > 0) {
                        openSearchDialog();
                    }

                    if (!searchListInfo.isSucc()) {
                        CommonUtils.showToast(this, searchListInfo.getMsg(), Toast.LENGTH_SHORT);
                    }
                    break;
                case 3105: //获取提案热词接口
                case 3116:
                    // Refresh is ended before the result is checked, so the spinner stops whether
                    // isSucc is true or false.
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();

                    GetAnalysisHotWordRetInfo hotWordRetInfo = (GetAnalysisHotWordRetInfo) result;

                    if (hotWordRetInfo.isSucc())
                        generateData(hotWordRetInfo);

                    if (!hotWordRetInfo.isSucc()) {
                        CommonUtils.showToast(this, hotWordRetInfo.getMsg(), Toast.LENGTH_SHORT);
                    }

                    break;
            }
        }
    }

    @Override
    public void onFailure(int requestCode, int errorNo, Object result) {
        super.onFailure(requestCode, errorNo, result);

        if (requestCode == 3105 || requestCode == 3116) {
            // Passing false ends the refresh or load-more in its failed state, so no data is
            // replaced.
            mRefreshLayout.finishRefresh(false);
            mRefreshLayout.finishLoadMore(false);
        }

    }

    //配置热词列表框
    private void generateData(GetAnalysisHotWordRetInfo hotWordRetInfo) {

        // columns[0] becomes the corner title and the rest become column titles, so columns must
        // hold at least one entry; e.g. ["Word","A","B","C"] gives title "Word" and rowTitle
        // ["A","B","C"].
        scrollablePanelAdapter.setTitle(hotWordRetInfo.getData().getColumns()[0]);

        String[] rowTitle = new String[(hotWordRetInfo.getData().getColumns().length) - 1];

        for (int i = 1; i < hotWordRetInfo.getData().getColumns().length; i++) {
            rowTitle[i - 1] = hotWordRetInfo.getData().getColumns()[i];
        }

        List<GetAnalysisHotWordRetInfo.HotWordMergerowsInfo> mergerowsInfoList = hotWordRetInfo.getData().getMergerows();

        List<RowTitleInfo> rowTitleInfoList = new ArrayList<>();
        // Each merged group becomes one row title whose size is its count of inner rows, for
        // example 2 when the group holds two rows.
        for (int i = 0; i < mergerowsInfoList.size(); i++) {
            RowTitleInfo rowTitleInfo = new RowTitleInfo();
            rowTitleInfo.setRowId(mergerowsInfoList.get(i).getId());
            rowTitleInfo.setRowName(mergerowsInfoList.get(i).getName());
            rowTitleInfo.setRowSize(mergerowsInfoList.get(i).getRows().size());
            rowTitleInfoList.add(rowTitleInfo);
        }

        scrollablePanelAdapter.setRowTitleInfoList(rowTitleInfoList);

        List<ColumnTitleInfo> columnTitleInfoList = new ArrayList<>();
        for (int i = 0; i < rowTitle.length; i++) {
            ColumnTitleInfo columnTitleInfo = new ColumnTitleInfo();
            // Ids run "Column:0", "Column:1" and so on, in the order of rowTitle.
            columnTitleInfo.setColumnId("Column:" + i);
            columnTitleInfo.setColumnName(rowTitle[i]);
            columnTitleInfoList.add(columnTitleInfo);
        }

        scrollablePanelAdapter.setColumnInfoList(columnTitleInfoList);

        List<List<TableDataInfo>> listList = new ArrayList<>();

        // For each group and each column one cell is built, holding one entry per inner row:
        // column 0 holds each inner row's id and name, and column j holds valuelist[j-1]. With
        // rowTitle ["A","B","C"] and a group of 2 rows, three cells of 2 entries each are built:
        // names, then valuelist[0], then valuelist[1]. Each valuelist therefore needs at least
        // rowTitle.length - 1 values.
        for (int i = 0; i < mergerowsInfoList.size(); i++) {

            List<TableDataInfo> tableDataInfoList = new ArrayList<>();

            for (int j = 0; j < rowTitle.length; j++) {
                TableDataInfo tableDataInfo = new TableDataInfo();
                tableDataInfo.setDataId("");

                for (int k = 0; k < mergerowsInfoList.get(i).getRows().size(); k++) {
                    TableDataInfo tableDataInfoK = new TableDataInfo();

                    if (j == 0) {
                        tableDataInfoK.setDataId(mergerowsInfoList.get(i).getRows().get(k).getId());
                        tableDataInfoK.setDataName(mergerowsInfoList.get(i).getRows().get(k).getName());
                    } else {
                        tableDataInfoK.setDataId("");
                        tableDataInfoK.setDataName(mergerowsInfoList.get(i).getRows().get(k).getValuelist()[j - 1]);
                    }

                    tableDataInfo.getDataList().add(tableDataInfoK);
                }

                tableDataInfoList.add(tableDataInfo);
            }

            listList.add(tableDataInfoList);
        }

        scrollablePanelAdapter.setTableDataList(listList);
        // The adapter is attached only after titles, columns and cells are all set.
        scrollablePanel.setPanelAdapter(scrollablePanelAdapter);
    }


    private void openSearchDialog() {
        // Dims the window to half alpha while the filter popup is shown.
        setWindowAlpha(0.5f);
        String id = "";
        if (searchInfo != null) {
            id = searchInfo.getId();
        }

        // Passes the current filter id, or an empty string when none is chosen, so the popup can
        // mark the selection.
        screenPopup.setData(getResources().getString(R.string.proposal_hot_word_choise_right), searchList, id);
        screenPopup.showAtLocation(mContentView, Gravity.CENTER, 0, 0);
    }

    @Override
    protected void initMessageHandler() {
    }
}
