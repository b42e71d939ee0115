/*
 * Shows the courses of one train, passed in under "REQUEST", in a pull-to-refresh list and opens a
 * detail screen for a tapped course. Every refresh runs the course-list task through
 * doInBackground, whether it comes from initView, from a pull or from a detail screen that
 * returned. onSuccess then replaces the whole list, while onFailure only ends the refresh
 * animation. courseList is the data behind the adapter, so click positions index into it, and a
 * detail screen that ends with RESULT_OK makes the list load again.
 */
package com.cyvadex.lnppc.activity.trainLive.train;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cyvadex.commonlibrary.base.BaseActivity;
import com.cyvadex.commonlibrary.component.TopBarViewHolder;
import com.cyvadex.commonlibrary.server.network.http.HttpException;
import com.cyvadex.commonlibrary.server.WebMethodUtil;
import com.cyvadex.datalibrary.webapi.vo.request.GetTrainCourseListInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetTrainCourseListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetTrainListRetInfo;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.adapter.trainLive.train.LiveTrainCourseListAdapter;
import com.cyvadex.lnppc.common.CommonMethod;
import com.cyvadex.lnppc.server.LnppcAction;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class TrainCourseListActivity extends BaseActivity implements OnRefreshListener {

    private RefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private LiveTrainCourseListAdapter adapter;

    private LnppcAction action;

    private GetTrainListRetInfo.TrainInfo trainInfo;    //列表跳转参数

    /**
     * Mirrors the adapter's contents; it is cleared and refilled on each successful load so that a
     * clicked position i picks the same course the row shows.
     */
    private List<GetTrainCourseListRetInfo.TrainCourseInfo> courseList;
    private View line;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_list_nofoot);
        initView();
    }

    private void initView() {
        // Must be read first, since the title, the click handler and every request use this train.
        trainInfo = (GetTrainListRetInfo.TrainInfo) getIntent().getSerializableExtra("REQUEST");

        topBar = new TopBarViewHolder(this);
        topBar.setTitleContent(trainInfo.getTitle());
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);

        line = findViewById(R.id.line);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        refreshLayout.setOnRefreshListener(this);

        action = new LnppcAction(this);

        line.setVisibility(View.GONE);

        courseList = new ArrayList<>();
        adapter = new LiveTrainCourseListAdapter();
        // The detail screen reads the train back from "PARAM" alongside the chosen course; request
        // code 100 is not checked in onActivityResult.
        adapter.setOnItemClickListener((baseQuickAdapter, view, i) -> doStartActivityForResult(TrainCourseListActivity.this,
                TrainDetailActivity.class, 100, courseList.get(i),
                "PARAM", trainInfo));

        recyclerView.setAdapter(adapter);

        // Starts the first load with the refresh animation, which calls onRefresh, so the list
        // stays empty until that request returns.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        request(WebMethodUtil.GET_TRAIN_COURSE_LIST, true);
    }

    @Override
    public Object doInBackground(int taskCode, String taskParam) throws HttpException {
        // Only the course-list code builds a request, carrying the current user and this train's
        // id; any other code yields null.
        switch (taskCode) {
            case WebMethodUtil.GET_TRAIN_COURSE_LIST:
                GetTrainCourseListInfo getTrainCourseListInfo = new GetTrainCourseListInfo();
                getTrainCourseListInfo.setUserData(eaApp.getCurUser());
                getTrainCourseListInfo.setTrainid(trainInfo.getId());
                return action.getTrainCourseList(getTrainCourseListInfo);
        }
        return null;
    }

    @Override
    public void onSuccess(int taskCode, Object param) {
        super.onSuccess(taskCode, param);
        switch (taskCode) {
            case WebMethodUtil.GET_TRAIN_COURSE_LIST:
                GetTrainCourseListRetInfo retInfo = (GetTrainCourseListRetInfo) param;
                // Clearing before addAll replaces rather than appends, so pulling again never
                // duplicates courses.
                courseList.clear();
                courseList.addAll(retInfo.getData());
                adapter.replaceData(courseList);
                CommonMethod.refreshListSucc(recyclerView, refreshLayout, retInfo, adapter);
                break;
            default:
                break;
        }
    }

    @Override
    public void onFailure(int taskCode, int error, Object param) {
        super.onFailure(taskCode, error, param);
        switch (taskCode) {
            case WebMethodUtil.GET_TRAIN_COURSE_LIST:
                // Passing false ends the animation as failed and leaves the previous list on
                // screen.
                refreshLayout.finishRefresh(false);
                break;
            default:
                break;
        }
    }

    private TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener = new TopBarViewHolder.OnTopButtonClickedListener() {
        @Override
        public void onTitleClicked() {

        }

        @Override
        public void onRightTextClicked() {

        }

        @Override
        public void onRightImgClicked() {

        }

        @Override
        public void onLeftImgClicked() {
            // Only the left image acts; the other top-bar callbacks are left empty.
            doFinish();
        }

        @Override
        public void onLeftTxtClicked() {

        }
    };

    @Override
    protected void initMessageHandler() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code counts; the detail screen returns RESULT_OK only after its watch log
        // uploaded successfully, which reloads the list.
        if (resultCode == RESULT_OK) {
            refreshLayout.autoRefresh();
        }
    }
}
