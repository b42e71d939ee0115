/*
 * Shows one category's news as a paged list inside a tab, with pull-to-refresh and load-more.
 * Loading is lazy: the first automatic refresh runs in onViewCreated if the tab is already
 * visible, otherwise in setUserVisibleHint when it becomes visible, and isFirstLoad makes it
 * happen once per created view. Refresh resets pageIndex to 1 and load-more advances it;
 * doInBackground builds the request from tabInfo and pageIndex, and onSuccess and onFailure then
 * update the list or roll the page back. Tapping an item records its position and opens the detail
 * screen for a result, and the host activity later sends the returned item back through
 * onStateChanged, which writes it over that position.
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvadex.commonlibrary.base.BaseFragment;
import com.cyvadex.commonlibrary.common.ConstantInterface;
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

public class NewsListFragment extends BaseFragment implements OnRefreshListener, OnRefreshLoadMoreListener {
    /**
     * Category shown by this tab; its id is sent as the category filter, so setTabInfo must be
     * called before any request runs, because doInBackground dereferences it.
     */
    private GetCategoryRetInfo.CategoryItemInfo tabInfo;

    private View rootView;

    private RefreshLayout mRefreshLayout;

    private RecyclerView mRecyclerView;

    private NewsListAdapter adapter;

    private LnppcAction action;

    private List<GetNewsListRetInfo.NewsItemInfo> newsList;

    /**
     * 1-based page number: onRefresh sets it to 1, onLoadMore adds one, and onFailure takes back a
     * failed load-more.
     */
    private int pageIndex = 1; //请求的索引

    /**
     * Starts false, so a setUserVisibleHint call made before onCreateView never touches the
     * not-yet-found refresh layout; it is true only between view creation and the first automatic
     * refresh.
     */
    private boolean isFirstLoad = false;

    /**
     * Position of the item last opened, -1 until an item is tapped; onStateChanged writes the
     * returned item at this index.
     */
    private int newsIndex = -1;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.view_news_list_fragment, container, false);
        isFirstLoad = true;
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRefreshLayout = rootView.findViewById(R.id.refreshLayout);
        mRecyclerView = rootView.findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity.get()));
        // One registration serves both gestures, because the fragment implements
        // OnRefreshLoadMoreListener.
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        newsList = new ArrayList<>();
        adapter = new NewsListAdapter(mActivity.get());
        adapter.setOnItemClickListener(onItemClickListener);
        mRecyclerView.setAdapter(adapter);
        action = new LnppcAction(mActivity.get());
        // If the tab is already visible when its view is ready, refresh now; otherwise
        // setUserVisibleHint starts the first refresh later.
        if (getUserVisibleHint()) {
            mRefreshLayout.autoRefresh();
            isFirstLoad = false;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Both conditions are needed: isFirstLoad prevents repeat refreshes on every tab switch,
        // and isVisibleToUser keeps hidden tabs from loading.
        if (isFirstLoad && isVisibleToUser) {
            mRefreshLayout.autoRefresh();
            isFirstLoad = false;
        }
    }

    public void setTabInfo(GetCategoryRetInfo.CategoryItemInfo tabInfo) {
        this.tabInfo = tabInfo;
    }

    //--------------------------------------网络请求---------------------------------------

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        switch (requestCode) {
            case WebMethodUtil.GET_NEWS_LIST:
                GetNewsListInfo req = new GetNewsListInfo();
                req.setUserData(eaApp.getCurUser());
                req.setCategoryid(tabInfo.getId());
                req.setPageindex(pageIndex);
                // Fixed page size of 30 items for every page.
                req.setPagecount(30);
                req.setSearch("");
                return action.getNewsList(req);
            default:
                break;
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        super.onSuccess(requestCode, result);
        if (result == null)
            return;
        switch (requestCode) {
            case WebMethodUtil.GET_NEWS_LIST:
                GetNewsListRetInfo retInfo = (GetNewsListRetInfo) result;
                // Page 1 replaces the list and later pages append. For example, a refresh loads 30
                // items, and one load-more requests page 2 and grows the list to 60.
                if (pageIndex == 1) {
                    newsList.clear();
                }
                newsList.addAll(retInfo.getData());
                adapter.replaceData(newsList);
                CommonMethod.refreshMoreListSucc(mRecyclerView, mRefreshLayout, retInfo, adapter);
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, int errCode, Object result) {
        super.onFailure(requestCode, errCode, result);
        switch (requestCode) {
            case WebMethodUtil.GET_NEWS_LIST:
                // Both indicators are ended as failed, since the failure may come from either a
                // refresh or a load-more.
                mRefreshLayout.finishRefresh(false);
                mRefreshLayout.finishLoadMore(false);
                // Undoes the increment made in onLoadMore, so the next load-more asks for the same
                // page again. For example, if page 3 fails, pageIndex drops back to 2 and the
                // retry requests 3. A failed refresh stays at 1.
                if (pageIndex > 1) {
                    pageIndex = pageIndex - 1;
                }
                break;
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        pageIndex = pageIndex + 1;
        request(WebMethodUtil.GET_NEWS_LIST, true);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        pageIndex = 1;
        request(WebMethodUtil.GET_NEWS_LIST, true);
    }

    @Override
    protected void initMessageHandler() {

    }

    @Override
    public void onStateChanged(Message msg) {
        // Only JUMP_news_scan messages are handled; null and any other message are ignored.
        if (msg == null || msg.what != ConstantInterface.JUMP_news_scan) {
            return;
        }
        Bundle bundle = msg.getData();
        // The host activity's sendMsg puts the item under the "PUSH_MESSAGE" key.
        GetNewsListRetInfo.NewsItemInfo info = (GetNewsListRetInfo.NewsItemInfo) bundle.getSerializable("PUSH_MESSAGE");
        // Replaces the entry at the position recorded by onItemClick, so the row shows the item as
        // the detail screen returned it.
        newsList.set(newsIndex, info);
        adapter.replaceData(newsList);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so no automatic refresh is pending while there is no view; onCreateView sets it
        // again if the view is rebuilt.
        isFirstLoad = false;
    }

    /**
     * 列表监听
     */
    private BaseQuickAdapter.OnItemClickListener onItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            SingleButton.ondelay(view);
            // Remembered so that onStateChanged knows which row to update when the result comes
            // back.
            newsIndex = position;
            Class<NewsDetailActivity> target = NewsDetailActivity.class;
            // Opens the detail screen for a result with request code JUMP_news_detail, passing the
            // tapped item under "REQUEST". The host activity's onActivityResult reads the returned
            // item under the same key.
            mActivity.get().doStartActivityForResult(mActivity.get(), target, ConstantInterface.JUMP_news_detail, "REQUEST", newsList.get(position));
        }
    };
}
