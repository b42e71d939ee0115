/*
 * Lazily loads and shows the reply details of one proposal tab: handling department, disclosure
 * scope, title, HTML content, result, contact and carbon copy. The host must call setTabData
 * before the first load, because doInBackground reads currProposal and currTab. The isFirstLoad
 * flag makes the first load run once, when the view exists and is visible. A
 * JUMP_proposal_detail_reply message sets handlerInfo and reloads the data for that department.
 * After a successful load, currOrganizers holds the shown department, and it is passed to
 * SupervisionOrganizersListActivity when the user taps the unit row and more than one department
 * exists.
 */
package com.cyvadex.lnppc.activity.supervision;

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
 * 答复信息界面
 */
public class SupervisionReplyFragment extends BaseFragment {

    private View rootView;// 缓存Fragment view
    /**
     * True between onCreateView and the first load; cleared by that load or by onDestroyView, so
     * setUserVisibleHint never loads twice into one view.
     */
    private boolean isFirstLoad = false;
    private LnppcAction action;

    /**
     * The last successful reply; the unit-row click reads its handle info count.
     */
    private GetProposalReplyDetailRetInfo.ProposalReplyInfo replyInfo;
    private GetProposalListRetInfo.ProposalItemInfo currProposal;
    /**
     * The department chosen through a state message; while it is null, the request sends an empty
     * department id.
     */
    private GetProposalOrganizersListRetInfo.ProposalOrganizersInfo handlerInfo;
    private GetProposalDetailTabRetInfo.ProposalTabInfo currTab;
    /**
     * Built from the reply's handle info rather than taken from a list, so it carries only the
     * department name and id.
     */
    private GetProposalOrganizersListRetInfo.ProposalOrganizersInfo currOrganizers;


    private TextView txt_result;
    private TextView txt_title;
    //办理单位
    private RelativeLayout linear_unit;
    private TextView txt_unit;
    private ImageView img_down;
    //信息公开属性
    private TextView txt_public;
    // 主办单位办理联系人
    private TextView txt_name;
    // 主办单位电话
    private TextView txt_tele;
    //答复抄送
    private TextView txt_copy;
    private TextView txt_company_name;
    private WebView my_webView;


    /**
     * 设置Fragment要显示的布局
     *
     * @return 布局的layout的id
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Each new view sets isFirstLoad back to true, so a recreated view loads again when it
        // becomes visible.
        rootView = inflater.inflate(R.layout.activity_supervision_reply, container, false);
        isFirstLoad = true;
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View rootView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        linear_unit = (RelativeLayout) rootView.findViewById(R.id.linear_unit);
        txt_unit = (TextView) rootView.findViewById(R.id.txt_unit);
        img_down = (ImageView) rootView.findViewById(R.id.img_down);
        txt_public = (TextView) rootView.findViewById(R.id.txt_public);
        txt_result = (TextView) rootView.findViewById(R.id.txt_result);
        txt_title = (TextView) rootView.findViewById(R.id.txt_title);
        my_webView = (WebView) rootView.findViewById(R.id.my_webView);

        //设置WebView属性，能够执行Javascript脚本
        WebSettings webSettings = my_webView.getSettings();
        // 如果访问的页面中有Javascript，则webview必须设置支持Javascript
        webSettings.setJavaScriptEnabled(true);
        // 设置WebView是否使用预览模式加载界面
        webSettings.setUseWideViewPort(false);
        // 设置支持缩放
        webSettings.setSupportZoom(true);
        // 设置内置的缩放控件
        webSettings.setBuiltInZoomControls(false);
        // 设置缩放按钮是否显示
        webSettings.setDisplayZoomControls(false);
        //启用自适应
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        webSettings.setLoadWithOverviewMode(true);

        // WebView关联接焦点
        webSettings.setNeedInitialFocus(false);
        // 关闭密码保存提醒功能
        webSettings.setSaveFormData(false);


        txt_name = (TextView) rootView.findViewById(R.id.txt_name);
        txt_tele = (TextView) rootView.findViewById(R.id.txt_tele);
        txt_copy = (TextView) rootView.findViewById(R.id.txt_copy);
        txt_company_name = (TextView) rootView.findViewById(R.id.txt_company_name);

        // The department picker opens only when the handle info count is above 1; with 0 or 1
        // departments, or before any reply has arrived, the tap does nothing. The current
        // department goes under the "currOrganizers" key, which SupervisionOrganizersListActivity
        // reads to flag its row.
        linear_unit.setOnClickListener(v -> {
            if (replyInfo != null && replyInfo.getHandleinfo() != null && replyInfo.getHandleinfo().getCount() > 1) {
                SingleButton.ondelay(v);
                mActivity.get().doStartActivityForResult(mActivity.get(), SupervisionOrganizersListActivity.class, 1,
                        currProposal, "currOrganizers", currOrganizers);
            }
        });
        action = new LnppcAction(mActivity.get());
        // This covers the case where the fragment is already visible when its view is created: a
        // setUserVisibleHint(true) that came earlier saw isFirstLoad false and skipped the load,
        // so the load happens here instead.
        if (getUserVisibleHint()) {
            // 显示给用户看的时候才从服务器加载数据
            getProposalReply();
            isFirstLoad = false;
        }
    }

    /**
     * user的可见性发生变化时，调用。需要使用懒加载时，可以控制数据只加载一次
     * 如：只有用户处于获取消息界面的时候才加载数据
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The load needs both a created view (isFirstLoad true) and visibility, so switching tabs
        // back and forth loads only once per view.
        if (isFirstLoad && isVisibleToUser) {
            getProposalReply();
            isFirstLoad = false;
        }
    }

    /**
     * 答复信息数据
     *
     * @param currProposal
     * @param proposalTabInfo
     */
    public void setTabData(GetProposalListRetInfo.ProposalItemInfo currProposal, GetProposalDetailTabRetInfo.ProposalTabInfo proposalTabInfo) {
        // Stores the proposal and tab that doInBackground later reads; it must be called before
        // the fragment is shown.
        this.currProposal = currProposal;
        this.currTab = proposalTabInfo;
    }

