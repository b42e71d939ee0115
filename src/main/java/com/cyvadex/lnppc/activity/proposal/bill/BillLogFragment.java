/*
 * Shows the flow log of one bill on a detail tab as a pull-to-refresh list that loads the first
 * time the page is visible. Request 5008 sends the bill id from setTabData and passes the tab's
 * funcname to the action. Each success replaces the whole list, and there is no paging.
 */
package com.cyvadex.lnppc.activity.proposal.bill;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyvadex.commonlibrary.base.BaseFragment;
import com.cyvadex.commonlibrary.server.network.http.HttpException;
import com.cyvadex.datalibrary.webapi.vo.request.GetProposalDetailInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetProposalDetailTabRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetProposalListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetProposalLogListRetInfo;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.adapter.proposal.ProposalLogListAdapter;
import com.cyvadex.lnppc.common.CommonMethod;
import com.cyvadex.lnppc.server.LnppcAction;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 简介：议案流转tab
 */
public class BillLogFragment extends BaseFragment implements OnRefreshListener {

    private View rootView;
    private RefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;

    private List<GetProposalLogListRetInfo.LogInfo> logList;
    private LnppcAction action;
    private ProposalLogListAdapter adapter;
    private GetProposalListRetInfo.ProposalItemInfo currProposal;
    private GetProposalDetailTabRetInfo.ProposalTabInfo currTab;
    /**
     * Set in onCreateView and cleared by the first load, so the visibility hint cannot call
     * autoRefresh before mRefreshLayout is assigned.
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
        mRefreshLayout = (RefreshLayout) rootView.findViewById(R.id.refreshLayout);
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity.get()));
        mRefreshLayout.setOnRefreshListener(this);

        action = new LnppcAction(mActivity.get());
        logList = new ArrayList<>();
        adapter = new ProposalLogListAdapter();
        mRecyclerView.setAdapter(adapter);

        //页面已可见时直接加载数据
        if (getUserVisibleHint()) {
            // autoRefresh calls onRefresh through the listener set above, which issues request
            // 5008.
            mRefreshLayout.autoRefresh();
            isFirstLoad = false;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // For a page created off screen, the first load runs when it is first shown, once per
        // created view.
        if (isFirstLoad && isVisibleToUser) {
            mRefreshLayout.autoRefresh();
            isFirstLoad = false;
        }
    }

    /**
     * Must run before the first refresh, because doInBackground dereferences both the bill and the
     * tab.
     */
    public void setTabData(GetProposalDetailTabRetInfo.ProposalTabInfo currTab, GetProposalListRetInfo.ProposalItemInfo currProposal) {
        this.currTab = currTab;
        this.currProposal = currProposal;
    }

    @Override
    public Object doInBackground(int what, String param) throws HttpException {
        Object result = null;
        GetProposalDetailInfo detailInfo;
        switch (what) {
            case 5008:
                detailInfo = new GetProposalDetailInfo();
                detailInfo.setUserData(eaApp.getCurUser());
                detailInfo.setInfoid(currProposal.getId());
                // The tab's funcname is handed to the action together with the request that
                // carries the current user and the bill id.
                result = action.getMotionLogDeatils(detailInfo, currTab.getFuncname());
                break;
        }
        return result;
    }

    @Override
    public void onSuccess(int what, Object result) {
        super.onSuccess(what, result);
        if (result != null) {
            switch (what) {
                case 5008:
                    GetProposalLogListRetInfo logListRetInfo = (GetProposalLogListRetInfo) result;
                    // Clearing before adding makes each refresh a full reload instead of an
                    // append.
                    logList.clear();
                    logList.addAll(logListRetInfo.getData());
                    adapter.replaceData(logList);
                    CommonMethod.refreshListSucc(mRecyclerView, mRefreshLayout, logListRetInfo, adapter);
                    break;
            }
        }
    }

    @Override
    public void onFailure(int what, int errorCode, Object errorMessage) {
        super.onFailure(what, errorCode, errorMessage);
        switch (what) {
            case 5008:
                // Both finishers are called so the indicator stops whichever state it is in.
                mRefreshLayout.finishRefresh(false);
                mRefreshLayout.finishLoadMore(false);
                break;
        }
    }

    @Override
    protected void initMessageHandler() {

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        // Loads the full log each time, since no page index is kept.
        request(5008, true);
    }

    @Override
    public void onStateChanged(Message msg) {

    }
}
