/*
 * Lists the reports for one category tab page by page, with pull-to-refresh and load-more. The
 * host must hand in the tab through setTabData, because every request reads its id. The first load
 * is lazy: it runs when the view is created while visible, or later on the first
 * setUserVisibleHint(true). onRefresh resets pageIndex to 1 and onLoadMore raises it.
 * doInBackground asks for that page of 30 items. onSuccess replaces the list on page 1 and appends
 * on later pages, and onFailure rolls the page back. Tapping a row opens ResearchDetailActivity
 * with that item.
 */
package com.cyvadex.lnppc.activity.report;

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
import com.cyvadex.datalibrary.webapi.vo.request.GetReportListInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetCategoryRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetReportistRetInfo;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.adapter.report.ResearchListAdapter;
import com.cyvadex.lnppc.common.CommonMethod;
import com.cyvadex.lnppc.server.LnppcAction;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

//调研方案列表
public class ResearchListFragment extends BaseFragment implements OnRefreshListener, OnRefreshLoadMoreListener {
    /**
     * Inflated layout kept so onViewCreated can look up its views.
     */
    private View rootView;
    private RefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private LnppcAction action;
    /**
     * 1-based page being loaded; onRefresh, onLoadMore, doInBackground, onSuccess and onFailure
     * all read or change it.
     */
    private int pageIndex = 1;
    private ResearchListAdapter adapter;
    private GetCategoryRetInfo.CategoryItemInfo currTab;
    /**
     * All pages loaded so far, in display order; the click handler indexes it by adapter position,
     * so it must match what the adapter shows.
     */
    private List<GetReportistRetInfo.ReportItemInfo> researchList;
    private boolean isFirstLoad = false;  //Fragment是否还需要首次自动刷新数据

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.view_news_list_fragment, container, false);
        // Every new view needs its own first load, including a view recreated after onDestroyView.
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
        researchList = new ArrayList<>();
        adapter = new ResearchListAdapter();
        adapter.setOnItemClickListener(onItemClickListener);
        mRecyclerView.setAdapter(adapter);

        // A tab that is already visible loads now; a hidden tab waits for setUserVisibleHint.
        if (getUserVisibleHint()) {
            mRefreshLayout.autoRefresh();
            isFirstLoad = false;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // isFirstLoad starts false and turns true only in onCreateView, so a hint that arrives
        // before the view exists never touches a null mRefreshLayout.
        if (isFirstLoad && isVisibleToUser) {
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
     * Must be called before the first load, since doInBackground reads currTab.getId() with no
     * null check.
     */
    public void setTabData(GetCategoryRetInfo.CategoryItemInfo currTab) {
        this.currTab = currTab;
    }

    @Override
    public Object doInBackground(int requestID, String cancelID) throws HttpException {
        switch (requestID) {
            case WebMethodUtil.GET_REPORT_LIST:
                GetReportListInfo getNewsListInfo1 = new GetReportListInfo();
                getNewsListInfo1.setCategory(currTab.getId());
                getNewsListInfo1.setUserData(eaApp.getCurUser());
                getNewsListInfo1.setPageindex(pageIndex);
                // Fixed page size of 30 items per request.
                getNewsListInfo1.setPagecount(30);
                return action.getReportList(getNewsListInfo1);
        }
        return null;
    }

    @Override
    public void onSuccess(int requestID, Object obj) {
        super.onSuccess(requestID, obj);
        if (obj != null) {
            switch (requestID) {
                case WebMethodUtil.GET_REPORT_LIST:
                    GetReportistRetInfo reportistRetInfo = (GetReportistRetInfo) obj;

                    // Page 1 replaces and later pages append: a refresh gives 30 rows, then
                    // load-more with pageIndex 2 brings the total to 60.
                    if (pageIndex == 1) {
                        researchList.clear();
                    }
                    researchList.addAll(reportistRetInfo.getData());
                    adapter.replaceData(researchList);
                    CommonMethod.refreshMoreListSucc(mRecyclerView, mRefreshLayout, reportistRetInfo, adapter);
                    break;
            }
        }
    }

    @Override
    public void onFailure(int requestID, int failReason, Object errorObj) {
        super.onFailure(requestID, failReason, errorObj);
        switch (requestID) {
            case WebMethodUtil.GET_REPORT_LIST:
                // Refresh and load-more share one request id, so both indicators are finished,
                // whichever one was running.
                mRefreshLayout.finishRefresh(false);
                mRefreshLayout.finishLoadMore(false);
                // A failed load-more did not fetch its page, so the page number goes back.
                if (pageIndex > 1) {
                    // Example: load-more moved the page from 2 to 3 and failed; it goes back to 2,
                    // so the next load-more asks for page 3 again.
                    pageIndex--;
                }
                break;
        }
    }

    private BaseQuickAdapter.OnItemClickListener onItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            SingleButton.ondelay(view);
            // The tapped item goes under "REQUEST", the extra ResearchDetailActivity reads as its
            // list item.
            mActivity.get().doStartActivity(mActivity.get(), ResearchDetailActivity.class, "REQUEST", researchList.get(position));
        }
    };

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Raised before the request so doInBackground asks for the next page; onFailure undoes
        // this if the call fails.
        pageIndex++;

        request(WebMethodUtil.GET_REPORT_LIST, true);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Back to page 1, so onSuccess clears the old rows before adding the new ones.
        pageIndex = 1;
        request(WebMethodUtil.GET_REPORT_LIST, true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops setUserVisibleHint from refreshing a destroyed view until onCreateView runs again.
        isFirstLoad = false;
    }
}
