/*
 * Shows one handling department's reply to a proposal inside a tab. The list has a header with the
 * department and its type, rows for opinion items, and a footer with reply fields and an HTML body
 * in a WebView. The host must call setTabData before the first refresh, because doInBackground
 * reads both currProposal and currTab. The first load runs once, either when the view is created
 * while visible or later when the tab becomes visible; isFirstLoad guards this. Later loads come
 * from pull-to-refresh, or from a JUMP_proposal_detail_reply message that sets handlerInfo to
 * switch departments. Tapping the header when several departments exist opens
 * BillOrganizersListActivity.
 */
package com.cyvadex.lnppc.activity.proposal.bill;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvadex.commonlibrary.base.BaseFragment;
import com.cyvadex.commonlibrary.common.ConstantInterface;
import com.cyvadex.commonlibrary.server.network.http.HttpException;
import com.cyvadex.commonlibrary.view.SingleButton;
import com.cyvadex.datalibrary.webapi.vo.request.GetProposalEvaluationlInfo;
import com.cyvadex.datalibrary.util.ActivityCodeUtil;
import com.cyvadex.datalibrary.webapi.vo.response.GetAreaRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetBillReplyDetailRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetProposalDetailTabRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetProposalListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetProposalOrganizersListRetInfo;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.activity.proposal.ProposalFileListActivity;
import com.cyvadex.lnppc.adapter.proposal.bill.BillReplyFileListAdapter;
import com.cyvadex.lnppc.server.LnppcAction;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 提案回复
 */
public class BillReplyFragment extends BaseFragment implements OnRefreshListener {


    private View rootView;

    private RefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;

    private BillReplyFileListAdapter adapter;
    private LnppcAction action;
    /**
     * The same list instance backs the adapter data and the row-click lookup, so the two always
     * agree on positions.
     */
    private List<GetAreaRetInfo.AreaItemInfo> opinionitems;

    private View header;
    //顶部
    private RelativeLayout linear_unit;
    private TextView txt_unit;
    private ImageView img_down;

    private GetProposalListRetInfo.ProposalItemInfo currProposal;
    /**
     * Filled or updated after each successful load with the department just displayed. It is sent
     * to the selection screen, which flags and compares against it.
     */
    private GetProposalOrganizersListRetInfo.ProposalOrganizersInfo currOrganizers;
    private GetProposalDetailTabRetInfo.ProposalTabInfo currTab;

    //底部
    private View footer;
    private TextView txt_public, txt_result, txt_company, txt_people, txt_title, txt_name, txt_tele, txt_copy,
            txt_company_name;
    private WebView my_webView;

