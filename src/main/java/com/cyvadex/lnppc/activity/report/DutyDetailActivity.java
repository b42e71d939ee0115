/*
 * Shows one duty report's details. It takes the list item passed under "REQUEST", shows a progress
 * dialog, and loads the full report with GET_REPORT_INFO using the item's id. On success it fills
 * the title, creation time, creator, verify text, HTML content and file count. The file row opens
 * the file list screen with the same list item under "reportInfo". The load runs once, from
 * initView, with no refresh.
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

public class DutyDetailActivity extends BaseActivity {
    private TextView txt_name;
    private TextView txt_time;
    private TextView txt_type;
    private TextView txt_personal;
    private TextView txt_content;
    private RelativeLayout linear_file;
    private TextView txt_file;
    private LnppcAction action = null;
    /**
     * The list item from the intent. Both the request id and the file-list screen use it, so
     * neither waits for the detail response.
     */
    private GetReportistRetInfo.ReportItemInfo currReport;
    /**
     * Filled only by a successful response and used just to populate the views.
     */
    private GetReportRetInfo.ReportResultInfo reportInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_duty_detail);
        initView();
    }

    @Override
    protected void initMessageHandler() {

    }

    private void initView() {
        currReport = (GetReportistRetInfo.ReportItemInfo)getIntent().getSerializableExtra("REQUEST");

        topBar = new TopBarViewHolder(this);
        topBar.setTitleContent(R.string.news_detail_title);
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);

        txt_time = findViewById(R.id.txt_time);
        txt_name = findViewById(R.id.txt_name);
        txt_type = findViewById(R.id.txt_type);
        txt_personal = findViewById(R.id.txt_personal);
        txt_content = findViewById(R.id.txt_content);
        linear_file = findViewById(R.id.linear_file);
        txt_file = findViewById(R.id.txt_file);


        action = new LnppcAction(this);

        // The click passes currReport rather than reportInfo, so it works even before the detail
        // has arrived.
        linear_file.setOnClickListener(v -> {
            doStartActivity(this, ProposalFileListActivity.class, "reportInfo", currReport);
        });
        // The dialog is shown before requesting. Both branches of onSuccess dismiss it, the
        // unsuccessful one passing the server message.
        showProgressDialog("");
        request(WebMethodUtil.GET_REPORT_INFO,true);
    }

    @Override
    public Object doInBackground(int optCode, String key) throws HttpException {
        switch (optCode){
            case WebMethodUtil.GET_REPORT_INFO:
                GetReportInfo request = new GetReportInfo();
                request.setUserData(eaApp.getCurUser());
                // Whatever getId returns is turned into its string form by concatenation, because
                // the request takes the id as text.
                request.setInfoid(currReport.getId() + "");
                return action.getReportInfo(request);
        }
        return null;
    }

    @Override
    public void onSuccess(int optCode, Object object) {
        super.onSuccess(optCode, object);
        if (object == null) {
            return;
        }
        switch (optCode){
            case WebMethodUtil.GET_REPORT_INFO:
                GetReportRetInfo response = (GetReportRetInfo)object;
                if (response.isSucc()){
                    dismissProgressDialog("");
                    reportInfo = response.getData();
                    txt_name.setText(reportInfo.getTitle());
                    txt_time.setText(reportInfo.getCreatetime());
                    // The creator's real name is shown only when the creator has a non-empty user
                    // id. Otherwise txt_personal keeps whatever the layout gave it.
                    if (!TextUtils.isEmpty(reportInfo.getCreater().getUserid())){
                        txt_personal.setText(reportInfo.getCreater().getRealname());
                    }
                    txt_type.setText(reportInfo.getSzverify());
                    // The content is parsed as HTML, so its markup shows as styled text instead of
                    // raw tags.
                    txt_content.setText(Html.fromHtml(reportInfo.getContent()));
                    txt_file.setText(reportInfo.getFilenum());
                }else {
                    dismissProgressDialog(response.getMsg());
                }
                break;
        }
    }

    @Override
    public void onFailure(int optCode, int exceptionSource, Object object) {
        // Adds nothing beyond the base class, so a failed load leaves the views as laid out.
        super.onFailure(optCode, exceptionSource, object);
    }

    /**
     * Only the left image acts: it closes the screen. The other buttons are left empty.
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
}
