/*
 * Shows a paged, searchable list of records and opens a detail screen for a tapped row. The list
 * can be limited to the tab passed in the "REQUEST" extra. The search bar's onSearch stores the
 * text and triggers the refresh layout, whose onRefresh and onLoadMore set pageIndex and ask for
 * GET_RECORD. doInBackground builds the query from pageIndex, searchContent and currTab, and
 * onSuccess merges the returned page into recordList and hands it to the adapter. onFailure rolls
 * pageIndex back, so pageIndex and recordList must stay in step across these callbacks.
 */
package com.cyvadex.lnppc.activity.resumption;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvadex.commonlibrary.base.BaseActivity;
import com.cyvadex.commonlibrary.common.ConstantInterface;
import com.cyvadex.commonlibrary.component.TopBarSearchViewHolder;
import com.cyvadex.commonlibrary.server.network.http.HttpException;
import com.cyvadex.commonlibrary.view.SingleButton;
import com.cyvadex.commonlibrary.server.WebMethodUtil;
import com.cyvadex.datalibrary.webapi.vo.request.GetRecordListInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetRecordListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetTabIndexRetInfo;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.adapter.resumption.ResumptionManagerListAdapter;
import com.cyvadex.lnppc.common.CommonMethod;
import com.cyvadex.lnppc.server.LnppcAction;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 履职搜索界面
 */
public class ResumptionSearchActivity extends BaseActivity implements OnRefreshListener, OnRefreshLoadMoreListener{

    private TopBarSearchViewHolder topSearchBar;
    private RecyclerView recyclerView;
    private RefreshLayout refreshLayout;
    private ResumptionManagerListAdapter adapter;
    private LnppcAction action;
    /**
     * Rows of every page loaded since the last page-1 load; item clicks index into it by adapter
     * position.
     */
    private List<GetRecordListRetInfo.RecordItemInfo> recordList;
    /**
     * May be null when the extra is absent; the query then sends an empty pid.
     */
    private GetTabIndexRetInfo.TabIndexItemInfo currTab;

    /**
     * Page to fetch next, starting at 1; onRefresh and onSearch reset it and onLoadMore advances
     * it.
     */
    private int pageIndex = 1;
    /**
     * Starts empty, so a refresh before any search sends an empty search filter.
     */
    private String searchContent = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_list);
        initView();
    }

    private void initView() {
        currTab = (GetTabIndexRetInfo.TabIndexItemInfo)getIntent().getSerializableExtra("REQUEST");
        topSearchBar = new TopBarSearchViewHolder(this);
        topSearchBar.setOnTopSearchButtonClickedListener(topSearchButtonClickedListener);
        topSearchBar.setSearchHint("请输入履职标题");
        recyclerView = findViewById(R.id.recyclerView);
        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setEnableAutoLoadMore(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);

        action = new LnppcAction(this);
        recordList = new ArrayList<>();
        adapter = new ResumptionManagerListAdapter(eaApp.getCurUser());
        adapter.setOnItemClickListener(onItemClickListener);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        Object retObj = null;
        switch (requestCode) {
            case WebMethodUtil.GET_RECORD:
                GetRecordListInfo recordPackage = new GetRecordListInfo();
                recordPackage.setUserData(eaApp.getCurUser());
                recordPackage.setTypeid("");
                // Asks for pages of 30 records, so pageIndex 3 requests the third block of 30.
                recordPackage.setPagecount(30);
                recordPackage.setPageindex(pageIndex);
                recordPackage.setMintime("");
                recordPackage.setMaxtime("");
                recordPackage.setSearch(searchContent);
                recordPackage.setPid(currTab != null ? currTab.getPid() : "");
                retObj = action.getRecord(recordPackage);
                break;
        }
        return retObj;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        super.onSuccess(requestCode, result);
        if (result != null) {
            switch (requestCode) {
                case WebMethodUtil.GET_RECORD:
                    GetRecordListRetInfo retRecordInfo = (GetRecordListRetInfo)result;
                    // A first page replaces the list instead of appending, so a new search or
                    // pull-to-refresh does not keep rows from earlier results.
                    if(pageIndex == 1) {
                        recordList.clear();
                    }
                    recordList.addAll(retRecordInfo.getData());
                    adapter.replaceData(recordList);
                    CommonMethod.refreshMoreListSucc(recyclerView, refreshLayout, retRecordInfo, adapter);
                    break;
            }
        }
    }

    @Override
    public void onFailure(int requestCode, int errCode, Object result) {
        super.onFailure(requestCode, errCode, result);
        switch (requestCode) {
            case WebMethodUtil.GET_RECORD:
                // Undoes the increment made by onLoadMore: if page 3 fails, pageIndex goes back to
                // 2 and the next load-more asks for page 3 again; page 1 is never lowered.
                if (pageIndex > 1) {
                    pageIndex -= 1;
                }
                // Both are ended because the failed request may have come from either a refresh or
                // a load-more.
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore(false);
                break;
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshMoreListLayout) {
        pageIndex+=1;
        request(WebMethodUtil.GET_RECORD, true);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageIndex = 1;
        request(WebMethodUtil.GET_RECORD, true);
    }

    @Override
    protected void initMessageHandler() {

    }

    /****************************************************** Listener ******************************************************/
    private BaseQuickAdapter.OnItemClickListener onItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            SingleButton.ondelay(view);
            // The position matches recordList because recordList is the list last handed to the
            // adapter.
            GetRecordListRetInfo.RecordItemInfo itemInfo = recordList.get(position);
            doStartActivityForResult(ResumptionSearchActivity.this, ResumptionDetailActivity.class, ConstantInterface.JUMP_resumption_detail, "REQUEST", itemInfo);
        }
    };

    private TopBarSearchViewHolder.OnTopSearchButtonClickedListener topSearchButtonClickedListener = new TopBarSearchViewHolder.OnTopSearchButtonClickedListener() {
        @Override
        public void onBackClicked() {
            doFinish();
        }

        @Override
        public void onSearch(String searchStr) {
            searchContent = searchStr;
            // autoRefresh on the next line makes the layout call onRefresh, which sets pageIndex
            // to 1 again and requests GET_RECORD with the new searchContent.
            pageIndex = 1;
            refreshLayout.autoRefresh();
        }
    };
}
