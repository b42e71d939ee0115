/*
 * Searches proposals with the same GET_PROPOSAL_DELEGATION_LIST request as the list screen, thirty
 * per page, sending the entered text as search word. Nothing loads when the screen opens. The
 * first load comes when the search bar reports a search, which stores the text, resets the page
 * and starts a refresh. After that, paging, list accumulation and rollback on failure follow
 * pageIndex. Taps on a row or its type open ProposalDetailActivity or ProposalOrgListActivity.
 */
package com.cyvadex.lnppc.activity.proposal;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.cyvadex.commonlibrary.base.BaseActivity;
import com.cyvadex.commonlibrary.component.TopBarSearchViewHolder;
import com.cyvadex.commonlibrary.server.network.http.HttpException;
import com.cyvadex.commonlibrary.server.WebMethodUtil;
import com.cyvadex.datalibrary.webapi.vo.request.GetProposalListInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetProposalListRetInfo;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.adapter.proposal.ProposalListAdapter;
import com.cyvadex.lnppc.common.CommonMethod;
import com.cyvadex.lnppc.server.LnppcAction;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能： 委员--搜索
 */

public class ProposalDelegationSearchActivity extends BaseActivity implements OnRefreshListener, OnRefreshLoadMoreListener {
    private RecyclerView recyclerView;
    private RefreshLayout refreshLayout;
    private ProposalListAdapter adapter;
    private LnppcAction action;
    private List<GetProposalListRetInfo.ProposalItemInfo> proposalList;
    private int pageIndex = 1;
    /**
     * Text of the last search; every request, load-more pages included, sends it, so paging stays
     * within that search.
     */
    private String searchContent = "";
    private TopBarSearchViewHolder topSearchBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_list);
        initView();
    }

    private void initView() {
        topSearchBar = new TopBarSearchViewHolder(ProposalDelegationSearchActivity.this);
        topSearchBar.setOnTopSearchButtonClickedListener(topSearchButtonClickedListener);
        topSearchBar.setSearchHint(R.string.proposal_list_search_hint);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setEnableAutoLoadMore(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        proposalList = new ArrayList<>();
        action = new LnppcAction(this);
        adapter = new ProposalListAdapter();
        adapter.setOnProposalListListener(listListener);
        // No autoRefresh here, so the list stays empty until onSearch runs.
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initMessageHandler() {
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        // Raised before the request so doInBackground sends the next page of the current search.
        pageIndex++;
        request(WebMethodUtil.GET_PROPOSAL_DELEGATION_LIST, true);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        // Also reached through autoRefresh from onSearch, where pageIndex is already 1.
        pageIndex = 1;
        request(WebMethodUtil.GET_PROPOSAL_DELEGATION_LIST, true);
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        switch (requestCode) {
            case WebMethodUtil.GET_PROPOSAL_DELEGATION_LIST:
                GetProposalListInfo request = new GetProposalListInfo();
                request.setUserData(eaApp.getCurUser());
                request.setSerachword(searchContent);
                request.setPageindex(pageIndex);
                request.setPagecount(30);
                return action.getProposalDelegationList(request);
            default:
                break;
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        super.onSuccess(requestCode, result);
        // A null result leaves the list and the page counter unchanged.
        if (result == null) return;
        switch (requestCode) {
            case WebMethodUtil.GET_PROPOSAL_DELEGATION_LIST:
                GetProposalListRetInfo response = (GetProposalListRetInfo) result;
                // A new search comes back as page 1, so old results are cleared before new ones
                // are added; later pages append.
                if (pageIndex == 1)proposalList.clear();
                proposalList.addAll(response.getData());
                adapter.replaceData(proposalList);
                CommonMethod.refreshMoreListSucc(recyclerView, refreshLayout, response, adapter);
                break;
            default:
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        super.onFailure(requestCode, state, result);
        switch (requestCode) {
            case WebMethodUtil.GET_PROPOSAL_DELEGATION_LIST:
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore(false);
                // Steps back after a failed load-more so the same page is tried again; a failed
                // first page keeps pageIndex at 1.
                if (pageIndex > 1) pageIndex--;
                break;
            default:
                break;
        }
    }

    private ProposalListAdapter.OnProposalListListener listListener = new ProposalListAdapter.OnProposalListListener() {
        @Override
        public void onItemClick(GetProposalListRetInfo.ProposalItemInfo info) {
            doStartActivity(ProposalDelegationSearchActivity.this, ProposalDetailActivity.class, "REQUEST", info);
        }

        @Override
        public void onTypeClick(GetProposalListRetInfo.ProposalItemInfo info) {
            doStartActivity(ProposalDelegationSearchActivity.this, ProposalOrgListActivity.class, "PUSH_MESSAGE", info);

        }
    };


    private TopBarSearchViewHolder.OnTopSearchButtonClickedListener topSearchButtonClickedListener = new TopBarSearchViewHolder.OnTopSearchButtonClickedListener() {
        @Override
        public void onBackClicked() {
            doFinish();
        }

        @Override
        public void onSearch(String str) {
            // Any string, empty included, starts over from page 1; autoRefresh then runs
            // onRefresh, which requests with this text.
            searchContent = str;
            pageIndex = 1;
            refreshLayout.autoRefresh();
        }
    };
}
