/*
 * Lists the live sessions of one class and opens a different screen for each tapped session
 * depending on its state. The class id and title arrive as intent extras. Pull-to-refresh, a push
 * notification, or a RESULT_OK return from the live screen each re-request the list;
 * doInBackground builds the query and onSuccess replaces the adapter data. The push listener is
 * registered in initView and removed in onDestroy, so the two must stay paired.
 */
package com.cyvadex.lnppc.activity.trainLive;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cyvadex.commonlibrary.base.BaseActivity;
import com.cyvadex.commonlibrary.component.TopBarViewHolder;
import com.cyvadex.commonlibrary.listener.ListenerManager;
import com.cyvadex.commonlibrary.listener.PushUIListenner;
import com.cyvadex.commonlibrary.server.network.http.HttpException;
import com.cyvadex.commonlibrary.server.WebMethodUtil;
import com.cyvadex.datalibrary.webapi.vo.request.TrainLiveSearchInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetTrainLiveListRetInfo;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.adapter.trainLive.LiveListTitleAdapter;
import com.cyvadex.lnppc.common.CommonMethod;
import com.cyvadex.lnppc.server.LnppcAction;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播列表
 */
public class LiveListActivity extends BaseActivity implements OnRefreshListener {
    /**
     * Class id from the "REQUEST" extra; it filters the list query and is handed to the search
     * screen.
     */
    private String classid;
    private String title;
    private LnppcAction action;
    private View line;
    private RecyclerView recyclerView;
    private RefreshLayout refreshLayout;
    /**
     * Backing list for the adapter; cleared and refilled on each successful load.
     */
    private List<GetTrainLiveListRetInfo.TrainLiveInfo> trainList;
    private LiveListTitleAdapter adapter;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_list_nofoot);
        initView();
    }

    private void initView() {
        title = getIntent().getStringExtra("title");
        classid = getIntent().getStringExtra("REQUEST");
        topBar = new TopBarViewHolder(this);
        topBar.setTitleContent(title);
        // The right image becomes the search button handled in onRightImgClicked.
        topBar.changeRightImgDrawable(R.mipmap.common_search_right_icon);
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);
       line=  findViewById(R.id.line);
        recyclerView = findViewById(R.id.recyclerView);

        refreshLayout = findViewById(R.id.refreshLayout);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        refreshLayout.setOnRefreshListener(this);
        recyclerView.setBackgroundResource(R.color.common_bg);
        // The divider line is hidden for this list.
        line.setVisibility(View.GONE);
        trainList = new ArrayList<>();
        adapter = new LiveListTitleAdapter(this);
        adapter.setOnTrainLiveListListener(listListener);
        recyclerView.setAdapter(adapter);
        action = new LnppcAction(this);
        // Registered here and unregistered in onDestroy; without the removal the listener would
        // keep a reference to a destroyed activity.
        ListenerManager.getInstance().registerPushListtener(pushUIListenner);
        // Triggers onRefresh, which issues the first list request.
        refreshLayout.autoRefresh();
    }
    private PushUIListenner pushUIListenner = new PushUIListenner() {

        // A live-related push reloads the list with the refresh animation.
        @Override
        public void notifyTrainLiveUIActivity() {
            refreshLayout.autoRefresh();
        }

        @Override
        public void notifyTrainVideoLookUIActivity() {

        }

    };
    /**
     * State "2" opens the live screen for a result (request code 0) so a RESULT_OK return reloads
     * the list; "1" opens the not-started screen and "3" the finished screen. Any other value,
     * null included, does nothing since the constant is the receiver of equals.
     */
    private LiveListTitleAdapter.OnTrainLiveListListener listListener = info -> {
        if ("2".equals(info.getState())) {
            doStartActivityForResult(this, LivingActivity.class, 0, "REQUEST", info);
        } else if ("1".equals(info.getState())) {
            doStartActivity(this, LiveNoStartActivity.class,"REQUEST", info);
        } else if ("3".equals(info.getState())) {
            doStartActivity(this, LiveFinishedActivity.class,"REQUEST", info);
        }
    };
    private TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener = new TopBarViewHolder.OnTopButtonClickedListener() {
        @Override
        public void onLeftTxtClicked() {
        }

        @Override
        public void onRightTextClicked() {

        }

        @Override
        public void onTitleClicked() {

        }

        @Override
        public void onLeftImgClicked() {
            doFinish();
        }

        @Override
        public void onRightImgClicked() {
            // Search is scoped to the same class by passing classid.
            doStartActivity(LiveListActivity.this,LiveSearchActivity.class,"REQUEST",classid);
        }
    };


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        request(WebMethodUtil.GET_TRAIN_LIVE_LIST);
    }


    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        switch (requestCode) {
            case WebMethodUtil.GET_TRAIN_LIVE_LIST:
                TrainLiveSearchInfo info = new TrainLiveSearchInfo();
                info.setUserData(eaApp.getCurUser());
                // Uses the class id read from the intent; a missing extra leaves it null.
                info.setClassid(classid);
             return   action.getTrainLiveList(info);
        }
        return null;
    }

    @Override
    protected void initMessageHandler() {

    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        super.onSuccess(requestCode, result);
        switch (requestCode) {
            case WebMethodUtil.GET_TRAIN_LIVE_LIST:
                GetTrainLiveListRetInfo retInfo = (GetTrainLiveListRetInfo) result;
                // Replacing instead of appending keeps repeated refreshes from duplicating rows.
                trainList.clear();
                trainList.addAll(retInfo.getData());
                adapter.replaceData(trainList);
                CommonMethod.refreshListSucc(recyclerView, refreshLayout, retInfo, adapter);
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        super.onFailure(requestCode, state, result);
        switch (requestCode) {
            case WebMethodUtil.GET_TRAIN_LIVE_LIST:
                // Stops the refresh indicator as failed so the list does not spin forever.
                refreshLayout.finishRefresh(false);
                break;
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        ListenerManager.getInstance().unRegisterPushListener(pushUIListenner);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any child that returns RESULT_OK, whatever the request code, reloads the list directly
        // without the refresh animation.
        if (resultCode==RESULT_OK){
            request(WebMethodUtil.GET_TRAIN_LIVE_LIST);
        }
    }
}
