/*
 * Searches news by a typed term and shows the matches in a paged list. Nothing loads when the
 * screen opens. Each non-empty search stores the term, resets to page 1 and starts a refresh.
 * Refresh and load-more then request `GET_NEWS_LIST` pages of 30 with that term, and `onSuccess`
 * and `onFailure` keep `newsList` and `pageIndex` in step. Tapping a result records its position
 * and opens `NewsDetailActivity` for a result. An `RESULT_OK` reply then replaces that row with
 * the returned item.
 */
package com.cyvadex.lnppc.activity.news;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvadex.commonlibrary.base.BaseActivity;
import com.cyvadex.commonlibrary.common.ConstantInterface;
import com.cyvadex.commonlibrary.component.TopBarSearchViewHolder;
import com.cyvadex.commonlibrary.server.network.http.HttpException;
import com.cyvadex.commonlibrary.view.SingleButton;
import com.cyvadex.commonlibrary.server.WebMethodUtil;
import com.cyvadex.datalibrary.webapi.vo.request.GetNewsListInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetCategoryRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetNewsListRetInfo;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.adapter.news.NewsListAdapter;
import com.cyvadex.lnppc.common.CommonMethod;
import com.cyvadex.lnppc.server.LnppcAction;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class NewsSearchListActivity extends BaseActivity implements OnRefreshListener, OnRefreshLoadMoreListener {

    private RecyclerView recyclerView;
    private RefreshLayout refreshLayout;

    private LnppcAction action;
    private NewsListAdapter adapter;
    private GetCategoryRetInfo.CategoryItemInfo tabInfo;
    private List<GetNewsListRetInfo.NewsItemInfo> newsList;

    private TopBarSearchViewHolder topSearchBar;

    /**
     * One-based page of search results, reset by each new search and each pull-to-refresh.
     */
    private int pageIndex = 1;
    /**
     * Last non-empty search term; every page request, including load-more, uses it, so paging
     * stays within one search.
     */
    private String searchContent = "";
    /**
     * Row opened from the list, read by `onActivityResult` to know which item to replace; -1 until
     * a tap.
     */
    private int newsIndex = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_list);
        initView();
    }

    private void initView() {
        tabInfo = (GetCategoryRetInfo.CategoryItemInfo) getIntent().getSerializableExtra("REQUEST");
        topSearchBar = new TopBarSearchViewHolder(this);
        topSearchBar.setOnTopSearchButtonClickedListener(topSearchButtonClickedListener);
        topSearchBar.setSearchHint(R.string.news_list_search_hint);
        recyclerView = findViewById(R.id.recyclerView);
        refreshLayout = findViewById(R.id.refreshLayout);
        // Lets the refresh layout start a load-more by itself when the results are scrolled to
        // their end.
        refreshLayout.setEnableAutoLoadMore(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        newsList = new ArrayList<>();
        adapter = new NewsListAdapter(this);
        adapter.setOnItemClickListener(onItemClickListener);
        recyclerView.setAdapter(adapter);

        // No refresh is started here, so the list stays empty until the first search.
        action = new LnppcAction(this);
    }

    @Override
    protected void initMessageHandler() {

    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        switch (requestCode) {
            case WebMethodUtil.GET_NEWS_LIST:
                final GetNewsListInfo requestInfo = new GetNewsListInfo();
                requestInfo.setUserData(eaApp.getCurUser());
                // Category and area ids are sent empty, leaving the search term and page as the
                // only values set from this screen.
                requestInfo.setCategoryid("");
                requestInfo.setPageindex(pageIndex);
                requestInfo.setPagecount(30);
                requestInfo.setSearch(searchContent);
                requestInfo.setAreaid("");
                return action.getNewsList(requestInfo);
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        super.onSuccess(requestCode, result);
        if (result != null) {
            switch (requestCode) {
                case WebMethodUtil.GET_NEWS_LIST:
                    GetNewsListRetInfo retInfo = (GetNewsListRetInfo) result;
                    // A new search or refresh (page 1) drops the old results; later pages append
                    // to them.
                    if (pageIndex == 1) {
                        newsList.clear();
                    }
                    newsList.addAll(retInfo.getData());
                    adapter.replaceData(newsList);
                    CommonMethod.refreshMoreListSucc(recyclerView, refreshLayout, retInfo, adapter);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onFailure(int requestCode, int errorCode, Object result) {
        super.onFailure(requestCode, errorCode, result);
        if (requestCode == WebMethodUtil.GET_NEWS_LIST) {
            // Rolls back a failed load-more so the same page is asked for again; page 1 stays 1.
            if (pageIndex > 1) {
                pageIndex -= 1;
            }
            refreshLayout.finishRefresh(false);
            refreshLayout.finishLoadMore(false);
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageIndex = 1;
        request(WebMethodUtil.GET_NEWS_LIST, true);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        pageIndex += 1;
        request(WebMethodUtil.GET_NEWS_LIST, true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an `RESULT_OK` return updates the list: the item sent back under "REQUEST" replaces
        // the row at `newsIndex`, and the adapter is refilled.
        if (resultCode == RESULT_OK) {
            GetNewsListRetInfo.NewsItemInfo newsItemInfo = (GetNewsListRetInfo.NewsItemInfo) data.getSerializableExtra("REQUEST");
            newsList.set(newsIndex, newsItemInfo);
            adapter.replaceData(newsList);
        }
    }

    /**
     * list点击监听
     */
    private BaseQuickAdapter.OnItemClickListener onItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            SingleButton.ondelay(view);
            // The position is saved before the detail screen opens so its result lands on the same
            // row; the item passed is read from `newsList` at that position.
            newsIndex = position;
            doStartActivityForResult(NewsSearchListActivity.this, NewsDetailActivity.class, ConstantInterface.JUMP_news_detail, "REQUEST", newsList.get(position));
        }
    };

    private TopBarSearchViewHolder.OnTopSearchButtonClickedListener topSearchButtonClickedListener = new TopBarSearchViewHolder.OnTopSearchButtonClickedListener() {

        @Override
        public void onBackClicked() {
            doFinish();
        }

        @Override
        public void onSearch(String searchContent) {
            // An empty search is ignored, keeping the previous term and results; a new term, such
            // as going from "a" to "b", clears to page 1 through the refresh.
            if (!TextUtils.isEmpty(searchContent)) {
                NewsSearchListActivity.this.searchContent = searchContent;
                pageIndex = 1;
                // The automatic refresh goes through `onRefresh`, which sets page 1 again and
                // sends the request with the new term.
                refreshLayout.autoRefresh();
            }
        }
    };
}
