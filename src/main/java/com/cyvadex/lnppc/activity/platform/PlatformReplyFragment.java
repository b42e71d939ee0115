/*
 * Shows one handling department's reply to a proposal: the title, how public it is, the HTML body
 * in a WebView, the result, the handler and contact, the carbon copy, and any attachments. The
 * host must call setTabData first, because doInBackground reads currProposal and currTab. Request
 * 5006 runs the first time the view exists while the fragment is visible, whether onViewCreated or
 * setUserVisibleHint sees that first. It runs again whenever a JUMP_proposal_detail_reply message
 * supplies a department. onSuccess fills the views and rebuilds currOrganizers, which the unit row
 * passes to PlatformOrganizersListActivity when more than one department handled the proposal.
 */
package com.cyvadex.lnppc.activity.platform;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvadex.commonlibrary.base.BaseFragment;
import com.cyvadex.commonlibrary.common.ConstantInterface;
import com.cyvadex.commonlibrary.server.network.http.HttpException;
import com.cyvadex.commonlibrary.view.SingleButton;
import com.cyvadex.datalibrary.webapi.vo.request.GetProposalEvaluationlInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetPdfListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetProposalDetailTabRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetProposalListRetInfo.ProposalItemInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetProposalOrganizersListRetInfo.ProposalOrganizersInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetProposalReplyDetailRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetProposalReplyDetailRetInfo.ProposalReplyInfo;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.activity.news.PDFViewActivity;
import com.cyvadex.lnppc.adapter.proposal.ProposalFileListAdapter;
import com.cyvadex.lnppc.common.PictureSelected;
import com.cyvadex.lnppc.server.LnppcAction;

public class PlatformReplyFragment extends BaseFragment {
    /**
     * isFirstLoad is set to true in onCreateView and back to false once a load has been started,
     * so each created view fetches at most once through the visibility path.
     */
    private boolean isFirstLoad = false;
    private TextView txt_public;
    private TextView txt_result,txt_title;
    private WebView my_webView;
    private TextView txt_name;
    private TextView txt_tele;
    private TextView txt_copy;
    private RecyclerView recyclerView;
    private ProposalFileListAdapter adapter;
    private TextView txt_unit;
    private RelativeLayout linear_unit;
    private ImageView img_down;
    private TextView txt_company_name;
    private LinearLayout linear_file;
    private View rootView;
        //网络请求
    private LnppcAction action;