    /**
     * 获取答复数据
     */
    private void getProposalReply() {
        // The progress dialog is dismissed in onSuccess, either with an empty message or with the
        // server's error message.
        mActivity.get().showProgressDialog("");
        request(4010, true);
    }

    /**
     * 发起网络访问
     *
     * @param id  请求ID
     * @param arg 可扩展参数
     * @return
     * @throws HttpException
     */
    @Override
    public Object doInBackground(int id, String arg) throws HttpException {
        switch (id) {
            case 4010:
                GetProposalEvaluationlInfo request = new GetProposalEvaluationlInfo();
                request.setUserData(eaApp.getCurUser());
                request.setInfoid(currProposal.getId());
                // With no department chosen yet, an empty string is sent instead of null.
                request.setHandledepartid(handlerInfo != null ? handlerInfo.getDepartmentId() : "");
                // The tab's function name goes with the request as the second argument, so each
                // tab can use its own call.
                return action.getProposalConciseReplyDeatils(request, currTab.getFuncname());
        }
        return null;
    }

    /**
     * 网络请求成功
     *
     * @param id  请求ID
     * @param obj 返回数据
     */
    @Override
    public void onSuccess(int id, Object obj) {
        super.onSuccess(id, obj);
        if (obj == null) return;
        switch (id) {
            case 4010:
                GetProposalReplyDetailRetInfo detailRetInfo = (GetProposalReplyDetailRetInfo) obj;
                // On a failed response, only the dialog shows the server message, and the views
                // and currOrganizers keep what the earlier load set.
                if (detailRetInfo.isSucc()) {
                    mActivity.get().dismissProgressDialog("");
                    replyInfo = detailRetInfo.getData();

                    //区分委办局
                    if (replyInfo.getHandleinfo() != null) {
                        // Department and type are joined in full-width parentheses; for example,
                        // department "A" with type "B" shows as "A（B）".
                        txt_unit.setText(replyInfo.getHandleinfo().getDepartment() + "（" + replyInfo.getHandleinfo().getType() + "）");
                    }
                    // The drop-down arrow uses the same count-above-1 test as the unit-row click,
                    // so the arrow appears exactly when tapping does something.
                    if (replyInfo.getHandleinfo() != null && replyInfo.getHandleinfo().getCount() > 1) {
                        img_down.setVisibility(View.VISIBLE);
                    } else {
                        img_down.setVisibility(View.GONE);
                    }
                    //设置信息公开范围
                    txt_public.setText(replyInfo.getOpenextent());
                    // The title is parsed as HTML so that its tags are rendered; the content is
                    // loaded into the WebView as UTF-8 HTML with no base URL.
                    txt_title.setText(Html.fromHtml(replyInfo.getTitle()));
                    String text = replyInfo.getContent();
                    my_webView.loadDataWithBaseURL(null, text, "text/html", "UTF-8", null);
                    if (replyInfo.getHandleinfo() != null) {
                        // 答复内容
                        txt_result.setText(replyInfo.getHandleinfo().getResult());
                        // 主办单位名字
                        txt_company_name.setText(replyInfo.getHandleinfo().getDepartment());
                        // 主办单位办理联系人
                        txt_name.setText(replyInfo.getHandleinfo().getHandler());
                        // 主办单位电话
                        txt_tele.setText(replyInfo.getHandleinfo().getContact());
                    }
                    //答复抄送
                    txt_copy.setText(replyInfo.getCarboncopy());

                    // currOrganizers is replaced only when handle info is present; otherwise it
                    // keeps the department from an earlier load.
                    if (replyInfo.getHandleinfo() != null) {
                        currOrganizers = new GetProposalOrganizersListRetInfo.ProposalOrganizersInfo();
                        currOrganizers.setDepartment(replyInfo.getHandleinfo().getDepartment());
                        currOrganizers.setDepartmentId(replyInfo.getHandleinfo().getDepartmentid());
                    }
                } else {
                    mActivity.get().dismissProgressDialog(detailRetInfo.getMsg());
                }
                break;
        }
    }

    /**
     * 初始化消息映射表
     *
     * @param msg ..
     */
    @Override
    public void onStateChanged(Message msg) {
        if (msg == null) return;
        switch (msg.what) {
            case ConstantInterface.JUMP_proposal_detail_reply:
                Bundle data = msg.getData();
                // The chosen department arrives under "handlerInfo" and triggers an immediate
                // reload, whether or not the fragment is visible.
                handlerInfo = (GetProposalOrganizersListRetInfo.ProposalOrganizersInfo) data.getSerializable("handlerInfo");
                getProposalReply();
                break;
        }
    }

    @Override
    protected void initMessageHandler() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Resetting the flag stops setUserVisibleHint from loading into a destroyed view; the next
        // onCreateView sets it again.
        isFirstLoad = false;
    }
}
