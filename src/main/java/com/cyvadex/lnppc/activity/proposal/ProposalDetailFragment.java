/*
 * A tab page of the proposal detail pager: it fetches one proposal with request code 3002, using
 * the proposal id and the tab's funcname stored by setTabData, and fills a set of text rows plus
 * an HTML body in a WebView. Loading waits until the page has a view and is visible. isFirstLoad
 * is set in onCreateView and cleared by whichever of onViewCreated or setUserVisibleHint fetches
 * first. Clicks fold the detail block, open the dialer for the lead user, show the handling note
 * in a popup and open the attachment list. The host activity, reached through mActivity, supplies
 * the progress dialog, the action object and the popup's dismiss listener.
 */
package com.cyvadex.lnppc.activity.proposal;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cyvadex.commonlibrary.base.BaseActivity;
import com.cyvadex.commonlibrary.base.BaseFragment;
import com.cyvadex.commonlibrary.server.network.http.HttpException;
import com.cyvadex.commonlibrary.view.SingleButton;
import com.cyvadex.datalibrary.util.CommonUtils;
import com.cyvadex.datalibrary.webapi.vo.request.GetProposalDetailInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetProposalDetailRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetProposalDetailTabRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetProposalListRetInfo;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.component.ResumptionRejectPopup;
import com.cyvadex.lnppc.server.LnppcAction;

/**
 * 提案详情信息
 */

public class ProposalDetailFragment extends BaseFragment {
    /**
     * True from view creation until the first fetch, so the page fetches once per view and never
     * before its views are looked up.
     */
    private boolean isFirstLoad = false;

    private View rootView;
    private RelativeLayout linear_more;
    private TextView txt_more;
    private LinearLayout linear_detail;
    private TextView txt_id;
    private TextView txt_time;
    private TextView txt_type;
    private TextView txt_delegation;
    private TextView txt_meeting;
    private TextView txt_name;
    private TextView txt_words;
    private TextView txt_hot;
    private TextView txt_cppcc;
    private TextView txt_data;
    private TextView txt_public;
    private TextView txt_reason;
    private TextView txt_survey;
    private TextView txt_year;
    private TextView txt_communication;
    private TextView txt_reply;
    private TextView txt_remark;
    private TextView txt_file;
    private TextView txt_title;
    private WebView my_webView;
    private TextView txt_vip;
    private LinearLayout linear_seconder;
    private TextView txt_seconder;
    private LinearLayout linear_remark;
    private LinearLayout linear_file;
    private LnppcAction action;

    private GetProposalListRetInfo.ProposalItemInfo currProposal;
    /**
     * Set only by a successful 3002 response; the click handlers read it.
     */
    private GetProposalDetailRetInfo.ProposalInfo proposalInfo;
    private GetProposalDetailTabRetInfo.ProposalTabInfo currTab;
    private ResumptionRejectPopup remarkPopup;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Marks that this new view still needs its data; the views themselves are looked up in
        // onViewCreated.
        rootView = inflater.inflate(R.layout.activity_proposal_detail_fragment, container, false);
        isFirstLoad = true;
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        linear_more = (RelativeLayout) rootView.findViewById(R.id.linear_more);
        txt_more = (TextView) rootView.findViewById(R.id.txt_more);
        linear_detail = (LinearLayout) rootView.findViewById(R.id.linear_detail);

        txt_id = (TextView) rootView.findViewById(R.id.txt_id);
        txt_time = (TextView) rootView.findViewById(R.id.txt_time);
        txt_type = (TextView) rootView.findViewById(R.id.txt_type);
        txt_delegation = (TextView) rootView.findViewById(R.id.txt_delegation);
        txt_meeting = (TextView) rootView.findViewById(R.id.txt_meeting);
        txt_name = (TextView) rootView.findViewById(R.id.txt_name);
        txt_words = (TextView) rootView.findViewById(R.id.txt_words);
        txt_hot = (TextView) rootView.findViewById(R.id.txt_hot);
        txt_cppcc = (TextView) rootView.findViewById(R.id.txt_cppcc);
        txt_data = (TextView) rootView.findViewById(R.id.txt_data);
        txt_public = (TextView) rootView.findViewById(R.id.txt_public);
        txt_reason = (TextView) rootView.findViewById(R.id.txt_reason);
        txt_survey = (TextView) rootView.findViewById(R.id.txt_survey);
        txt_year = (TextView) rootView.findViewById(R.id.txt_year);
        txt_communication = (TextView) rootView.findViewById(R.id.txt_communication);
        txt_reply = (TextView) rootView.findViewById(R.id.txt_reply);

        linear_seconder = (LinearLayout) rootView.findViewById(R.id.linear_seconder);
        txt_seconder = (TextView) rootView.findViewById(R.id.txt_seconder);

        linear_remark = (LinearLayout) rootView.findViewById(R.id.linear_remark);
        txt_remark = (TextView) rootView.findViewById(R.id.txt_remark);
        linear_file = (LinearLayout) rootView.findViewById(R.id.linear_file);
        txt_file = (TextView) rootView.findViewById(R.id.txt_file);

