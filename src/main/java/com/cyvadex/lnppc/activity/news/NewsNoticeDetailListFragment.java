/*
 * Shows, on one tab page, the notice entries for a single news item within one notice category,
 * with pull-to-refresh and no paging. It uses the same lazy first load as the news list: it
 * refreshes in onViewCreated when already visible, or later in setUserVisibleHint, guarded by
 * isFirstLoad. setTabInfo must provide both the news item and the category before the first
 * request, because doInBackground reads both ids. Each successful response replaces the whole
 * list.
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
import com.cyvadex.commonlibrary.server.network.http.HttpException;
import com.cyvadex.commonlibrary.server.WebMethodUtil;
import com.cyvadex.datalibrary.webapi.vo.request.GetNewsNoticeListInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetNewsListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetNewsNoticeCateRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetNewsNoticeListRetInfo;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.adapter.news.NewsNoticeDetailListAdapter;
import com.cyvadex.lnppc.common.CommonMethod;
import com.cyvadex.lnppc.server.LnppcAction;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class NewsNoticeDetailListFragment extends BaseFragment implements OnRefreshListener {
    /**
     * News item whose notice entries are listed; its id is sent as newsid.
     */
    private GetNewsListRetInfo.NewsItemInfo newsItemInfo;
    /**
     * Notice category for this tab; its id is sent as categoryid.
     */
    private GetNewsNoticeCateRetInfo.NoticeCategoryItemInfo tabInfo;
    private View rootView;

    private RefreshLayout mRefreshLayout;

    private RecyclerView mRecyclerView;

    private NewsNoticeDetailListAdapter adapter;

    private LnppcAction action;

    private List<GetNewsNoticeListRetInfo.NewsNoticeItemInfo> noticeList;

    /**
     * Starts false so visibility changes before onCreateView do nothing; it is true only between
     * view creation and the first automatic refresh.
     */
    private boolean isFirstLoad = false;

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
        // Sets the list's background to the shared common_bg colour.
        mRecyclerView.setBackgroundResource(R.color.common_bg);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity.get()));
        // Only a refresh listener is registered, so this list has no load-more step and always
        // fetches the full set.
        mRefreshLayout.setOnRefreshListener(this);
        noticeList = new ArrayList<>();
        adapter = new NewsNoticeDetailListAdapter(mActivity.get());
        mRecyclerView.setAdapter(adapter);
        action = new LnppcAction(mActivity.get());
        // Refreshes immediately if this tab is already visible; otherwise setUserVisibleHint does
        // it when the tab is first shown.
        if (getUserVisibleHint()) {
            mRefreshLayout.autoRefresh();
            isFirstLoad = false;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Both flags are needed: hidden tabs do not load, and later tab switches do not reload.
        if (isFirstLoad && isVisibleToUser) {
            mRefreshLayout.autoRefresh();
            isFirstLoad = false;
        }
    }

    /**
     * Both arguments are stored for doInBackground, which dereferences them when the first refresh
     * fires.
     */
    public void setTabInfo(GetNewsNoticeCateRetInfo.NoticeCategoryItemInfo tabInfo, GetNewsListRetInfo.NewsItemInfo newsItemInfo) {
       this.newsItemInfo = newsItemInfo;
        this.tabInfo = tabInfo;
    }

    //--------------------------------------网络请求---------------------------------------

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        switch (requestCode) {
            case WebMethodUtil.GET_NOTICE_USER_LIST:
                GetNewsNoticeListInfo req = new GetNewsNoticeListInfo();
                req.setUserData(eaApp.getCurUser());
                req.setNewsid(newsItemInfo.getId());
                req.setCategoryid(tabInfo.getId());
                return action.getnoticeuserlist(req);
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
            case WebMethodUtil.GET_NOTICE_USER_LIST:
                GetNewsNoticeListRetInfo retInfo = (GetNewsNoticeListRetInfo) result;
                // Each response is the full list, so the old entries are cleared before adding the
                // new ones.
                noticeList.clear();
                noticeList.addAll(retInfo.getData());
                adapter.replaceData(noticeList);
                CommonMethod.refreshListSucc(mRecyclerView, mRefreshLayout, retInfo, adapter);
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, int errCode, Object result) {
        super.onFailure(requestCode, errCode, result);
        switch (requestCode) {
            case WebMethodUtil.GET_NOTICE_USER_LIST:
                // Ends the indicators as failed and leaves the previous entries on screen.
                mRefreshLayout.finishRefresh(false);
                mRefreshLayout.finishLoadMore(false);
                break;
        }
    }


    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        request(WebMethodUtil.GET_NOTICE_USER_LIST, true);
    }

    @Override
    protected void initMessageHandler() {

    }

    @Override
    public void onStateChanged(Message msg) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so no automatic refresh is pending without a view; onCreateView sets it again if
        // the view is rebuilt.
        isFirstLoad = false;
    }
}
