/*
 * Shows a paged list of news items for one category tab and loads it lazily, so the first fetch
 * happens only once the tab is both created and visible to the user. A pull-to-refresh resets
 * `pageIndex` to 1 and a load-more raises it by one. Both then request `GET_NEWS_LIST`, which
 * `doInBackground` turns into a request from `tabInfo` and `pageIndex`. `onSuccess` rebuilds or
 * extends `newsList`, and `onFailure` undoes the page step. `setTabInfo` must be called before the
 * first refresh. Tapping an item opens a detail screen, and a later `JUMP_news_scan` message swaps
 * the updated item back in at the remembered position.
 */
package com.cyvadex.lnppc.activity.news;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyvadex.commonlibrary.base.BaseFragment;
import com.cyvadex.commonlibrary.common.ConstantInterface;
import com.cyvadex.commonlibrary.server.network.http.HttpException;
import com.cyvadex.commonlibrary.server.WebMethodUtil;
import com.cyvadex.datalibrary.webapi.vo.request.GetNewsListInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetCategoryRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetNewsListRetInfo;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.adapter.news.NewsNoticeListAdapter;
import com.cyvadex.lnppc.common.CommonMethod;
import com.cyvadex.lnppc.server.LnppcAction;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class NewsNoticeListFragment extends BaseFragment implements OnRefreshListener, OnRefreshLoadMoreListener {

    private View rootView;
    private RefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;

    private LnppcAction action;
    private NewsNoticeListAdapter adapter;
    private GetCategoryRetInfo.CategoryItemInfo tabInfo;
    private List<GetNewsListRetInfo.NewsItemInfo> newsList;

    /**
     * One-based page number sent to the server, shared by `onRefresh`, `onLoadMore`, `onSuccess`
     * and `onFailure`.
     */
    private int pageIndex = 1;
    /**
     * True only from view creation until the first automatic refresh, so each created view fetches
     * once on its own. It starts false so a visibility change before the view exists never touches
     * the still-null `mRefreshLayout`.
     */
    private boolean isFirstLoad = false;

    /**
     * Position of the last item opened through `onItemClick`, used by `onStateChanged` to replace
     * that row; -1 until a tap.
     */
    private int newsIndex = -1;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.view_news_list_fragment, container, false);
        // Arms the lazy load for this view; cleared again once the first refresh is started.
        isFirstLoad = true;
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRefreshLayout = rootView.findViewById(R.id.refreshLayout);
        mRecyclerView = rootView.findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity.get()));
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        newsList = new ArrayList<>();
        adapter = new NewsNoticeListAdapter(mActivity.get());
        adapter.setOnNewsNoticeListListener(onNewsNoticeListListener);
        mRecyclerView.setAdapter(adapter);

        action = new LnppcAction(mActivity.get());

        // A tab already visible when its view is built refreshes at once; a hidden one waits for
        // `setUserVisibleHint(true)`.
        if (this.getUserVisibleHint()) {
            mRefreshLayout.autoRefresh();
            isFirstLoad = false;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Both checks are needed: visibility alone would refresh on every tab switch, and
        // `isFirstLoad` alone would fetch for hidden tabs.
        if (isFirstLoad && isVisibleToUser) {
            mRefreshLayout.autoRefresh();
            isFirstLoad = false;
        }
    }

    /**
     * `doInBackground` reads `tabInfo.getId()`, so this must run before the first refresh.
     */
    public void setTabInfo(GetCategoryRetInfo.CategoryItemInfo entity) {
        tabInfo = entity;
    }

    @Override
    protected void initMessageHandler() {

    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        // Builds a request for the current page of 30 items in this tab's category with an empty
        // search; any other request code yields null.
        switch (requestCode) {
            case WebMethodUtil.GET_NEWS_LIST:
                final GetNewsListInfo requestInfo = new GetNewsListInfo();
                requestInfo.setUserData(eaApp.getCurUser());
                requestInfo.setCategoryid(tabInfo.getId());
                requestInfo.setPageindex(pageIndex);
                requestInfo.setPagecount(30);
                requestInfo.setSearch("");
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
                    // Page 1 replaces the list and later pages append, so after loading pages 1 to
                    // 3 of 30 items each, `newsList` holds up to 90 items in server order.
                    if (pageIndex == 1) {
                        newsList.clear();
                    }
                    newsList.addAll(retInfo.getData());
                    adapter.replaceData(newsList);
                    CommonMethod.refreshMoreListSucc(mRecyclerView, mRefreshLayout, retInfo, adapter);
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
            // Both finish calls are made because the failed request may have come from either a
            // refresh or a load-more.
            mRefreshLayout.finishRefresh(false);
            mRefreshLayout.finishLoadMore(false);
            // Undoes the increment from `onLoadMore` so a retry asks for the same page: a failed
            // page 3 sets `pageIndex` back to 2, and the next load-more requests 3 again. It never
            // goes below 1.
            if (pageIndex > 1) {
                pageIndex -= 1;
            }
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

    /**
     * Both callbacks open a detail screen for result with request code `JUMP_news_detail`, passing
     * the item under "REQUEST". Only `onItemClick` records the position.
     */
    private NewsNoticeListAdapter.OnNewsNoticeListListener onNewsNoticeListListener = new NewsNoticeListAdapter.OnNewsNoticeListListener() {
        @Override
        public void onItemDelegateClick(GetNewsListRetInfo.NewsItemInfo newsItemInfo) {
            mActivity.get().doStartActivityForResult(mActivity.get(), NewsNoticeDetailsActivity.class, ConstantInterface.JUMP_news_detail, "REQUEST", newsItemInfo);
        }

        @Override
        public void onItemClick(GetNewsListRetInfo.NewsItemInfo newsItemInfo, int position) {
            newsIndex = position;
            mActivity.get().doStartActivityForResult(mActivity.get(), NewsDetailActivity.class, ConstantInterface.JUMP_news_detail, "REQUEST", newsItemInfo);
        }
    };


    @Override
    public void onStateChanged(Message msg) {
        // Only `JUMP_news_scan` messages are handled. The updated item comes from the
        // "PUSH_MESSAGE" bundle entry and replaces the row at `newsIndex`.
        if(msg != null && msg.what == ConstantInterface.JUMP_news_scan){
        	Bundle data = msg.getData();
        	GetNewsListRetInfo.NewsItemInfo newsItemInfo = (GetNewsListRetInfo.NewsItemInfo)data.getSerializable("PUSH_MESSAGE");
        	newsList.set(newsIndex, newsItemInfo);
        	adapter.replaceData(newsList);            
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Keeps a visibility change after the view is gone from starting a refresh; the next
        // `onCreateView` arms the lazy load again.
        isFirstLoad = false;
    }
}
