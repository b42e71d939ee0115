/*
 * Loads and lists the log entries of one proposal for one detail tab. The host must call
 * setTabData before the first refresh, because doInBackground reads the proposal id and the tab's
 * function name from what it stores. The first load is lazy: it starts when the view is created
 * while visible, or on the first visible hint after that. Each refresh issues request 5008, and
 * onSuccess replaces the whole list with the reply.
 */
package com.cyvadex.lnppc.activity.platform;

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
import com.cyvadex.lnppc.adapter.platform.PlatformLogListAdapter;
import com.cyvadex.lnppc.common.CommonMethod;
import com.cyvadex.lnppc.server.LnppcAction;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class PlatformLogFragment extends BaseFragment implements OnRefreshListener {
    private RecyclerView mRecyclerView;
    private RefreshLayout mRefreshLayout;
    private View rootView;

    private LnppcAction action;
    private List<GetProposalLogListRetInfo.LogInfo> logList;

    /**
     * Supplies the info id for each log request.
     */
    private GetProposalListRetInfo.ProposalItemInfo currProposal;
    /**
     * Its function name is passed along with the log request.
     */
    private GetProposalDetailTabRetInfo.ProposalTabInfo currTab;

    private boolean isFirstLoad = false;
    private PlatformLogListAdapter adapter;//适配器
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_proposal_log, container, false);
        // Marks the new view as not yet loaded. It is cleared once the first refresh starts.
        isFirstLoad = true;
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRefreshLayout = (RefreshLayout) rootView.findViewById(R.id.refreshLayout);
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity.get()));
        //刷新
        mRefreshLayout.setOnRefreshListener(this);
        action = new LnppcAction(mActivity.get());
        logList =new ArrayList<>();
        adapter = new PlatformLogListAdapter();
        mRecyclerView.setAdapter(adapter);

        // The visibility hint defaults to true, so unless the host says otherwise the list loads
        // as soon as the view exists. isFirstLoad is then cleared so setUserVisibleHint does not
        // load again.
        if (getUserVisibleHint()){
            mRefreshLayout.autoRefresh();
            isFirstLoad = false;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only the first visible hint after inflation starts a load. isFirstLoad is false before
        // onCreateView, so an earlier hint never reaches mRefreshLayout.
        if (isFirstLoad) {
            if (isVisibleToUser) {
                mRefreshLayout.autoRefresh();
                isFirstLoad = false;
            }
        }
    }

    @Override
    protected void initMessageHandler() {

    }

    @Override
    public void onStateChanged(Message msg) {

    }

    /**
     * Stores the proposal and tab that the next request will use. It does not start a load by
     * itself.
     */
    public void setTabData(GetProposalListRetInfo.ProposalItemInfo item,
                           GetProposalDetailTabRetInfo.ProposalTabInfo currTab){
        this.currProposal = item;
        this.currTab = currTab;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Handles both user pulls and the autoRefresh calls made in this class.
        request(5008, true);
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        switch (requestCode) {
            case 5008:
                GetProposalDetailInfo info = new GetProposalDetailInfo();
                info.setUserData(eaApp.getCurUser());
                info.setInfoid(currProposal.getId());
                return action.getProposalVoiceLogs(info, currTab.getFuncname());
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        super.onSuccess(requestCode, result);
        switch (requestCode) {
            case 5008:
                if (result == null)
                    return;
                GetProposalLogListRetInfo retInfo = (GetProposalLogListRetInfo) result;
                // Clearing and then refilling keeps logList as the single list handed to the
                // adapter, holding exactly the latest reply.
                logList.clear();
                logList.addAll(retInfo.getData());
                adapter.replaceData(logList);
                // Runs after the rows are replaced, so it receives the reply together with an
                // adapter that already holds the new data.
                CommonMethod.refreshListSucc(mRecyclerView, mRefreshLayout, retInfo, adapter);
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        super.onFailure(requestCode, state, result);
        switch (requestCode) {
            case 5008:
                // Marks both refresh and load-more as failed. The rows from the last successful
                // load remain.
                mRefreshLayout.finishRefresh(false);
                mRefreshLayout.finishLoadMore(false);
                break;
        }
    }

}
