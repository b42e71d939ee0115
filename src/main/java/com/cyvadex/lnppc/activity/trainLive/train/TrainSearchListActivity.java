/*
 * Searches the training list by keyword and pages through the results 30 at a time, with
 * pull-to-refresh and load-more. A search in the top bar stores the text and starts a refresh.
 * onRefresh resets pageIndex to 1 and onLoadMore increments it; both issue GET_TRAIN_LIST, and
 * doInBackground reads pageIndex and searchContent to build the query. onSuccess clears trainList
 * only for page 1 and appends for later pages, while onFailure rolls pageIndex back so a failed
 * page is requested again. Tapping a training opens its course list unless its state is "1".
 */
package com.cyvadex.lnppc.activity.trainLive.train;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import com.cyvadex.commonlibrary.base.BaseActivity;
import com.cyvadex.commonlibrary.component.TopBarSearchViewHolder;
import com.cyvadex.commonlibrary.server.network.http.HttpException;
import com.cyvadex.commonlibrary.server.WebMethodUtil;
import com.cyvadex.datalibrary.util.CommonUtils;
import com.cyvadex.datalibrary.webapi.vo.request.GetTrainListInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetTrainListRetInfo;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.adapter.trainLive.train.LiveTrainListAdapter;
import com.cyvadex.lnppc.common.CommonMethod;
import com.cyvadex.lnppc.server.LnppcAction;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class TrainSearchListActivity extends BaseActivity implements OnRefreshListener, OnRefreshLoadMoreListener {

    private TopBarSearchViewHolder topSearchBar;
    private RecyclerView recyclerView;
    private RefreshLayout refreshLayout;
    private LiveTrainListAdapter adapter;
    private LnppcAction action;
    /**
     * Starts empty, so a refresh before any search sends an empty search string.
     */
    private String searchContent = "";
    private List<GetTrainListRetInfo.TrainInfo> trainList;
    /**
     * One-based page number of the latest request; onSuccess and onFailure read it to decide
     * between replacing and appending.
     */
    private int pageIndex = 1;

    private TopBarSearchViewHolder.OnTopSearchButtonClickedListener topSearchButtonClickedListener = new TopBarSearchViewHolder.OnTopSearchButtonClickedListener() {
        @Override
        public void onBackClicked() {
            doFinish();
        }

        @Override
        public void onSearch(String s) {
            searchContent = s;
            // autoRefresh goes through onRefresh, so each new search restarts from page 1 and
            // replaces the list.
            refreshLayout.autoRefresh();
        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_list);

        initView();

    }

    /**
     * 页面初始化
     */
    private void initView() {
        //顶部搜索栏
        topSearchBar = new TopBarSearchViewHolder(this);
        topSearchBar.setOnTopSearchButtonClickedListener(topSearchButtonClickedListener);
        topSearchBar.setSearchHint(R.string.live_train_list_search_hint);

        //列表
        recyclerView = findViewById(R.id.recyclerView);
        refreshLayout = findViewById(R.id.refreshLayout);
        // Lets the layout call onLoadMore by itself when the list is scrolled to its end.
        refreshLayout.setEnableAutoLoadMore(true);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        //下拉刷新和上拉加载更多监听
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);

        action = new LnppcAction(this);
        trainList = new ArrayList<>();
        adapter = new LiveTrainListAdapter();

        adapter.setOnItemClickListener((adapter, view, position) -> {
            GetTrainListRetInfo.TrainInfo trainInfo = trainList.get(position);
            // A training in state "1" shows the train_list_nostart toast and is not opened. Every
            // other state, null included, opens TrainCourseListActivity with the training passed
            // under the "REQUEST" key.
            if ("1".equals(trainInfo.getState())) {
                CommonUtils.showToast(this, getResources().getString(R.string.train_list_nostart), Toast.LENGTH_SHORT);
                return;
            }
            doStartActivity(this, TrainCourseListActivity.class, "REQUEST", trainInfo);
        });

        recyclerView.setAdapter(adapter);
    }

    /**
     * 上拉加载更多监听
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Moves to the next page before requesting; for example, after page 2 is shown this asks
        // for page 3.
        pageIndex++;
        request(WebMethodUtil.GET_TRAIN_LIST,true);
    }

    /**
     * 下拉刷新监听
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageIndex = 1;
        request(WebMethodUtil.GET_TRAIN_LIST,true);
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        switch (requestCode) {
            case WebMethodUtil.GET_TRAIN_LIST:    //培训列表
                GetTrainListInfo info = new GetTrainListInfo();
                info.setUserData(eaApp.getCurUser());
                // The page size is fixed at 30, so page n covers items 30*(n-1)+1 to 30*n; for
                // example, page 3 is items 61 to 90.
                info.setPagecount(30);
                info.setPageindex(pageIndex);
                info.setSearch(searchContent);
                return action.getTrainList(info);
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        super.onSuccess(requestCode, result);

        switch (requestCode) {
            case WebMethodUtil.GET_TRAIN_LIST:    //培训列表
                GetTrainListRetInfo getTrainListRetInfo = (GetTrainListRetInfo) result;

                // Page 1 replaces the list and later pages append to it; for example, pages 1 and
                // 2 of 30 items give 60 rows.
                if (pageIndex == 1)
                    trainList.clear();

                trainList.addAll(getTrainListRetInfo.getData());
                // replaceData gets the same trainList instance that the click listener indexes, so
                // adapter positions map straight onto trainList.
                adapter.replaceData(trainList);
                CommonMethod.refreshMoreListSucc(recyclerView, refreshLayout, getTrainListRetInfo, adapter);
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, int code, Object result) {
        super.onFailure(requestCode, code, result);

        switch (requestCode) {
            case WebMethodUtil.GET_TRAIN_LIST:    //培训列表
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore(false);
                // Undoes the increment from onLoadMore. If loading page 3 fails, pageIndex goes
                // back to 2 and the next load-more asks for page 3 again; a failed page 1 stays at
                // 1.
                if (pageIndex > 1)
                    pageIndex--;
                break;
        }
    }

    @Override
    protected void initMessageHandler() {

    }
}
