/*
 * Shows the log entries of one proposal for one detail tab in a pull-to-refresh list. The host
 * must call setTabData before the first load, because doInBackground reads the proposal id and the
 * tab's function name for request code 4009. The first load runs once the view exists and the
 * fragment is visible, tracked by isFirstLoad in onCreateView, onViewCreated and
 * setUserVisibleHint. Each success replaces the list contents and passes the result to
 * CommonMethod.refreshListSucc, and a failure ends the refresh as failed.
 */
package com.cyvadex.lnppc.activity.supervision;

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
 * 监督性-日志
 */
public class SupervisionLogFragment extends BaseFragment implements OnRefreshListener {
    private View rootView;
    private LnppcAction action;
    private RefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private ProposalLogListAdapter adapter;
    /**
     * Holds only the latest response. It is cleared and refilled on each success.
     */
    private List<GetProposalLogListRetInfo.LogInfo> logList;


    /**
     * 当前议案tab
     */
    private GetProposalDetailTabRetInfo.ProposalTabInfo currTab;
    /**
     * Stays null until setTabData is called. doInBackground dereferences both this and currTab.
     */
    private GetProposalListRetInfo.ProposalItemInfo currProposal;
    private boolean isFirstLoad = false;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_proposal_log, container, false);
        // Marks that a first load is still owed once the view is ready.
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
        action = new LnppcAction(mActivity.get());
        logList = new ArrayList<>();
        adapter = new ProposalLogListAdapter();
        mRecyclerView.setAdapter(adapter);
        // If the fragment is already visible when its view is built, load now and clear the flag
        // so setUserVisibleHint does not load a second time.
        if (this.getUserVisibleHint()) {
            mRefreshLayout.autoRefresh();
            isFirstLoad = false;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Loads only on the first visible call after onCreateView. Later visibility changes keep
        // the data already shown.
        if (isFirstLoad && isVisibleToUser) {
            mRefreshLayout.autoRefresh();
            isFirstLoad = false;
        }
    }

    /**
     * 切换tab时接收数据
     *
     * @param proposal
     * @param tab
     */
    public void setTabData(GetProposalListRetInfo.ProposalItemInfo proposal, GetProposalDetailTabRetInfo.ProposalTabInfo tab) {
        // Only stores the two references and starts no load. New values are used by the next
        // refresh.
        currProposal = proposal;
        currTab = tab;
    }

    //下拉监听
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Each pull maps to request code 4009, which doInBackground handles.
        request(4009, true);
    }

    @Override
    protected void initMessageHandler() {

    }

    @Override
    public void onStateChanged(Message message) {

    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        switch (requestCode) {
            case 4009:
                GetProposalDetailInfo dataInfo = new GetProposalDetailInfo();
                dataInfo.setUserData(eaApp.getCurUser());
                dataInfo.setInfoid(currProposal.getId());
                // The tab's function name is passed alongside the request that carries the
                // proposal id.
                return action.getProposalConciseLogDeatils(dataInfo, currTab.getFuncname());
            default:
                break;
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object object) {
        super.onSuccess(requestCode, object);
        if (object != null) {
            GetProposalLogListRetInfo ret;
            switch (requestCode) {
                case 4009:
                    ret = (GetProposalLogListRetInfo) object;
                    // Clears first so each response replaces the previous entries instead of
                    // adding to them.
                    logList.clear();
                    logList.addAll(ret.getData());
                    adapter.replaceData(logList);
                    // Runs after the adapter already holds the new entries, with the list, the
                    // refresh layout, the response and the adapter.
                    CommonMethod.refreshListSucc(mRecyclerView, mRefreshLayout, ret, adapter);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object object) {
        super.onFailure(requestCode, state, object);
        switch (requestCode) {
            case 4009:
                // Ends both refresh and load-more as failed, so neither indicator is left running.
                mRefreshLayout.finishRefresh(false);
                mRefreshLayout.finishLoadMore(false);
                break;
            default:
                break;
        }
    }
}
