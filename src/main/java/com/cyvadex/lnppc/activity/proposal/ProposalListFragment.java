/*
 * Shows one tab of a paged proposal list with pull-to-refresh and load-more. Loading waits until
 * the view exists and the tab is visible, which isFirstLoad tracks. A refresh resets pageIndex to
 * 1 and a load-more advances it. Both issue request code 3001, whose query doInBackground builds
 * from the tab data given to setTabData, the current page and any filters delivered through
 * onStateChanged. onSuccess appends the page, clearing the list first on page 1, and onFailure
 * steps the page back so the next load-more asks for the same page again.
 */
package com.cyvadex.lnppc.activity.proposal;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyvadex.commonlibrary.base.BaseFragment;
import com.cyvadex.commonlibrary.common.ConstantInterface;
import com.cyvadex.commonlibrary.server.network.http.HttpException;
import com.cyvadex.datalibrary.webapi.vo.request.GetProposalListInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetCategoryRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetDegateSearchRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetProposalListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetProposalReportCensorAssignRetInfo;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.adapter.proposal.ProposalListAdapter;
import com.cyvadex.lnppc.common.CommonMethod;
import com.cyvadex.lnppc.server.LnppcAction;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class ProposalListFragment extends BaseFragment implements  OnRefreshListener, OnRefreshLoadMoreListener {

    //控件显示
    private View rootView;

    private RecyclerView mRecyclerView;
    private RefreshLayout mRefreshLayout;

    //数据
    private LnppcAction action;

    private ProposalListAdapter adapter;

    /**
     * Rows from every page loaded so far; the list is cleared only when page 1 comes back, so
     * load-more results pile up after it.
     */
    private List<GetProposalListRetInfo.ProposalItemInfo> proposalList;

    /**
     * Tab supplied through setTabData; its id is sent as the isme field, and it is read without a
     * null check when the request is built.
     */
    private GetCategoryRetInfo.CategoryItemInfo currTab;

    /**
     * May be null, in which case an empty review code is sent.
     */
    private GetProposalReportCensorAssignRetInfo.ProposalCensorAssignInfoInfo censorAssignInfoInfo;

    /**
     * Filter groups received through onStateChanged; while this is null or empty, no filter fields
     * are set on the request.
     */
    private ArrayList<GetDegateSearchRetInfo.SearchItem> screenList;

    /**
     * 1-based page number of the latest request; 1 means a fresh load that replaces the list.
     */
    private int pageIndex = 1;

    //用于tablayout
    private boolean isFirstLoad = false;

    /**
     * Sent as-is with every request; stays empty until setTabData supplies a value.
     */
    private String excellentCode = "";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.view_news_list_fragment, container, false);
        // Marks the view as ready but not yet loaded; because the field starts false, a
        // setUserVisibleHint call that arrives before this point skips the refresh instead of
        // touching the still-null mRefreshLayout.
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
        adapter = new ProposalListAdapter();
        adapter.setOnProposalListListener(listListener);
        mRecyclerView.setAdapter(adapter);

        // Covers a tab that is already visible when its view is created; clearing isFirstLoad
        // stops setUserVisibleHint from loading it a second time.
        if (getUserVisibleHint()) {
            mRefreshLayout.autoRefresh();
            isFirstLoad = false;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Loads the tab the first time it becomes visible after its view exists; later visibility
        // changes do not reload it.
        if (isFirstLoad && isVisibleToUser) {
            mRefreshLayout.autoRefresh();
            isFirstLoad = false;
        }
    }

    /**
     * Must be called before the first refresh, since doInBackground reads all three values when it
     * builds the request.
     */
    public void setTabData(GetCategoryRetInfo.CategoryItemInfo categoryItemInfo,String excellentCode,GetProposalReportCensorAssignRetInfo.ProposalCensorAssignInfoInfo censorAssignInfoInfo) {
        currTab = categoryItemInfo;
        this.excellentCode = excellentCode;
        this.censorAssignInfoInfo = censorAssignInfoInfo;
    }

    @Override
    protected void initMessageHandler() {

    }


    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        // Only request code 3001 builds a query; any other code returns null.
        switch (requestCode) {
            case 3001:
                GetProposalListInfo getProposalListInfo = new GetProposalListInfo();
                getProposalListInfo.setUserData(eaApp.getCurUser());
                getProposalListInfo.setSerachword("");
                getProposalListInfo.setExcellentCode(excellentCode);
                getProposalListInfo.setReviewCode(censorAssignInfoInfo != null ? censorAssignInfoInfo.getCode() : "");
                getProposalListInfo.setIsme(currTab.getId());
                getProposalListInfo.setPageindex(pageIndex);
                // Each page asks for up to 30 rows.
                getProposalListInfo.setPagecount(30);

                // Each filter group is matched by key, and its item ids are joined with commas
                // into the matching field; for example, selected period items with ids a and c
                // give periodCode "a,c". In the periodCode, satisfactionCode, undertakeCode and
                // sortCode groups only items marked selected count, so a group with nothing
                // selected sends an empty string.
                if (screenList != null && screenList.size() > 0) {
                    for (GetDegateSearchRetInfo.SearchItem searchItem : screenList) {
                        if ("periodCode".equals(searchItem.getKey())) {
                            String periodCode = "";
                            for (GetDegateSearchRetInfo.SearchUserItem item : searchItem.getItemList()) {
                                if (item.isSelected()) {
                                    // The first id starts the string and each later one is
                                    // prefixed with a comma, so the result has no leading or
                                    // trailing comma.
                                    if (TextUtils.isEmpty(periodCode)) {
                                        periodCode = item.getId();
                                    } else {
                                        periodCode = periodCode + "," + item.getId();
                                    }
                                }
                            }
                            getProposalListInfo.setPeriodCode(periodCode);
                        } else if ("delegationCode".equals(searchItem.getKey())) {
                            String delegationCode = "";
                            for (GetDegateSearchRetInfo.SearchUserItem item : searchItem.getItemList()) {
                                if (TextUtils.isEmpty(delegationCode)) {
                                    delegationCode = item.getId();
                                } else {
                                    delegationCode = delegationCode + "," + item.getId();
                                }
                            }
                            getProposalListInfo.setDelegationCode(delegationCode);
                        } else if ("categoryCode".equals(searchItem.getKey())) {
                            String categoryCode = "";
                            for (GetDegateSearchRetInfo.SearchUserItem item : searchItem.getItemList()) {
                                if (TextUtils.isEmpty(categoryCode)) {
                                    categoryCode = item.getId();
                                } else {
                                    categoryCode = categoryCode + "," + item.getId();
                                }
                            }
                            getProposalListInfo.setCategoryCode(categoryCode);
                        } else if ("satisfactionCode".equals(searchItem.getKey())) {
                            String satisfactionCode = "";
                            for (GetDegateSearchRetInfo.SearchUserItem item : searchItem.getItemList()) {
                                if (item.isSelected()) {
                                    if (TextUtils.isEmpty(satisfactionCode)) {
                                        satisfactionCode = item.getId();
                                    } else {
                                        satisfactionCode = satisfactionCode + "," + item.getId();
                                    }
                                }
                            }
                            getProposalListInfo.setSatisfactionCode(satisfactionCode);
                        } else if ("undertakeCode".equals(searchItem.getKey())) {
                            String undertakeCode = "";
                            for (GetDegateSearchRetInfo.SearchUserItem item : searchItem.getItemList()) {
                                if (item.isSelected()) {
                                    if (TextUtils.isEmpty(undertakeCode)) {
                                        undertakeCode = item.getId();
                                    } else {
                                        undertakeCode = undertakeCode + "," + item.getId();
                                    }
                                }
                            }
                            getProposalListInfo.setUndertakeCode(undertakeCode);
                        } else if ("organizerCode".equals(searchItem.getKey())) {
                            String organizerCode = "";
                            for (GetDegateSearchRetInfo.SearchUserItem item : searchItem.getItemList()) {
                                if (TextUtils.isEmpty(organizerCode)) {
                                    organizerCode = item.getId();
                                } else {
                                    organizerCode = organizerCode + "," + item.getId();
                                }
                            }
                            getProposalListInfo.setOrganizerCode(organizerCode);
                        } else if ("sortCode".equals(searchItem.getKey())) {
                            String sortCode = "";
                            for (GetDegateSearchRetInfo.SearchUserItem item : searchItem.getItemList()) {
                                if (item.isSelected()) {
                                    if (TextUtils.isEmpty(sortCode)) {
                                        sortCode = item.getId();
                                    } else {
                                        sortCode = sortCode + "," + item.getId();
                                    }
                                }
                            }
                            getProposalListInfo.setSortCode(sortCode);
                        }
                    }
                }

                return action.getProposalList(getProposalListInfo);
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object object) {
        super.onSuccess(requestCode, object);
        if (object != null) {
            switch (requestCode) {
                case 3001:
                    GetProposalListRetInfo newMessageRetInfo = (GetProposalListRetInfo) object;
                    // Page 1 comes from a refresh, so the old rows are dropped before the new ones
                    // are added; later pages append.
                    if (pageIndex == 1) {
                        proposalList.clear();
                    }
                    proposalList.addAll(newMessageRetInfo.getData());
                    // The adapter is handed the whole accumulated list, not only the new page.
                    adapter.replaceData(proposalList);
                    CommonMethod.refreshMoreListSucc(mRecyclerView, mRefreshLayout,
                            newMessageRetInfo, adapter);
                    break;
                }
        }
    }

    @Override
    public void onFailure(int requestCode, int errorCode, Object object) {
        super.onFailure(requestCode, errorCode, object);
        switch (requestCode) {
            case 3001:
                // Both finish calls are made because the failed request may have come from either
                // a refresh or a load-more.
                mRefreshLayout.finishRefresh(false);
                mRefreshLayout.finishLoadMore(false);
                // Undoes the increment from onLoadMore so the next load-more asks for the same
                // page; for example, a failed page 3 sets pageIndex back to 2, and the next
                // load-more requests 3 again. Page 1 is never lowered to 0.
                if (pageIndex > 1) {
                    pageIndex--;
                }
                break;
        }
    }



    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Advances before requesting because doInBackground reads pageIndex; onFailure rolls this
        // back.
        pageIndex++;
        request(3001,true);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resetting to 1 makes onSuccess clear the list instead of appending to it.
        pageIndex = 1;
        request(3001, true);
    }

    /**
     * Click handler set on the adapter: a row click opens ProposalDetailActivity and a type click
     * opens ProposalOrgListActivity, each handed the clicked item with its own tag.
     */
    private ProposalListAdapter.OnProposalListListener listListener = new ProposalListAdapter.OnProposalListListener() {
        @Override
        public void onItemClick(GetProposalListRetInfo.ProposalItemInfo proposalItemInfo) {
            mActivity.get().doStartActivity(mActivity.get(),ProposalDetailActivity.class, "REQUEST",proposalItemInfo);
        }

        @Override
        public void onTypeClick(GetProposalListRetInfo.ProposalItemInfo proposalItemInfo) {
            mActivity.get().doStartActivity(mActivity.get(),ProposalOrgListActivity.class,"PUSH_MESSAGE",proposalItemInfo);
        }
    };

    @Override
    public void onStateChanged(Message message) {
        if (message != null) {
            switch (message.what) {
                // filter conditions submitted
                case ConstantInterface.JUMP_news_tab:
                    // Replaces any earlier filter set with the one carried under "REQUEST", then
                    // auto-refreshes, which starts again from page 1 with the new filters.
                    screenList = (ArrayList<GetDegateSearchRetInfo.SearchItem>)message.getData().getSerializable("REQUEST");
                    mRefreshLayout.autoRefresh();
                    break;
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the flag keeps setUserVisibleHint from calling autoRefresh on the layout of a
        // destroyed view; the next onCreateView sets it again.
        isFirstLoad = false;
    }
}
