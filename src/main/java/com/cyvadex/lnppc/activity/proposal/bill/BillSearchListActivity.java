/*
 * Shows a paged, searchable list of proposals for one period, with the period and an isMe value
 * taken from the launching intent. A keyword from the top search bar resets the page to 1 and
 * starts the refresh layout. The refresh and load-more callbacks set pageIndex and call request
 * with code 5002. doInBackground builds the query from searchContent, isMe, pageIndex and the
 * period id, and onSuccess merges the returned page into proposalList. Tapping an item or its type
 * opens a detail or organisation-list screen with that item.
 */
package com.cyvadex.lnppc.activity.proposal.bill;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.cyvadex.commonlibrary.base.BaseActivity;
import com.cyvadex.commonlibrary.component.TopBarSearchViewHolder;
import com.cyvadex.commonlibrary.server.network.http.HttpException;
import com.cyvadex.datalibrary.webapi.vo.request.GetProposalListInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetProposalListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetProposalPeriodidListRetInfo;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.adapter.proposal.bill.BillListAdapter;
import com.cyvadex.lnppc.common.CommonMethod;
import com.cyvadex.lnppc.server.LnppcAction;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索界面
 */
public class BillSearchListActivity extends BaseActivity implements OnRefreshListener, OnRefreshLoadMoreListener {
    private RecyclerView recyclerView;
    private RefreshLayout refreshLayout;
    private BillListAdapter adapter;
    /**
     * Counts from 1. onLoadMore raises it before requesting, and onFailure lowers it again, so a
     * page that failed is asked for again rather than skipped.
     */
    private int pageIndex = 1;//当前页
    private LnppcAction action;
    /**
     * Holds every page loaded since the last page-1 result, and the adapter is given this whole
     * list after each load.
     */
    private List<GetProposalListRetInfo.ProposalItemInfo> proposalList;
    private GetProposalPeriodidListRetInfo.PeriodidItemInfo periodidInfo;
    private TopBarSearchViewHolder topSearchBar;
    /**
     * Starts empty, so a query sent before any search carries an empty search word.
     */
    private String searchContent = "";
    private String isMe = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_list);
        initView();
    }


    private void initView() {
        // getStringExtra returns null when "PARAM" is absent, and the value is passed unchanged as
        // the request's isme.
        isMe = getIntent().getStringExtra("PARAM");
        // Required: doInBackground calls getId on it, so a missing "REQUEST" extra fails there.
        periodidInfo = (GetProposalPeriodidListRetInfo.PeriodidItemInfo) getIntent().getSerializableExtra("REQUEST");
        topSearchBar = new TopBarSearchViewHolder(this);
        topSearchBar.setOnTopSearchButtonClickedListener(topSearchButtonClickedListener);
        topSearchBar.setSearchHint(R.string.bill_list_search_hint);
        recyclerView = findViewById(R.id.recyclerView);
        refreshLayout = findViewById(R.id.refreshLayout);
        // Lets the layout call onLoadMore by itself when the list is scrolled near its end.
        refreshLayout.setEnableAutoLoadMore(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        proposalList = new ArrayList<>();
        adapter = new BillListAdapter();
        adapter.setOnBillListListener(listListener);
        recyclerView.setAdapter(adapter);
        action = new LnppcAction(this);

    }

    @Override
    public Object doInBackground(int requestCode, String actionName)
            throws HttpException {
        // Only code 5002 builds a request, and it reads the current fields, so pageIndex and
        // searchContent must be set before request is called. Pages are 30 entries, so pageIndex 3
        // asks for the third block of 30.
        switch (requestCode) {
            case 5002:
                GetProposalListInfo info = new GetProposalListInfo();
                info.setUserData(eaApp.getCurUser());
                info.setSerachword(searchContent);
                info.setIsme(isMe);
                info.setPageindex(pageIndex);
                info.setPagecount(30);
                info.setPeriodid(periodidInfo.getId());
                return action.getMotionList(info);
            default:
                break;
        }
        // Any other code yields null, which onSuccess ignores.
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        super.onSuccess(requestCode, result);
        if (result != null) {
            switch (requestCode) {
                case 5002:
                    GetProposalListRetInfo retInfo = (GetProposalListRetInfo) result;
                    // Page 1 means a refresh or a new search, so the old rows are dropped. Later
                    // pages append, so after pages 1 and 2 of 30 each the list holds 60.
                    if (pageIndex == 1) {
                        proposalList.clear();
                    }
                    proposalList.addAll(retInfo.getData());
                    adapter.replaceData(proposalList);
                    CommonMethod.refreshMoreListSucc(recyclerView,
                            refreshLayout, retInfo, adapter);
                    break;
            }
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        super.onFailure(requestCode, state, result);
        switch (requestCode) {
            case 5002:
                // Both are closed because the failed request may have come from either gesture;
                // false marks the gesture as unsuccessful.
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore(false);
                // Page 1 is the floor. Otherwise, for example, a failed page 4 sets the index back
                // to 3, and the next load-more asks for 4 again.
                if (pageIndex > 1) {
                    pageIndex--;
                }
                break;
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Raised before the request because doInBackground reads pageIndex to choose the page.
        pageIndex++;
        request(5002, true);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageIndex = 1;
        request(5002, true);
    }

    /**
     * 提案列表监听类
     */
    private BillListAdapter.OnBillListListener listListener = new BillListAdapter.OnBillListListener() {
        @Override
        public void onItemClick(GetProposalListRetInfo.ProposalItemInfo proposalItemInfo) {
            // The clicked item is passed under the "REQUEST" key.
            doStartActivity(BillSearchListActivity.this, BillDetailActivity.class, "REQUEST", proposalItemInfo);
        }

        @Override
        public void onTypeClick(GetProposalListRetInfo.ProposalItemInfo proposalItemInfo) {
            // The same item goes to the organisation list under the "PUSH_MESSAGE" key instead.
            doStartActivity(BillSearchListActivity.this, BillOrgListActivity.class, "PUSH_MESSAGE", proposalItemInfo);
        }
    };


    private TopBarSearchViewHolder.OnTopSearchButtonClickedListener topSearchButtonClickedListener = new TopBarSearchViewHolder.OnTopSearchButtonClickedListener() {
        @Override
        public void onBackClicked() {
            doFinish();
        }

        @Override
        public void onSearch(String keyword) {
            // The keyword is stored before autoRefresh, because the refresh leads to onRefresh and
            // then doInBackground, which reads searchContent.
            searchContent = keyword;
            pageIndex = 1;
            refreshLayout.autoRefresh();
        }
    };

    @Override
    protected void initMessageHandler() {
    }
}
