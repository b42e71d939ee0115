/*
 * Shows one category's news list in a pull-to-refresh list and loads it lazily: the first refresh
 * fires only once the fragment's view exists and the fragment is visible. Visibility can arrive
 * before or after the view is built, so `onViewCreated` and `setUserVisibleHint` share the
 * `isFirstLoad` flag to make sure the first refresh happens just once. `onRefresh` and
 * `onLoadMore` fill the adapter with ten placeholder strings and close the refresh or load-more
 * indicator. `doInBackground` builds a paged news-list request for the category held in `tabInfo`.
 * `onFailure` closes both indicators as failed.
 */
package com.cyvadex.lnppc.activity.home;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvadex.commonlibrary.base.BaseFragment;
import com.cyvadex.commonlibrary.server.network.http.HttpException;
import com.cyvadex.commonlibrary.view.SingleButton;
import com.cyvadex.commonlibrary.server.WebMethodUtil;
import com.cyvadex.datalibrary.webapi.vo.request.GetNewsListInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetCategoryRetInfo;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.activity.resumption.SharedSpaceDetailActivity;
import com.cyvadex.lnppc.adapter.home.AnshanResumptionListAdapter;
import com.cyvadex.lnppc.server.LnppcAction;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 新闻列表
 *
 */
public class AnshanResumptionListFragment extends BaseFragment implements OnRefreshListener, OnRefreshLoadMoreListener {
    private View rootView;
    private RecyclerView mRecyclerView;
    private RefreshLayout mRefreshLayout;
    private AnshanResumptionListAdapter adapter;
    private LnppcAction action;

    private int pageIndex = 1;
    /**
     * Set true only in onCreateView and cleared after the first auto-refresh or in onDestroyView,
     * so a visibility hint arriving before the view exists never touches the still-null
     * mRefreshLayout.
     */
    private boolean isFirstLoad = false;

    /**
     * Must be supplied through setTabInfo before a GET_NEWS_LIST request runs, because
     * doInBackground reads its id without a null check.
     */
    private GetCategoryRetInfo.CategoryItemInfo tabInfo;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.view_news_list_fragment, container, false);
        isFirstLoad = true;
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mRefreshLayout = (RefreshLayout) rootView.findViewById(R.id.refreshLayout);
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity.get()));
        mRefreshLayout.setOnRefreshLoadMoreListener(this);

        adapter = new AnshanResumptionListAdapter();
        adapter.setOnItemClickListener(onItemClickListener);
        mRecyclerView.setAdapter(adapter);

        action = new LnppcAction(mActivity.get());

        // Covers the case where the fragment was already visible when its view was built: the
        // earlier setUserVisibleHint(true) came while isFirstLoad was still false and so did
        // nothing.
        if (getUserVisibleHint()) {
            mRefreshLayout.autoRefresh();
            isFirstLoad = false;
        }
    }


    @Override
    protected void initMessageHandler() {

    }

    @Override
    public void onStateChanged(Message msg) {

    }

    /**
     * Triggers the deferred first load when the fragment becomes visible after its view is ready,
     * then clears the flag so later visibility changes don't refresh again.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isFirstLoad && isVisibleToUser) {
            mRefreshLayout.autoRefresh();
            isFirstLoad = false;
        }
    }

    public void setTabInfo(GetCategoryRetInfo.CategoryItemInfo tabInfo) {
        this.tabInfo = tabInfo;
    }

    /**
     * Runs for each request code; only GET_NEWS_LIST builds a request, from the current user, the
     * category id in tabInfo and the current page index, and any other code returns null.
     */
    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        switch (requestCode) {
            case WebMethodUtil.GET_NEWS_LIST:
                GetNewsListInfo listInfo = new GetNewsListInfo();
                listInfo.setUserData(eaApp.getCurUser());
                listInfo.setCategoryid(tabInfo.getId());
                listInfo.setPageindex(pageIndex);
                // Asks for 30 items per page with an empty search string, so the whole category is
                // listed unfiltered.
                listInfo.setPagecount(30);
                listInfo.setSearch("");
                return action.getNewsList(listInfo);
            default:
                break;
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        super.onSuccess(requestCode, result);
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        super.onFailure(requestCode, state, result);

        // Passing false marks both the refresh and the load-more indicators as failed, so the user
        // sees the attempt ended rather than a spinner that never stops.
        switch (requestCode) {
            case WebMethodUtil.GET_NEWS_LIST:
                mRefreshLayout.finishRefresh(false);
                mRefreshLayout.finishLoadMore(false);
                break;
            default:
                break;
        }
    }


    private BaseQuickAdapter.OnItemClickListener onItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // Calls ondelay on the tapped view before navigating, to guard against repeated taps;
            // every row opens the same detail screen with no item data passed.
            SingleButton.ondelay(view);
            mActivity.get().doStartActivity(mActivity.get(), SharedSpaceDetailActivity.class);
        }
    };

    /**
     * Replaces the whole adapter content with the strings "0" to "9" rather than appending, so the
     * list still holds ten rows after loading more.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        List<String> strings = new ArrayList<String>();
        for (int i = 0; i < 10; i++) {
            strings.add(i + "");
        }
        adapter.replaceData(strings);
        mRefreshLayout.finishLoadMore();
    }

    /**
     * Builds the same ten strings as onLoadMore and swaps them in with replaceData, then closes
     * the refresh indicator as successful.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        List<String> strings = new ArrayList<String>();
        for (int i = 0; i < 10; i++) {
            strings.add(i + "");
        }
        adapter.replaceData(strings);
        mRefreshLayout.finishRefresh();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the flag stops a visibility change after the view is gone from auto-refreshing
        // a layout that no longer belongs to a live view.
        isFirstLoad = false;
    }
}
