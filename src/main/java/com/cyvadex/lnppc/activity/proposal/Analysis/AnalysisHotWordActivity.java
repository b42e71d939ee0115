/*
 * Loads one of four proposal report tables and shows it in a scrollable panel; the PARAM intent
 * extra (0 to 3) picks which report and which filters appear. Pulling to refresh, or a
 * programmatic autoRefresh, maps PARAM to a request code. doInBackground then builds the request
 * from the shared minYear, maxYear and searchInfo fields, and onSuccess hands the reply to
 * generateData, which fills the adapter. The year popup and the screening popup only update those
 * shared fields and call autoRefresh, so every reload takes the same path. In mode 0 the screening
 * options list (request 3104) is fetched only when the cached list is still empty.
 */
package com.cyvadex.lnppc.activity.proposal.Analysis;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cyvadex.commonlibrary.base.BaseActivity;
import com.cyvadex.commonlibrary.component.TopBarViewHolder;
import com.cyvadex.commonlibrary.server.network.http.HttpException;
import com.cyvadex.commonlibrary.view.SingleButton;
import com.cyvadex.datalibrary.util.CommonUtils;
import com.cyvadex.datalibrary.util.DateCalculate;
import com.cyvadex.datalibrary.webapi.base.CommonUserAsyncTaskInfoVO;
import com.cyvadex.datalibrary.webapi.vo.common.ColumnTitleInfo;
import com.cyvadex.datalibrary.webapi.vo.common.RowTitleInfo;
import com.cyvadex.datalibrary.webapi.vo.common.TableDataInfo;
import com.cyvadex.datalibrary.webapi.vo.request.GetProposalReportRCFXInfo;
import com.cyvadex.datalibrary.webapi.vo.request.GetProposalReportSearchsInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetAnalysisHotWordRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetProposalPeriodidListRetInfo;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.adapter.proposal.AnalysisHotWordTableAdapter;
import com.cyvadex.lnppc.component.ProposalScreenPopup;
import com.cyvadex.lnppc.component.ProposalYearPopup;
import com.cyvadex.lnppc.server.LnppcAction;
import com.kelin.scrollablepanel.library.ScrollablePanel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class AnalysisHotWordActivity extends BaseActivity {

    private LnppcAction action;
    
    /**
     * Report mode read from the intent, defaulting to 0: mode 0 adds the screening icon plus the
     * year range, mode 1 has no year row, and modes 2 and 3 have the year range only.
     */
    private int param = 0;
    private String title;
    
    private RefreshLayout mRefreshLayout;
    private RelativeLayout linear_year;
    private TextView txt_startTime;
    private TextView txt_endTime;
    private ImageView img_flag;
    
    private ScrollablePanel scrollablePanel;
    private AnalysisHotWordTableAdapter scrollablePanelAdapter;
    
    private ProposalYearPopup yearPopup;
    /**
     * Year bounds kept as strings; both start at the current year and are sent with requests 3103,
     * 3111 and 3112, but not 3110.
     */
    private String minYear;
    private String maxYear;
    
    
    private ProposalScreenPopup screenPopup;
    /**
     * Created only in mode 0, and onRightImgClicked reads it only in that mode, so it is non-null
     * wherever it is used.
     */
    private List<GetProposalPeriodidListRetInfo.PeriodidItemInfo> searchList;
    /**
     * Current screening choice; null means no filter, and the requests then send an empty id.
     */
    private GetProposalPeriodidListRetInfo.PeriodidItemInfo searchInfo;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_proposal_anslysis_hotword_table);
        initView();
    }

    @Override
    protected void initMessageHandler() {

    }

    /** 初始化界面 */
    private void initView() {
        param = getIntent().getIntExtra("PARAM", 0);
        title = getIntent().getStringExtra("PUSH_MESSAGE");

        // 标题栏初始化
        topBar = new TopBarViewHolder(this);
        topBar.setTitleContent(title);
        if (param == 0) {
            topBar.changeRightImgDrawable(R.mipmap.proposal_screen_img);
        }
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);

        mRefreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        // Mode to request code: 0 → 3103, 1 → 3110, 2 → 3111, 3 → 3112; the same handler also
        // serves autoRefresh.
        mRefreshLayout.setOnRefreshListener(refreshlayout ->{
            if (param == 0) {
                request(3103, true);
            } else if (param == 1) {
                request(3110, true);
            } else if (param == 2) {
                request(3111, true);
            } else if (param == 3) {
                request(3112, true);
            }
        });

        linear_year = (RelativeLayout) findViewById(R.id.linear_year);
        txt_startTime = (TextView) findViewById(R.id.txt_startTime);
        txt_endTime = (TextView) findViewById(R.id.txt_endTime);
        img_flag = (ImageView) findViewById(R.id.img_flag);

        scrollablePanel = (ScrollablePanel) findViewById(R.id.scrollable_panel);
        scrollablePanelAdapter = new AnalysisHotWordTableAdapter(this);
        if (param == 0) {
            // 筛选弹窗
            screenPopup = new ProposalScreenPopup(this);
            screenPopup.setOnProposalScreenListListener(screenListListener);
            // super.onDismissListener names the base class's field, not the public listener
            // declared at the end of this class, which goes to the year popup instead.
            screenPopup.setOnDismissListener(super.onDismissListener);
            searchList = new ArrayList<>();
        }
        if (param == 0 || param == 2 || param == 3) {
            // 年份弹窗
            yearPopup = new ProposalYearPopup(this);
            yearPopup.setOnProposalYearListener(yearListener);
            yearPopup.setOnDismissListener(onDismissListener);

            // Marks the arrow as selected and opens the year popup with the current range;
            // dismissing the popup clears the arrow again.
            linear_year.setOnClickListener(v -> {
                SingleButton.ondelay(v);
                img_flag.setSelected(true);
                yearPopup.setData(minYear, maxYear);
                yearPopup.showAsDropDown(linear_year, 0, 0);
            });

            // Both bounds start at the current year, so the first load covers a single year.
            minYear = DateCalculate.getYear()+"";
            maxYear = DateCalculate.getYear()+"";
            txt_startTime.setText(minYear);
            txt_endTime.setText(maxYear);
        } else if (param == 1) {
            // The 3110 report takes no year range, so the year row is hidden in this mode.
            linear_year.setVisibility(View.GONE);
        }

        // Created before autoRefresh triggers the first request, because doInBackground calls
        // through this object.
        action = new LnppcAction(this);

        // Starts the first load through the refresh listener instead of calling request directly,
        // so the refresh indicator is shown and later finished in onSuccess or onFailure.
        mRefreshLayout.autoRefresh();
    }

    /** 标题栏点击事件回调监听 */
    private TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener = new TopBarViewHolder.OnTopButtonClickedListener() {
        @Override
        public void onLeftImgClicked() {
            doFinish();
        }

        @Override
        public void onRightImgClicked() {
            // The right icon acts only in mode 0: with no cached options it shows a progress
            // dialog and fetches them (3104), and onSuccess opens the dialog; otherwise it opens
            // the dialog straight away.
            if (param == 0) {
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

    /** 获取数据 */
    @Override
    public Object doInBackground(int requestCode, String parameter) throws HttpException {
        Object result = null;
        switch (requestCode) {
            case 3103:
                GetProposalReportRCFXInfo rcfxInfo = new GetProposalReportRCFXInfo();
                rcfxInfo.setUserData(eaApp.getCurUser());
                // A null selection sends an empty id, which stands for no screening filter.
                rcfxInfo.setDeliverSysId(searchInfo != null? searchInfo.getId() : "");
                rcfxInfo.setMinYear(minYear);
                rcfxInfo.setMaxYear(maxYear);
                result = action.getProposalReportRCFX(rcfxInfo);
                break;
            case 3104:
                GetProposalReportSearchsInfo searchsInfo = new GetProposalReportSearchsInfo();
                searchsInfo.setUserData(eaApp.getCurUser());
                searchsInfo.setDataType("0");
                result = action.getProposalReportSearchs(searchsInfo);
                break;
            case 3110:
                CommonUserAsyncTaskInfoVO asyncTaskInfoVO = new CommonUserAsyncTaskInfoVO();
                asyncTaskInfoVO.setUserData(eaApp.getCurUser());
                result = action.getProposalReportCRLRDBTCQK(asyncTaskInfoVO);
                break;
            case 3111:
                GetProposalReportRCFXInfo tcfsInfo = new GetProposalReportRCFXInfo();
                tcfsInfo.setUserData(eaApp.getCurUser());
                tcfsInfo.setMinYear(minYear);
                tcfsInfo.setMaxYear(maxYear);
                result = action.getProposalReportJYFXTCFS(tcfsInfo);
                break;
            case 3112:
                GetProposalReportRCFXInfo xcfsInfo = new GetProposalReportRCFXInfo();
                xcfsInfo.setUserData(eaApp.getCurUser());
                xcfsInfo.setMinYear(minYear);
                xcfsInfo.setMaxYear(maxYear);
                result = action.getProposalReportJYFXXCFS(xcfsInfo);
                break;
        }
        return result;
    }

    /** 访求成功 */
    @Override
    public void onSuccess(int requestCode, Object parameter) {
        super.onSuccess(requestCode, parameter);

        if (parameter != null) {
            switch (requestCode) {
                case 3103:
                case 3110:
                case 3111:
                case 3112:
                    // The refresh indicator is finished before isSucc is checked, so it stops
                    // whether or not the table is rebuilt.
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();

                    GetAnalysisHotWordRetInfo retInfo = (GetAnalysisHotWordRetInfo) parameter;
                    // The table is rebuilt only when isSucc() is true; otherwise the message is
                    // shown as a toast.
                    if (retInfo.isSucc())
                        generateData(retInfo);
                    if (!retInfo.isSucc()) {
                        CommonUtils.showToast(this, retInfo.getMsg(), Toast.LENGTH_SHORT);
                    }
                    break;
                case 3104:
                    GetProposalPeriodidListRetInfo listRetInfo = (GetProposalPeriodidListRetInfo) parameter;
                    dismissProgressDialog("");
                    // Appends to the cache, which is empty whenever 3104 is sent from
                    // onRightImgClicked. The dialog opens only if at least one option arrived, and
                    // a failure message is toasted after that.
                    searchList.addAll(listRetInfo.getData());
                    if (searchList.size() > 0) {
                        openSearchDialog();
                    }
                    if (!listRetInfo.isSucc()) {
                        CommonUtils.showToast(this, listRetInfo.getMsg(), Toast.LENGTH_SHORT);
                    }
                    break;
            }
        }
    }

    /** 访求失败 */
    @Override
    public void onFailure(int requestCode, int state, Object parameter) {
        super.onFailure(requestCode, state, parameter);

        switch (requestCode) {
            case 3103:
            case 3110:
            case 3111:
            case 3112:
                // Passing false finishes the refresh as failed; request 3104 is not handled here.
                mRefreshLayout.finishRefresh(false);
                mRefreshLayout.finishLoadMore(false);
                break;
        }
    }

    /**
     * The first header becomes the panel's corner title and the remaining headers become the
     * columns. Example: headers ["Group","Word","Count"] give title "Group" and columns
     * ["Word","Count"]; each cell in "Word" holds a row name, and each cell in "Count" holds that
     * row's valuelist[0].
     */
    private void generateData(GetAnalysisHotWordRetInfo retInfo) {
        scrollablePanelAdapter.setTitle(retInfo.getData().getColumns()[0]);

        // Holds every header but the first; an empty headers array makes the length -1 and throws
        // NegativeArraySizeException.
        String[] columns = new String[retInfo.getData().getColumns().length-1];
        for (int i=1; i<retInfo.getData().getColumns().length; i++) {
            columns[i-1] = retInfo.getData().getColumns()[i];
        }

        List<GetAnalysisHotWordRetInfo.HotWordMergerowsInfo> mergerowsInfoList = retInfo.getData().getMergerows();

        // 设置分类Title
        List<RowTitleInfo> rowTitleInfos = new ArrayList<>();
        // One row title per merged group, with rowSize set to the number of rows in that group.
        for (int i=0; i<mergerowsInfoList.size(); i++) {
            RowTitleInfo rowTitleInfo = new RowTitleInfo();
            rowTitleInfo.setRowId(mergerowsInfoList.get(i).getId());
            rowTitleInfo.setRowName(mergerowsInfoList.get(i).getName());
            rowTitleInfo.setRowSize(mergerowsInfoList.get(i).getRows().size());
            rowTitleInfos.add(rowTitleInfo);
        }
        scrollablePanelAdapter.setRowTitleInfoList(rowTitleInfos);

        // 设置列名
        List<ColumnTitleInfo> columnTitleInfos = new ArrayList<>();
        for (int i=0; i<columns.length; i++) {
            ColumnTitleInfo columnTitleInfo = new ColumnTitleInfo();
            // Ids run "Column:0", "Column:1" and so on, in header order after the title.
            columnTitleInfo.setColumnId("Column:" + i);
            columnTitleInfo.setColumnName(columns[i]);
            columnTitleInfos.add(columnTitleInfo);
        }
        scrollablePanelAdapter.setColumnInfoList(columnTitleInfos);

        // 设置数据
        List<List<TableDataInfo>> tableDataInfoGroup = new ArrayList<>();
        // Builds group → column → cell, where each cell's dataList holds one entry per row of the
        // group. Example: a group of 3 rows with 2 columns gives 2 cells of 3 entries each.
        for (int i=0; i<mergerowsInfoList.size(); i++) {
            List<TableDataInfo> tableDataInfos = new ArrayList<>();
            for (int j=0; j<columns.length; j++) {
                TableDataInfo gTableDataInfo = new TableDataInfo();
                // The cell wrapper itself gets an empty id; only row-name entries in column 0
                // carry real ids.
                gTableDataInfo.setDataId("");
                for (int k=0; k<mergerowsInfoList.get(i).getRows().size(); k++) {
                    TableDataInfo tableDataInfo = new TableDataInfo();
                    if (j == 0) {
                        tableDataInfo.setDataId(mergerowsInfoList.get(i).getRows().get(k).getId());
                        tableDataInfo.setDataName(mergerowsInfoList.get(i).getRows().get(k).getName());
                    } else {
                        tableDataInfo.setDataId("");
                        // Offset by one because column 0 shows the row name, so each valuelist
                        // needs at least columns.length - 1 entries.
                        tableDataInfo.setDataName(mergerowsInfoList.get(i).getRows().get(k).getValuelist()[j-1]);
                    }
                    gTableDataInfo.getDataList().add(tableDataInfo);
                }
                tableDataInfos.add(gTableDataInfo);
            }
            tableDataInfoGroup.add(tableDataInfos);
        }
        scrollablePanelAdapter.setTableDataList(tableDataInfoGroup);

        // Set after the title, column, row and data lists are all in place, so the panel reads a
        // complete dataset on every rebuild.
        scrollablePanel.setPanelAdapter(scrollablePanelAdapter);
    }

    private void openSearchDialog() {
        // Dims the window to half opacity behind the centred popup.
        setWindowAlpha(0.5f);
        // Passes the current choice so the popup can mark it; an empty id means nothing is
        // selected.
        String selectId = searchInfo != null ? searchInfo.getId() : "";
        screenPopup.setData(getResources().getString(R.string.proposal_hot_word_choise_right), searchList, selectId);
        screenPopup.showAtLocation(mContentView, Gravity.CENTER, 0, 0);
    }

    /**
     * 选择弹窗监听回调事件
     */
    private ProposalScreenPopup.OnProposalScreenListListener screenListListener = new ProposalScreenPopup.OnProposalScreenListListener() {
        @Override
        public void onSelected(GetProposalPeriodidListRetInfo.PeriodidItemInfo groupInfo) {
            screenPopup.dismiss();
            // Stores the choice that doInBackground reads for 3103, then reloads through the
            // refresh listener.
            searchInfo = groupInfo;

            mRefreshLayout.autoRefresh();
        }
    };

    private ProposalYearPopup.OnProposalYearListener yearListener = new ProposalYearPopup.OnProposalYearListener() {
        @Override
        public void onSelected(String min, String max) {
            yearPopup.dismiss();
            // The picked range replaces both bounds and their labels; the reload uses whichever
            // report the mode selects.
            minYear = min;
            maxYear = max;
            txt_startTime.setText(minYear);
            txt_endTime.setText(maxYear);

            mRefreshLayout.autoRefresh();
        }
    };

    public PopupWindow.OnDismissListener onDismissListener = new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
            // Undoes the dimming and the arrow selection set when the year row was clicked.
            setWindowAlpha(1f);
            img_flag.setSelected(false);
        }
    };
}
