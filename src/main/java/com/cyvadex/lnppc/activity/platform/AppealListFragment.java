/*
 * Shows a paged list of proposal items for one category tab, loading it lazily the first time the
 * fragment has a view and is visible to the user. Pull-to-refresh resets pageIndex to 1 and
 * load-more increments it; both issue request 5001, which doInBackground turns into a 30-per-page
 * query keyed by currTab's id. onSuccess clears the list on page 1, otherwise appends, and passes
 * paging state to CommonMethod.refreshMoreListSucc. onFailure steps pageIndex back. setTabData
 * must run before the first request, because doInBackground reads currTab.
 */
package com.cyvadex.lnppc.activity.platform;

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
import com.cyvadex.datalibrary.webapi.vo.request.GetProposalListInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetCategoryRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetProposalListRetInfo;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.adapter.platform.AppealListAdapter;
import com.cyvadex.lnppc.common.CommonMethod;
import com.cyvadex.lnppc.server.LnppcAction;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class AppealListFragment extends BaseFragment implements OnRefreshListener, OnRefreshLoadMoreListener {
    private View rootView;
    private RecyclerView mRecyclerView;
    private RefreshLayout mRefreshLayout;
    private LnppcAction action;
    private List<GetProposalListRetInfo.ProposalItemInfo> proposalList;
    private AppealListAdapter adapter;
    private GetCategoryRetInfo.CategoryItemInfo currTab;
    /**
     * One-based page last requested. It is raised before each load-more and lowered again if that
     * load fails.
     */
    private int pageIndex = 1;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.view_news_list_fragment, container, false);
        // Arms the lazy load so a later setUserVisibleHint(true) can start the first fetch if the
        // fragment is not visible yet.
        isFirstLoad = true;
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRefreshLayout = rootView.findViewById(R.id.refreshLayout);
        mRecyclerView = rootView.findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity.get()));

        //监听--刷新监听/加载更多监听
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        action = new LnppcAction(mActivity.get());
        proposalList = new ArrayList<>();
        adapter = new AppealListAdapter();
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter, view1, position) -> {
        });

        // If the fragment is already visible when its view is built, it loads now and disarms the
        // flag, so setUserVisibleHint does not load a second time.
        if (getUserVisibleHint()) {
            mRefreshLayout.autoRefresh();
            isFirstLoad = false;
        }

    }

    /**
     * False until onCreateView sets it. A visibility hint that arrives before the view exists,
     * while mRefreshLayout is still null, therefore does nothing.
     */
    private boolean isFirstLoad = false;

    /**
     * 数据懒加载的时机---刚好UI、数据都加载了后调用，而且只会调用一次
     *
     * @param isVisibleToUser
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isFirstLoad && isVisibleToUser) {
            mRefreshLayout.autoRefresh();
            isFirstLoad = false;
        }
    }

    public void setTabData(GetCategoryRetInfo.CategoryItemInfo currTab) {
        this.currTab = currTab;
    }

    @Override
    protected void initMessageHandler() {

    }

    @Override
    public Object doInBackground(int requesCode, String id) throws HttpException {
        switch (requesCode) {
            case 5001:
             GetProposalListInfo info=new GetProposalListInfo();
             info.setUserData(eaApp.getCurUser());
             info.setSerachword("");
             // The tab's id goes into the isme field, so each tab fetches its own list.
             info.setIsme(currTab.getId());
             info.setPageindex(pageIndex);
             info.setPagecount(30);
             return  action.getProposalVoiceList(info);
        }
        return null;
    }

    @Override
    public void onSuccess(int requesCode, Object result) {
        super.onSuccess(requesCode, result);
        if (result == null) return;
        switch (requesCode) {
            case 5001:
                GetProposalListRetInfo proposalListRetInfo = (GetProposalListRetInfo) result;
                // Page 1 replaces the list and later pages append. After two load-mores pageIndex
                // is 3 and the list holds up to 90 items.
                if (pageIndex == 1) {
                    proposalList.clear();
                }
                proposalList.addAll(proposalListRetInfo.getData());
                adapter.replaceData(proposalList);
                CommonMethod.refreshMoreListSucc(mRecyclerView, mRefreshLayout, proposalListRetInfo, adapter);
                break;
        }
    }

    @Override
    public void onFailure(int requesCode, int errCode, Object result) {
        super.onFailure(requesCode, errCode, result);
        switch (requesCode) {
            case 5001:
                // Rolls back a failed load-more: if page 3 fails, pageIndex returns to 2 and the
                // next load-more asks for page 3 again. A failed page 1 stays at 1.
                if (pageIndex > 1) {
                    pageIndex--;
                }
                mRefreshLayout.finishRefresh(false);
                mRefreshLayout.finishLoadMore(false);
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

    @Override
    public void onStateChanged(Message msg) {
        if (msg == null) return;
        switch (msg.what) {
            // A JUMP_news_tab message forces a full reload from page 1 through autoRefresh.
            case ConstantInterface.JUMP_news_tab:
                mRefreshLayout.autoRefresh();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disarms the lazy load while the view is gone so a hint cannot touch the old refresh
        // layout; onCreateView arms it again.
        isFirstLoad = false;
    }
}
