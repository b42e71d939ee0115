/*
 * Shows one category tab's duty reports as a paged list, loading the first page only once the
 * fragment's view exists and the tab is visible. setTabData must be called before that first load,
 * because doInBackground reads the tab's id. isFirstLoad is shared by onCreateView, onViewCreated,
 * setUserVisibleHint and onDestroyView, so that whichever callback sees a ready, visible view
 * triggers autoRefresh exactly once per view. Refresh resets pageIndex to 1 and load-more raises
 * it; pages of 30 are appended, and a failed load-more steps the page back. Tapping a row opens
 * the detail screen with that item.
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
import com.cyvadex.lnppc.adapter.report.DutyListAdapter;
import com.cyvadex.lnppc.common.CommonMethod;
import com.cyvadex.lnppc.server.LnppcAction;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

//履职列表
public class DutyListFragment extends BaseFragment implements OnRefreshListener, OnRefreshLoadMoreListener {
    private View rootView;
    private RecyclerView mRecyclerView;
    private RefreshLayout mRefreshLayout;
    private LnppcAction action;
    private DutyListAdapter adapter;
    private List<GetReportistRetInfo.ReportItemInfo> dutyList;
    private GetCategoryRetInfo.CategoryItemInfo currTab;
    private int pageIndex = 1;

    /**
     * True from view creation until the first autoRefresh, and false before any view exists or
     * after it is destroyed. This keeps setUserVisibleHint from touching a refresh layout that is
     * not there.
     */
    private boolean isFirstLoad = false;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.view_news_list_fragment, container, false);
        // Set again on each view creation, so a recreated view loads its data afresh.
        isFirstLoad = true;
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRefreshLayout = rootView.findViewById(R.id.refreshLayout);
        mRecyclerView = rootView.findViewById(R.id.recyclerView);

        // The host activity, taken through mActivity, serves as the context for the layout manager
        // and for LnppcAction.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity.get()));

        mRefreshLayout.setOnRefreshLoadMoreListener(this);

        action = new LnppcAction(mActivity.get());
        dutyList = new ArrayList<>();
        adapter = new DutyListAdapter();
        adapter.setOnItemClickListener(onItemClickListener);
        mRecyclerView.setAdapter(adapter);


        // If the tab is already visible when its view is built, it loads now. Otherwise
        // setUserVisibleHint loads it later, when the tab is shown.
        if (getUserVisibleHint()) {
            mRefreshLayout.autoRefresh();
            isFirstLoad = false;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Both conditions are needed: a hint arriving before onCreateView finds isFirstLoad false
        // and is ignored, and a hint after the first load is ignored too, so switching tabs does
        // not reload.
        if (isFirstLoad && isVisibleToUser) {
            mRefreshLayout.autoRefresh();
            isFirstLoad = false;
        }
    }

    //公开方法，用于外部赋值页签
    public void setTabData(GetCategoryRetInfo.CategoryItemInfo tab) {
        // Must be called before the first load runs. The category id is taken from it on every
        // request.
        currTab = tab;
    }


    @Override
    public Object doInBackground(int optCode, String key) throws HttpException {
        switch (optCode){
            case WebMethodUtil.GET_REPORT_LIST:
                GetReportListInfo request = new GetReportListInfo();
                // The list is filtered by the current tab's category id, read anew for each page.
                request.setCategory(currTab.getId());
                request.setUserData(eaApp.getCurUser());
                request.setPageindex(pageIndex);
                // Pages hold 30 items. pageIndex is read when this runs, after onRefresh or
                // onLoadMore has set it.
                request.setPagecount(30);
                return action.getReportList(request);
        }
        return null;
    }

    @Override
    public void onSuccess(int optCode, Object object) {
        super.onSuccess(optCode, object);
        if (object == null) {
            return;
        }
        switch (optCode){
            case WebMethodUtil.GET_REPORT_LIST:
                GetReportistRetInfo response = (GetReportistRetInfo)object;
                // Page 1 replaces the list and later pages append to it. For example, pages 1 and
                // 2 give 60 rows, and a refresh then leaves just the new 30.
                if (pageIndex == 1) {
                    dutyList.clear();
                }
                dutyList.addAll(response.getData());
                adapter.replaceData(dutyList);
                CommonMethod.refreshMoreListSucc(mRecyclerView,mRefreshLayout,response,adapter);
                break;
        }
    }

    @Override
    public void onFailure(int optCode, int exceptionSource, Object object) {
        super.onFailure(optCode, exceptionSource, object);
        switch (optCode){
            case WebMethodUtil.GET_REPORT_LIST:
                // Both indicators are finished because the failed request may have come from
                // either gesture.
                mRefreshLayout.finishRefresh(false);
                mRefreshLayout.finishLoadMore(false);
                // A refresh always requests page 1, so a page above 1 came from a load-more that
                // did not arrive; step back so the next load-more asks for it again.
                if (pageIndex > 1) {
                    pageIndex--;
                }
                break;
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page is raised before requesting because doInBackground reads it.
        pageIndex ++;
        request(WebMethodUtil.GET_REPORT_LIST,true);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // A refresh always restarts at page 1, which also makes onSuccess clear the old rows.
        pageIndex = 1;
        request(WebMethodUtil.GET_REPORT_LIST,true);
    }

    @Override
    protected void initMessageHandler() {

    }

    @Override
    public void onStateChanged(Message msg) {

    }

    private BaseQuickAdapter.OnItemClickListener onItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            SingleButton.ondelay(view);
            // The position indexes dutyList, the same list given to replaceData, so rows and items
            // line up.
            GetReportistRetInfo.ReportItemInfo duty = dutyList.get(position);
            mActivity.get().doStartActivity(mActivity.get(), DutyDetailActivity.class, "REQUEST",duty);
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Once the view is gone, later visibility hints must not call autoRefresh on the destroyed
        // layout. onCreateView sets the flag back to true for the next view.
        isFirstLoad = false;
    }
}
