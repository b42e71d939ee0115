/*
 * Shows a paged list of proposals for one table row. The row arrives as a RowTitleInfo under
 * "PARAM" and a period id string arrives under "REQUEST". The row id becomes the selectuserid
 * filter. The title is the row's invite text, or the row name when that text is empty. Refresh
 * resets pageIndex to 1 and load-more advances it; both issue request 3119 for 30 items of the
 * current page. On success, page 1 replaces the accumulated list while later pages are appended,
 * and a failed load-more gives its page number back. Tapping an item opens its detail, and tapping
 * its type opens the organization list.
 */
package com.cyvadex.lnppc.activity.proposal.Analysis;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.cyvadex.commonlibrary.base.BaseActivity;
import com.cyvadex.commonlibrary.component.TopBarViewHolder;
import com.cyvadex.commonlibrary.server.network.http.HttpException;
import com.cyvadex.datalibrary.webapi.vo.common.RowTitleInfo;
import com.cyvadex.datalibrary.webapi.vo.request.GetProposalListInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetProposalListRetInfo;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.activity.proposal.ProposalDetailActivity;
import com.cyvadex.lnppc.activity.proposal.ProposalOrgListActivity;
import com.cyvadex.lnppc.adapter.proposal.ProposalListAdapter;
import com.cyvadex.lnppc.common.CommonMethod;
import com.cyvadex.lnppc.server.LnppcAction;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表
 */
public class ProposalAnalysisListActivity extends BaseActivity implements OnRefreshListener, OnRefreshLoadMoreListener {

    private RecyclerView recyclerView;
    private RefreshLayout refreshLayout;
    private ProposalListAdapter adapter;

    /**
     * Accumulates every page loaded since the last refresh. The adapter receives the whole list
     * after each page arrives.
     */
    private List<GetProposalListRetInfo.ProposalItemInfo> proposalList;
    private RowTitleInfo currRowInfo;
    /**
     * The 1-based page number. onRefresh and onLoadMore write it, and doInBackground reads it when
     * building the request.
     */
    private int pageIndex = 1;
    private String periodidId;
    private LnppcAction action;

    @Override
    protected void initMessageHandler() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_list_foot);
        initView();
    }

    private void initView() {
        currRowInfo = (RowTitleInfo) getIntent().getSerializableExtra("PARAM");
        periodidId = getIntent().getStringExtra("REQUEST");
        topBar = new TopBarViewHolder(this);
        //判断邀请单位
        String currHandleName = currRowInfo.getRowName();
        // A non-empty invite text takes the place of the row name in the title.
        if (!TextUtils.isEmpty(currRowInfo.getInvite())) {
            currHandleName = currRowInfo.getInvite();
        }

        topBar.setTitleContent(currHandleName);
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);
        recyclerView = findViewById(R.id.recyclerView);
        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setEnableAutoLoadMore(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);

        action = new LnppcAction(this);

        proposalList = new ArrayList<>();

        adapter = new ProposalListAdapter();
        adapter.setOnProposalListListener(listListener);
        recyclerView.setAdapter(adapter);

        // The activity registered itself as the refresh listener, so autoRefresh reaches
        // onRefresh, which starts the first load at page 1.
        refreshLayout.autoRefresh();
    }

    @Override
    public Object doInBackground(int action, String id) throws HttpException {
        Object result = null;
        switch (action) {
            case 3119:
                GetProposalListInfo dataRequest = new GetProposalListInfo();
                dataRequest.setUserData(eaApp.getCurUser());
                dataRequest.setPeriodid(periodidId);
                // The row id from the passed RowTitleInfo acts as the filter for this list.
                dataRequest.setSelectuserid(currRowInfo.getRowId());
                dataRequest.setPageindex(pageIndex);
                // Each page asks for 30 items. Example: after three successful pages the list
                // holds up to 90 items.
                dataRequest.setPagecount(30);
                result = this.action.getProposalReportList(dataRequest);
                break;
        }
        return result;
    }

    @Override
    public void onSuccess(int action, Object result) {
        super.onSuccess(action, result);
        if (result == null) {
            return;
        }
        switch (action) {
            case 3119:
                GetProposalListRetInfo listRequest = (GetProposalListRetInfo) result;
                // The list is cleared only for page 1, so a pull-to-refresh after several pages
                // shows just the newly loaded first page. Any other page is added after what is
                // already there.
                if (pageIndex == 1) {
                    proposalList.clear();
                }
                proposalList.addAll(listRequest.getData());
                adapter.replaceData(proposalList);
                // The shared helper receives the response along with the view, layout and adapter
                // to finish this round of refresh or load-more.
                CommonMethod.refreshMoreListSucc(recyclerView, refreshLayout,listRequest,adapter);
                break;
        }
    }

    @Override
    public void onFailure(int action, int errorcode, Object result) {
        super.onFailure(action, errorcode, result);
        switch (action) {
            case 3119:
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore(false);
                // A failed load-more gives its page back so the next attempt asks for it again.
                if (pageIndex > 1) {
                    pageIndex -= 1;
                }
                break;
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page number is increased before the request so doInBackground asks for the next
        // page. onFailure takes it back if that request fails.
        pageIndex += 1;
        request(3119, true);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resetting to 1 makes the success handler clear the old items instead of appending to
        // them.
        pageIndex = 1;
            request(3119, true);
    }

    private TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener = new TopBarViewHolder.OnTopButtonClickedListener() {
        @Override
        public void onLeftImgClicked() {
            doFinish();
        }

        @Override
        public void onLeftTxtClicked() {

        }

        @Override
        public void onTitleClicked() {

        }

        @Override
        public void onRightImgClicked() {

        }

        @Override
        public void onRightTextClicked() {

        }
    };


    /**
     * A tap on an item opens ProposalDetailActivity with the whole item under "REQUEST". A tap on
     * its type opens ProposalOrgListActivity with the item under "PUSH_MESSAGE".
     */
    private ProposalListAdapter.OnProposalListListener listListener = new ProposalListAdapter.OnProposalListListener() {
        @Override
        public void onItemClick(GetProposalListRetInfo.ProposalItemInfo proposalItemInfo) {
            doStartActivity(ProposalAnalysisListActivity.this, ProposalDetailActivity.class, "REQUEST",
                    proposalItemInfo);
        }

        //提案类型
        @Override
        public void onTypeClick(GetProposalListRetInfo.ProposalItemInfo proposalItemInfo) {
            doStartActivity(ProposalAnalysisListActivity.this, ProposalOrgListActivity.class, "PUSH_MESSAGE",
                    proposalItemInfo);
        }
    };


}
