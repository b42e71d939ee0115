/*
 * Shows a paged list of questionnaires, with pull-to-refresh and load-more, fetching pages of 30
 * items under the GET_VOTE_LIST operation code. Refresh, load-more and a RESULT_OK return each set
 * pageIndex first and then issue request with GET_VOTE_LIST, and doInBackground builds the query
 * from that current page. onSuccess merges the page into voteList, and onFailure closes the
 * indicators and undoes a load-more's page step. Tapping an item opens a detail screen for result
 * or a statistics screen, depending on the current user's type.
 */
package com.cyvadex.lnppc.activity.questionnaire;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvadex.commonlibrary.base.BaseActivity;
import com.cyvadex.commonlibrary.common.ConstantInterface;
import com.cyvadex.commonlibrary.component.TopBarViewHolder;
import com.cyvadex.commonlibrary.server.network.http.HttpException;
import com.cyvadex.commonlibrary.view.SingleButton;
import com.cyvadex.commonlibrary.server.WebMethodUtil;
import com.cyvadex.datalibrary.webapi.vo.request.GetCommonListInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetVoteListRetInfo;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.adapter.questionnaire.QuestionnaireListAdapter;
import com.cyvadex.lnppc.common.CommonMethod;
import com.cyvadex.lnppc.server.LnppcAction;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

//问卷调查列表
public class QuestionnaireListActivity extends BaseActivity implements OnRefreshListener, OnRefreshLoadMoreListener {
    private RecyclerView recyclerView;
    private RefreshLayout refreshLayout;
    private QuestionnaireListAdapter adapter;
    private LnppcAction action = null;

    /**
     * Holds every page loaded so far, in order. The same list is handed to the adapter, so an item
     * click's position indexes straight into it.
     */
    private List<GetVoteListRetInfo.VoteItemInfo> voteList;
    /**
     * One-based page number shared by all the callbacks. Refresh and a RESULT_OK result reset it
     * to 1, and load-more raises it before requesting.
     */
    private int pageIndex = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_list_foot);
        initView();
    }

    @Override
    protected void initMessageHandler() {

    }

    private void initView() {
        topBar = new TopBarViewHolder(this);
        topBar.setTitleContent(R.string.questionnaire_list_title);
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);

        recyclerView = findViewById(R.id.recyclerView);
        refreshLayout = findViewById(R.id.refreshLayout);
        // With auto load-more on, reaching the end of the list fires onLoadMore without the user
        // pulling up.
        refreshLayout.setEnableAutoLoadMore(true);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);

        action = new LnppcAction(this);

        voteList = new ArrayList<>();
        adapter = new QuestionnaireListAdapter(this,eaApp.getCurUser());
        adapter.setOnItemClickListener(onItemClickListener);
        recyclerView.setAdapter(adapter);

        // Starts the first load through onRefresh, so the initial page follows the same path as a
        // pull-down refresh, with pageIndex set to 1.
        refreshLayout.autoRefresh();
    }

    @Override
    public Object doInBackground(int optCode, String key) throws HttpException {
        switch (optCode){
            case WebMethodUtil.GET_VOTE_LIST:
                GetCommonListInfo request = new GetCommonListInfo();
                request.setUserData(eaApp.getCurUser());
                request.setPageindex(pageIndex);
                // The page size is fixed at 30. pageIndex is read when this runs, not when the
                // refresh gesture began.
                request.setPagecount(30);
                return action.getVoteList(request);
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
            case WebMethodUtil.GET_VOTE_LIST:
                GetVoteListRetInfo response = (GetVoteListRetInfo)object;
                // Only page 1 replaces the list. For example, after pages 1 to 3 (90 items), a
                // refresh clears them and leaves the 30 new items of page 1, while a load-more of
                // page 2 after page 1 appends to give 60.
                if (pageIndex == 1) {
                    voteList.clear();
                }
                voteList.addAll(response.getData());
                adapter.replaceData(voteList);
                // The shared helper receives the response together with the view, the refresh
                // layout and the adapter, after the merged data is already in the adapter.
                CommonMethod.refreshMoreListSucc(recyclerView,refreshLayout,response,adapter);
                break;
        }
    }

    @Override
    public void onFailure(int optCode, int exceptionSource, Object object) {
        super.onFailure(optCode, exceptionSource, object);
        switch (optCode){
            case WebMethodUtil.GET_VOTE_LIST:
                // Both indicators are finished because the failed request may have come from
                // either a refresh or a load-more.
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore(false);
                // A load-more that moved the page from 2 to 3 and then failed goes back to 2, so
                // the next load-more asks for page 3 again. Page 1 is never lowered.
                if (pageIndex > 1) {
                    pageIndex--;
                }
                break;
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page is raised before requesting because doInBackground reads pageIndex.
        pageIndex ++;
        request(WebMethodUtil.GET_VOTE_LIST,true);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageIndex = 1;
        request(WebMethodUtil.GET_VOTE_LIST,true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, so any child returning RESULT_OK reloads the list from
        // page 1. In practice that is the detail screen, the only one started for result here.
        if (resultCode == Activity.RESULT_OK){
            pageIndex = 1;
            request(WebMethodUtil.GET_VOTE_LIST, true);
        }
    }

    private BaseQuickAdapter.OnItemClickListener onItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            SingleButton.ondelay(view);
            //用户类型为1时跳转问卷调查详情页，否则跳转问卷调查统计页
            if (QuestionnaireListActivity.this.eaApp.getCurUser().getUserType() == 1){
                // Only this branch starts its screen for result, so only returns from the detail
                // screen can trigger the reload in onActivityResult. The tapped item travels under
                // the "REQUEST" key in both branches.
                doStartActivityForResult(QuestionnaireListActivity.this, QuestionnaireDetailActivity.class, ConstantInterface.JUMP_questionnaire_detail, "REQUEST", voteList.get(position));
            }else {
                doStartActivity(QuestionnaireListActivity.this,QuestionnaireStatisticsActivity.class,"REQUEST",voteList.get(position));
            }
        }
    };

    /**
     * Only the left image does anything: it closes this screen. The other top-bar buttons are left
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
        public void onTitleClicked() {

        }

        @Override
        public void onRightImgClicked() {

        }

        @Override
        public void onRightTextClicked() {

        }
    };
}
