/*
 * Shows one tab's bill list with pull-to-refresh and load-more, loading lazily the first time the
 * page is visible. Request 5002 asks for a page of 30 items using the tab's category id, the
 * current period and pageIndex. Page 1 replaces the list and later pages append to it. The host
 * sets the tab and period through setTabData and setCurrPeriodidInfo, and can trigger a reload by
 * passing a JUMP_news_tab message to onStateChanged.
 */
package com.cyvadex.lnppc.activity.proposal.bill;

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
import com.cyvadex.datalibrary.webapi.vo.response.GetProposalPeriodidListRetInfo;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.adapter.proposal.bill.BillListAdapter;
import com.cyvadex.lnppc.common.CommonMethod;
import com.cyvadex.lnppc.server.LnppcAction;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class BillListFragment extends BaseFragment implements OnRefreshListener, OnRefreshLoadMoreListener {

    private View rootView;
    private RefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;

    private List<GetProposalListRetInfo.ProposalItemInfo> proposalList;
    private LnppcAction action;

    /**
     * One-based number of the last requested page; onRefresh resets it to 1 and onLoadMore
     * advances it before requesting.
     */
    private int pageIndex = 1;
    private GetCategoryRetInfo.CategoryItemInfo currTab;
    private BillListAdapter adapter;
    private GetProposalPeriodidListRetInfo.PeriodidItemInfo currPeriodidInfo;

    /**
     * True only between onCreateView and the first load, so setUserVisibleHint never calls
     * autoRefresh before mRefreshLayout is assigned or after the view is destroyed.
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
        mRefreshLayout = (RefreshLayout) rootView.findViewById(R.id.refreshLayout);
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity.get()));
        mRefreshLayout.setOnRefreshLoadMoreListener(this);

        action = new LnppcAction(mActivity.get());
        proposalList = new ArrayList<>();
        adapter = new BillListAdapter();
        adapter.setOnBillListListener(listListener);
        mRecyclerView.setAdapter(adapter);

        //页面已可见时直接加载数据
        if (getUserVisibleHint()) {
            // autoRefresh starts the refresh and calls onRefresh through the listener set above,
            // which issues request 5002.
            mRefreshLayout.autoRefresh();
            isFirstLoad = false;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Covers a page created off screen: its first load waits until it is shown and runs at
        // most once per created view.
        if (isFirstLoad && isVisibleToUser) {
            mRefreshLayout.autoRefresh();
            isFirstLoad = false;
        }
    }

    /**
     * Must be called before the first request, since doInBackground reads both the tab id and the
     * period id.
     */
    public void setTabData(GetCategoryRetInfo.CategoryItemInfo currTab, GetProposalPeriodidListRetInfo.PeriodidItemInfo currPeriodidInfo) {
        this.currTab = currTab;
        this.currPeriodidInfo = currPeriodidInfo;
    }

    public void setCurrPeriodidInfo(GetProposalPeriodidListRetInfo.PeriodidItemInfo currPeriodidInfo) {
        this.currPeriodidInfo = currPeriodidInfo;
    }

    @Override
    public Object doInBackground(int what, String param) throws HttpException {
        Object result = null;
        GetProposalListInfo getProposalListInfo;
        switch (what) {
            case 5002:
                getProposalListInfo = new GetProposalListInfo();
                getProposalListInfo.setUserData(eaApp.getCurUser());
                getProposalListInfo.setSerachword("");
                // The tab id is sent as the isme value, so the tabs with id "1" and "0" get
                // different lists for the same period.
                getProposalListInfo.setIsme(currTab.getId());
                getProposalListInfo.setPageindex(pageIndex);
                getProposalListInfo.setPagecount(30);
                getProposalListInfo.setPeriodid(currPeriodidInfo.getId());

                result = action.getMotionList(getProposalListInfo);
                break;
        }
        return result;
    }

    @Override
    public void onSuccess(int what, Object result) {
        super.onSuccess(what, result);
        if (result != null) {
            switch (what) {
                case 5002:
                    GetProposalListRetInfo retInfo = (GetProposalListRetInfo) result;
                    // For example, after a refresh pageIndex is 1 and the list is replaced; after
                    // two load-mores it is 3 and the third page of up to 30 is appended after the
                    // first 60 items.
                    if (pageIndex == 1)
                        proposalList.clear();
                    proposalList.addAll(retInfo.getData());
                    adapter.replaceData(proposalList);
                    CommonMethod.refreshMoreListSucc(mRecyclerView, mRefreshLayout, retInfo, adapter);
                    break;
            }
        }
    }

    @Override
    public void onFailure(int what, int errorCode, Object errorMessage) {
        super.onFailure(what, errorCode, errorMessage);
        switch (what) {
            case 5002:
                // Both finishers are called because the failed request may have come from either
                // gesture.
                mRefreshLayout.finishRefresh(false);
                mRefreshLayout.finishLoadMore(false);
                // A refresh always requests page 1, so a higher index means a load-more failed.
                if (pageIndex > 1)
                    pageIndex--;
                break;
        }
    }

    @Override
    protected void initMessageHandler() {

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        // If this page fails, onFailure steps the index back, e.g. from 3 to 2, so the next
        // load-more asks for page 3 again.
        pageIndex++;
        request(5002, true);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        pageIndex = 1;
        request(5002, true);
    }

    @Override
    public void onStateChanged(Message msg) {
        if (msg != null) {
            if (msg.what == ConstantInterface.JUMP_news_tab) {
                // Reloads from page 1 with the period last set through setCurrPeriodidInfo.
                mRefreshLayout.autoRefresh();
            }
        }
    }

    private BillListAdapter.OnBillListListener listListener = new BillListAdapter.OnBillListListener() {
        @Override
        public void onItemClick(GetProposalListRetInfo.ProposalItemInfo itemInfo) {
            // Opens BillDetailActivity with the tapped item under key "REQUEST"; a tap on the
            // item's type opens BillOrgListActivity with it under "PUSH_MESSAGE".
            mActivity.get().doStartActivity(mActivity.get(), BillDetailActivity.class, "REQUEST", itemInfo);
        }

        @Override
        public void onTypeClick(GetProposalListRetInfo.ProposalItemInfo itemInfo) {
            mActivity.get().doStartActivity(mActivity.get(), BillOrgListActivity.class, "PUSH_MESSAGE", itemInfo);
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops a later visibility change from calling autoRefresh on the destroyed view;
        // onCreateView sets the flag again when the view is rebuilt.
        isFirstLoad = false;
    }
}
