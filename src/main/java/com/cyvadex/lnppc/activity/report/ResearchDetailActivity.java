/*
 * Shows the details of one report. The report comes either from a list item passed under "REQUEST"
 * or from a plain "reportId" string extra. initView shows the item's title at once, opens a
 * progress dialog and requests GET_REPORT_INFO. doInBackground sends the current user and reportId
 * for that id. onSuccess then fills in the title, time, author, extra name, HTML body and file
 * count. The back image finishes the screen, and the file row opens ProposalFileListActivity.
 */
package com.cyvadex.lnppc.activity.report;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvadex.commonlibrary.base.BaseActivity;
import com.cyvadex.commonlibrary.component.TopBarViewHolder;
import com.cyvadex.commonlibrary.server.network.http.HttpException;
import com.cyvadex.commonlibrary.server.WebMethodUtil;
import com.cyvadex.datalibrary.webapi.vo.request.GetReportInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetReportRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetReportistRetInfo;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.activity.proposal.ProposalFileListActivity;
import com.cyvadex.lnppc.server.LnppcAction;

public class ResearchDetailActivity extends BaseActivity {
    private LnppcAction action;
    /**
     * List item this screen was opened with; it stays null when only the "reportId" extra was
     * given, and it is the object forwarded to the file list.
     */
    private GetReportistRetInfo.ReportItemInfo currReport;
    /**
     * Full report from the server; it is assigned only after a successful GET_REPORT_INFO
     * response.
     */
    private GetReportRetInfo.ReportResultInfo reportInfo;
    private TextView txt_name;
    private TextView txt_time;
    private TextView txt_writer;
    private TextView txt_personal;
    private TextView txt_content;
    private RelativeLayout linear_file;
    private TextView txt_file;
    /**
     * Id sent to the server as a string; a numeric item id 42 becomes "42" through the + ""
     * concatenation.
     */
    private String reportId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_research_detail);
        initView();
    }

    private void initView() {
        // A list item is optional here. It identifies the report when given; when it is absent, only
        // the "reportId" extra does.
        currReport = (GetReportistRetInfo.ReportItemInfo) getIntent().getSerializableExtra("REQUEST");
        reportId = currReport != null ? currReport.getId() + "" : getIntent().getStringExtra("reportId");

        topBar = new TopBarViewHolder(this);
        topBar.setTitleContent(R.string.news_detail_title);
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);

        txt_name = (TextView) findViewById(R.id.txt_name);
        txt_time = (TextView) findViewById(R.id.txt_time);
        txt_writer = (TextView) findViewById(R.id.txt_writer);
        txt_personal = (TextView) findViewById(R.id.txt_personal);
        txt_content = (TextView) findViewById(R.id.txt_content);
        linear_file = (RelativeLayout) findViewById(R.id.linear_file);
        txt_file = (TextView) findViewById(R.id.txt_file);

        action = new LnppcAction(this);

        // Shows the list item's title right away, so the header is filled while the detail request
        // is still running.
        if (currReport != null) {
            txt_name.setText(currReport.getTitle());
            reportId = currReport.getId() + "";

        }

        // The file list receives currReport under "reportInfo", which is the list item and not the
        // fetched reportInfo.
        linear_file.setOnClickListener(v -> {
            doStartActivity(this, ProposalFileListActivity.class, "reportInfo", currReport);
        });

        // The dialog opened here is closed in onSuccess on both the success branch and the error
        // branch.
        showProgressDialog("");
        request(WebMethodUtil.GET_REPORT_INFO, true);
    }

    @Override
    public Object doInBackground(int requestID, String cancelID) throws HttpException {
        switch (requestID) {
            case WebMethodUtil.GET_REPORT_INFO:
                // The request carries only the current user and reportId.
                GetReportInfo params = new GetReportInfo();
                params.setUserData(eaApp.getCurUser());
                params.setInfoid(reportId);
                return action.getReportInfo(params);
        }

        // Other request ids return null, which onSuccess skips through its obj != null check.
        return null;
    }

    @Override
    public void onSuccess(int requestID, Object obj) {
        super.onSuccess(requestID, obj);
        if (obj != null) {
            switch (requestID) {
                case WebMethodUtil.GET_REPORT_INFO:
                    GetReportRetInfo reportRetInfo = (GetReportRetInfo) obj;

                    if (reportRetInfo.isSucc()) {
                        // An empty message closes the dialog quietly; the else branch passes the
                        // server's message instead.
                        dismissProgressDialog("");

                        reportInfo = reportRetInfo.getData();
                        txt_name.setText(reportInfo.getTitle());
                        txt_time.setText(reportInfo.getCreatetime());

                        // The author name is set only when the creator has a user id; otherwise
                        // txt_writer keeps its layout text.
                        if (!TextUtils.isEmpty(reportInfo.getCreater().getUserid())) {
                            txt_writer.setText(reportInfo.getCreater().getRealname());
                        }
                        if (!TextUtils.isEmpty(reportInfo.getMorename())) {
                            txt_personal.setText(reportInfo.getMorename());
                        }

                        // The body is HTML, so Html.fromHtml turns its tags into styled text
                        // rather than showing them raw.
                        txt_content.setText(Html.fromHtml(reportInfo.getContent()));
                        txt_file.setText(reportInfo.getFilenum());
                    } else {
                        dismissProgressDialog(reportRetInfo.getMsg());
                    }
                    break;
            }
        }
    }

    @Override
    public void onFailure(int requestID, int failReason, Object errorObj) {
        // Nothing is done here beyond the base class, so the dialog opened in initView is left to
        // BaseActivity on failure.
        super.onFailure(requestID, failReason, errorObj);
    }

    /**
     * Only the left image acts, finishing the screen; the other top-bar callbacks are empty.
     */
    private TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener = new TopBarViewHolder.OnTopButtonClickedListener() {
        @Override
        public void onLeftTxtClicked() {

        }

        @Override
        public void onLeftImgClicked() {
            doFinish();
        }

        @Override
        public void onRightTextClicked() {

        }

        @Override
        public void onRightImgClicked() {

        }

        @Override
        public void onTitleClicked() {

        }
    };

    @Override
    protected void initMessageHandler() {

    }

}
