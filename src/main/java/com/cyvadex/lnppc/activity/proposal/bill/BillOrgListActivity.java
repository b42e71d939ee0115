/*
 * Shows the departments handling one proposal and lets the user dial a listed contact. initView
 * reads the proposal from the "PUSH_MESSAGE" extra, wires the list and refresh layout, then calls
 * autoRefresh. The refresh callback issues request id 5003, which doInBackground serves by
 * fetching the department list through LnppcAction. onSuccess swaps the list into the adapter, and
 * onFailure stops the refresh indicators. Tapping a row hands its contact number to call, which
 * opens the phone dialer.
 */
package com.cyvadex.lnppc.activity.proposal.bill;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.Toast;

import com.cyvadex.commonlibrary.base.BaseActivity;
import com.cyvadex.commonlibrary.component.TopBarViewHolder;
import com.cyvadex.commonlibrary.server.network.http.HttpException;
import com.cyvadex.datalibrary.util.CommonUtils;
import com.cyvadex.datalibrary.webapi.vo.request.GetProposalDetailInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetProposalListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetProposalOrgListRetInfo;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.adapter.proposal.ProposalOrgListAdapter;
import com.cyvadex.lnppc.common.CommonMethod;
import com.cyvadex.lnppc.server.LnppcAction;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 提案承办单位列表
 */

public class BillOrgListActivity extends BaseActivity implements OnRefreshListener {

    private RefreshLayout refreshLayout;
    private RecyclerView recyclerView;

    private ProposalOrgListAdapter adapter;
    private LnppcAction action;
    private List<GetProposalOrgListRetInfo.ProposalOrgInfo> orgList;
    private GetProposalListRetInfo.ProposalItemInfo currProposal;

    /**
     * Forwards the tapped row's contact string to call, which validates it before dialing.
     */
    private ProposalOrgListAdapter.OnProposalOrgListListener listListener = (info) -> {
        call(info.getContact());
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_list_nofoot);
        initView();
    }

    @Override
    protected void initMessageHandler() {

    }

    @Override
    public Object doInBackground(int id, String userName) throws HttpException {
        Object result = null;
        switch (id) {
            // Needs currProposal, which initView sets before its autoRefresh can start this
            // request.
            case 5003://获取办理单位列表
                GetProposalDetailInfo info = new GetProposalDetailInfo();
                info.setUserData(eaApp.getCurUser());
                info.setInfoid(currProposal.getId());
                result = action.getMotionOrganizers(info);
                break;
        }
        return result;
    }

    @Override
    public void onSuccess(int id, Object result) {
        super.onSuccess(id, result);
        if (result != null) {
            switch (id) {
                case 5003://获取办理单位列表
                    GetProposalOrgListRetInfo rent = (GetProposalOrgListRetInfo) result;
                    // The response list replaces orgList instead of being merged, so each refresh
                    // shows only what the server last returned.
                    orgList = rent.getData();
                    adapter.replaceData(orgList);
                    CommonMethod.refreshListSucc(recyclerView, refreshLayout, rent, adapter);
                    break;
            }
        }
    }

    @Override
    public void onFailure(int id, int errorno, Object result) {
        super.onFailure(id, errorno, result);
        switch (id) {
            case 5003://获取办理单位列表
                // Passing false to both finish calls marks the refresh and load-more as failed, so
                // the spinner stops instead of hanging.
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore(false);
                break;
        }
    }

    /**
     * 初始化控件
     */
    private void initView() {
        // The caller must put the proposal under "PUSH_MESSAGE"; the title below and each 5003
        // request read it without a null check.
        currProposal = (GetProposalListRetInfo.ProposalItemInfo) getIntent().getSerializableExtra("PUSH_MESSAGE");

        topBar = new TopBarViewHolder(this);
        // The title is the resource text followed by the proposal's handle type.
        topBar.setTitleContent(getResources().getString(R.string.proposal_list_type) + currProposal.getHandletype());
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);

        recyclerView = findViewById(R.id.recyclerView);
        refreshLayout = findViewById(R.id.refreshLayout);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        refreshLayout.setOnRefreshListener(this);
        adapter = new ProposalOrgListAdapter();
        adapter.setOnProposalOrgListListener(listListener);
        recyclerView.setAdapter(adapter);

        orgList = new ArrayList<>();

        action = new LnppcAction(this);

        // Triggers onRefresh, so the first load runs through the same path as a pull-to-refresh.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        request(5003, true);
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in, so the user still confirms the
     * call. Any non-empty string is passed through unchanged; only null or empty numbers produce
     * the toast.
     */
    private void call(String telNum) {
        if (!TextUtils.isEmpty(telNum)) {
            Uri uri = Uri.parse("tel:" + telNum);
            Intent intent = new Intent(Intent.ACTION_DIAL, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else {
            CommonUtils.showToast(this, "拨打失败，手机号码格式有误", Toast.LENGTH_SHORT);
        }
    }

    /**
     * Only the left image button reacts, closing the screen; the other top-bar callbacks do
     * nothing.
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
}
