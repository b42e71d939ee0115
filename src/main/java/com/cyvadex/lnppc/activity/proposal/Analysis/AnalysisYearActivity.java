/*
 * Shows a statistics table for a chosen range of years. Both ends of the range default to the
 * current year. Tapping the year strip opens a ProposalYearPopup. Its selection listener stores
 * the chosen years, updates the two labels and calls autoRefresh. The refresh listener then issues
 * request 3109, which doInBackground builds from the current user and the stored years. onSuccess
 * stops the refresh indicators and hands a successful response to generateData. generateData
 * splits the columns into a corner title, column headers, row headers and a grid of cells, and
 * binds them to the scrollable panel. Dismissing the popup restores the window alpha and clears
 * the arrow flag.
 */
package com.cyvadex.lnppc.activity.proposal.Analysis;

import android.os.Bundle;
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
import com.cyvadex.datalibrary.webapi.vo.common.ColumnTitleInfo;
import com.cyvadex.datalibrary.webapi.vo.common.RowTitleInfo;
import com.cyvadex.datalibrary.webapi.vo.common.TableDataInfo;
import com.cyvadex.datalibrary.webapi.vo.request.GetProposalReportRCFXInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetProposalReportJYFXDBTRetInfo;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.adapter.proposal.AnalysisTableAdapter;
import com.cyvadex.lnppc.component.ProposalYearPopup;
import com.cyvadex.lnppc.server.LnppcAction;
import com.kelin.scrollablepanel.library.ScrollablePanel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 年度统计分析
 */
public class AnalysisYearActivity extends BaseActivity {

    private RefreshLayout mRefreshLayout;
    private RelativeLayout linear_year;
    private ImageView img_flag;
    private TextView txt_startTime;
    private TextView txt_endTime;

    /**
     * The year range sent with each request, kept as strings. initView sets both ends to the
     * current year, and the popup's selection replaces them.
     */
    private String minYear;
    private String maxYear;
    private String title;
    private ProposalYearPopup yearPopup;
    private ScrollablePanel scrollablePanel;
    private AnalysisTableAdapter scrollablePanelAdapter;
    /**
     * The years are stored before autoRefresh is called because doInBackground reads minYear and
     * maxYear when it builds the request. Calling them in the other order would fetch the old
     * range.
     */
    private ProposalYearPopup.OnProposalYearListener yearListener = new ProposalYearPopup.OnProposalYearListener() {
        @Override
        public void onSelected(String startYear, String endYear) {
            yearPopup.dismiss();
            minYear = startYear;
            maxYear = endYear;
            txt_startTime.setText(minYear);
            txt_endTime.setText(maxYear);
            mRefreshLayout.autoRefresh();
        }
    };
    private LnppcAction action;

