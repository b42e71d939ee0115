/*
 * Searches proposals page by page, 30 per page, and lists them; tapping one opens
 * ProposalDetailActivity. Each query combines the typed search text with fixed filters from the
 * intent: PARAM as the excellent code, the review code from the REQUEST object, and isMe. A search
 * or pull-to-refresh resets pageIndex to 1 and a load-more raises it; both then send task 3001,
 * whose doInBackground reads searchContent and pageIndex as they stand. onSuccess replaces the
 * list on page 1 and appends on later pages, and onFailure rolls pageIndex back after a failed
 * load-more.
 */
package com.cyvadex.lnppc.activity.proposal;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.cyvadex.commonlibrary.base.BaseActivity;
import com.cyvadex.commonlibrary.component.TopBarSearchViewHolder;
import com.cyvadex.commonlibrary.server.network.http.HttpException;
import com.cyvadex.datalibrary.webapi.vo.request.GetProposalListInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetProposalListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetProposalReportCensorAssignRetInfo;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.adapter.proposal.ProposalListAdapter;
import com.cyvadex.lnppc.common.CommonMethod;
import com.cyvadex.lnppc.server.LnppcAction;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

//提案搜索列表
public class ProposalSearchActivity extends BaseActivity implements OnRefreshListener, OnRefreshLoadMoreListener {
    private RecyclerView recyclerView;
    private RefreshLayout refreshLayout;
    private TopBarSearchViewHolder topSearchBar;

    private LnppcAction action;
    private ProposalListAdapter adapter;
    private List<GetProposalListRetInfo.ProposalItemInfo> proposalList;
    private GetProposalReportCensorAssignRetInfo.ProposalCensorAssignInfoInfo censorAssignInfoInfo;//审核信息
    /**
     * This 1-based page is sent as pageindex. onLoadMore raises it before the request and
     * onFailure lowers it again, so after a failure it still names the last page loaded.
     */
    private int pageIndex = 1;
    /**
     * Stays empty until the first search, so a pull-to-refresh before searching sends an empty
     * search word.
     */
    private String searchContent = "";
    private String excellentCode = "";
    private String isMe = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_list);
        initView();
    }

    private void initView() {
        excellentCode = getIntent().getStringExtra("PARAM");
        censorAssignInfoInfo = (GetProposalReportCensorAssignRetInfo.ProposalCensorAssignInfoInfo) getIntent().getSerializableExtra("REQUEST");
        isMe = getIntent().getStringExtra("isMe");

        //初始化顶部搜索栏
        topSearchBar = new TopBarSearchViewHolder(this);
        topSearchBar.setOnTopSearchButtonClickedListener(topSearchButtonClickedListener);
        topSearchBar.setSearchHint(R.string.proposal_list_search_hint);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        // No request is made during setup; the list stays empty until the user searches or pulls
        // to refresh.
        refreshLayout.setEnableAutoLoadMore(true);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        proposalList = new ArrayList<>();

        action = new LnppcAction(this);
        adapter = new ProposalListAdapter();
        adapter.setOnProposalListListener(listListener);
        recyclerView.setAdapter(adapter);
    }

    //点击搜索列表事件
    private ProposalListAdapter.OnProposalListListener listListener = new ProposalListAdapter.OnProposalListListener() {
        @Override
        public void onItemClick(GetProposalListRetInfo.ProposalItemInfo info) {
            doStartActivity(ProposalSearchActivity.this, ProposalDetailActivity.class, "REQUEST", info);
        }

        @Override
        public void onTypeClick(GetProposalListRetInfo.ProposalItemInfo info) {

        }
    };

    @Override
    public Object doInBackground(int TaskId, String Parameter) throws HttpException {
        switch (TaskId) {
            case 3001:
                GetProposalListInfo info = new GetProposalListInfo();
                info.setUserData(eaApp.getCurUser());
                info.setSerachword(searchContent);
                info.setExcellentCode(excellentCode);
                // Without a review object, the review code is sent empty.
                info.setReviewCode(censorAssignInfoInfo!=null?censorAssignInfoInfo.getCode():"");
                info.setIsme(isMe);
                info.setPageindex(pageIndex);
                info.setPagecount(30);
                return action.getProposalList(info);

            default:
                return null;
        }
    }

    @Override
    public void onSuccess(int TaskId, Object Result) {
        super.onSuccess(TaskId, Result);
        if (null==Result) {
            return;
        }

        switch (TaskId) {
            case 3001:
                GetProposalListRetInfo retInfo = (GetProposalListRetInfo) Result;
                // Page 1 replaces the accumulated list and later pages append to it. The adapter
                // then receives the whole list again each time.
                if (1 == pageIndex) {
                    proposalList.clear();
                }
                proposalList.addAll(retInfo.getData());
                adapter.replaceData(proposalList);

                // The refresh and load-more states are not ended here; they are handed to the
                // shared helper along with the response and the adapter.
                CommonMethod.refreshMoreListSucc(recyclerView, refreshLayout, retInfo, adapter);
                break;
        }
    }

    @Override
    public void onFailure(int TaskId, int ErrorNo, Object Errormessage) {
        super.onFailure(TaskId, ErrorNo, Errormessage);
        switch (TaskId) {
            case 3001:
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore(false);
                // Example: a load-more from page 2 sets pageIndex to 3. If it fails, pageIndex
                // returns to 2, so the next load-more asks for page 3 again. Page 1 is never
                // lowered.
                if (pageIndex > 1) {
                    --pageIndex;
                }
                break;
        }
    }

    private TopBarSearchViewHolder.OnTopSearchButtonClickedListener topSearchButtonClickedListener = new TopBarSearchViewHolder.OnTopSearchButtonClickedListener() {
        @Override
        public void onBackClicked() {
            doFinish();
        }

        @Override
        public void onSearch(String content) {
            // autoRefresh triggers onRefresh, which also sets page 1 and sends task 3001 with the
            // new text.
            searchContent = content;
            pageIndex = 1;
            refreshLayout.autoRefresh();
        }
    };

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        // Incremented before the request so that doInBackground sends the next page.
        ++pageIndex;
        request(3001, true);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        pageIndex = 1;
        request(3001, true);
    }

    @Override
    protected void initMessageHandler() {

    }
}
