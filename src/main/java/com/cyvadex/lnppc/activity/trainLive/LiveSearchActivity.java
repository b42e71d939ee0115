/*
 * Searches the live training sessions of one class and lists them. The class id comes from the
 * "REQUEST" extra, and text submitted in the top search bar is stored and then triggers a
 * pull-to-refresh. Each refresh sends GET_TRAIN_LIVE_SEARCH with the current user, the query and
 * the class id. Success replaces the list and failure stops the refresh indicators. Tapping an
 * item opens a screen chosen by its state, and a RESULT_OK coming back from LivingActivity runs
 * the search again.
 */
package com.cyvadex.lnppc.activity.trainLive;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.cyvadex.commonlibrary.base.BaseActivity;
import com.cyvadex.commonlibrary.component.TopBarSearchViewHolder;
import com.cyvadex.commonlibrary.server.network.http.HttpException;
import com.cyvadex.commonlibrary.server.WebMethodUtil;
import com.cyvadex.datalibrary.webapi.vo.request.TrainLiveSearchInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetTrainLiveListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetTrainLiveSearchRetInfo;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.adapter.trainLive.LiveListAdapter;
import com.cyvadex.lnppc.common.CommonMethod;
import com.cyvadex.lnppc.server.LnppcAction;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class LiveSearchActivity extends BaseActivity implements OnRefreshListener {

    private TopBarSearchViewHolder topSearchBar;
    private RecyclerView recyclerView;
    private RefreshLayout refreshLayout;

    private LiveListAdapter adapter;
    /**
     * Holds the rows in adapter order, and item clicks look up rows here by position, so it must
     * be refilled every time the adapter data is replaced.
     */
    private List<GetTrainLiveListRetInfo.TrainLiveItemInfo> trainList;

    private String classid;
    private LnppcAction action;
    /**
     * doInBackground reads this on every request, so the last submitted query carries into later
     * pull-to-refreshes and into the reload in onActivityResult.
     */
    private String searchContent = "";

    @Override
    protected void initMessageHandler() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_search_list);
        initView();
    }

    private void initView() {
        // getStringExtra gives null when the caller passes no such extra, and that value is sent
        // to the server as it is.
        classid = getIntent().getStringExtra("REQUEST");
        topSearchBar = new TopBarSearchViewHolder(this);
        topSearchBar.setOnTopSearchButtonClickedListener(topSearchButtonClickedListener);
        topSearchBar.setSearchHint(R.string.train_live_list_search_hint);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);

        refreshLayout.setEnableAutoLoadMore(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        refreshLayout.setOnRefreshListener(this);

        // The cast only holds while the layout puts the RecyclerView directly inside a
        // SmartRefreshLayout, and the margins inset the list by size_30 on the left and right.
        SmartRefreshLayout.LayoutParams layoutParams = (SmartRefreshLayout.LayoutParams) recyclerView.getLayoutParams();
        layoutParams.setMargins(getResources().getDimensionPixelSize(R.dimen.size_30), 0, getResources().getDimensionPixelSize(R.dimen.size_30), 0);
        recyclerView.setLayoutParams(layoutParams);
        action = new LnppcAction(this);

        trainList = new ArrayList<>();
        adapter = new LiveListAdapter();
        // Routes by the item's state string. "2" opens LivingActivity for a result, so a confirmed
        // exit there can trigger a reload here. "1" and "3" open plain screens, and any other
        // state does nothing.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            GetTrainLiveListRetInfo.TrainLiveItemInfo itemInfo = trainList.get(position);
            if ("2".equals(itemInfo.getState())){
                doStartActivityForResult(this, LivingActivity.class, 0, "REQUEST", itemInfo);
            } else if ("1".equals(itemInfo.getState())){
                doStartActivity(this, LiveNoStartActivity.class, "REQUEST", itemInfo);
            } else if ("3".equals(itemInfo.getState())){
                doStartActivity(this, LiveFinishedActivity.class, "REQUEST", itemInfo);
            }
        });

        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Both a pull-down and autoRefresh arrive here, so every refresh runs the search again
        // with the stored query.
        request(WebMethodUtil.GET_TRAIN_LIVE_SEARCH);
    }

    private TopBarSearchViewHolder.OnTopSearchButtonClickedListener topSearchButtonClickedListener = new TopBarSearchViewHolder.OnTopSearchButtonClickedListener() {
        @Override
        public void onBackClicked() {
            doFinish();
        }

        @Override
        public void onSearch(String search) {
            // The query must be stored before autoRefresh, because the refresh that autoRefresh
            // starts builds its request from searchContent.
            searchContent = search;
            refreshLayout.autoRefresh();
        }
    };

    /**
     * Only the search task builds a request, and any other task code returns null.
     */
    @Override
    public Object doInBackground(int taskCode, String serviceName) throws HttpException {
        switch (taskCode){
            case WebMethodUtil.GET_TRAIN_LIVE_SEARCH:
                TrainLiveSearchInfo requestInfo = new TrainLiveSearchInfo();
                requestInfo.setUserData(eaApp.getCurUser());
                requestInfo.setSearch(searchContent);
                requestInfo.setClassid(classid);
                return action.getTrainLiveSearch(requestInfo);
            default:break;
        }
        return null;
    }

    @Override
    public void onSuccess(int taskCode, Object result) {
        super.onSuccess(taskCode, result);
        switch (taskCode){
            case WebMethodUtil.GET_TRAIN_LIVE_SEARCH:
                GetTrainLiveSearchRetInfo retInfo = (GetTrainLiveSearchRetInfo) result;
                // Clearing before addAll replaces the rows instead of appending, so each search
                // shows only its own results. refreshListSucc then ends the refresh state.
                trainList.clear();
                trainList.addAll(retInfo.getData());
                adapter.replaceData(trainList);
                CommonMethod.refreshListSucc(recyclerView, refreshLayout, retInfo, adapter);
                break;
            default:break;
        }
    }

    @Override
    public void onFailure(int taskCode, int errorCode, Object errorInfo) {
        super.onFailure(taskCode, errorCode, errorInfo);
        switch (taskCode){
            case WebMethodUtil.GET_TRAIN_LIVE_SEARCH:
                // Both indicators are ended with false, so whichever one started the request stops
                // spinning.
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore(false);
                break;
            default:break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is not checked. LivingActivity sets RESULT_OK only when its exit popup is
        // confirmed, and that reloads the list with the current query.
        if (resultCode == Activity.RESULT_OK){
            request(WebMethodUtil.GET_TRAIN_LIVE_SEARCH);
        }
    }
}
