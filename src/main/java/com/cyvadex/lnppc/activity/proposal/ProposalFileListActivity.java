/*
 * Shows a refreshable list of the files attached to one source record passed in the intent, and
 * opens a tapped file in a viewer. initView reads the possible source extras, sets the title,
 * wires the list and calls autoRefresh. onRefresh turns the first non-null source field into a
 * request code. doInBackground, onSuccess and onFailure all switch on that same code to build the
 * web request, fill the list, or stop the refresh indicator. fileList is shared: it backs the
 * adapter and is read by position in the click handler.
 */
package com.cyvadex.lnppc.activity.proposal;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvadex.commonlibrary.base.BaseActivity;
import com.cyvadex.commonlibrary.component.TopBarViewHolder;
import com.cyvadex.commonlibrary.server.network.http.HttpException;
import com.cyvadex.commonlibrary.view.SingleButton;
import com.cyvadex.commonlibrary.server.WebMethodUtil;
import com.cyvadex.datalibrary.webapi.vo.request.GetBillReplyFileInfo;
import com.cyvadex.datalibrary.webapi.vo.request.GetNewMeetingFileListInfo;
import com.cyvadex.datalibrary.webapi.vo.request.GetProposalDetailInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetAreaRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetCampaignListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetCategoryRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetNewsInfoRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetPdfListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetProposalDetailRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetProposalFileListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetProposalListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetProposalOrganizersListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetReportRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetReportistRetInfo;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.activity.news.PDFViewActivity;
import com.cyvadex.lnppc.adapter.proposal.ProposalFileListAdapter;
import com.cyvadex.lnppc.common.CommonMethod;
import com.cyvadex.lnppc.common.PictureSelected;
import com.cyvadex.lnppc.server.LnppcAction;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class ProposalFileListActivity extends BaseActivity implements OnRefreshListener {
    /**
     * One source record is expected per launch. onRefresh checks these fields in a fixed order
     * (campaign, proposal, category, news, reply file, report) and loads files for the first
     * non-null one.
     */
    private GetCampaignListRetInfo.CampaginItemInfo currCampaign;
    private GetProposalDetailRetInfo.ProposalInfo currProposal;
    private GetCategoryRetInfo.CategoryItemInfo currCate;
    private GetNewsInfoRetInfo.NewsInfo currNewsInfo;
    private GetAreaRetInfo.AreaItemInfo currReplyFile;
    /**
     * Together with currOrganizers, this is used only by request 5011 and is read from the intent
     * only in the reply-file branch of initView.
     */
    private GetProposalListRetInfo.ProposalItemInfo currReply;
    private GetReportistRetInfo.ReportItemInfo currReport;
    private GetProposalOrganizersListRetInfo.ProposalOrganizersInfo currOrganizers;

    private RecyclerView recyclerView;
    private RefreshLayout refreshLayout;

    /**
     * Cleared and refilled on every successful load, so click positions line up with the rows the
     * adapter shows.
     */
    private List<GetReportRetInfo.ReportFileInfo> fileList;

    private ProposalFileListAdapter adapter;

    private LnppcAction action;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_list_nofoot);
        initView();
    }

    private void initView()
    {
        // Each extra may be absent, which leaves its field null. That null is what onRefresh
        // relies on to choose the request.
        currProposal = (GetProposalDetailRetInfo.ProposalInfo) getIntent().getSerializableExtra("REQUEST");
        currCampaign = (GetCampaignListRetInfo.CampaginItemInfo) getIntent().getSerializableExtra("PUSH_MESSAGE");
        currCate = (GetCategoryRetInfo.CategoryItemInfo) getIntent().getSerializableExtra("PARAM");
        currNewsInfo = (GetNewsInfoRetInfo.NewsInfo) getIntent().getSerializableExtra("newsInfo");
        currReplyFile = (GetAreaRetInfo.AreaItemInfo) getIntent().getSerializableExtra("billFile");
        currReport = (GetReportistRetInfo.ReportItemInfo) getIntent().getSerializableExtra("reportInfo");
        topBar = new TopBarViewHolder(this);
        // The title priority is category name, then reply-file name, then a fixed string. This
        // differs from the request order in onRefresh, so a launch carrying both a campaign and a
        // category shows the category title but loads the campaign's files.
        if (currCate!=null)
        {
            topBar.setTitleContent(currCate.getName());
        }else if (currReplyFile!=null) {
            // This branch runs when currCate is null, which is also the only case in which
            // onRefresh can reach request 5011. The fields it needs are therefore read whenever
            // that request can run.
            currReply = (GetProposalListRetInfo.ProposalItemInfo) getIntent().getSerializableExtra("billInfo");
            currOrganizers = (GetProposalOrganizersListRetInfo.ProposalOrganizersInfo) getIntent().getSerializableExtra("organizer");
            topBar.setTitleContent(currReplyFile.getName());
        }else
        {
            topBar.setTitleContent(R.string.proposal_file_list_title);
        }
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        refreshLayout.setOnRefreshListener(this);
        adapter = new ProposalFileListAdapter();
        adapter.setOnItemClickListener(onItemClickListener);
        recyclerView.setAdapter(adapter);

        action = new LnppcAction(this);

        // Created before autoRefresh so the first onSuccess has a list to clear and fill.
        fileList = new ArrayList<>();

        // Starts the refresh animation, and through this activity's OnRefreshListener it triggers
        // onRefresh for the first load.
        refreshLayout.autoRefresh();
    }

    @Override
    public Object doInBackground(int requestCode, String nodeId) throws HttpException {
        switch (requestCode) {
            case 3012:
                GetProposalDetailInfo filesInfo = new GetProposalDetailInfo();
                filesInfo.setUserData(eaApp.getCurUser());
                filesInfo.setInfoid(currProposal.getId());

                return action.getProposalAttachments(filesInfo);
            case WebMethodUtil.GET_NEWS_FILE_LIST:
                GetProposalDetailInfo news = new GetProposalDetailInfo();
                news.setUserData(eaApp.getCurUser());
                news.setInfoid(currNewsInfo.getId());
                return action.getNewsFileList(news);
            case 5011:
                GetBillReplyFileInfo filelist =new GetBillReplyFileInfo();
                filelist.setUserData(eaApp.getCurUser());
                filelist.setInfoid(currReply.getId());
                // The reply-file request combines three inputs: the bill's id, the organizer's
                // department id and the reply file's code.
                filelist.setHandledepartid(currOrganizers.getDepartmentId());
                filelist.setAnswercode(currReplyFile.getCode());
                return action.getMotionReplyFiles(filelist);
            case WebMethodUtil.GET_ACTIVE_FILE_LIST:
                GetProposalDetailInfo campaignReq = new GetProposalDetailInfo();
                campaignReq.setUserData(eaApp.getCurUser());
                campaignReq.setInfoid(currCampaign.getId());
                return action.getActiveFileList(campaignReq);
            case WebMethodUtil.GET_NEW_MEETING_FILE_LIST:
                //会议文件列表
                GetNewMeetingFileListInfo meetingFileReq = new GetNewMeetingFileListInfo();
                meetingFileReq.setUserData(eaApp.getCurUser());
                meetingFileReq.setInfoid(currCate.getId());
                meetingFileReq.setType(currCate.getIsteam());
                return action.getNewMeetingFileList(meetingFileReq);
            case WebMethodUtil.GET_NEW_REPORT_PDFLIST:
                GetProposalDetailInfo meetingNewsReq = new GetProposalDetailInfo();
                meetingNewsReq.setUserData(eaApp.getCurUser());
                // The report id is turned into a String by concatenation before being sent.
                meetingNewsReq.setInfoid(currReport.getId()+"");
                return action.getnewreportpdflist(meetingNewsReq);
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
            case WebMethodUtil.GET_ACTIVE_FILE_LIST:
            case WebMethodUtil.GET_NEW_MEETING_FILE_LIST:
            case 3012:
            case 5011:
            case WebMethodUtil.GET_NEWS_FILE_LIST:
            case WebMethodUtil.GET_NEW_REPORT_PDFLIST:
                GetProposalFileListRetInfo response = (GetProposalFileListRetInfo) object;
                fileList.clear();
                fileList.addAll(response.getData());
                adapter.replaceData(fileList);
                // Runs after replaceData and receives both the response and the adapter to finish
                // the list's refresh state.
                CommonMethod.refreshListSucc(recyclerView, refreshLayout, response, adapter);
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, int code, Object msg) {
        super.onFailure(requestCode, code, msg);

        switch (requestCode) {
            case WebMethodUtil.GET_ACTIVE_FILE_LIST:
            case WebMethodUtil.GET_NEW_MEETING_FILE_LIST:
            case 3012:
            case WebMethodUtil.GET_NEWS_FILE_LIST:
            case WebMethodUtil.GET_NEW_REPORT_PDFLIST:
            case 5011:
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore(false);
                break;
        }
    }

    private TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener = new TopBarViewHolder.OnTopButtonClickedListener() {

        @Override
        public void onLeftImgClicked() {
            doFinish();
        }

        @Override
        public void onRightImgClicked() {

        }

        @Override
        public void onRightTextClicked() {

        }

        @Override
        public void onLeftTxtClicked() {

        }

        @Override
        public void onTitleClicked() {

        }
    };

    @Override
    protected void initMessageHandler() {

    }

    @Override
    public void onBackPressed() {
        // The system back button behaves the same as the top bar's left image.
        doFinish();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        if (currCampaign!=null)
        {
            request(WebMethodUtil.GET_ACTIVE_FILE_LIST, true);
        }else if (currProposal!=null){
            request(3012, true);
        }else if (currCate!=null){
            request(WebMethodUtil.GET_NEW_MEETING_FILE_LIST, true);
        }else if (currNewsInfo!=null){
            request(WebMethodUtil.GET_NEWS_FILE_LIST, true);
        }else if (currReplyFile!=null){
            request(5011, true);
        }else if (currReport!=null){
            request(WebMethodUtil.GET_NEW_REPORT_PDFLIST, true);
        }


    }

    private BaseQuickAdapter.OnItemClickListener onItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            SingleButton.ondelay(view);
            String url = fileList.get(position).getFilepath();
            // Empty paths, and paths containing ".pdf" or ".PDF", go to the PDF viewer. For
            // example, "a/b.PDF" opens there, while "a/b.Pdf" or "a/b.docx" goes to
            // PictureSelected.goFileActivity.
            if (TextUtils.isEmpty(url) || url.contains(".pdf") || url.contains(".PDF")) {
                // Wraps the single file as a one-chapter PDF item (chapter 1, chapter id "0") so
                // PDFViewActivity can show it, with the file name as its title.
                GetPdfListRetInfo.PdfItemInfo info = new GetPdfListRetInfo.PdfItemInfo();
                info.setChapterurl(url);
                info.setTitle(fileList.get(position).getFilename());
                info.setChapternum(1);
                info.setChapterid("0");
                info.setId("");

                doStartActivity(ProposalFileListActivity.this, PDFViewActivity.class, "REQUEST", info);
            } else {
                PictureSelected.goFileActivity(ProposalFileListActivity.this, url);
            }
        }

    };
}
