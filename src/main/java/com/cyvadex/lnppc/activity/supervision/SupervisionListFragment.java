/*
 * Shows one tab's supervision items as a paged list with pull-to-refresh and load-more. Refresh
 * resets pageIndex to 1 and load-more increases it; both then send request 4001, which uses the
 * tab code as isme or as a menu code depending on the user type. onSuccess replaces or appends
 * rows, and onFailure moves the page back. The first load starts lazily through autoRefresh once
 * the view exists and the tab is visible, and a JUMP_news_tab message starts another refresh.
 */
package com.cyvadex.lnppc.activity.supervision;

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
import com.cyvadex.datalibrary.webapi.vo.request.GetSupervisionListInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetProposalListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetSupervisionListTabRetInfo;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.adapter.supervision.SupervisionListAdapter;
import com.cyvadex.lnppc.common.CommonMethod;
import com.cyvadex.lnppc.server.LnppcAction;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class SupervisionListFragment extends BaseFragment implements OnRefreshListener, OnRefreshLoadMoreListener {

    private View rootView;
    private RefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private SupervisionListAdapter adapter;
    private List<GetProposalListRetInfo.ProposalItemInfo> proposalList;
    /**
     * Page number of the request in flight or of the last one, counting from 1.
     */
    private int pageIndex = 1;
    /**
     * True only between onCreateView and the first automatic refresh, so each view triggers that
     * refresh once.
     */
    private boolean isFirstLoad = false;

    private LnppcAction action;

    private GetSupervisionListTabRetInfo.SupervisionTabInfo currTab;

    @Nullable
    @Override
    public View onCreateView(@android.support.annotation.NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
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

        // One listener covers both gestures, because this class implements onRefresh and
        // onLoadMore.
        mRefreshLayout.setOnRefreshLoadMoreListener(this);


        action = new LnppcAction(mActivity.get());
        proposalList = new ArrayList<>();
        adapter = new SupervisionListAdapter();
        adapter.setOnSupervisionListListener(listListener);
        mRecyclerView.setAdapter(adapter);

        // If the tab is already visible when the view is created, the refresh starts here.
        // setUserVisibleHint could not start it earlier because isFirstLoad was still false.
        if (getUserVisibleHint()) {
            mRefreshLayout.autoRefresh();
            isFirstLoad = false;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isFirstLoad && isVisibleToUser) {
            mRefreshLayout.autoRefresh();
            isFirstLoad = false;
        }
    }

    /**
     * Must be called before the first load, because doInBackground reads the tab's code without
     * checking it.
     */
    public void setTabData(GetSupervisionListTabRetInfo.SupervisionTabInfo currTab) {
        this.currTab = currTab;
    }

    @Override
    public Object doInBackground(int i, String s) throws HttpException {
        switch (i) {
            case 4001:
                GetSupervisionListInfo getSupervisionListInfo = new GetSupervisionListInfo();
                getSupervisionListInfo.setUserData(eaApp.getCurUser());
                getSupervisionListInfo.setPageindex(pageIndex);
                // Pages hold 30 rows, and the search word is always empty in this list.
                getSupervisionListInfo.setPagecount(30);
                getSupervisionListInfo.setSerachword("");
                // User type 1 sends the tab code as isme; every other user sends it as the menu
                // code.
                if (eaApp.getCurUser().getUserType() == 1) {
                    getSupervisionListInfo.setIsme(currTab.getCode());
                } else {
                    getSupervisionListInfo.setMenucode(currTab.getCode());
                }
                return action.getProposalConciseList(getSupervisionListInfo);
        }
        return null;
    }

    @Override
    public void onSuccess(int i, Object result) {
        super.onSuccess(i, result);
        if (result != null) {
            switch (i) {
                case 4001:
                    GetProposalListRetInfo getProposalListRetInfo = (GetProposalListRetInfo) result;
                    // Page 1 replaces the rows and later pages append to them, so two full pages
                    // give 60 rows.
                    if (pageIndex == 1) {
                        proposalList.clear();
                    }
                    proposalList.addAll(getProposalListRetInfo.getData());
                    adapter.replaceData(proposalList);
                    CommonMethod.refreshMoreListSucc(mRecyclerView, mRefreshLayout, getProposalListRetInfo, adapter);
                    break;
            }
        }
    }

    @Override
    public void onFailure(int i, int i1, Object result) {
        super.onFailure(i, i1, result);
        switch (i) {
            case 4001:
                mRefreshLayout.finishRefresh(false);
                mRefreshLayout.finishLoadMore(false);
                // A failed load-more moves back one page so the next try asks for the same page
                // again. If loading page 3 fails, pageIndex returns to 2, and the next onLoadMore
                // asks for page 3 again. A failed refresh stays on page 1.
                if (pageIndex > 1) {
                    pageIndex--;
                }
                break;
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        pageIndex++;
        request(4001, true);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageIndex = 1;
        request(4001, true);
    }

    private SupervisionListAdapter.OnSupervisionListListener listListener = new SupervisionListAdapter.OnSupervisionListListener() {
        @Override
        public void onItemClick(GetProposalListRetInfo.ProposalItemInfo item) {
            // The detail screen opens for a result with request code 0 and the item under
            // "REQUEST"; the type tap below opens SupervisionOrgListActivity with the item under
            // "PUSH_MESSAGE".
            mActivity.get().doStartActivityForResult(mActivity.get(), SupervisionDetailActivity.class, 0, "REQUEST", item);
        }

        @Override
        public void onTypeClick(GetProposalListRetInfo.ProposalItemInfo item) {
            mActivity.get().doStartActivity(mActivity.get(), SupervisionOrgListActivity.class, "PUSH_MESSAGE", item);
        }
    };

    @Override
    protected void initMessageHandler() {

    }

    @Override
    public void onStateChanged(Message msg) {
        if (msg != null) {
            switch (msg.what) {
                case ConstantInterface.JUMP_news_tab:
                    mRefreshLayout.autoRefresh();
                    break;
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops setUserVisibleHint from calling autoRefresh while there is no view. onCreateView
        // sets the flag again.
        isFirstLoad = false;
    }
}
