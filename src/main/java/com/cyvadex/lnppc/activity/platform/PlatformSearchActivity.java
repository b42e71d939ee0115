/*
 * Searches proposals by keyword and shows the results in a paged list with pull-to-refresh and
 * load-more. The "REQUEST" extra is sent unchanged as the isme filter. Submitting a search stores
 * the keyword and calls autoRefresh. onRefresh and onLoadMore adjust pageIndex and send request
 * 5001 with 30 items per page, and onSuccess replaces the list on page 1 and appends on later
 * pages. Tapping a result opens PlatformDetailActivity, and any RESULT_OK coming back reloads page
 * 1.
 */
package com.cyvadex.lnppc.activity.platform;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.cyvadex.commonlibrary.base.BaseActivity;
import com.cyvadex.commonlibrary.component.TopBarSearchViewHolder;
import com.cyvadex.commonlibrary.server.network.http.HttpException;
import com.cyvadex.datalibrary.webapi.vo.request.GetProposalListInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetProposalListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetProposalListRetInfo.ProposalItemInfo;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.adapter.platform.PlatformListAdapter;
import com.cyvadex.lnppc.common.CommonMethod;
import com.cyvadex.lnppc.server.LnppcAction;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索结果列表
 */

public class PlatformSearchActivity extends BaseActivity implements OnRefreshListener, OnRefreshLoadMoreListener {
    //网络请求
    private LnppcAction action;
    /**
     * pageIndex is 1-based. Refresh, search and a returned result reset it to 1, load-more
     * increments it before the request, and a failed later page steps it back.
     */
    private int pageIndex = 1;
    private List<ProposalItemInfo> proposalList;
    private PlatformListAdapter adapter;
    private RecyclerView recyclerView;
    private RefreshLayout refreshLayout;
    //顶部TopBar
    private TopBarSearchViewHolder topSearchBar;
    //搜索关键字
    private String searchContent = "";
    /**
     * Sent as the isme field. getStringExtra returns null when the extra is absent, so null is
     * then sent as is.
     */
    private String isMe = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_list);

        initView();
    }

    /**
     * 控件初始化
     */
    private void initView() {
        isMe = getIntent().getStringExtra("REQUEST");

        topSearchBar = new TopBarSearchViewHolder(this);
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
        adapter = new PlatformListAdapter();
        adapter.setOnPlatformListListener(listListener);
        recyclerView.setAdapter(adapter);
    }


    //----------------------------------------------Http请求-----------------------------------------------

    @Override
    public Object doInBackground(int requestId, String cmd) throws HttpException {
        switch (requestId) {
            case 5001:
                //获取提案列表
                GetProposalListInfo info = new GetProposalListInfo();
                info.setUserData(eaApp.getCurUser());
                info.setSerachword(searchContent);
                info.setIsme(isMe);
                info.setPageindex(pageIndex);
                // Each request sends the current page with a page size of 30. For example, the
                // third load sends pageindex 3 and pagecount 30.
                info.setPagecount(30);
                return action.getProposalVoiceList(info);
            default:
                return null;
        }
    }

    @Override
    public void onSuccess(int requestId, Object retObj) {
        super.onSuccess(requestId, retObj);

        if (retObj == null) {
            return;
        }

        switch (requestId) {
            case 5001:
                //获取提案列表
                GetProposalListRetInfo listRetInfo = (GetProposalListRetInfo) retObj;
                // Page 1 replaces the accumulated results and later pages append to them. The
                // adapter is given the whole list each time.
                if (pageIndex == 1) {
                    proposalList.clear();
                }
                proposalList.addAll(listRetInfo.getData());
                adapter.replaceData(proposalList);
                CommonMethod.refreshMoreListSucc(recyclerView, refreshLayout, listRetInfo, adapter);
                break;
        }
    }

    @Override
    public void onFailure(int requestId, int errCode, Object errData) {
        super.onFailure(requestId, errCode, errData);

        switch (requestId) {
            case 5001:
                //获取提案列表失败
                if (pageIndex > 1) {
                    pageIndex--;
                }
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore(false);
                break;
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        pageIndex++;
        request(5001, true);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageIndex = 1;
        request(5001, true);
    }

    //------------------------------------------------Event处理-----------------------------------------------------

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // RESULT_OK from any started activity reloads page 1, whatever the request code, without
        // showing the refresh animation.
        if (resultCode == Activity.RESULT_OK) {
            pageIndex = 1;
            request(5001, true);
        }
    }

    /**
     * 标题栏点击事件
     */
    private TopBarSearchViewHolder.OnTopSearchButtonClickedListener topSearchButtonClickedListener = new TopBarSearchViewHolder.OnTopSearchButtonClickedListener() {
        @Override
        public void onBackClicked() {
            doFinish();
        }

        @Override
        public void onSearch(String content) {
            // The keyword is stored before autoRefresh, so the onRefresh request it triggers
            // already searches the new text.
            searchContent = content;
            pageIndex = 1;
            refreshLayout.autoRefresh();
        }
    };

    /**
     * 列表点击事件
     */
    private PlatformListAdapter.OnPlatformListListener listListener = new PlatformListAdapter.OnPlatformListListener() {
        @Override
        public void onItemClick(ProposalItemInfo item) {
            // The detail screen is started with request code 0, and its RESULT_OK is handled in
            // onActivityResult.
            doStartActivityForResult(PlatformSearchActivity.this, PlatformDetailActivity.class, 0, "REQUEST", item);
        }

        @Override
        public void onTypeClick(ProposalItemInfo item) {

        }
    };


    @Override
    protected void initMessageHandler() {

    }
}