    private ProposalItemInfo currProposal;
    private GetProposalDetailTabRetInfo.ProposalTabInfo currTab;
    /**
     * Set only by onStateChanged. While it is null, the request sends an empty department id.
     */
    private ProposalOrganizersInfo handlerInfo;
    private ProposalReplyInfo replyInfo;
    /**
     * Rebuilt from the reply's handle info on each successful load. The unit row hands it to the
     * organizer picker as the current selection.
     */
    private ProposalOrganizersInfo currOrganizers;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_platform_reply, container, false);
        isFirstLoad = true;
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        linear_unit=rootView.findViewById(R.id.linear_unit);
        txt_unit=rootView.findViewById(R.id.txt_unit);
        img_down=rootView.findViewById(R.id.img_down);
        linear_unit.setOnClickListener(view1 -> {
            // The picker opens only when the reply reports more than one handling department. This
            // matches the condition that shows img_down. It is started with request code 1, the
            // current proposal, and currOrganizers under "currOrganizers".
            if (replyInfo != null && replyInfo.getHandleinfo() != null && replyInfo.getHandleinfo().getCount() > 1) {
                SingleButton.ondelay(view1);
                mActivity.get().doStartActivityForResult(mActivity.get(), PlatformOrganizersListActivity.class, 1, currProposal,"currOrganizers", currOrganizers);
            }
        });
            txt_public=rootView.findViewById(R.id.txt_public);
            txt_result=rootView.findViewById(R.id.txt_result);
            txt_title=rootView.findViewById(R.id.txt_title);
            my_webView=rootView.findViewById(R.id.my_webView);
            // The WebView runs JavaScript and lays content out in a single column. Zoom support is
            // on, but the built-in and on-screen zoom controls are off. Form data is not saved,
            // and the view does not take initial focus.
            WebSettings settings=my_webView.getSettings();
            settings.setJavaScriptEnabled(true);
            settings.setUseWideViewPort(false);
            settings.setSupportZoom(true);
            settings.setBuiltInZoomControls(false);
            settings.setDisplayZoomControls(false);
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            settings.setLoadWithOverviewMode(true);
            settings.setNeedInitialFocus(false);
            settings.setSaveFormData(false);
            txt_name=rootView.findViewById(R.id.txt_name);
            txt_tele=rootView.findViewById(R.id.txt_tele);
            txt_copy=rootView.findViewById(R.id.txt_copy);
        txt_company_name=rootView.findViewById(R.id.txt_company_name);
        linear_file=rootView.findViewById(R.id.linear_file);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity.get()));
        adapter = new ProposalFileListAdapter();
        adapter.setOnItemClickListener(onItemClickListener);
        recyclerView.setAdapter(adapter);
        action = new LnppcAction(mActivity.get());
        // If the fragment is already visible when its view is built, the reply loads here.
        // Otherwise it loads later in setUserVisibleHint.
        if(getUserVisibleHint()){
            getProposalReply();
            isFirstLoad = false;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // The flag alone decides whether this loads. If the hint turns true before onCreateView,
        // isFirstLoad is still false, so nothing loads here and onViewCreated loads instead. If
        // the hint turns true after the view exists but before a load, this branch loads. After
        // onDestroyView, the cleared flag stops a load against views that no longer exist.
        if (isFirstLoad && isVisibleToUser) {
            getProposalReply();
            isFirstLoad = false;
        }
    }

    /**
     * 设置Tab数据
     *
     * @param currProposal
     * @param currTab
     */
    public void setTabData(ProposalItemInfo currProposal, GetProposalDetailTabRetInfo.ProposalTabInfo currTab) {
        this.currProposal = currProposal;
        this.currTab = currTab;
    }

    /**
     * 获取提案反馈
     */
    private void getProposalReply() {
        // The progress dialog opened here is dismissed in onSuccess, in both the success and the
        // failure branch.
        mActivity.get().showProgressDialog("");
        request(5006, true);
    }

    //-------------------------------------------------Http请求-----------------------------------------------

    @Override
    public Object doInBackground(int requestId, String cmd) throws HttpException {
        switch (requestId) {
            case 5006:
                //获取提案反馈
                GetProposalEvaluationlInfo info = new GetProposalEvaluationlInfo();
                info.setUserData(eaApp.getCurUser());
                info.setInfoid(currProposal.getId());
                info.setHandledepartid(handlerInfo != null ? handlerInfo.getDepartmentId() : "");
                // The tab's funcname is passed along with the request, so currTab must be set as
                // well as currProposal.
                return action.getProposalVoiceReplyDeatils(info, currTab.getFuncname());
            default:
                return null;
        }
    }

    @Override
    public void onSuccess(int requestId, Object retObj) {
        super.onSuccess(requestId, retObj);

        if (retObj == null) {
            return;
        }

        switch (requestId) {
            case 5006: {
                //获取提案反馈成功
                GetProposalReplyDetailRetInfo replyDetailRetInfo = (GetProposalReplyDetailRetInfo) retObj;
                // When isSucc is false, only the dialog is dismissed, showing the server message,
                // and every view keeps its previous content.
                if (replyDetailRetInfo.isSucc()) {
                    mActivity.get().dismissProgressDialog("");
                    replyInfo = replyDetailRetInfo.getData();
                    if (replyInfo.getHandleinfo() != null) {
                        // The unit label joins the department and type with full-width
                        // parentheses. For example, department A and type B give "A（B）".
                        txt_unit.setText(replyInfo.getHandleinfo().getDepartment()+"（"+replyInfo.getHandleinfo().getType()+"）");
                    }
                    if(replyInfo.getHandleinfo() != null && replyInfo.getHandleinfo().getCount()>1){
                        img_down.setVisibility(View.VISIBLE);
                    }else {
                        img_down.setVisibility(View.GONE);
                    }
                    txt_public.setText(replyInfo.getOpenextent());
                    txt_title.setText(Html.fromHtml(replyInfo.getTitle()));
                    // The body is loaded as HTML in UTF-8, with a null base URL and a null history
                    // URL.
                    my_webView.loadDataWithBaseURL(null, replyInfo.getContent(),"text/html","UTF-8", null);
                    if (replyInfo.getHandleinfo() != null) {
                        txt_result.setText(replyInfo.getHandleinfo().getResult());
                        txt_company_name.setText(replyInfo.getHandleinfo().getDepartment());
                        txt_name.setText(replyInfo.getHandleinfo().getHandler());
                        txt_tele.setText(replyInfo.getHandleinfo().getContact());
                    }
                    txt_copy.setText(replyInfo.getCarboncopy());
                    // A fresh object is made on each success. When handle info is null, it carries
                    // no department or department id.
                    currOrganizers = new ProposalOrganizersInfo();
                    if (replyInfo.getHandleinfo() != null) {
                        currOrganizers.setDepartment(replyInfo.getHandleinfo().getDepartment());
                        currOrganizers.setDepartmentId(replyInfo.getHandleinfo().getDepartmentid());
                    }
                    // The attachment section shows only for a non-empty file list. Otherwise it is
                    // hidden, and the adapter is left holding its previous rows.
                    if(replyInfo.getFiles()!=null&&replyInfo.getFiles().size()>0){
                        linear_file.setVisibility(View.VISIBLE);
                        adapter.replaceData(replyInfo.getFiles());
                    }else {
                        linear_file.setVisibility(View.GONE);
                    }
                } else {
                    mActivity.get().dismissProgressDialog(replyDetailRetInfo.getMsg());
                }
                break;
            }
        }
    }

    /**
     * 附件点击事件
     */
    private BaseQuickAdapter.OnItemClickListener onItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
            SingleButton.ondelay(view);
            // position indexes replyInfo.getFiles(), the same list that was handed to the adapter.
            String filepath = replyInfo.getFiles().get(position).getFilepath();
            //是否为PDF文件
            if (!TextUtils.isEmpty(filepath) && (!filepath.contains(".pdf") && !filepath.contains(".PDF"))) {
                PictureSelected.goFileActivity(mActivity.get(), filepath);
            }else {
                // The attachment is wrapped as a one-chapter PDF item. Its URL is the file path,
                // its title is the file name, its chapter number is 1, its chapter id is "0", and
                // its id is empty.
                GetPdfListRetInfo.PdfItemInfo pdfItemInfo = new GetPdfListRetInfo.PdfItemInfo();
                pdfItemInfo.setChapterurl(filepath);
                pdfItemInfo.setTitle(replyInfo.getFiles().get(position).getFilename());
                pdfItemInfo.setChapternum(1);
                pdfItemInfo.setChapterid("0");
                pdfItemInfo.setId("");
                mActivity.get().doStartActivity(mActivity.get(), PDFViewActivity.class,"REQUEST" ,pdfItemInfo );
            }
        }
    };

    //------------------------------------------------------Event处理-----------------------------------------------------------

    @Override
    public void onStateChanged(Message msg) {
        if (msg != null) {
            switch (msg.what) {
                case ConstantInterface.JUMP_proposal_detail_reply:
                    //获取单位信息
                    Bundle bundle = msg.getData();
                    // The message carries the chosen department under "handlerInfo". It is stored
                    // so that doInBackground sends its id, and the reply is then reloaded for it.
                    handlerInfo = (ProposalOrganizersInfo) bundle.getSerializable("handlerInfo");

                    getProposalReply();
                    break;
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the flag stops setUserVisibleHint from loading while no view exists.
        // onCreateView sets it to true again.
        isFirstLoad = false;
    }

    @Override
    protected void initMessageHandler() {

    }
}
