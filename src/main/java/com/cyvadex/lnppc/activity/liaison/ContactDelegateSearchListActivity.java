/*
 * Searches the same contact-group list as ContactDelegateListActivity, but by typed name instead
 * of by category. The group type arrives under "REQUEST" and the department under "PUSH_MESSAGE",
 * the same keys the list screen uses when it starts this screen. Nothing loads on creation. Each
 * non-empty search stores the text, resets to page 1 and triggers a refresh. From then on, refresh
 * and load-more page through the results with the same 30-row paging, and tapping a row opens that
 * group's user list.
 */
package com.cyvadex.lnppc.activity.liaison;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvadex.commonlibrary.base.BaseActivity;
import com.cyvadex.commonlibrary.component.TopBarSearchViewHolder;
import com.cyvadex.commonlibrary.server.network.http.HttpException;
import com.cyvadex.commonlibrary.view.SingleButton;
import com.cyvadex.commonlibrary.server.WebMethodUtil;
import com.cyvadex.datalibrary.webapi.vo.request.GetContactDelegateListInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetContactDelegateListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetDepartGroupListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetDepartListRetInfo;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.adapter.liaison.ContactDelegateListAdapter;
import com.cyvadex.lnppc.common.CommonMethod;
import com.cyvadex.lnppc.server.LnppcAction;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索
 */
public class ContactDelegateSearchListActivity extends BaseActivity implements OnRefreshListener, OnRefreshLoadMoreListener {
    private TopBarSearchViewHolder topSearchBar;
    private RecyclerView recyclerView;
    private RefreshLayout refreshLayout;

    private ContactDelegateListAdapter adapter;
    /**
     * Accumulates the rows of every loaded page for the current search text; the adapter is always
     * given this list.
     */
    private List<GetContactDelegateListRetInfo.ContactDelegateInfo> delegateInfoList;

    //当前部门
    private GetDepartListRetInfo.DepartItemInfo currDepart;
    private LnppcAction action;

    private int pageIndex = 1;
    private int groupType;
    /**
     * Starts empty and changes only when a non-empty search is submitted. Refreshing or loading
     * more re-sends the last submitted text.
     */
    private String searchContent = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_list);
        initView();
    }

    private void initView() {
        // Defaults to -1 when the extra is absent; the value is sent as grouptype and used as the
        // request code when a row is opened.
        groupType = getIntent().getIntExtra("REQUEST", -1);
        // doInBackground reads this department's id for every request, so the caller must supply
        // it.
        currDepart = (GetDepartListRetInfo.DepartItemInfo) getIntent().getSerializableExtra("PUSH_MESSAGE");
        topSearchBar = new TopBarSearchViewHolder(this);
        topSearchBar.setOnTopSearchButtonClickedListener(topSearchButtonClickedListener);
        topSearchBar.setSearchHint(R.string.proposal_detail_delegate_name2);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);

        refreshLayout.setEnableAutoLoadMore(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        adapter = new ContactDelegateListAdapter();
        adapter.setOnItemClickListener(onItemClickListener);
        recyclerView.setAdapter(adapter);
        // Unlike the list screen, no refresh is started here; the first request waits for
        // onSearch.
        delegateInfoList = new ArrayList<>();
        action = new LnppcAction(this);
    }

    @Override
    public Object doInBackground(int action, String resultType) throws HttpException {
        switch (action) {
            case WebMethodUtil.GET_SLX_GROUP_LIST:
                // Same query as the list screen, except that searchtype is always empty and search
                // carries the submitted text.
                GetContactDelegateListInfo delegateListInfo = new GetContactDelegateListInfo();
                delegateListInfo.setUserData(this.eaApp.getCurUser());
                delegateListInfo.setSelectdepartid(currDepart.getDepartid());
                delegateListInfo.setGrouptype(groupType + "");
                delegateListInfo.setPagecount(30);
                delegateListInfo.setPageindex(pageIndex);
                delegateListInfo.setSearchtype("");
                delegateListInfo.setSearch(searchContent);
                return this.action.getSlxGroupList(delegateListInfo);
        }
        return null;
    }

    @Override
    public void onSuccess(int action, Object model) {
        super.onSuccess(action, model);
        // A null model leaves the rows and the page number unchanged.
        if (model == null) {
            return;
        }
        switch (action) {
            case WebMethodUtil.GET_SLX_GROUP_LIST:
                GetContactDelegateListRetInfo info = (GetContactDelegateListRetInfo) model;
                // Page 1 means a new search or a refresh, so earlier rows are dropped. Later pages
                // are appended, so the adapter keeps the whole result set.
                if (pageIndex == 1) {
                    delegateInfoList.clear();
                }
                delegateInfoList.addAll(info.getData());
                adapter.replaceData(delegateInfoList);
                CommonMethod.refreshMoreListSucc(recyclerView, refreshLayout, info, adapter);
                break;
        }
    }

    @Override
    public void onFailure(int action, int errorType, Object msg) {
        super.onFailure(action, errorType, msg);
        switch (action) {
            case WebMethodUtil.GET_SLX_GROUP_LIST:
                // Either indicator may be active, so both are closed as failed.
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore(false);
                // Steps back from a failed load-more so that the next load-more asks for the same
                // page again; page 1 is never lowered.
                if (pageIndex > 1) {
                    pageIndex--;
                }
                break;
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        // Advanced before the request so that doInBackground sends the next page number.
        pageIndex++;
        request(WebMethodUtil.GET_SLX_GROUP_LIST);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        pageIndex = 1;
        request(WebMethodUtil.GET_SLX_GROUP_LIST);
    }

    //item点击事件
    private BaseQuickAdapter.OnItemClickListener onItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            SingleButton.ondelay(view);
            // Opens the group user list with only the group id of the tapped row, and passes on
            // the department received from the caller.
            GetDepartGroupListRetInfo.GroupInfo info = new GetDepartGroupListRetInfo.GroupInfo();
            info.setId(delegateInfoList.get(position).getGroupid());
            doStartActivityForResult(ContactDelegateSearchListActivity.this, LiaisonGroupUserListActivity.class, groupType, info, "currDepart", currDepart);
        }
    };

    private TopBarSearchViewHolder.OnTopSearchButtonClickedListener topSearchButtonClickedListener = new TopBarSearchViewHolder.OnTopSearchButtonClickedListener() {
        @Override
        public void onSearch(String content) {
            // Empty input is ignored, so the previous search text and its results stay on screen.
            if (!TextUtils.isEmpty(content)) {
                searchContent = content;
                // The page is reset here as well as in onRefresh, so the first response of the new
                // search replaces the old rows.
                pageIndex = 1;
                refreshLayout.autoRefresh();
            }
        }

        @Override
        public void onBackClicked() {
            doFinish();
        }
    };

    @Override
    protected void initMessageHandler() {
    }
}
