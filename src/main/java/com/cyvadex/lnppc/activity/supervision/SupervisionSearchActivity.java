/*
 * Runs a paged search over the supervision proposal list. A search stores the key, resets
 * pageIndex and starts a refresh: onRefresh asks for page 1 and onLoadMore for the next page, both
 * through request 4001, which sends searchContent, isMe and pageIndex with 30 items per page.
 * onSuccess replaces the list for page 1 and appends for later pages, and onFailure steps
 * pageIndex back so that a retry asks for the same page. Tapping an item opens
 * SupervisionDetailActivity, and a RESULT_OK return reloads page 1.
 */
package com.cyvadex.lnppc.activity.supervision;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.cyvadex.commonlibrary.base.BaseActivity;
import com.cyvadex.commonlibrary.component.TopBarSearchViewHolder;
import com.cyvadex.commonlibrary.server.network.http.HttpException;
import com.cyvadex.datalibrary.webapi.vo.request.GetSupervisionListInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetProposalListRetInfo;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.adapter.supervision.SupervisionListAdapter;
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
public class SupervisionSearchActivity extends BaseActivity implements OnRefreshListener, OnRefreshLoadMoreListener {

    private TopBarSearchViewHolder topSearchBar;
    private RecyclerView recyclerView;
    private RefreshLayout refreshLayout;
    private SupervisionListAdapter adapter;
    private LnppcAction action;
    private List<GetProposalListRetInfo.ProposalItemInfo> proposalList;

    /**
     * A 1-based index of the page being requested; it is changed before each request so that
     * doInBackground reads the target page.
     */
    private int pageIndex = 1;
    /**
     * Empty until the first search; initView starts no refresh, so the list stays empty until the
     * user searches.
     */
    private String searchContent = "";
    /**
     * Read from the "REQUEST" extra and sent unchanged as the isme field of every request.
     */
    private String isMe = "";

    /**
     * 创建页面
     * @param savedInstanceState
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_list);
        initView();
    }

    /**
     * 初页面
     */
    private void initView() {
        isMe = getIntent().getStringExtra("REQUEST");

        topSearchBar = new TopBarSearchViewHolder(this);
        topSearchBar.setOnTopSearchButtonClickedListener(topSearchButtonClickedListener);
        topSearchBar.setSearchHint(R.string.proposal_list_search_hint);

        recyclerView = (RecyclerView)findViewById(R.id.recyclerView);
        refreshLayout = (RefreshLayout)findViewById(R.id.refreshLayout);

        refreshLayout.setEnableAutoLoadMore(true);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);

        proposalList = new ArrayList<>();
        action = new LnppcAction(this);

        adapter = new SupervisionListAdapter();
        adapter.setOnSupervisionListListener(listListener);
        recyclerView.setAdapter(adapter);
    }

    /**
     * 初始化消息映射表
     */
    @Override
    protected void initMessageHandler() {}

    /**
     * 发起网络访问
     * @param id    请求ID
     * @param arg   可扩展参数
     * @return
     * @throws HttpException
     */
    @Override
    public Object doInBackground(int id, String arg) throws HttpException {
        switch (id) {
            case 4001:
                GetSupervisionListInfo request = new GetSupervisionListInfo();
                request.setUserData(eaApp.getCurUser());

                request.setSerachword(searchContent);
                request.setIsme(isMe);
                request.setMenucode("");
                request.setPageindex(pageIndex);
                // Each page holds 30 items, so after pages 1 and 2 the list can hold up to 60
                // entries.
                request.setPagecount(30);
                return action.getProposalConciseList(request);
        }
        return null;
    }

    /**
     * 网络请求成功
     * @param id    请求ID
     * @param obj   返回数据
     */
    @Override
    public void onSuccess(int id, Object obj) {
        super.onSuccess(id, obj);
        if (obj == null) return;
        switch (id) {
            case 4001:
                GetProposalListRetInfo retInfo = (GetProposalListRetInfo)obj;
                // Page 1 replaces the list and later pages append; for example, a refresh after
                // two pages brings the list back to one page of results.
                if (pageIndex == 1) proposalList.clear();
                proposalList.addAll(retInfo.getData());
                adapter.replaceData(proposalList);
                CommonMethod.refreshMoreListSucc(recyclerView, refreshLayout, retInfo, adapter);
                break;
        }
    }

    /**
     * 网络请求错误
     * @param id        请求ID
     * @param errCode   错误码
     * @param err       错误内容
     */
    @Override
    public void onFailure(int id, int errCode, Object err) {
        super.onFailure(id, errCode, err);
        switch (id) {
            case 4001:
                // For example, if loading page 3 fails, pageIndex goes back to 2 and the next
                // load-more asks for page 3 again; a failure on page 1 leaves it at 1.
                if (pageIndex > 1) pageIndex--;
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore(false);
                break;
        }
    }

    private SupervisionListAdapter.OnSupervisionListListener listListener = new SupervisionListAdapter.OnSupervisionListListener() {

        @Override
        public void onItemClick(GetProposalListRetInfo.ProposalItemInfo data) {
            // Request code 0; onActivityResult does not check the request code, only RESULT_OK.
            doStartActivityForResult(SupervisionSearchActivity.this, SupervisionDetailActivity.class,
                    0, "REQUEST", data);
        }

        @Override
        public void onTypeClick(GetProposalListRetInfo.ProposalItemInfo data) {}
    };

    private TopBarSearchViewHolder.OnTopSearchButtonClickedListener topSearchButtonClickedListener = new TopBarSearchViewHolder.OnTopSearchButtonClickedListener() {
        @Override
        public void onBackClicked() {
            doFinish();
        }

        @Override
        public void onSearch(String key) {
            searchContent = key;
            // The reset is repeated in onRefresh, which autoRefresh triggers, so the new key is
            // always searched from page 1.
            pageIndex = 1;
            refreshLayout.autoRefresh();
        }
    };

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Incremented before the request so that doInBackground asks for the next page; onFailure
        // undoes this step.
        pageIndex++;
        request(4001, true);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageIndex = 1;
        request(4001, true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any screen opened for a result that returns RESULT_OK causes page 1 to reload with the
        // current search key.
        if (resultCode == RESULT_OK) {
            pageIndex = 1;
            request(4001, true);
        }
    }
}
