/*
 * Lists the answers collected for one question of a vote, 30 per page, under a header that shows
 * an icon followed by the question title. The question comes from the intent's "REQUEST" extra.
 * The autoRefresh at the end of initView leads to onRefresh, which requests page 1. doInBackground
 * builds the query from the question id and pageIndex. onSuccess replaces or extends answerList
 * depending on the page, and onFailure steps the page back.
 */
package com.cyvadex.lnppc.activity.questionnaire;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.cyvadex.commonlibrary.base.BaseActivity;
import com.cyvadex.commonlibrary.component.TopBarViewHolder;
import com.cyvadex.commonlibrary.server.network.http.HttpException;
import com.cyvadex.commonlibrary.server.WebMethodUtil;
import com.cyvadex.datalibrary.webapi.vo.request.GetAnswerItemInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetAnswerItemRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetVoteInfoRetInfo;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.adapter.questionnaire.QuestionnaireAnswerListAdapter;
import com.cyvadex.lnppc.common.CommonMethod;
import com.cyvadex.lnppc.server.LnppcAction;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 统计答案
 */
public class QuestionnaireAnswerActivity extends BaseActivity implements OnRefreshListener, OnRefreshLoadMoreListener {
    private RecyclerView recyclerView;
    private RefreshLayout refreshLayout;
    private QuestionnaireAnswerListAdapter adapter;
    /**
     * Counts from 1. onLoadMore raises it, and a failure lowers it again, so the same page is
     * retried.
     */
    private int pageIndex = 1;//当前页
    private LnppcAction action;
    private LayoutInflater layoutInflater;
    private GetVoteInfoRetInfo.VoteInfo voteInfo;
    /**
     * Accumulates all pages since the last page-1 result, and the whole list is handed to the
     * adapter after each load.
     */
    private List<GetAnswerItemRetInfo.AnswerContextItemInfo> answerList;
    private TextView txt_title;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_list_foot);
        initView();
    }

    private void initView() {
        // Required: its title is appended to the header and its id is sent with every request.
        voteInfo = (GetVoteInfoRetInfo.VoteInfo) getIntent().getSerializableExtra("REQUEST");
        topBar = new TopBarViewHolder(this);
        topBar.setTitleContent(R.string.questionaire_statistics_answer);
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);
        recyclerView = findViewById(R.id.recyclerView);
        refreshLayout = findViewById(R.id.refreshLayout);
        // Registers this activity for both refresh and load-more. The setOnRefreshListener call
        // below registers the same object again, so refresh still reaches onRefresh.
        refreshLayout.setOnRefreshLoadMoreListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        refreshLayout.setOnRefreshListener(this);
        layoutInflater = LayoutInflater.from(this);
        // Inflated with the RecyclerView as parent only for layout parameters; it is not attached
        // here, because the adapter adds it as a header.
        View topView = layoutInflater.inflate(R.layout.view_questionnaire_answer_top,
                recyclerView, false);
        txt_title = topView.findViewById(R.id.txt_title);
        // The four characters of the placeholder "icon" are covered by the image span, so the
        // bitmap shows in their place.
        SpannableString spannableString = new SpannableString("icon");
        Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.mipmap.questionnaire_detail_answers_icon);
        ImageSpan imageSpan = new ImageSpan(this, bmp);
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text appended later at the end from being drawn as part
        // of the image span.
        spannableString.setSpan(imageSpan, 0, "icon".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        txt_title.setText(spannableString);
        action = new LnppcAction(this);
        answerList = new ArrayList<>();
        adapter = new QuestionnaireAnswerListAdapter();
        recyclerView.setAdapter(adapter);
        adapter.addHeaderView(topView);
        // Appended after the span is set, so the title reads as the icon followed by the question
        // text.
        txt_title.append(voteInfo.getTitle());
        // Starts the first load: the refresh calls onRefresh, which sets page 1 and requests
        // answers.
        refreshLayout.autoRefresh();
    }


    @Override
    public Object doInBackground(int requestCode, String actionName)
            throws HttpException {
        switch (requestCode) {
            // GET_ANSWER_ITEM is the only request built here. It sends the question id with the
            // current pageIndex and a page size of 30.
            case WebMethodUtil.GET_ANSWER_ITEM:
                GetAnswerItemInfo info = new GetAnswerItemInfo();
                info.setUserData(eaApp.getCurUser());
                info.setQuestionid(voteInfo.getId());
                info.setPageindex(pageIndex);
                info.setPagecount(30);
                return action.getAnswerItem(info);
            default:
                break;
        }
        // Any other code yields null, and onSuccess ignores a null result.
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        super.onSuccess(requestCode, result);
        if (result != null) {
            switch (requestCode) {
                case WebMethodUtil.GET_ANSWER_ITEM:
                    GetAnswerItemRetInfo retInfo = (GetAnswerItemRetInfo) result;
                    // A page-1 result replaces the rows, and a later page appends to them. For
                    // example, two pages of 30 leave 60 answers.
                    if(pageIndex == 1){
                        answerList.clear();
                    }
                    answerList.addAll(retInfo.getData());
                    adapter.replaceData(answerList);
                    CommonMethod.refreshMoreListSuccNoEmpty(refreshLayout, retInfo);
                    break;
            }
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        super.onFailure(requestCode, state, result);
        switch (requestCode) {
            case WebMethodUtil.GET_ANSWER_ITEM:
                // Page 1 is the floor. A failed page 3 returns the index to 2, so the next
                // load-more asks for 3 again.
                if (pageIndex > 1) {
                    pageIndex--;
                }
                // Both are closed because the failed request may have come from either a pull or a
                // load-more.
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore(false);
                break;
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Raised before the request because doInBackground reads pageIndex.
        pageIndex++;
        request(WebMethodUtil.GET_ANSWER_ITEM);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageIndex = 1;
        request(WebMethodUtil.GET_ANSWER_ITEM);
    }

    /**
     * 标题栏按钮监听
     */
    private TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener = new TopBarViewHolder.OnTopButtonClickedListener() {
        @Override
        public void onLeftImgClicked() {
            // Only the left image closes the screen; the other top-bar callbacks do nothing.
            doFinish();
        }

        @Override
        public void onLeftTxtClicked() {

        }

        @Override
        public void onRightImgClicked() {

        }

        @Override
        public void onRightTextClicked() {

        }

        @Override
        public void onTitleClicked() {

        }
    };

    @Override
    protected void initMessageHandler() {
    }
}
