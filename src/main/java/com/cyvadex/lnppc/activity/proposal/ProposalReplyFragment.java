/*
 * Shows the reply detail for one proposal tab: the handling department, openness, result, file
 * number, signature, title, HTML body in a WebView, handler, contact and carbon copy. The host
 * must call setTabData before the first load, because the request reads currProposal and currTab.
 * isFirstLoad makes the first load happen once per created view, in onViewCreated if the fragment
 * is already visible, otherwise in setUserVisibleHint. Request 3009 queries by proposal id and the
 * chosen handler department, and onSuccess fills the views and records the shown department in
 * currOrganizers. When there is more than one department, tapping the unit row opens the organizer
 * list, and a JUMP_proposal_detail_reply message later reloads the detail for the department named
 * in handlerInfo.
 */
package com.cyvadex.lnppc.activity.proposal;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvadex.commonlibrary.base.BaseFragment;
import com.cyvadex.commonlibrary.common.ConstantInterface;
import com.cyvadex.commonlibrary.server.network.http.HttpException;
import com.cyvadex.commonlibrary.view.SingleButton;
import com.cyvadex.datalibrary.webapi.vo.request.GetProposalEvaluationlInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetProposalDetailTabRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetProposalListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetProposalOrganizersListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetProposalReplyDetailRetInfo;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.server.LnppcAction;

/**
 * 答复详情
 */
public class ProposalReplyFragment extends BaseFragment{

    private View rootView;
    private TextView txt_unit,txt_public,txt_result,txt_company,txt_people,txt_title ,
            txt_name,txt_tele,txt_copy,txt_company_name;
    private RelativeLayout  linear_unit;
    private ImageView img_down;

    private LnppcAction action;

