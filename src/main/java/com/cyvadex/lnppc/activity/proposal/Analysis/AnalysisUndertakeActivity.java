/*
 * Shows a two-way scrolling report table of proposal undertaking data, filtered by session, by a
 * two-level organizer choice and by a sort option from the top-bar screen popup. The PARAM intent
 * extra decides which report flag a pull-to-refresh sends, and each filter change ends in
 * autoRefresh so the table is rebuilt with the current selection. Session and organizer lists are
 * read first from values saved under "session" and "organizers", and are fetched and saved back
 * only when nothing is stored. Each request goes through request(flag): doInBackground builds the
 * payload for that flag from the shared selection fields, and onSuccess or onFailure handles the
 * reply under the same flag.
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
import com.cyvadex.datalibrary.webapi.vo.response.GetProposalReportJYFXDBTRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetProposalReportOrganizersRetInfo;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.adapter.proposal.AnalysisTableAdapter;
import com.cyvadex.lnppc.component.ProposalScreenPopup;
import com.cyvadex.lnppc.component.ProposalSecondLevelTypePopup;
import com.cyvadex.lnppc.component.ProposalSessionPopup;
import com.cyvadex.lnppc.server.LnppcAction;
import com.kelin.scrollablepanel.library.ScrollablePanel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class AnalysisUndertakeActivity extends BaseActivity {

    private RefreshLayout mRefreshLayout;

    private String title;
    /**
     * Report variant from the PARAM extra: 0 selects flag 3106 and data type "1", 1 selects flag
     * 3114 and data type "2".
     */
    private int param;

    private RelativeLayout linear_session;
    private TextView txt_periodid;
    private ImageView img_flag;
    private RelativeLayout linear_type;
    private TextView txt_title;
    private TextView txt_value;
    private ImageView img_type;

    private ScrollablePanel scrollablePanel;
    private AnalysisTableAdapter scrollablePanelAdapter;

    private ProposalSessionPopup sessionPopup;
    private ProposalSecondLevelTypePopup typePopup;
    private ProposalScreenPopup screenPopup;
    /**
     * Session choices shown by sessionPopup, filled from the saved "session" value or from the
     * GET_PROPOSAL_PERIODID reply.
     */
    private List<GetProposalPeriodidListRetInfo.PeriodidItemInfo> periodidList;
    /**
     * Selected session; it starts as the current user's session, and its id goes into every report
     * payload.
     */
    private GetProposalPeriodidListRetInfo.PeriodidItemInfo periodidInfo;
    private List<GetProposalReportOrganizersRetInfo.ProposalReportOrganizersInfo> organizersList;
    /**
     * First-level and second-level organizer picked in typePopup; both stay null until the first
     * pick, and null is sent as "".
     */
    private GetProposalReportOrganizersRetInfo.ProposalReportOrganizersInfo currOrganizers;
    private GetProposalReportOrganizersRetInfo.OrganizersInfo currSecondInfo;
    /**
     * Sort options for the screen popup and the chosen one; searchInfo's id becomes the sort id of
     * the report requests.
     */
    private List<GetProposalPeriodidListRetInfo.PeriodidItemInfo> searchList;
    private GetProposalPeriodidListRetInfo.PeriodidItemInfo searchInfo;

    private LnppcAction action;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_proposal_analysis_theme_word);

        initView();
    }

    @Override
    protected void initMessageHandler() {

    }


    /**
     * 初始化控件及参数
     */
    private void initView() {

        // A missing PARAM extra yields 0, so the first report variant is the default.
        param = getIntent().getIntExtra("PARAM", 0);
        title = getIntent().getStringExtra("PUSH_MESSAGE");

        topBar = new TopBarViewHolder(this);
        topBar.setTitleContent(title);
        topBar.changeRightImgDrawable(R.mipmap.proposal_screen_img);
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);

        mRefreshLayout = (RefreshLayout)findViewById(R.id.refreshLayout);
        // param 0 requests flag 3106 and param 1 requests 3114; any other value sends no request
        // from a refresh.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            if (param == 0) {
                request(3106, true);
            } else if (param == 1) {
                request(3114, true);
            }
        });

        linear_session = (RelativeLayout)findViewById(R.id.linear_session);
        txt_periodid = (TextView)findViewById(R.id.txt_periodid);
        img_flag = (ImageView)findViewById(R.id.img_flag);
        linear_type= (RelativeLayout)findViewById(R.id.linear_type);
        txt_title= (TextView)findViewById(R.id.txt_title);
        txt_value= (TextView)findViewById(R.id.txt_value);
        img_type = (ImageView)findViewById(R.id.img_type);

        scrollablePanel = (ScrollablePanel)findViewById(R.id.scrollable_panel);

        scrollablePanelAdapter = new AnalysisTableAdapter(this);

        sessionPopup = new ProposalSessionPopup(this);
        sessionPopup.setOnProposalSessionListListener(sessionListListener);
        sessionPopup.setOnDismissListener(onDismissListener);

        typePopup = new ProposalSecondLevelTypePopup(this);
        typePopup.setOnProposalLevelTypeListListener(typeListListener);
        typePopup.setOnDismissListener(onDismissListener2);

        screenPopup = new ProposalScreenPopup(this);
        screenPopup.setOnProposalScreenListListener(screenListListener);
        // The screen popup uses the base class dismiss listener, while the session and type popups
        // use the local listeners that also reset their arrow icons.
        screenPopup.setOnDismissListener(super.onDismissListener);


        txt_title.setText(R.string.proposal_anslysis_type_undertake);
        // Shown until an organizer is picked; typeListListener then replaces it with the chosen
        // names.
        txt_value.setText("全部");

        linear_type.setOnClickListener(view -> {
            SingleButton.ondelay(view);

            // With cached organizers, the first tap fills the list from the cache and opens the
            // popup. Without a cache it opens from onSuccess once flag 3107
            // returns a non-empty list.
            if (organizersList.size() > 0) {
                openTypeDialog();
            } else {
                // Saved organizers are read only when the in-memory list is empty, so the stored
                // JSON is parsed at most once per activity while the list stays filled.
                String value = util.getStringValue("organizers");
                if (TextUtils.isEmpty(value)) {
                    request(3107, true);
                } else {
                    organizersList.addAll(JsonMananger.jsonToList(value, GetProposalReportOrganizersRetInfo.ProposalReportOrganizersInfo.class));
                    openTypeDialog();
                }
            }
        });

        // action and both lists must exist before initSessionData and autoRefresh, because either
        // can start a request whose doInBackground uses action or whose reply fills the lists.
        action = new LnppcAction(this);
        searchList = new ArrayList<>();
        organizersList = new ArrayList<>();

        initSessionData();
        mRefreshLayout.autoRefresh();
    }


    /**
     * Sets the default session and its picker, then loads the session list from the stored value
     * or, when none is stored, from the server.
     */
    private void initSessionData() {
        // The default session is built from the current user's id and name, so the first report
        // already has a period id even before the session list arrives.
        periodidInfo = new GetProposalPeriodidListRetInfo.PeriodidItemInfo();
        periodidInfo.setId(eaApp.getCurUser().getFalldueid());
        periodidInfo.setName(eaApp.getCurUser().getFallduename());
        txt_periodid.setText(periodidInfo.getName());

        linear_session.setOnClickListener(view -> {
            SingleButton.ondelay(view);

            img_flag.setSelected(true);

            // Passing the current id lets the popup mark the active session; "" is used when no
            // session is set.
            String periodid = periodidInfo != null ? periodidInfo.getId() :"";

            sessionPopup.setData(periodidList, periodid);
            sessionPopup.showAsDropDown(linear_session, 0, 0);
        });

        // Created after the listener is attached but before any tap can reach it, and before the
        // request below, whose reply is added to this list.
        periodidList = new ArrayList<>();

        String value = util.getStringValue("session");
        if (TextUtils.isEmpty(value)) {
            request(WebMethodUtil.GET_PROPOSAL_PERIODID, true);
        } else {
            periodidList.addAll(JsonMananger.jsonToList(value, GetProposalPeriodidListRetInfo.PeriodidItemInfo.class));
        }
    }

    @Override
    public Object doInBackground(int flag, String url) throws HttpException {

        // Runs off the main thread for the flag given to request; each branch builds a payload
        // from the current user plus the filter fields read at call time.
        switch (flag) {
            case WebMethodUtil.GET_PROPOSAL_PERIODID: {

                CommonUserAsyncTaskInfoVO vo = new CommonUserAsyncTaskInfoVO();
                vo.setUserData(eaApp.getCurUser());
                return action.getProposalReportPeriodid(vo);
            }
            case 3107: {

                CommonUserAsyncTaskInfoVO vo = new CommonUserAsyncTaskInfoVO();
                vo.setUserData(eaApp.getCurUser());
                return action.getProposalReportOrganizers(vo);
            }
            case 3104: {

                GetProposalReportSearchsInfo vo = new GetProposalReportSearchsInfo();
                vo.setUserData(eaApp.getCurUser());

                // Data type follows param: 0 gives "1", 1 gives "2", and any other value sends "".
                String datatype = "";
                if (param == 0) {
                    datatype = "1";
                } else if (param == 1) {
                    datatype = "2";
                }

                vo.setDataType(datatype);
                return action.getProposalReportSearchs(vo);
            }
            case 3106: {

                // Flags 3106 and 3114 build the same payload and differ only in the action method
                // called; each unset filter is sent as an empty string.
                GetProposalReportCBSLJDBCYQKFXInfo info = new GetProposalReportCBSLJDBCYQKFXInfo();
                info.setUserData(eaApp.getCurUser());
                info.setPeriodid(periodidInfo != null ? periodidInfo.getId() : "");
                info.setDeliverSysId(currOrganizers != null ? currOrganizers.getId() : "");
                info.setOrganizerId(currSecondInfo != null ? currSecondInfo.getId() : "");
                info.setSortId(searchInfo != null ? searchInfo.getId() : "");

                return action.getProposalReportCBSLJDBCYQKFX(info);
            }
            case 3114: {

                GetProposalReportCBSLJDBCYQKFXInfo info = new GetProposalReportCBSLJDBCYQKFXInfo();
                info.setUserData(eaApp.getCurUser());
                info.setPeriodid(periodidInfo != null ? periodidInfo.getId() : "");
                info.setDeliverSysId(currOrganizers != null ? currOrganizers.getId() : "");
                info.setOrganizerId(currSecondInfo != null ? currSecondInfo.getId() : "");
                info.setSortId(searchInfo != null ? searchInfo.getId() : "");

                return action.getProposalReportDWDFLX(info);
            }
        }
        // An unhandled flag returns null, which onSuccess ignores through its null check.
        return null;
    }

    @Override
    public void onSuccess(int flag, Object json) {
        super.onSuccess(flag, json);
        // A null reply stops here, so no list, dialog or refresh state below is touched for it.
        if (json == null) {
            return;
        }
        switch (flag) {
            case WebMethodUtil.GET_PROPOSAL_PERIODID: {
                GetProposalPeriodidListRetInfo result = (GetProposalPeriodidListRetInfo) json;
                // The session list is replaced, not appended, and saved only when non-empty, so an
                // empty reply leaves the stored copy unchanged.
                periodidList.clear();
                periodidList.addAll(result.getData());
                if (periodidList.size() > 0) {
                    util.saveStringValue("session", JsonMananger.beanToJson(periodidList));
                }
                if (!result.isSucc()) {
                    CommonUtils.showToast(this, result.getMsg(), Toast.LENGTH_SHORT);
                }
                break;
            }
            case 3107: {

                GetProposalReportOrganizersRetInfo result = (GetProposalReportOrganizersRetInfo) json;
                // Closes the progress dialog for a request started with request(3107, true) from
                // the type row tap.
                dismissProgressDialog("");
                // The reply is appended to the organizer list; the popup opens only when the list
                // ends up non-empty, otherwise the message toast below is all the user sees.
                organizersList.addAll(result.getData());
                if (organizersList.size() > 0) {
                    util.saveStringValue("organizers", JsonMananger.beanToJson(organizersList));
                    openTypeDialog();
                }
                if (!result.isSucc()) {
                    CommonUtils.showToast(this, result.getMsg(), Toast.LENGTH_SHORT);
                }
                break;
            }
            case 3104: {

                GetProposalPeriodidListRetInfo result = (GetProposalPeriodidListRetInfo) json;
                // The dialog shown by onRightImgClicked is closed here; the screen popup opens
                // only when the reply holds at least one sort option.
                dismissProgressDialog("");
                searchList.addAll(result.getData());
                if (searchList.size() > 0) {
                    openSearchDialog();
                }
                if (!result.isSucc()) {
                    CommonUtils.showToast(this, result.getMsg(), Toast.LENGTH_SHORT);
                }
                break;
            }
            case 3106: {

                GetProposalReportJYFXDBTRetInfo result = (GetProposalReportJYFXDBTRetInfo) json;
                // Both refresh and load-more are finished before the table is rebuilt, so the
                // spinner stops even if the reply carries an error message.
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();

                generateData(result);

                if (!result.isSucc()) {
                    CommonUtils.showToast(this, result.getMsg(), Toast.LENGTH_SHORT);
                }
                break;
            }
            case 3114: {

                GetProposalReportJYFXDBTRetInfo result = (GetProposalReportJYFXDBTRetInfo) json;
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();

                generateData(result);

                if (!result.isSucc()) {
                    CommonUtils.showToast(this, result.getMsg(), Toast.LENGTH_SHORT);
                }
                break;
            }
        }
    }

    @Override
    public void onFailure(int flag, int statusCode, Object error) {
        super.onFailure(flag, statusCode, error);
        // Only the report flags finish the refresh indicator as failed; failures of the list
        // requests are left to the base class.
        if (flag == 3106
                || flag == 3114) {

            mRefreshLayout.finishRefresh(false);
            mRefreshLayout.finishLoadMore(false);
        }
    }


    private void generateData(GetProposalReportJYFXDBTRetInfo result) {
        // Column 0 is the header of the row-title column and the rest become data columns; for
        // example columns ["Unit","Total","Done"] give the title "Unit" and the column array
        // ["Total","Done"].
        String columnsTitle = result.getData().getColumns()[0];
        scrollablePanelAdapter.setTitle(columnsTitle);

        String[] columnArray = new String[result.getData().getColumns().length - 1];
        for (int i = 1; i < result.getData().getColumns().length; i++) {
            String columnstr = result.getData().getColumns()[i];
            columnArray[i - 1] = columnstr;
        }

        List<GetProposalReportJYFXDBTRetInfo.ReportJYFXDBTInfo> list = result.getData().getRows();

        List<RowTitleInfo> rowTitleInfoList = new ArrayList<>();
        // Each row keeps its id and name for the fixed left-hand column, in reply order.
        for (int i = 0; i < list.size(); i++) {
            RowTitleInfo rowTitleInfo = new RowTitleInfo();
            rowTitleInfo.setRowId(list.get(i).getId());
            rowTitleInfo.setRowName(list.get(i).getName());
            rowTitleInfoList.add(rowTitleInfo);
        }
        scrollablePanelAdapter.setRowTitleInfoList(rowTitleInfoList);

        List<ColumnTitleInfo> columnTitleInfoList = new ArrayList<>();
        for (int i = 0; i < columnArray.length; i++) {

            ColumnTitleInfo columnTitleInfo = new ColumnTitleInfo();
            // Column ids are only positions: with the example above they are "Column:0" for
            // "Total" and "Column:1" for "Done".
            columnTitleInfo.setColumnId("Column:" + i);
            columnTitleInfo.setColumnName(columnArray[i]);
            columnTitleInfoList.add(columnTitleInfo);
        }
        scrollablePanelAdapter.setColumnInfoList(columnTitleInfoList);


        List<List<TableDataInfo>> tableDataList = new ArrayList<>();
        // Cell (i, j) takes value j of row i, so every row's value list must have at least as many
        // entries as there are data columns; its id reads "columns:j;rows:i", e.g.
        // "columns:1;rows:0" for the first row's "Done" value.
        for (int i = 0; i < list.size(); i++) {
            List<TableDataInfo> tableDataInfoList = new ArrayList<>();
            for (int j = 0; j < columnArray.length; j++) {

                TableDataInfo tableDataInfoList1 = new TableDataInfo();
                tableDataInfoList1.setDataId("columns:" + j + ";rows:" + i);
                tableDataInfoList1.setDataName(list.get(i).getValuelist()[j]);
                tableDataInfoList.add(tableDataInfoList1);
            }
            tableDataList.add(tableDataInfoList);
        }

        scrollablePanelAdapter.setTableDataList(tableDataList);
        // The adapter is set again after each rebuild so the panel redraws with the new titles and
        // cells.
        scrollablePanel.setPanelAdapter(scrollablePanelAdapter);
    }


    private void openSearchDialog() {
        // Dims the window behind the centered screen popup; sortId lets the popup mark the active
        // sort option, or none when searchInfo is null.
        setWindowAlpha(0.5f);

        String sortId = searchInfo != null ? searchInfo.getId() : "";

        String title = getResources().getString(R.string.proposal_analysis_undertake_choise_right);
        screenPopup.setData(title, searchList, sortId);
        screenPopup.showAtLocation(mContentView, Gravity.CENTER, 0, 0);
    }

    private void openTypeDialog() {
        img_type.setSelected(true);

        // The current organizer pair is passed in so the popup can show the existing choice.
        typePopup.setData(organizersList, currOrganizers, currSecondInfo);
        // Drops the popup below the type row with a 2 pixel vertical offset.
        typePopup.showAsDropDown(linear_type, 0, 2);
    }




    private ProposalSessionPopup.OnProposalSessionListListener sessionListListener =
            new ProposalSessionPopup.OnProposalSessionListListener() {

        @Override
        public void onSelected(GetProposalPeriodidListRetInfo.PeriodidItemInfo info) {
            // A picked session replaces the default one and autoRefresh reloads the report with
            // its id.
            periodidInfo = info;
            txt_periodid.setText(periodidInfo.getName());

            mRefreshLayout.autoRefresh();
        }
    };

    private ProposalScreenPopup.OnProposalScreenListListener screenListListener =
            new ProposalScreenPopup.OnProposalScreenListListener() {

        @Override
        public void onSelected(GetProposalPeriodidListRetInfo.PeriodidItemInfo info) {

            // The screen popup is closed here before the reload.
            screenPopup.dismiss();

            searchInfo = info;

            mRefreshLayout.autoRefresh();
        }
    };

    private ProposalSecondLevelTypePopup.OnProposalLevelTypeListListener typeListListener =
            new ProposalSecondLevelTypePopup.OnProposalLevelTypeListListener() {

        @Override
        public void onSelected(GetProposalReportOrganizersRetInfo.ProposalReportOrganizersInfo info,
                               GetProposalReportOrganizersRetInfo.OrganizersInfo secondInfo) {

            currOrganizers = info;
            currSecondInfo = secondInfo;

            // The label joins the two levels, e.g. "A" and "B" give "A  -  B"; with only a first
            // level it is just "A", and with both null it becomes empty rather than returning to
            // "全部".
            String first = "";
            if (currOrganizers != null) {
                first = currOrganizers.getName();
            }

            if (currSecondInfo != null) {
                first = first + "  -  " +currSecondInfo.getName();
            }

            txt_value.setText(first);

            mRefreshLayout.autoRefresh();
        }
    };

    public PopupWindow.OnDismissListener onDismissListener = new PopupWindow.OnDismissListener() {

        @Override
        public void onDismiss() {
            // Restores full window brightness and resets the session arrow icon.
            setWindowAlpha(1.0f);

            img_flag.setSelected(false);
        }
    };

    public PopupWindow.OnDismissListener onDismissListener2 = new PopupWindow.OnDismissListener() {

        @Override
        public void onDismiss() {
            // Same restore as above, but for the type row's arrow icon.
            setWindowAlpha(1.0f);

            img_type.setSelected(false);
        }
    };

    private TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener = new TopBarViewHolder.OnTopButtonClickedListener() {

        @Override
        public void onTitleClicked() {

        }

        @Override
        public void onLeftImgClicked() {
            doFinish();
        }

        @Override
        public void onLeftTxtClicked() {

        }

        @Override
        public void onRightImgClicked() {

            // Sort options are fetched once: the first tap shows a progress dialog and requests
            // flag 3104, and later taps reuse searchList directly.
            if (searchList.size() == 0) {
                showProgressDialog("");
                request(3104, true);
            } else {
                openSearchDialog();
            }
        }

        @Override
        public void onRightTextClicked() {

        }
    };
}
