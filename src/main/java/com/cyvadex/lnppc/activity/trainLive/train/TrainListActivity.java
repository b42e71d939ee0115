/*
 * Lists trainings 30 per page, with pull-to-refresh and load-more, and opens a training on tap
 * unless its state is "1". A refresh sets pageIndex to 1 and a load-more increments it;
 * doInBackground sends that page number. onSuccess clears the list only for page 1 before
 * appending the reply, and onFailure stops both spinners and undoes a load-more's increment. In
 * the top bar, the left image closes the screen and the right image starts
 * TrainSearchListActivity.
 */
package com.cyvadex.lnppc.activity.trainLive.train;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import com.cyvadex.commonlibrary.base.BaseActivity;
import com.cyvadex.commonlibrary.component.TopBarViewHolder;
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

public class TrainListActivity extends BaseActivity implements OnRefreshListener, OnRefreshLoadMoreListener {
    private RecyclerView recyclerView;
    private RefreshLayout refreshLayout;
    private LiveTrainListAdapter adapter;
    private LnppcAction action;
    private List<GetTrainListRetInfo.TrainInfo> trainList;
    /**
     * Page number sent to the server, counted from 1; it stays 0 until the first refresh sets it.
     */
    private int pageIndex;
    private String title;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_list_foot);
        initView();
    }

    private void initView() {
        // The top-bar title comes from the "title" extra of the starting intent.
        title = getIntent().getStringExtra("title");
        topBar = new TopBarViewHolder(this);
        topBar.setTitleContent(title);
        topBar.changeRightImgDrawable(R.mipmap.common_search_right_icon);
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        // Lets load-more fire without a pull once the list is scrolled to its end.
        refreshLayout.setEnableAutoLoadMore(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);

        action = new LnppcAction(this);
        trainList = new ArrayList<>();
        adapter = new LiveTrainListAdapter();
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            // The position is used directly as an index into trainList, so the adapter's rows must
            // line up with that list. A training in state "1" only shows a toast; any other state
            // starts TrainCourseListActivity with the whole TrainInfo under "REQUEST".
            GetTrainListRetInfo.TrainInfo trainInfo = trainList.get(position);
            if ("1".equals(trainInfo.getState())) { //未开始
                CommonUtils.showToast(this, getResources().getString(R.string.train_list_nostart), Toast.LENGTH_SHORT);
            } else {
                //传递数据
                doStartActivity(this, TrainCourseListActivity.class, "REQUEST", trainInfo);
            }
        });
        recyclerView.setAdapter(adapter);

        // Starts the first load through onRefresh, which sets pageIndex to 1 before requesting.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Advances to the next page before requesting; onFailure steps it back if the request
        // fails.
        pageIndex++;
        request(WebMethodUtil.GET_TRAIN_LIST, true);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // A refresh always restarts at page 1, so onSuccess clears the old rows before adding the
        // new ones.
        pageIndex = 1;
        request(WebMethodUtil.GET_TRAIN_LIST, true);
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        switch (requestCode) {
            case WebMethodUtil.GET_TRAIN_LIST:
                GetTrainListInfo trainListInfo = new GetTrainListInfo();
                trainListInfo.setUserData(eaApp.getCurUser());
                // Page size is fixed at 30, and the search text is always empty on this screen.
                trainListInfo.setPagecount(30);
                trainListInfo.setPageindex(pageIndex);
                trainListInfo.setSearch("");
                return action.getTrainList(trainListInfo);
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        super.onSuccess(requestCode, result);
        switch (requestCode) {
            case WebMethodUtil.GET_TRAIN_LIST:
                GetTrainListRetInfo trainListRetInfo = (GetTrainListRetInfo) result;
                // Only page 1 replaces the list; later pages append. For example, page 2's rows
                // follow page 1's rows, and a new refresh drops both.
                if(pageIndex == 1){
                    trainList.clear();
                }
                trainList.addAll(trainListRetInfo.getData());
                adapter.replaceData(trainList);
                // Ending the refresh or load-more state is left to the shared helper, which
                // receives the reply and the adapter.
                CommonMethod.refreshMoreListSucc(recyclerView,refreshLayout,trainListRetInfo,adapter);
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, int errorCode, Object result) {
        super.onFailure(requestCode, errorCode, result);
        switch (requestCode){
            case WebMethodUtil.GET_TRAIN_LIST:
                // Both calls are made because the failure may come from either a refresh or a
                // load-more; false ends that state as failed.
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore(false);
                // A failed load-more asks for the same page next time.
                if (pageIndex > 1) {
                    pageIndex--;
                }
                break;
        }
    }

    @Override
    protected void initMessageHandler() {

    }

    /**
     * Only the left image and the right image act; the other three top-bar callbacks are left
     * empty.
     */
    private TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener = new TopBarViewHolder.OnTopButtonClickedListener() {
        @Override
        public void onLeftImgClicked() {
            doFinish();
        }

        @Override
        public void onLeftTxtClicked() {

        }

        @Override
        public void onRightTextClicked() {

        }

        @Override
        public void onRightImgClicked() {
            doStartActivity(TrainListActivity.this, TrainSearchListActivity.class);
        }

        @Override
        public void onTitleClicked() {

        }
    };
}