        txt_title = (TextView) rootView.findViewById(R.id.txt_title);
        my_webView = (WebView) rootView.findViewById(R.id.my_webView);
        // Settings for the proposal body: JavaScript on, single-column layout with overview mode,
        // zoom allowed without on-screen controls, and no form data saved.
        WebSettings settings = my_webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(false);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadWithOverviewMode(true);
        settings.setNeedInitialFocus(false);
        settings.setSaveFormData(false);

        txt_vip = (TextView) rootView.findViewById(R.id.txt_vip);

        action = new LnppcAction(mActivity.get());

        linear_more.setOnClickListener(myOnClickListener);
        txt_name.setOnClickListener(myOnClickListener);

        txt_vip.setOnClickListener(myOnClickListener);

        txt_remark.setOnClickListener(myOnClickListener);
        txt_file.setOnClickListener(myOnClickListener);

        // The popup is built on the host activity, and that activity's own dismiss listener is
        // attached to it.
        remarkPopup = new ResumptionRejectPopup(mActivity.get());
        remarkPopup.setOnDismissListener(mActivity.get().onDismissListener);

        // The detail block starts expanded, which matches the toggle's unselected state and its
        // proposal_detail_more2 label.
        linear_detail.setVisibility(View.VISIBLE);
        linear_more.setSelected(false);
        txt_more.setText(R.string.proposal_detail_more2);

