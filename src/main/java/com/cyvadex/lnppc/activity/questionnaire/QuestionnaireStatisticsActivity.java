/*
 * Shows the statistics for one questionnaire. It reads the list item passed under "REQUEST", fills
 * a header with its title, end date and department, and then loads that vote's questions with
 * GET_VOTE_INFO. Only pull-to-refresh is enabled, and each refresh reloads and replaces the whole
 * question list, since the request carries no page number. Tapping a question's statistics opens
 * the answer screen with that question's VoteInfo.
 */
package com.cyvadex.lnppc.activity.questionnaire;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.cyvadex.commonlibrary.base.BaseActivity;
import com.cyvadex.commonlibrary.component.TopBarViewHolder;
import com.cyvadex.commonlibrary.server.network.http.HttpException;
import com.cyvadex.commonlibrary.server.WebMethodUtil;
import com.cyvadex.datalibrary.util.CommonUtils;
import com.cyvadex.datalibrary.webapi.vo.request.GetVoteInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetVoteInfoRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetVoteListRetInfo;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.adapter.questionnaire.QuestionnaireStatisticsListAdapter;
import com.cyvadex.lnppc.server.LnppcAction;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class QuestionnaireStatisticsActivity extends BaseActivity implements OnRefreshListener {
    private RecyclerView recyclerView;
    private RefreshLayout refreshLayout;
    private QuestionnaireStatisticsListAdapter adapter;
    private LnppcAction action = null;
    private LayoutInflater layoutInflater;
    private TextView txt_title;
    private TextView txt_content;
    private TextView txt_time;
    private TextView txt_unit;
    /**
     * Set once from the intent. Each refresh reads its vote id again, and the header text comes
     * from it rather than from the response.
     */
    private GetVoteListRetInfo.VoteItemInfo voteItemInfo;
    /**
     * The list given to the adapter. It is cleared and refilled on each successful load, never
     * appended to.
     */
    private List<GetVoteInfoRetInfo.VoteInfo> questionList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_list_nofoot);
        initView();
    }

    @Override
    protected void initMessageHandler() {

    }

    private void initView() {
        // Must be read before the header is filled and before autoRefresh, because both use it.
        voteItemInfo = (GetVoteListRetInfo.VoteItemInfo)getIntent().getSerializableExtra("REQUEST");

        topBar = new TopBarViewHolder(this);
        topBar.setTitleContent(R.string.questionnaire_list_title);
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);

        recyclerView = findViewById(R.id.recyclerView);
        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setEnableRefresh(true);
        // Load-more is switched off because one request returns the whole question list. This
        // makes the finishLoadMore calls below no-ops in effect.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableAutoLoadMore(false);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        refreshLayout.setOnRefreshListener(this);

        layoutInflater = LayoutInflater.from(this);
        // The header is inflated against the RecyclerView so that it gets that parent's layout
        // params, but it is not attached here; it is added to the adapter as a header further
        // down.
        View view = layoutInflater.inflate(R.layout.view_questionnaire_detail_top,recyclerView,false);
        txt_title = view.findViewById(R.id.txt_title);
        txt_content = view.findViewById(R.id.txt_content);
        txt_unit = view.findViewById(R.id.txt_unit);
        txt_time = view.findViewById(R.id.txt_time);

        action = new LnppcAction(this);

        questionList = new ArrayList<>();
        adapter = new QuestionnaireStatisticsListAdapter(this);
        adapter.setOnQuestionStatisticListener(listener);
        recyclerView.setAdapter(adapter);
        // The header lives apart from the adapter's data, so the later replaceData calls keep it
        // above the question rows.
        adapter.addHeaderView(view);

        // The header is filled from the item passed in, so it shows before the network call
        // returns.
        txt_title.setText(voteItemInfo.getTitle());
        txt_time.setText(voteItemInfo.getEnddate());
        txt_unit.setText(voteItemInfo.getDptname());

        refreshLayout.autoRefresh();
    }

    @Override
    public Object doInBackground(int optCode, String key) throws HttpException {
        switch (optCode){
            case WebMethodUtil.GET_VOTE_INFO:
                GetVoteInfo request = new GetVoteInfo();
                request.setUserData(eaApp.getCurUser());
                // Only the vote id and the user are sent, so every refresh asks for the same full
                // statistics.
                request.setVoteid(voteItemInfo.getVoteid());
                return action.getVoteInfo(request);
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
            case WebMethodUtil.GET_VOTE_INFO:
                GetVoteInfoRetInfo response = (GetVoteInfoRetInfo)object;
                // The indicators are closed before the success flag is checked, so they stop
                // spinning whichever way the response went.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                questionList.clear();
                questionList.addAll(response.getData());
                adapter.replaceData(questionList);
                // The list is replaced before this check, so an unsuccessful response still puts
                // its data on screen, and its message is then shown as a short toast.
                if (!response.isSucc()){
                    CommonUtils.showToast(QuestionnaireStatisticsActivity.this,response.getMsg(),Toast.LENGTH_SHORT);
                }
                break;
        }
    }

    @Override
    public void onFailure(int optCode, int exceptionSource, Object object) {
        super.onFailure(optCode, exceptionSource, object);
        switch (optCode){
            case WebMethodUtil.GET_VOTE_INFO:
                // The indicators are closed as failed, and questionList keeps whatever the last
                // successful load put there.
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore(false);
                break;
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        request(WebMethodUtil.GET_VOTE_INFO,true);
    }

    //问题统计点击监听
    private QuestionnaireStatisticsListAdapter.OnQuestionStatisticListener listener = voteInfo ->
            doStartActivity(QuestionnaireStatisticsActivity.this,QuestionnaireAnswerActivity.class,"REQUEST",voteInfo);

    /**
     * Only the left image acts: it closes this screen. The other buttons do nothing.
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
