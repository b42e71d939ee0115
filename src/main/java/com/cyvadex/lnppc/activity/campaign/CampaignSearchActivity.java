/*
 * Shows a paged, pull-to-refresh list of campaigns filtered by a keyword typed into the top search
 * bar. A search or a pull-down sets pageIndex to 1, and reaching the list end raises it by one;
 * either way the GET_ACTIVE_LIST request is sent through request(). doInBackground builds the
 * query from the current pageIndex and searchContent. onSuccess clears or extends the shared
 * campaginList and hands it to the adapter, while onFailure rolls the page back. Tapping a row
 * opens the detail screen for that list entry.
 */
package com.cyvadex.lnppc.activity.campaign;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvadex.commonlibrary.base.BaseActivity;
import com.cyvadex.commonlibrary.common.ConstantInterface;
import com.cyvadex.commonlibrary.component.TopBarSearchViewHolder;
import com.cyvadex.commonlibrary.server.network.http.HttpException;
import com.cyvadex.commonlibrary.view.SingleButton;
import com.cyvadex.commonlibrary.server.WebMethodUtil;
import com.cyvadex.datalibrary.webapi.vo.request.GetCampaignListInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetCampaignListRetInfo;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.adapter.campaign.CampaignManagerListAdapter;
import com.cyvadex.lnppc.common.CommonMethod;
import com.cyvadex.lnppc.server.LnppcAction;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class CampaignSearchActivity extends BaseActivity implements OnRefreshListener, OnRefreshLoadMoreListener {
    private LnppcAction action;
    /**
     * One-based page number that doInBackground reads when it builds each query; it is reset to 1
     * by onSearch and onRefresh, raised by onLoadMore and lowered again by onFailure when a later
     * page fails.
     */
    private int pageIndex = 1;
    private RefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private CampaignManagerListAdapter adapter;
    /**
     * Rows collected across all loaded pages; the adapter is always given this list, so a click
     * position from the adapter indexes straight into it.
     */
    private List<GetCampaignListRetInfo.CampaginItemInfo> campaginList;
    private TopBarSearchViewHolder topSearchBar;
    /**
     * Empty until the first search; once set, it is sent as the search filter with every later
     * page request, including load-more pages.
     */
    private String searchContent = "";
    private BaseQuickAdapter.OnItemClickListener onItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            SingleButton.ondelay(view);
            // Valid because replaceData is always called with campaginList, so adapter positions
            // match this list.
            GetCampaignListRetInfo.CampaginItemInfo info = campaginList.get(position);
            doStartActivityForResult(CampaignSearchActivity.this, CampaignDetailActivity.class, ConstantInterface.JUMP_campaign_detail,"REQUEST", info);
        }
    };
    private TopBarSearchViewHolder.OnTopSearchButtonClickedListener topSearchButtonClickedListener= new TopBarSearchViewHolder.OnTopSearchButtonClickedListener() {
        @Override
        public void onBackClicked() {
            doFinish();
        }

        @Override
        public void onSearch(String key) {
            searchContent = key;
            // Resetting here as well as in onRefresh means the first page of a new keyword clears
            // the old results in onSuccess.
            pageIndex = 1;
            // SmartRefreshLayout's autoRefresh starts the refresh animation and calls onRefresh,
            // which sends the request with the new keyword.
            refreshLayout.autoRefresh();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_list);
        initView();
    }

    private void initView() {
        topSearchBar= new TopBarSearchViewHolder(this);
        topSearchBar.setOnTopSearchButtonClickedListener(topSearchButtonClickedListener);
        topSearchBar.setSearchHint("请输入活动标题");
        recyclerView = findViewById(R.id.recyclerView);
        refreshLayout= findViewById(R.id.refreshLayout);
        // Lets the layout call onLoadMore on its own once the list is scrolled to the bottom.
        refreshLayout.setEnableAutoLoadMore(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        action = new LnppcAction(this);
        campaginList = new ArrayList<>();
        adapter = new CampaignManagerListAdapter(eaApp.getCurUser(), false);
        adapter.setOnItemClickListener(onItemClickListener);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public Object doInBackground(int requestCode, String taskName) throws HttpException {
        switch (requestCode) {
            case WebMethodUtil.GET_ACTIVE_LIST:
                GetCampaignListInfo info = new GetCampaignListInfo();
                info.setUserData(eaApp.getCurUser());
                info.setTypeid("");
                info.setState("");
                info.setIscheckin("");
                // Fixed page size of 30 rows; only pageindex and search change between calls, and
                // every other filter is sent unchanged.
                info.setPagecount(30);
                info.setPageindex(pageIndex);
                info.setMenutype("");
                info.setMintime("");
                info.setMaxtime("");
                info.setOrganizerid("");
                info.setSearch(searchContent);
                return action.getActiveList(info);
        }
        // Other request codes return null, and onSuccess skips null results.
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        super.onSuccess(requestCode, result);
        if (result != null) {
            switch (requestCode) {
                case WebMethodUtil.GET_ACTIVE_LIST:
                    GetCampaignListRetInfo info = (GetCampaignListRetInfo)result;
                    // Page 1 replaces the list and later pages append to it. For example, after
                    // pages 1 and 2 the list holds up to 60 rows, and page 3 adds up to 30 more.
                    if (pageIndex == 1) {
                        campaginList.clear();
                    }
                    campaginList.addAll(info.getData());
                    adapter.replaceData(campaginList);
                    CommonMethod.refreshMoreListSucc(recyclerView, refreshLayout, info, adapter);
                    break;
            }
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        super.onFailure(requestCode, state, result);
        switch (requestCode) {
            case WebMethodUtil.GET_ACTIVE_LIST:
                // Both finish calls are made because this request may have been started either by
                // a refresh or by a load-more.
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore(false);
                // Undoes the increment from onLoadMore, so the next load-more asks for the same
                // page again. For example, if page 3 fails the index goes back to 2, and the next
                // load-more requests 3. Page 1 is never lowered.
                if (pageIndex > 1) {
                    pageIndex--;
                }
                break;
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The field is raised before request() is called because doInBackground reads pageIndex
        // rather than taking it as a parameter.
        pageIndex++;
        request(WebMethodUtil.GET_ACTIVE_LIST, true);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageIndex = 1;
        request(WebMethodUtil.GET_ACTIVE_LIST, true);
    }

    @Override
    protected void initMessageHandler() {

    }
}