        // When the page is already visible as its view is built, it fetches now. Otherwise
        // setUserVisibleHint fetches once the user swipes to it.
        if (getUserVisibleHint()) {
            getProposalDetail();
            isFirstLoad = false;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isFirstLoad && isVisibleToUser) {
            getProposalDetail();
            isFirstLoad = false;
        }
    }

    /**
     * Stores the tab and proposal that doInBackground reads for request 3002; both must be set
     * before the page first becomes visible.
     */
    public void setTabData(GetProposalDetailTabRetInfo.ProposalTabInfo tabInfo, GetProposalListRetInfo.ProposalItemInfo proposal) {
        this.currTab = tabInfo;
        this.currProposal = proposal;
    }

    View.OnClickListener myOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            SingleButton.ondelay(v);
            switch (v.getId()) {
                case R.id.linear_more:
                    // A visibility of 0 is View.VISIBLE. A click on an expanded block collapses it
                    // and switches the toggle to the selected state with the proposal_detail_more
                    // label, and the next click reverses this.
                    if (linear_detail.getVisibility() == 0) {
                        linear_detail.setVisibility(View.GONE);
                        linear_more.setSelected(true);
                        txt_more.setText(R.string.proposal_detail_more);
                    } else {
                        linear_detail.setVisibility(View.VISIBLE);
                        linear_more.setSelected(false);
                        txt_more.setText(R.string.proposal_detail_more2);
                    }
                    break;

                case R.id.txt_name:
                    // Needs a loaded proposal with a lead user; before the 3002 response arrives,
                    // the click does nothing.
                    if (proposalInfo != null && proposalInfo.getHeaderuser() != null) {
                        call(proposalInfo.getHeaderuser().getMobile());
                    }
                    break;

                case R.id.txt_remark:
                    // Dims the host window to half opacity and shows the handling explanation in a
                    // popup centred on this page.
                    mActivity.get().setWindowAlpha(0.5f);
                    remarkPopup.setTitle(getResources().getString(R.string.add_proposal_remark_title));
                    remarkPopup.setReject(proposalInfo.getHandleexplain());
                    remarkPopup.showAtLocation(rootView, Gravity.CENTER, 0, 0);
                    break;

                case R.id.txt_file:
                    // Opens the attachment list with the whole proposal under "REQUEST", unless
                    // the attachment count is the string "0".
                    if (!"0".equals(proposalInfo.getAttachmentsum())) {
                        mActivity.get().doStartActivity(mActivity.get(), ProposalFileListActivity.class, "REQUEST", proposalInfo);
                    }
                    break;

                default:
                    break;
            }
        }
    };


    /**
     * 后台执行
     */
    @Override
    public Object doInBackground(int what, String flag) throws HttpException {
        // Builds the query from the current user and the proposal id, and passes the tab's
        // funcname with it, so each tab page loads its own view of the same proposal.
        switch (what) {
            case 3002:// 提案详情
                GetProposalDetailInfo getProposalInfo = new GetProposalDetailInfo();
                getProposalInfo.setUserData(eaApp.getCurUser());
                getProposalInfo.setInfoid(currProposal.getId());
                return action.getProposalDeatils(getProposalInfo, currTab.getFuncname());
            default:
                break;
        }
        return null;
    }

    @Override
    public void onSuccess(int what, Object result) {
        super.onSuccess(what, result);
        if (result == null) {
            return;
        }
        switch (what) {
            case 3002:// 提案详情
                GetProposalDetailRetInfo getProposalDetailRetInfo = (GetProposalDetailRetInfo) result;
                // On success the host dialog closes and every row is filled from the returned
                // proposal; on failure the dialog closes with the server message and the rows stay
                // unchanged.
                if (getProposalDetailRetInfo.isSucc()) {
                    mActivity.get().dismissProgressDialog("");
                    proposalInfo = getProposalDetailRetInfo.getData();

                    txt_id.setText(proposalInfo.getNumber());
                    txt_time.setText(proposalInfo.getPeriod());
                    txt_type.setText(proposalInfo.getCategory());

                    // The lead-user and supervising rows are filled only when those sub-objects
                    // are present; otherwise they keep their previous text.
                    if (proposalInfo.getHeaderuser() != null) {
                        txt_delegation.setText(proposalInfo.getHeaderuser().getDepartname());
                        txt_name.setText(proposalInfo.getHeaderuser().getRealname() + "(" + proposalInfo.getHeaderuser().getMobile() + ")");
                    }

                    txt_meeting.setText(proposalInfo.getMeetingcategory());
                    txt_words.setText(proposalInfo.getThemewords());
                    txt_hot.setText(proposalInfo.getHotword());

                    if (proposalInfo.getSupervise() != null) {
                        txt_cppcc.setText(proposalInfo.getSupervise().getCommittee());
                    }

                    txt_data.setText(proposalInfo.getAdvicetime());
                    txt_public.setText(proposalInfo.getOpenextent());

                    // The private-reason row is made visible only when openextentcode is "2".
                    // Nothing here hides it again, so the layout decides the other case.
                    if ("2".equals(proposalInfo.getOpenextentcode())) {
                        txt_reason.setVisibility(View.VISIBLE);
                        txt_reason.setText(proposalInfo.getPrivatereason());
                    }
                    txt_survey.setText(proposalInfo.getResearch());
                    txt_year.setText(proposalInfo.getAnnual());
                    txt_communication.setText(proposalInfo.getNeedcommunicate());
                    txt_reply.setText(proposalInfo.getNeedwrittenreply());

                    // The seconder row shows only when resolutioner is non-empty.
                    if (!TextUtils.isEmpty(proposalInfo.getResolutioner())) {
                        linear_seconder.setVisibility(View.VISIBLE);
                        txt_seconder.setText(proposalInfo.getResolutioner());
                    } else {
                        linear_seconder.setVisibility(View.GONE);
                    }

                    // With no handling explanation, the remark row is hidden and its text is
                    // disabled, so the popup cannot open.
                    if (TextUtils.isEmpty(proposalInfo.getHandleexplain())) {
                        linear_remark.setVisibility(View.GONE);
                        txt_remark.setEnabled(false);//不允许点击
                    } else {
                        linear_remark.setVisibility(View.VISIBLE);
                        txt_remark.setEnabled(true);
                    }

                    // The file row hides for an empty count or "0"; a count of "3" shows the row
                    // with 3 as its text.
                    if (TextUtils.isEmpty(proposalInfo.getAttachmentsum()) || "0".equals(proposalInfo.getAttachmentsum())) {
                        linear_file.setVisibility(View.GONE);
                    } else {
                        linear_file.setVisibility(View.VISIBLE);
                        txt_file.setText(proposalInfo.getAttachmentsum());
                    }

                    txt_title.setText(proposalInfo.getTitle());

                    // The emphasis tag appears only when emphasis has text.
                    if (!TextUtils.isEmpty(proposalInfo.getEmphasis())) {
                        txt_vip.setVisibility(View.VISIBLE);
                        txt_vip.setText(proposalInfo.getEmphasis());
                    } else {
                        txt_vip.setVisibility(View.GONE);
                    }

                    // The body is HTML text loaded as UTF-8 with no base URL, so relative links in
                    // it have nothing to resolve against.
                    my_webView.loadDataWithBaseURL(null, proposalInfo.getContent(), "text/html", "UTF-8", null);
                } else {
                    mActivity.get().dismissProgressDialog(getProposalDetailRetInfo.getMsg());
                }
                break;
            default:
                break;
        }
    }

    /**
     * 获取每个模块详情
     */

    private void getProposalDetail() {
        // The host activity's progress dialog opened here is closed in onSuccess on either
        // outcome.
        mActivity.get().showProgressDialog("");
        request(3002, true);
    }

    /**
     * Opens the dialer with the number filled in rather than placing the call, and adds
     * FLAG_ACTIVITY_NEW_TASK to the intent. An empty number shows a toast instead.
     */
    private void call(String number) {
        if (!TextUtils.isEmpty(number)) {
            Uri uri = Uri.parse("tel:" + number);
            Intent intent = new Intent(Intent.ACTION_DIAL, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else {
            CommonUtils.showToast(mActivity.get(), "拨打失败，手机号码格式有误", Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isFirstLoad = false;
    }


    @Override
    protected void initMessageHandler() {

    }

    /**
     * This page takes no action on messages sent by the host activity's sendMsg calls.
     */
    @Override
    public void onStateChanged(Message message) {

    }

}
