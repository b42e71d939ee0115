/*
 * Shows the log entries of one proposal under a detail tab, with pull-to-refresh and no paging.
 * The first load waits until the view exists and the tab is visible, which isFirstLoad tracks.
 * Each refresh issues request code 3013, which asks for the logs of currProposal using the tab's
 * function name. A successful result replaces the whole list. setTabData must be called before the
 * first refresh, since both values are read without a null check.
 */
package com.cyvadex.lnppc.activity.proposal;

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
 * 建议日志
 */

public class ProposalLogFragment extends BaseFragment implements OnRefreshListener {

    private View rootView;

    private RecyclerView mRecyclerView;
    private RefreshLayout mRefreshLayout;

    //数据
    private LnppcAction action;

    private ProposalLogListAdapter adapter;

    private List<GetProposalLogListRetInfo.LogInfo> logList;

    /**
     * Its function name is passed with each log request.
     */
    private GetProposalDetailTabRetInfo.ProposalTabInfo currTab;

    /**
     * Supplies the id of the proposal whose log is fetched.
     */
    private GetProposalListRetInfo.ProposalItemInfo currProposal;

    private boolean isFirstLoad = false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_proposal_log, container, false);
        // Arms the deferred load; the field's initial false keeps an earlier setUserVisibleHint
        // call from reaching the still-null refresh layout.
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

        // Loads at once when the tab is already visible; clearing the flag stops
        // setUserVisibleHint from loading it a second time.
        if (getUserVisibleHint()) {
            mRefreshLayout.autoRefresh();
            isFirstLoad = false;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The first visible moment after view creation triggers the single automatic load; later
        // visibility changes do not reload.
        if (isFirstLoad && isVisibleToUser) {
            mRefreshLayout.autoRefresh();
            isFirstLoad = false;
        }
    }

    public void setTabData(GetProposalDetailTabRetInfo.ProposalTabInfo tabInfo, GetProposalListRetInfo.ProposalItemInfo proposalItemInfo) {
        currTab = tabInfo;
        currProposal = proposalItemInfo;
    }

    @Override
    protected void initMessageHandler() {

    }


    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        // Only code 3013 builds a request; any other code returns null.
        switch (requestCode) {
            case 3013:
                GetProposalDetailInfo getProposalLogListInfo = new GetProposalDetailInfo();
                getProposalLogListInfo.setUserData(eaApp.getCurUser());
                getProposalLogListInfo.setInfoid(currProposal.getId());

                return action.getProposalLogDeatils(getProposalLogListInfo, currTab.getFuncname());
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object object) {
        super.onSuccess(requestCode, object);
        if (object != null) {
            switch (requestCode) {
                case 3013:
                    GetProposalLogListRetInfo getProposalLogListRetInfo = (GetProposalLogListRetInfo) object;
                    // With no paging, each result replaces the previous list entirely.
                    logList.clear();
                    logList.addAll(getProposalLogListRetInfo.getData());
                    adapter.replaceData(logList);
                    CommonMethod.refreshListSucc(mRecyclerView, mRefreshLayout,
                            getProposalLogListRetInfo, adapter);
                    break;
                }
        }
    }

    @Override
    public void onFailure(int requestCode, int errorCode, Object object) {
        super.onFailure(requestCode, errorCode, object);
        switch (requestCode) {
            case 3013:
                // Stops the indicator and reports the load as failed; the list keeps its previous
                // rows because it is not touched here.
                mRefreshLayout.finishRefresh(false);
                mRefreshLayout.finishLoadMore(false);
                break;
        }
    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Always reloads the full log; there is no page counter to reset.
        request(3013, true);
    }

    @Override
    public void onStateChanged(Message message) {

    }
}