    /**
     * True from view inflation until the first load; reset on view destruction so no load starts
     * without views.
     */
    private boolean isFirstLoad = false;
    private WebView my_webView;
    /**
     * Department chosen through onStateChanged. While it is null, the request sends an empty
     * department id.
     */
    private GetProposalOrganizersListRetInfo.ProposalOrganizersInfo handlerInfo;
    private GetProposalListRetInfo.ProposalItemInfo currProposal;
    private GetProposalDetailTabRetInfo.ProposalTabInfo currTab;
    /**
     * Department currently displayed, rebuilt from each reply and passed to the organizer list so
     * it can mark the current entry.
     */
    private GetProposalOrganizersListRetInfo.ProposalOrganizersInfo currOrganizers;
    /**
     * Last successful reply. The unit-row click checks it for null because it stays null until the
     * first success.
     */
    private GetProposalReplyDetailRetInfo.ProposalReplyInfo replyInfo;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_proposal_reply, container, false);
        // Set on every inflation, so a recreated view loads its data again.
        isFirstLoad = true;
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        linear_unit = (RelativeLayout) rootView.findViewById(R.id.linear_unit);
        txt_unit = (TextView) rootView.findViewById(R.id.txt_unit);
        img_down = (ImageView) rootView.findViewById(R.id.img_down);
        txt_public = (TextView) rootView.findViewById(R.id.txt_public);
        txt_result = (TextView)rootView.findViewById(R.id.txt_result);
        txt_company = (TextView)rootView.findViewById(R.id.txt_company);
        txt_people = (TextView)rootView.findViewById(R.id.txt_people);
        txt_title = (TextView)rootView.findViewById(R.id.txt_title);

        my_webView = (WebView) rootView.findViewById(R.id.my_webView);
        WebSettings webSettings = my_webView.getSettings();
        // JavaScript is on for the reply body. Single-column layout with overview mode fits the
        // content to the view width, and zoom is supported but its controls stay hidden.
        webSettings.setJavaScriptEnabled(true);// 设置使用够执行JS脚本
        webSettings.setUseWideViewPort(false);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDisplayZoomControls(false);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);// 自适应屏幕
        webSettings.setNeedInitialFocus(false);
        webSettings.setSaveFormData(false);

        txt_name = (TextView)rootView.findViewById(R.id.txt_name);
        txt_tele = (TextView)rootView.findViewById(R.id.txt_tele);
        txt_copy = (TextView)rootView.findViewById(R.id.txt_copy);
        txt_company_name = (TextView)rootView.findViewById(R.id.txt_company_name);
        // Acts only after a reply has loaded and it reports more than one handling department, the
        // same condition that shows img_down. It opens the list with request code 1 and passes the
        // shown department under "currOrganizers".
        linear_unit.setOnClickListener(v->{
            if (replyInfo != null && replyInfo.getHandleinfo().getCount() > 1){
                SingleButton.ondelay(v);
                mActivity.get().doStartActivityForResult(mActivity.get(), ProposalOrganizersListActivity.class, 1,
                        currProposal, "currOrganizers", currOrganizers);
            }
        });

        // Created before the visibility check below, because that check may start a request that
        // needs it.
        action = new LnppcAction(mActivity.get());

        // setUserVisibleHint can fire before the view exists, while isFirstLoad is still false, so
        // nothing loads there. This check covers a fragment that is already visible when its view
        // is created.
        if (getUserVisibleHint()){
            getProposalReply();
            isFirstLoad = false;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Loads only on the first time the fragment becomes visible after its view was created;
        // later tab switches do not reload.
        if (isFirstLoad && isVisibleToUser){
            getProposalReply();
            isFirstLoad = false;
        }
    }

    /*****************业务处理*********************/
    public void setTabData(GetProposalDetailTabRetInfo.ProposalTabInfo tabInfo, GetProposalListRetInfo.ProposalItemInfo currProposal) {
        this.currTab = tabInfo;
        this.currProposal = currProposal;
    }

    private void getProposalReply(){
        // The dialog shown here is dismissed in onSuccess, on both the success and the failure
        // branch.
        mActivity.get().showProgressDialog("");
        request(3009, true);
    }

    @Override
    public Object doInBackground(int requestCode, String parameter) throws HttpException {
        switch (requestCode){
            case 3009:
                GetProposalEvaluationlInfo userInfo = new GetProposalEvaluationlInfo();
                userInfo.setUserData(eaApp.getCurUser());
                userInfo.setInfoid(currProposal.getId());
                // A null handlerInfo sends an empty id, the case before any department was
                // switched.
                userInfo.setHandledepartid(handlerInfo!= null ? handlerInfo.getDepartmentId() : "");
                // The tab's funcname is passed along with the query and selects which reply detail
                // call is made.
                return action.getProposalReplyDeatils(userInfo, currTab.getFuncname());
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object obj) {
        super.onSuccess(requestCode, obj);
        if (obj == null) {
            return;
        }

        switch (requestCode) {
            case 3009:
                GetProposalReplyDetailRetInfo replyInfoRet = (GetProposalReplyDetailRetInfo) obj;
                if (replyInfoRet.isSucc()){
                    mActivity.get().dismissProgressDialog("");
                    replyInfo = replyInfoRet.getData();

                    // Shows the department followed by its type in full-width brackets; for
                    // example, department X and type Y display as X（Y）.
                    txt_unit.setText(replyInfo.getHandleinfo().getDepartment() + "（" + replyInfo.getHandleinfo().getType() + "）");
                    // The drop-down arrow appears only when there is more than one department to
                    // switch between.
                    if (replyInfo.getHandleinfo().getCount() > 1){
                        img_down.setVisibility(View.VISIBLE);
                    } else {
                        img_down.setVisibility(View.GONE);
                    }

                    txt_public.setText(replyInfo.getOpenextent());
                    txt_result.setText(replyInfo.getHandleinfo().getResult());
                    txt_company_name.setText(replyInfo.getHandleinfo().getDepartment());
                    txt_company.setText(replyInfo.getFilenumber());
                    txt_people.setText(replyInfo.getSignature());

                    // The title arrives as HTML and is parsed before display; the body that
                    // follows goes to the WebView unchanged, with no base URL.
                    txt_title.setText(Html.fromHtml(replyInfo.getTitle()));

                    //webview
                    my_webView.loadDataWithBaseURL(null, replyInfo.getContent(), "text/html", "UTF-8", null);

                    txt_name.setText(replyInfo.getHandleinfo().getHandler());
                    txt_tele.setText(replyInfo.getHandleinfo().getContact());
                    txt_copy.setText(replyInfo.getCarboncopy());

                    // Created once and then overwritten on each load, so it tracks the department
                    // that was reloaded after a switch.
                    if (currOrganizers == null) {
                        currOrganizers = new GetProposalOrganizersListRetInfo.ProposalOrganizersInfo();
                    }
                    currOrganizers.setDepartment(replyInfo.getHandleinfo().getDepartment());
                    currOrganizers.setDepartmentId(replyInfo.getHandleinfo().getDepartmentid());
                } else {
                    // On a reply marked unsuccessful, the server message goes to
                    // dismissProgressDialog and the views keep their old content.
                    mActivity.get().dismissProgressDialog(replyInfoRet.getMsg());
                }
                break;
        }

    }

    /**
     * 更改承办单位
     * @param msg
     */
    @Override
    public void onStateChanged(Message msg) {
        // Only JUMP_proposal_detail_reply is handled. It reads the chosen department from the
        // "handlerInfo" bundle entry and reloads the reply for it.
        if (msg == null) return;
        if (msg.what == ConstantInterface.JUMP_proposal_detail_reply){
            handlerInfo = (GetProposalOrganizersListRetInfo.ProposalOrganizersInfo) msg.getData().getSerializable("handlerInfo");
            getProposalReply();
        }
    }

    @Override
    protected void initMessageHandler() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the flag so setUserVisibleHint does not load while there is no view; onCreateView
        // sets it again.
        isFirstLoad = false;
    }
}