    /**
     * Null until the first successful load, so header taps before then are ignored.
     */
    private GetBillReplyDetailRetInfo.BillReplyInfo replyInfo;
    private LayoutInflater layoutInflater;
    /**
     * The department picked through onStateChanged. While it is null, requests send an empty
     * department id.
     */
    private GetProposalOrganizersListRetInfo.ProposalOrganizersInfo handlerInfo;
    /**
     * Starts false, so setUserVisibleHint calls that arrive before the view exists never touch the
     * null refresh layout. onCreateView sets it true, and it is cleared after the first load and
     * in onDestroyView.
     */
    private boolean isFirstLoad = false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_proposal_log, container, false);
        isFirstLoad = true;
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRefreshLayout = rootView.findViewById(R.id.refreshLayout);
        mRecyclerView = rootView.findViewById(R.id.recyclerView);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity.get()));
        mRefreshLayout.setOnRefreshListener(this);

        opinionitems = new ArrayList<>();
        adapter = new BillReplyFileListAdapter();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mActivity.get(), ProposalFileListActivity.class);
                Bundle bundle = new Bundle();
                // Bundles the tapped opinion item with the current proposal and department, so the
                // file list screen knows which reply it belongs to.
                bundle.putSerializable("billFile", opinionitems.get(position));
                bundle.putSerializable("billInfo", currProposal);
                bundle.putSerializable("organizer", currOrganizers);
                intent.putExtras(bundle);
                startActivity(intent);
                mActivity.get().setAnim(ActivityCodeUtil.ANIM_RIGHT_LEFT);
            }
        });
        mRecyclerView.setAdapter(adapter);
        //顶部添加
        layoutInflater = LayoutInflater.from(mActivity.get());
        // Inflating with the RecyclerView as parent but not attaching it gives correct layout
        // params; the adapter then adds the view as its header.
        header = layoutInflater.inflate(R.layout.view_bill_reply_top, mRecyclerView, false);
        linear_unit = header.findViewById(R.id.linear_unit);
        txt_unit = header.findViewById(R.id.txt_unit);
        img_down = header.findViewById(R.id.img_down);
        adapter.addHeaderView(header);

        //底部添加
        footer = layoutInflater.inflate(R.layout.view_bill_reply_bottom, mRecyclerView, false);
        txt_public = footer.findViewById(R.id.txt_public);
        txt_result = footer.findViewById(R.id.txt_result);
        txt_company = footer.findViewById(R.id.txt_company);
        txt_people = footer.findViewById(R.id.txt_people);
        txt_title = footer.findViewById(R.id.txt_title);
        my_webView = footer.findViewById(R.id.my_webView);
        WebSettings settings = my_webView.getSettings();
        // JavaScript is enabled for the reply body, which is loaded as raw HTML from the response.
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(false);
        // 不显示webview缩放按钮
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);
        // SINGLE_COLUMN plus overview mode fits the reply body to the footer's width instead of a
        // wide desktop viewport.
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadWithOverviewMode(true);
        settings.setNeedInitialFocus(false);
        settings.setSaveFormData(false);
        txt_name = footer.findViewById(R.id.txt_name);
        txt_tele = footer.findViewById(R.id.txt_tele);
        txt_copy = footer.findViewById(R.id.txt_copy);
        txt_company_name = footer.findViewById(R.id.txt_company_name);
        adapter.addFooterView(footer);

        //监听事件
        linear_unit.setOnClickListener(onClickListener);

        action = new LnppcAction(mActivity.get());
        // If the tab is already visible, loading starts now and the flag is cleared, so the later
        // visibility callback does not load a second time.
        if (getUserVisibleHint()) {
            mRefreshLayout.autoRefresh();
            isFirstLoad = false;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Covers a tab that becomes visible after its view was created while hidden. The flag
        // makes this happen only once per created view.
        if (isFirstLoad && isVisibleToUser) {
            mRefreshLayout.autoRefresh();
            isFirstLoad = false;
        }
    }

    /**
     * 更新tab栏项目信息
     */
    public void setTabData(GetProposalDetailTabRetInfo.ProposalTabInfo tab, GetProposalListRetInfo.ProposalItemInfo proposal) {
        // Must be called before the first refresh; doInBackground reads both values without null
        // checks.
        currTab = tab;
        currProposal = proposal;
    }

    /**
     * 开始请求数据
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        request(5009, true);
    }

    @Override
    public Object doInBackground(int id, String userName) throws HttpException {
        Object result = null;
        switch (id) {
            case 5009://提案回复
                GetProposalEvaluationlInfo info = new GetProposalEvaluationlInfo();
                info.setUserData(eaApp.getCurUser());
                info.setInfoid(currProposal.getId());
                // A null handlerInfo sends an empty department id; otherwise the id of the
                // department chosen through onStateChanged is sent.
                info.setHandledepartid(handlerInfo != null ? handlerInfo.getDepartmentId() : "");
                // The tab's function name is passed along, so the same fragment can serve
                // different tabs.
                result = action.getMotionReplyDeatils(info, currTab.getFuncname());
                break;
        }
        return result;
    }

    @Override
    public void onSuccess(int id, Object result) {
        super.onSuccess(id, result);
        if (result != null) {
            switch (id) {
                case 5009://提案回复
                    GetBillReplyDetailRetInfo rent = (GetBillReplyDetailRetInfo) result;
                    // A failed response still stops the refresh spinner, and its message goes to
                    // the activity's dismissProgressDialog.
                    if (rent.isSucc()) {
                        mRefreshLayout.finishRefresh();
                        replyInfo = rent.getData();
                        // For example, a department "X" with type "Y" shows as X（Y）, using
                        // full-width parentheses.
                        txt_unit.setText(replyInfo.getHandleinfo().getDepartment() + "（" + replyInfo.getHandleinfo().getType() + "）");
                        // The arrow appears only when more than one department exists; the header
                        // click handler uses the same count > 1 rule, so the arrow marks the
                        // clickable state.
                        if (replyInfo.getHandleinfo().getCount() > 1) {
                            img_down.setVisibility(View.VISIBLE);
                        } else {
                            img_down.setVisibility(View.GONE);
                        }
                        txt_public.setText(replyInfo.getOpenextent());
                        txt_result.setText(replyInfo.getHandleinfo().getResult());
                        txt_company_name.setText(replyInfo.getHandleinfo().getDepartment());
                        txt_company.setText(replyInfo.getFilenumber());
                        txt_people.setText(replyInfo.getSignature());
                        txt_title.setText(Html.fromHtml(replyInfo.getTitle()));
                        // A null base URL with an explicit MIME type and encoding renders the
                        // content string as a standalone HTML page.
                        my_webView.loadDataWithBaseURL(null, replyInfo.getContent(), "text/html", "UTF-8", null);
                        txt_name.setText(replyInfo.getHandleinfo().getHandler());
                        txt_tele.setText(replyInfo.getHandleinfo().getContact());
                        txt_copy.setText(replyInfo.getCarboncopy());

                        // Keeps currOrganizers in step with the department just shown. This is
                        // what lets the selection screen flag it and skip re-selecting it.
                        if (currOrganizers == null) {
                            currOrganizers = new GetProposalOrganizersListRetInfo.ProposalOrganizersInfo();
                        }
                        currOrganizers.setDepartment(replyInfo.getHandleinfo().getDepartment());
                        currOrganizers.setDepartmentId(replyInfo.getHandleinfo().getDepartmentid());

                        // Clears and refills rather than reassigning, keeping the list the click
                        // listener reads identical to the adapter's data.
                        opinionitems.clear();
                        opinionitems.addAll(replyInfo.getOpinionitems());
                        adapter.replaceData(opinionitems);
                    } else {
                        mRefreshLayout.finishRefresh();
                        mActivity.get().dismissProgressDialog(rent.getMsg());
                    }
                    break;
            }
        }
    }

    @Override
    protected void initMessageHandler() {

    }

    @Override
    public void onStateChanged(Message msg) {
        if (msg != null) {
            switch (msg.what) {
                case ConstantInterface.JUMP_proposal_detail_reply://切换办理单位
                    // Stores the new department from the message bundle. autoRefresh then goes
                    // through onRefresh, so the next 5009 request sends this department's id.
                    handlerInfo = (GetProposalOrganizersListRetInfo.ProposalOrganizersInfo) msg.getData().getSerializable("handlerInfo");
                    mRefreshLayout.autoRefresh();
                    break;

            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the flag stops a later visibility change from refreshing a destroyed view; the
        // next onCreateView sets it again.
        isFirstLoad = false;
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.linear_unit:
                    // Requires a loaded reply with more than one department, matching when the
                    // arrow is shown. This also guarantees currOrganizers has been filled before
                    // it is sent.
                    if (replyInfo != null && replyInfo.getHandleinfo().getCount() > 1) {
                        SingleButton.ondelay(v);
                        // Launches the selection screen with request code 1, passing the proposal
                        // and the current department under "currOrganizers". A different pick
                        // comes back under "REQUEST".
                        mActivity.get().doStartActivityForResult(mActivity.get(), BillOrganizersListActivity.class, 1, currProposal, "currOrganizers",
                                currOrganizers);
                    }
                    break;
            }
        }
    };
}
