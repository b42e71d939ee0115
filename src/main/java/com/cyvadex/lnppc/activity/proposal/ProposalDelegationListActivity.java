/*
 * Lists proposals from GET_PROPOSAL_DELEGATION_LIST, thirty per page, with pull-to-refresh and
 * automatic load-more. pageIndex ties the steps together. Refresh sets it to 1 and load-more
 * raises it. doInBackground sends it. onSuccess clears the list only on page 1, and onFailure
 * steps it back. Row taps open ProposalDetailActivity, type taps open ProposalOrgListActivity, and
 * the right top-bar image opens ProposalDelegationSearchActivity.
 */
package com.cyvadex.lnppc.activity.proposal;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.cyvadex.commonlibrary.base.BaseActivity;
import com.cyvadex.commonlibrary.component.TopBarViewHolder;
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
 * 功能： 委员提案列表
 */
public class ProposalDelegationListActivity extends BaseActivity implements OnRefreshListener, OnRefreshLoadMoreListener {
    private RecyclerView recyclerView;
    private RefreshLayout refreshLayout;
    private ProposalListAdapter adapter;
    private LnppcAction action;
    /**
     * Accumulates every loaded page; the adapter is handed this list again after each append.
     */
    private List<GetProposalListRetInfo.ProposalItemInfo> proposalList;
    private String title;
    /**
     * Page sent with the next request; starts at 1.
     */
    private int pageIndex = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_list_foot);
        initView();
    }

    private void initView() {
        title = getIntent().getStringExtra("PUSH_MESSAGE");
        topBar = new TopBarViewHolder(this);
        topBar.setTitleContent(title);
        topBar.changeRightImgDrawable(R.mipmap.common_search_right_icon);
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setEnableAutoLoadMore(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        action = new LnppcAction(this);
        proposalList = new ArrayList<>();
        adapter = new ProposalListAdapter();
        adapter.setOnProposalListListener(listListener);
        recyclerView.setAdapter(adapter);
        refreshLayout.autoRefresh();
    }

    @Override
    protected void initMessageHandler() {
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        // Raised before the request so doInBackground reads the new value. Example: with page 2
        // loaded, load-more requests page 3.
        pageIndex++;
        request(WebMethodUtil.GET_PROPOSAL_DELEGATION_LIST, true);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        pageIndex = 1;
        request(WebMethodUtil.GET_PROPOSAL_DELEGATION_LIST, true);
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        switch (requestCode) {
            case WebMethodUtil.GET_PROPOSAL_DELEGATION_LIST:
                GetProposalListInfo request = new GetProposalListInfo();
                request.setUserData(eaApp.getCurUser());
                // The search word is always empty here; the search screen sends its own text with
                // the same request code.
                request.setSerachword("");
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
        if (result == null) return;
        switch (requestCode) {
            case WebMethodUtil.GET_PROPOSAL_DELEGATION_LIST:
                GetProposalListRetInfo response = (GetProposalListRetInfo) result;

                // Page 1 means a refresh, so earlier rows are dropped; later pages append.
                // Example: a refresh loads 30 rows, one load-more brings it to 60.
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
                // Ends whichever of refresh or load-more is running as failed.
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore(false);
                // Undoes the onLoadMore increment so the next load-more asks for the same page.
                // Example: page 3 fails, pageIndex returns to 2, and the next load-more requests 3
                // again; page 1 stays as is.
                if (pageIndex > 1) pageIndex--;
                break;
            default:
                break;
        }
    }

    private ProposalListAdapter.OnProposalListListener listListener = new ProposalListAdapter.OnProposalListListener() {
        @Override
        public void onItemClick(GetProposalListRetInfo.ProposalItemInfo info) {
            // The detail screen receives the item under "REQUEST", the type screen under
            // "PUSH_MESSAGE".
            doStartActivity(ProposalDelegationListActivity.this, ProposalDetailActivity.class, "REQUEST", info);
        }

        @Override
        public void onTypeClick(GetProposalListRetInfo.ProposalItemInfo info) {
            doStartActivity(ProposalDelegationListActivity.this, ProposalOrgListActivity.class, "PUSH_MESSAGE", info);

        }
    };

    private TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener = new TopBarViewHolder.OnTopButtonClickedListener() {
        @Override
        public void onLeftImgClicked() {
            // Back finishes; the left text, title and right text do nothing.
            doFinish();
        }

        @Override
        public void onLeftTxtClicked() {

        }

        @Override
        public void onTitleClicked() {

        }

        @Override
        public void onRightTextClicked() {

        }

        @Override
        public void onRightImgClicked() {
            doStartActivity(ProposalDelegationListActivity.this, ProposalDelegationSearchActivity.class);
        }
    };
}