    @Override
    protected void initMessageHandler() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_proposal_anslysis_hotword_table);
        initView();
    }

    private void initView() {
        // The screen title comes from the "PUSH_MESSAGE" extra, which AnalyticalOptionalActivity
        // fills with the text of the tapped list entry.
        title = getIntent().getStringExtra("PUSH_MESSAGE");
        topBar = new TopBarViewHolder(this);
        topBar.setTitleContent(title);
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);

        mRefreshLayout = findViewById(R.id.refreshLayout);
        // Every load in this screen passes through this listener, including the first load in
        // initView and each new selection in the popup. It always requests action id 3109, the
        // same id that doInBackground, onSuccess and onFailure switch on.
        mRefreshLayout.setOnRefreshListener(refreshlayout -> {
            request(3109, true);
        });
        linear_year = findViewById(R.id.linear_year);
        txt_startTime = findViewById(R.id.txt_startTime);
        txt_endTime = findViewById(R.id.txt_endTime);
        img_flag = findViewById(R.id.img_flag);
        scrollablePanel = findViewById(R.id.scrollable_panel);
        scrollablePanelAdapter = new AnalysisTableAdapter(AnalysisYearActivity.this);
        yearPopup = new ProposalYearPopup(this);
        yearPopup.setOnProposalYearListener(yearListener);
        // The dismiss listener undoes what the year-strip click sets up, such as the selected
        // state of img_flag.
        yearPopup.setOnDismissListener(onDismissListener);
        action = new LnppcAction(this);

        // The click marks the arrow as selected and passes the current range to the popup, so the
        // popup opens on the years now shown.
        linear_year.setOnClickListener(v -> {
            SingleButton.ondelay(v);
            img_flag.setSelected(true);
            yearPopup.setData(minYear, maxYear);
            yearPopup.showAsDropDown(linear_year, 0, 0);
        });

        // Concatenating with an empty string turns the int year into text. Both ends hold the same
        // year, so the first table covers a single year.
        minYear = "" + DateCalculate.getYear();
        maxYear = "" + DateCalculate.getYear();
        txt_startTime.setText(minYear);
        txt_endTime.setText(maxYear);

        // autoRefresh runs only after the years and labels are set, because the request it
        // triggers reads minYear and maxYear.
        mRefreshLayout.autoRefresh();

    }

    @Override
    public Object doInBackground(int action, String id) throws HttpException {
        Object result = null;
        switch (action) {
            case 3109:
                GetProposalReportRCFXInfo infoReq = new GetProposalReportRCFXInfo();
                infoReq.setUserData(eaApp.getCurUser());
                infoReq.setMinYear(minYear);
                infoReq.setMaxYear(maxYear);
                result = this.action.getProposalReportJYNDFX(infoReq);
                break;
        }
        return result;
    }

    @Override
    public void onSuccess(int action, Object result) {
        super.onSuccess(action, result);
        if (result == null) {
            return;
        }
        switch (action) {
            case 3109:
                GetProposalReportJYFXDBTRetInfo infoJYFXRet = (GetProposalReportJYFXDBTRetInfo) result;
                // Stop the refresh indicators before rebuilding the table. The table is rebuilt
                // only when the response reports success; otherwise its message is shown as a
                // toast.
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                if (infoJYFXRet.isSucc())
                    generateData(infoJYFXRet);
                else
                    CommonUtils.showToast(AnalysisYearActivity.this, infoJYFXRet.getMsg(), Toast.LENGTH_SHORT);
                break;
        }
    }

    @Override
    public void onFailure(int action, int errorcode, Object result) {
        super.onFailure(action, errorcode, result);
        switch (action) {
            case 3109:
                // finishRefresh(false) ends the refresh in its failed state. The panel keeps
                // whatever table it showed before.
                mRefreshLayout.finishRefresh(false);
                mRefreshLayout.finishLoadMore(false);
                break;
        }
    }

    /**
     * Turns the response into panel data. Example: for columns ["A","B","C"], "A" becomes the
     * corner title and the headers are "B" (id "Column:0") and "C" (id "Column:1"). Row i then
     * fills cell j from valuelist[j] with id "columns:j;rows:i". This means valuelist[0] lines up
     * with the second response column, and each row needs at least columns.length - 1 values.
     */
    private void generateData(GetProposalReportJYFXDBTRetInfo result) {
        scrollablePanelAdapter.setTitle(result.getData().getColumns()[0]);
        String[] columns = new String[result.getData().getColumns().length-1];
        for (int i =1; i<result.getData().getColumns().length;i++){
            columns[i-1]=result.getData().getColumns()[i];
        }
        List<GetProposalReportJYFXDBTRetInfo.ReportJYFXDBTInfo> rowTitleInfoList = result.getData().getRows();
        List<RowTitleInfo> rowTitleInfos = new ArrayList<>();
        for (int i = 0; i < rowTitleInfoList.size(); i++) {
            RowTitleInfo rowTitleInfo = new RowTitleInfo();
            rowTitleInfo.setRowId(rowTitleInfoList.get(i).getId());
            rowTitleInfo.setRowName(rowTitleInfoList.get(i).getName());
            rowTitleInfos.add(rowTitleInfo);
        }
        scrollablePanelAdapter.setRowTitleInfoList(rowTitleInfos);

        List<ColumnTitleInfo> columnTitleInfos = new ArrayList<>();
        for (int i = 0; i < columns.length; i++) {
            ColumnTitleInfo columnTitleInfo = new ColumnTitleInfo();
            columnTitleInfo.setColumnId("Column:" + i);
            columnTitleInfo.setColumnName(columns[i]);
            columnTitleInfos.add(columnTitleInfo);
        }
        scrollablePanelAdapter.setColumnInfoList(columnTitleInfos);

        List<List<TableDataInfo>> lists = new ArrayList<>();
        for (int i = 0; i < rowTitleInfoList.size(); i++) {
            List<TableDataInfo> tableDataInfos = new ArrayList<>();
            for (int j = 0; j < columns.length; j++) {
                TableDataInfo tableDataInfo = new TableDataInfo();
                String id = "columns:" + j + ";rows:" + i;
                tableDataInfo.setDataId(id);
                tableDataInfo.setDataName(rowTitleInfoList.get(i).getValuelist()[j]);
                tableDataInfos.add(tableDataInfo);
            }
            lists.add(tableDataInfos);
        }
        scrollablePanelAdapter.setTableDataList(lists);
        // The adapter is set on the panel only after all three lists are filled, so the panel
        // renders the complete table.
        scrollablePanel.setPanelAdapter(scrollablePanelAdapter);
    }

    /**
     * Only the left image does anything: it finishes the screen. The other top-bar callbacks are
     * empty.
     */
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

        }

        @Override
        public void onRightTextClicked() {

        }
    };

    /**
     * Resets the window alpha to fully opaque and unselects the arrow each time the year popup
     * closes, whether it closed after a selection or not.
     */
    public PopupWindow.OnDismissListener onDismissListener = new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
            setWindowAlpha(1.0f);
            img_flag.setSelected(false);
        }
    };

}
