/*
 * Shows a scrollable table of proposal-handling statistics that can be filtered by session, by a
 * two-level undertaking organizer and by a screen option. initView wires the views and the three
 * popups, and initSessionData seeds the session filter from the logged-in user. Each selection or
 * refresh calls request with a code; doInBackground builds the web call for that code and
 * onSuccess or onFailure handles the result. Session and organizer lists are read from local
 * string storage when present, otherwise fetched and then stored. Every popup selection writes the
 * shared filter fields and calls autoRefresh, so the next 3115 request reads the new filters.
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
import com.cyvadex.datalibrary.webapi.vo.request.GetProposalReportCBSLJDBCYQKFXInfo;
import com.cyvadex.datalibrary.webapi.vo.request.GetProposalReportSearchsInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetProposalPeriodidListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetProposalReportBLWCQKRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetProposalReportJYFXDBTRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetProposalReportOrganizersRetInfo;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.adapter.proposal.StatisticsHandleTableAdapter;
import com.cyvadex.lnppc.component.ProposalScreenPopup;
import com.cyvadex.lnppc.component.ProposalSecondLevelTypePopup;
import com.cyvadex.lnppc.component.ProposalSessionPopup;
import com.cyvadex.lnppc.server.LnppcAction;
import com.kelin.scrollablepanel.library.ScrollablePanel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class StatisticsHandleActivity extends BaseActivity {


    /**
     * Used by every branch of doInBackground, so it must exist before the first request is issued.
     */
    private LnppcAction action;

    private RelativeLayout linear_session;//届次选择布局
    private TextView txt_periodid;//当前届次
    private ImageView img_flag;//选择届次

    private RelativeLayout linear_type;//承办类型
    private TextView txt_title;//标题
    private TextView txt_value;//承办类型内容
    private ImageView img_type;//承办类型标记

    //RefreshLayout：刷新布局  ScrollablePanel：表格布局
    private RefreshLayout mRefreshLayout;
    private ScrollablePanel scrollablePanel;
    private StatisticsHandleTableAdapter scrollablePanelAdapter;

    private ProposalSessionPopup sessionPopup;//届次弹框
    private ProposalSecondLevelTypePopup typePopup;//承办类型弹框
    private ProposalScreenPopup screenPopup;//筛选弹框

    private String title;
    /**
     * Options for the screen popup, filled from the 3104 response; onRightImgClicked fetches only
     * while this list is empty.
     */
    private List<GetProposalPeriodidListRetInfo.PeriodidItemInfo> searchList;
    /**
     * First-level organizers for the type popup, loaded from the "organizers" store or from
     * request 3107.
     */
    private List<GetProposalReportOrganizersRetInfo.ProposalReportOrganizersInfo> organizersList;
    //参数
    private List<GetProposalPeriodidListRetInfo.PeriodidItemInfo> periodidList;//届次
    /**
     * The filter fields below are read by case 3115 of doInBackground, and a null field is sent as
     * "".
     */
    private GetProposalPeriodidListRetInfo.PeriodidItemInfo periodidInfo;
    private GetProposalReportOrganizersRetInfo.ProposalReportOrganizersInfo currOrganizers;//当前承办
    private GetProposalReportOrganizersRetInfo.OrganizersInfo currSecondInfo;//当前承办2
    private GetProposalPeriodidListRetInfo.PeriodidItemInfo searchInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_proposal_analysis_theme_word);
        initView();
    }

    @Override
    protected void initMessageHandler() {

    }

    private void initView() {
        // The title shown in the top bar comes from the "PUSH_MESSAGE" intent extra.
        title = getIntent().getStringExtra("PUSH_MESSAGE");
        topBar = new TopBarViewHolder(this);
        topBar.setTitleContent(title);
        // The right image of the top bar opens the screen popup through onRightImgClicked.
        topBar.changeRightImgDrawable(R.mipmap.proposal_screen_img);
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);
        mRefreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        // Both pull-to-refresh and autoRefresh end here, reloading the table with whatever filters
        // are set at that moment.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> request(3115, true));

        linear_session = (RelativeLayout) findViewById(R.id.linear_session);
        txt_periodid = (TextView) findViewById(R.id.txt_periodid);
        img_flag = (ImageView) findViewById(R.id.img_flag);

        linear_type = (RelativeLayout) findViewById(R.id.linear_type);
        txt_title = (TextView) findViewById(R.id.txt_title);
        txt_value = (TextView) findViewById(R.id.txt_value);
        img_type = (ImageView) findViewById(R.id.img_type);

        scrollablePanel = (ScrollablePanel) findViewById(R.id.scrollable_panel);
        // The adapter is only filled and attached to the panel in generateData, after table data
        // arrives.
        scrollablePanelAdapter = new StatisticsHandleTableAdapter(this);



        sessionPopup = new ProposalSessionPopup(this);
        sessionPopup.setOnProposalSessionListListener(sessionListListener);
        sessionPopup.setOnDismissListener(onDismissListener);
        typePopup = new ProposalSecondLevelTypePopup(this);
        typePopup.setOnProposalLevelTypeListListener(typeListListener);
        typePopup.setOnDismissListener(onDismissListener2);
        screenPopup = new ProposalScreenPopup(this);
        screenPopup.setOnProposalScreenListListener(screenListListener);
        // The super prefix is needed because this class declares its own public onDismissListener
        // field that hides the base one, so this popup gets the base listener rather than the
        // session-arrow listener.
        screenPopup.setOnDismissListener(super.onDismissListener);
        txt_title.setText(R.string.proposal_anslysis_type_undertake);
        txt_value.setText("全部");
        // If organizers are already in memory the popup opens at once; otherwise stored JSON is
        // used, and only when that is empty is request 3107 sent, whose onSuccess opens the popup.
        linear_type.setOnClickListener((v) -> {
            SingleButton.ondelay(v);
            // organizersList is created later in initView, but this only runs on a click, after
            // initView has finished.
            if (organizersList.size() > 0) {
                openTypeDialog();
            }
            else {
                // Written by onSuccess for 3107 whenever it receives a non-empty list.
                String organizers = util.getStringValue("organizers");
                if (TextUtils.isEmpty(organizers)) {
                    request(3107, true);
                }
                else {
                    // Fills the list from the stored string and shows the dialog.
                    organizersList.addAll(JsonMananger.jsonToList(organizers, GetProposalReportOrganizersRetInfo.ProposalReportOrganizersInfo.class));
                    openTypeDialog();
                }
            }
        });


        // Must come before initSessionData, because that may issue GET_PROPOSAL_PERIODID, whose
        // doInBackground uses action.
        action = new LnppcAction(this);
        searchList = new ArrayList<>();
        organizersList = new ArrayList<>();
        initSessionData();
        // Starts the first table load through the refresh listener, after periodidInfo has been
        // seeded.
        mRefreshLayout.autoRefresh();
    }


    private void initSessionData() {
        // Seeds the session from the current user's id and name, so the first 3115 request already
        // carries a periodid before any session list has loaded.
        periodidInfo = new GetProposalPeriodidListRetInfo.PeriodidItemInfo();
        periodidInfo.setId(eaApp.getCurUser().getFalldueid());
        periodidInfo.setName(eaApp.getCurUser().getFallduename());
        txt_periodid.setText(periodidInfo.getName());
        linear_session.setOnClickListener((v) -> {
            SingleButton.ondelay(v);
            // Marks the arrow as open; onDismissListener clears it when the popup closes.
            img_flag.setSelected(true);
            String currId = periodidInfo != null ? periodidInfo.getId() : "";
            // periodidList may still be empty here if GET_PROPOSAL_PERIODID has not returned yet.
            sessionPopup.setData(periodidList, currId);
            sessionPopup.showAsDropDown(linear_session, 0, 0);
        });


        // Created after the click listener is set but before any click can reach it.
        periodidList = new ArrayList<>();
        String session = util.getStringValue("session");
        if (TextUtils.isEmpty(session)) {
            // With no stored list, the sessions are fetched; onSuccess replaces periodidList and
            // stores it.
            request(WebMethodUtil.GET_PROPOSAL_PERIODID, true);
        }
        else {
            List<GetProposalPeriodidListRetInfo.PeriodidItemInfo> periodList = JsonMananger.jsonToList(session, GetProposalPeriodidListRetInfo.PeriodidItemInfo.class);
            periodidList.addAll(periodList);
        }
    }

    public PopupWindow.OnDismissListener onDismissListener = new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
            // Restores full window opacity and resets the session arrow.
            setWindowAlpha(1.0f);
            img_flag.setSelected(false);
        }
    };
    public PopupWindow.OnDismissListener onDismissListener2 = new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
            // Same as above, but for the undertaking-type arrow.
            setWindowAlpha(1.0f);
            img_type.setSelected(false);
        }
    };

    private void openSearchDialog() {
        // Dims the window while the screen popup is shown centred; that popup's dismiss listener
        // comes from the base class.
        setWindowAlpha(0.5f);
        // Passes the current screen choice, or "" when none is chosen, so the popup can mark it.
        String currId = searchInfo != null ? searchInfo.getId() : "";
        screenPopup.setData(getResources().getString(R.string.proposal_analysis_undertake_choise_right), searchList, currId);
        screenPopup.showAtLocation(mContentView, Gravity.CENTER, 0, 0);
    }
    private void openTypeDialog() {
        img_type.setSelected(true);
        // Passes both current levels so the popup can show the existing selection.
        typePopup.setData(organizersList, currOrganizers, currSecondInfo);
        typePopup.showAsDropDown(linear_type, 0, 2);
    }


    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        // Each branch fills a request object with the current user: GET_PROPOSAL_PERIODID loads
        // sessions, 3104 loads screen options with data type "3", 3107 loads organizers and 3115
        // loads the table. Any other code returns null, which onSuccess skips.
        switch (requestCode) {
            case WebMethodUtil.GET_PROPOSAL_PERIODID: {
                CommonUserAsyncTaskInfoVO piv = new CommonUserAsyncTaskInfoVO();
                piv.setUserData(eaApp.getCurUser());
                return action.getProposalReportPeriodid(piv);
            }
            case 3104: {
                GetProposalReportSearchsInfo cuatvo = new GetProposalReportSearchsInfo();
                cuatvo.setUserData(eaApp.getCurUser());
                cuatvo.setDataType("3");
                return action.getProposalReportSearchs(cuatvo);
            }
            case 3107: {
                CommonUserAsyncTaskInfoVO cuatvo = new CommonUserAsyncTaskInfoVO();
                cuatvo.setUserData(eaApp.getCurUser());
                return action.getProposalReportOrganizers(cuatvo);
            }

            case 3115: {
                GetProposalReportCBSLJDBCYQKFXInfo info = new GetProposalReportCBSLJDBCYQKFXInfo();
                info.setUserData(eaApp.getCurUser());
                // The filters map as follows: session to periodid, first organizer level to
                // deliverSysId, second level to organizerId and screen choice to sortId.
                info.setPeriodid(periodidInfo != null ? periodidInfo.getId() : "");
                info.setDeliverSysId(currOrganizers != null ? currOrganizers.getId() : "");
                info.setOrganizerId(currSecondInfo != null ? currSecondInfo.getId() : "");
                info.setSortId(searchInfo != null ? searchInfo.getId() : "");
                return action.getProposalReportBLWCQK(info);
            }
        }
        return null;
    }


    @Override
    public void onSuccess(int requestCode, Object userdata) {
        super.onSuccess(requestCode, userdata);
        // A null result is ignored for every code.
        if (userdata != null) {
            switch (requestCode) {
                case WebMethodUtil.GET_PROPOSAL_PERIODID: {
                    GetProposalPeriodidListRetInfo info = (GetProposalPeriodidListRetInfo) userdata;
                    // Clearing first means a new response replaces the sessions instead of
                    // appending to them.
                    periodidList.clear();
                    periodidList.addAll(info.getData());
                    // An empty response leaves the stored list as it was.
                    if (periodidList.size() > 0) {
                        util.saveStringValue("session", JsonMananger.beanToJson(periodidList));
                    }
                    // The list is filled even when isSucc is false, and the server message is
                    // shown as a toast.
                    if (!info.isSucc()) {
                        CommonUtils.showToast(this, info.getMsg(),Toast.LENGTH_SHORT);
                    }
                    break;
                }
                case 3104: {
                    GetProposalPeriodidListRetInfo info = (GetProposalPeriodidListRetInfo) userdata;
                    // Closes the progress dialog opened in onRightImgClicked.
                    dismissProgressDialog("");
                    // Appends, but 3104 is only sent while searchList is empty, so nothing is
                    // duplicated on that path.
                    searchList.addAll(info.getData());
                    if (searchList.size() > 0) {
                        openSearchDialog();
                    }
                    if (!info.isSucc()) {
                        CommonUtils.showToast(this, info.getMsg(),Toast.LENGTH_SHORT);
                    }
                    break;
                }
                case 3107: {
                    GetProposalReportOrganizersRetInfo info = (GetProposalReportOrganizersRetInfo) userdata;
                    dismissProgressDialog("");
                    // Appends without clearing; 3107 is only sent when both the list and the
                    // stored value are empty.
                    organizersList.addAll(info.getData());
                    if (organizersList.size() > 0) {
                        util.saveStringValue("organizers", JsonMananger.beanToJson(organizersList));
                        openTypeDialog();
                    }
                    if (!info.isSucc()) {
                        CommonUtils.showToast(this, info.getMsg(),Toast.LENGTH_SHORT);
                    }
                    break;
                }
                case 3115:
                    GetProposalReportBLWCQKRetInfo info = (GetProposalReportBLWCQKRetInfo) userdata;
                    // Ends both refresh states whether or not data came back.
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                    // Without data the previous table stays on screen.
                    if (info.getData() != null) {
                        generateData(info);
                    }
                    if (!info.isSucc()) {
                        CommonUtils.showToast(this, info.getMsg(),Toast.LENGTH_SHORT);
                    }

                    break;
            }
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object userdata) {
        super.onFailure(requestCode, state, userdata);
        // Only the table request has a refresh state to end, here flagged as failed; other codes
        // are left to the base class.
        if (requestCode == 3115) {
            mRefreshLayout.finishRefresh(false);
            mRefreshLayout.finishLoadMore(false);
        }
    }


    private ProposalSessionPopup.OnProposalSessionListListener sessionListListener = new ProposalSessionPopup.OnProposalSessionListListener() {
        @Override
        public void onSelected(GetProposalPeriodidListRetInfo.PeriodidItemInfo data) {
            // Stores the chosen session, shows its name and reloads the table.
            periodidInfo = data;
            txt_periodid.setText(data.getName());
            mRefreshLayout.autoRefresh();
        }
    };

    private ProposalScreenPopup.OnProposalScreenListListener screenListListener = new ProposalScreenPopup.OnProposalScreenListListener() {
        @Override
        public void onSelected(GetProposalPeriodidListRetInfo.PeriodidItemInfo data) {
            // The popup is dismissed before the reload starts.
            screenPopup.dismiss();
            searchInfo = data;
            mRefreshLayout.autoRefresh();
        }
    };

    private ProposalSecondLevelTypePopup.OnProposalLevelTypeListListener typeListListener = new ProposalSecondLevelTypePopup.OnProposalLevelTypeListListener() {
        @Override
        public void onSelected(GetProposalReportOrganizersRetInfo.ProposalReportOrganizersInfo organizersInfo, GetProposalReportOrganizersRetInfo.OrganizersInfo secondInfo) {
            // Either level may be null: one selected level must still filter, and a null level is
            // sent as "".
            currOrganizers = organizersInfo;
            currSecondInfo = secondInfo;
            String organName = currOrganizers != null ? currOrganizers.getName() : "";
            // For example, "Office" with "Dept" shows "Office  -  Dept", "Office" alone shows
            // "Office", and neither shows an empty string.
            String resultName = currSecondInfo != null ? organName + "  -  " + currSecondInfo.getName() : organName;
            txt_value.setText(resultName);
            mRefreshLayout.autoRefresh();
        }
    };

    //根据返回的数据填充表格
    private void generateData(GetProposalReportBLWCQKRetInfo info) {
        // The first multi-level column holds the row-header title; it is taken out of the response
        // list, so only the data column groups remain.
        List<GetProposalReportBLWCQKRetInfo.columnInfo> columns = info.getData().getMultiLevelColumns();
        String title = columns.get(0).getName();
        scrollablePanelAdapter.setTitle(title);
        columns.remove(0);
        List<GetProposalReportBLWCQKRetInfo.columnInfo> columnList = new ArrayList<>();
        // The adapter gets its own copy of the remaining groups.
        columnList.addAll(columns);
        scrollablePanelAdapter.setChildcolumns(columnList);
        List<GetProposalReportJYFXDBTRetInfo.ReportJYFXDBTInfo> rows = info.getData().getRows();
        List<RowTitleInfo> rowModels = new ArrayList<>();
        // One row title per row, built from the row's id and name.
        for (int i = 0; i < rows.size(); i++) {
            RowTitleInfo row = new RowTitleInfo();
            row.setRowId(rows.get(i).getId());
            row.setRowName(rows.get(i).getName());
            rowModels.add(row);
        }
        scrollablePanelAdapter.setRowTitleInfoList(rowModels);
        List<ColumnTitleInfo> firstModel = new ArrayList<>();
        // Column ids are positional, such as "Column:0" and "Column:1", and names come from each
        // group.
        for (int i = 0; i < columnList.size(); i++) {
            ColumnTitleInfo titleModel = new ColumnTitleInfo();
            titleModel.setColumnId("Column:" + i);
            titleModel.setColumnName(columnList.get(i).getName());
            firstModel.add(titleModel);
        }
        scrollablePanelAdapter.setColumnInfoList(firstModel);

        List<List<TableDataInfo>> tableDataInfoList = new ArrayList<>();
        // Each row's valuelist is flat across all groups. Group j takes as many values as it has
        // sub-columns, starting at the running offset. For groups of 2 and 3 sub-columns and a
        // valuelist of 5, group 0 gets indexes 0–1 and group 1 gets 2–4.
        for (int i = 0; i < rows.size(); i++) {
            List<TableDataInfo> tableDatas = new ArrayList<>();
            // The offset restarts at 0 for every row.
            int offset = 0;
            for (int j = 0; j < firstModel.size(); j++) {
                TableDataInfo data = new TableDataInfo();
                // i and j are joined as strings, so row 1, column 2 gives "TableDataInfo:12".
                data.setDataId("TableDataInfo:" + i + j);
                String[] valueList = getDataTableValue(offset, columnList.get(j).getColumns().length, rows.get(i).getValuelist());
                offset += valueList.length;
                data.setDataName2(valueList);
                tableDatas.add(data);
            }
            tableDataInfoList.add(tableDatas);
        }
        scrollablePanelAdapter.setTableDataList(tableDataInfoList);
        // The adapter is attached only after all its lists are set, so the panel draws the
        // complete table.
        scrollablePanel.setPanelAdapter(scrollablePanelAdapter);
    }

    /**
     * Copies length entries starting at offset. It needs offset + length to be at most
     * tranDetail.length, otherwise an ArrayIndexOutOfBoundsException is thrown. A length of 0
     * returns an empty array.
     */
    private String[] getDataTableValue(int offset, int length, String[] tranDetail) {
        String[] values = new String[length];
        for (int i = 0; i < length; i++) {
            values[i] = tranDetail[offset + i];
        }
        return values;
    }

    private TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener = new TopBarViewHolder.OnTopButtonClickedListener() {
        @Override
        public void onLeftImgClicked() {
            // The left image closes the screen through doFinish.
            doFinish();
        }

        @Override
        public void onLeftTxtClicked() {

        }

        @Override
        public void onRightImgClicked() {
            // The first tap fetches screen options behind a progress dialog, and onSuccess opens
            // the popup if any came back; later taps reuse searchList. If the response was empty,
            // the next tap fetches again.
            if (searchList.size() == 0) {
                showProgressDialog("");
                request(3104, true);
            }
            else {
                openSearchDialog();
            }
        }


        @Override
        public void onRightTextClicked() {

        }

        @Override
        public void onTitleClicked() {

        }
    };
}
