/*
 * Shows one vote's questions between a header (title, end date, department) and a footer with a
 * save button. Choice questions are answered by taps that the adapter passes to the listener, and
 * saveAnswer then packs all answers into one delimited string. The vote item comes from the
 * intent. The autoRefresh in initView leads to onRefresh and a GET_VOTE_INFO request whose result
 * replaces questionList. A successful ADD_VOTE returns RESULT_OK and closes the screen. Editing is
 * allowed only when the vote is unanswered and its flag is 1.
 */
package com.cyvadex.lnppc.activity.questionnaire;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.cyvadex.commonlibrary.base.BaseActivity;
import com.cyvadex.commonlibrary.component.TopBarViewHolder;
import com.cyvadex.commonlibrary.server.network.http.HttpException;
import com.cyvadex.commonlibrary.view.SingleButton;
import com.cyvadex.commonlibrary.server.WebMethodUtil;
import com.cyvadex.datalibrary.util.CommonUtils;
import com.cyvadex.datalibrary.webapi.base.CommonAsyncTaskRetInfoVO;
import com.cyvadex.datalibrary.webapi.vo.request.AddVoteInfo;
import com.cyvadex.datalibrary.webapi.vo.request.GetVoteInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetVoteInfoRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetVoteListRetInfo;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.adapter.questionnaire.QuestionnaireDetailListAdapter;
import com.cyvadex.lnppc.server.LnppcAction;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 问卷详情
 */
public class QuestionnaireDetailActivity extends BaseActivity implements OnRefreshListener {
    private RecyclerView recyclerView;
    private RefreshLayout refreshLayout;
    private QuestionnaireDetailListAdapter adapter;
    private LnppcAction action;
    private LayoutInflater layoutInflater;
    private GetVoteListRetInfo.VoteItemInfo voteItemInfo;
    private List<GetVoteInfoRetInfo.VoteInfo> questionList;
    private TextView txt_title, txt_content, txt_unit, txt_time;
    private Button btn_save;
    /**
     * Built by saveAnswer just before the ADD_VOTE request and read by doInBackground, so ADD_VOTE
     * must only be requested after saveAnswer sets it.
     */
    private AddVoteInfo addVoteInfo;
    /**
     * True while answers may be edited. As a primitive it is copied into the adapter once at
     * construction.
     */
    private boolean isFlag = true;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_list_nofoot);
        initView();
    }

    private void initView() {
        voteItemInfo = (GetVoteListRetInfo.VoteItemInfo) getIntent().getSerializableExtra("REQUEST");
        topBar = new TopBarViewHolder(this);
        topBar.setTitleContent(R.string.questionnaire_list_title);
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);
        recyclerView = findViewById(R.id.recyclerView);
        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setEnableRefresh(true);
        // Only pull-to-refresh is used, because one GET_VOTE_INFO request returns the whole vote,
        // with no paging.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableAutoLoadMore(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        refreshLayout.setOnRefreshListener(this);
        layoutInflater = LayoutInflater.from(this);
        View headerView = layoutInflater.inflate(R.layout.view_questionnaire_detail_top,
                recyclerView, false);
        txt_title = headerView.findViewById(R.id.txt_title);
        txt_content = headerView.findViewById(R.id.txt_content);
        txt_unit = headerView.findViewById(R.id.txt_unit);
        txt_time = headerView.findViewById(R.id.txt_time);
        View footerView = layoutInflater.inflate(R.layout.view_questionnaire_detail_bottom,
                recyclerView, false);
        btn_save = footerView.findViewById(R.id.btn_save);
        // The click goes through SingleButton.ondelay before saveAnswer runs.
        btn_save.setOnClickListener((view)->{
            SingleButton.ondelay(view);
            saveAnswer();
        });
        action = new LnppcAction(this);
        questionList = new ArrayList<>();

        // Editing is shown only for an unanswered vote with flag 1. For example, isanswer 1 or
        // flag 0 hides the save button and sets isFlag to false.
        if(voteItemInfo.getIsanswer() == 0&& voteItemInfo.getFlag() == 1){
            isFlag =true;
            btn_save.setVisibility(View.VISIBLE);
        }else{
            isFlag = false;
            btn_save.setVisibility(View.GONE);
        }
        adapter = new QuestionnaireDetailListAdapter(this,isFlag);
        adapter.setOnQuestionListener(listener);
        recyclerView.setAdapter(adapter);
        adapter.addHeaderView(headerView);
        adapter.addFooterView(footerView);
        txt_title.setText(voteItemInfo.getTitle());
        txt_time.setText(voteItemInfo.getEnddate());
        txt_unit.setText(voteItemInfo.getDptname());
        // Starts the first load through onRefresh, which requests GET_VOTE_INFO.
        refreshLayout.autoRefresh();
    }

    @Override
    public Object doInBackground(int requestCode, String actionName)
            throws HttpException {
        switch (requestCode) {
            case WebMethodUtil.GET_VOTE_INFO:
                GetVoteInfo info = new GetVoteInfo();
                info.setUserData(eaApp.getCurUser());
                info.setVoteid(voteItemInfo.getVoteid());
                // The vote id comes from the intent's item, so each refresh reloads the same vote
                // in full.
                return action.getVoteInfo(info);
            case WebMethodUtil.ADD_VOTE:
                return action.addVote(addVoteInfo);

            default:
                break;
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        super.onSuccess(requestCode, result);
        if (result != null) {
            switch (requestCode) {
                case WebMethodUtil.GET_VOTE_INFO:
                    GetVoteInfoRetInfo retInfo = (GetVoteInfoRetInfo) result;
                    // Both branches close the refresh. On success the question list is replaced
                    // entirely, and on failure the server message is shown as a toast.
                    if(retInfo.isSucc()){
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        questionList.clear();
                        questionList.addAll(retInfo.getData());
                        // Rechecked using the server's isanswer, together with the flag from the
                        // intent's item. The visible branch only shows the button and does not set
                        // isFlag back to true.
                        if(retInfo.getIsanswer() == 0 && voteItemInfo.getFlag() == 1){
                            btn_save.setVisibility(View.VISIBLE);
                        }else{
                            isFlag = false;
                            btn_save.setVisibility(View.GONE);
                        }
                        adapter.replaceData(questionList);
                    }else{
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        CommonUtils.showToast(QuestionnaireDetailActivity.this,retInfo.getMsg(),Toast.LENGTH_SHORT);
                    }
                    break;
                case WebMethodUtil.ADD_VOTE:
                    CommonAsyncTaskRetInfoVO asyncRetInfoVO = (CommonAsyncTaskRetInfoVO) result;
                    // On success the caller receives RESULT_OK and the screen closes. On failure
                    // only the dialog is dismissed with the message, and the screen stays open.
                    if(asyncRetInfoVO.isSucc()){
                        dismissProgressDialog(asyncRetInfoVO.getMsg());
                        setResult(RESULT_OK);
                        doFinish();
                    }else{
                        dismissProgressDialog(asyncRetInfoVO.getMsg());
                    }
                    break;
            }
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        super.onFailure(requestCode, state, result);
        switch (requestCode) {
            // Only GET_VOTE_INFO has handling here, which closes the refresh as unsuccessful.
            case WebMethodUtil.GET_VOTE_INFO:
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore(false);
                break;
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        request(WebMethodUtil.GET_VOTE_INFO,true);
    }

    /**
     * 标题栏按钮监听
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
        public void onRightImgClicked() {

        }

        @Override
        public void onRightTextClicked() {

        }

        @Override
        public void onTitleClicked() {

        }
    };

    private QuestionnaireDetailListAdapter.OnQuestionListener listener = new QuestionnaireDetailListAdapter.OnQuestionListener() {
        @Override
        public void setCheckAnswer(GetVoteInfoRetInfo.VoteInfo voteInfo, GetVoteInfoRetInfo.AnswerItemInfo answerItemInfo) {
                // Type "1" marks exactly the tapped option and clears all others. Type "2" toggles
                // only the tapped option. Options are matched by id, and other types are left
                // unchanged. For example, with B marked and C tapped, type "1" leaves only C
                // marked, while type "2" leaves B and C marked.
                String qtype =  voteInfo.getQtype();
                if("1".equals(qtype)){
                    List<GetVoteInfoRetInfo.AnswerItemInfo> list = voteInfo.getAnsweritem();
                    for(GetVoteInfoRetInfo.AnswerItemInfo item:list){
                        if(item.getId() == answerItemInfo.getId()){
                            item.setIsanswer(1);
                        }else{
                            item.setIsanswer(0);
                        }
                    }
                    voteInfo.setAnsweritem(list);
                }else if("2".equals(qtype)){
                    List<GetVoteInfoRetInfo.AnswerItemInfo> list = voteInfo.getAnsweritem();
                    for(GetVoteInfoRetInfo.AnswerItemInfo item:list){
                        if(item.getId() == answerItemInfo.getId()){
                            if(item.getIsanswer() == 1){
                                item.setIsanswer(0);
                            }else{
                                item.setIsanswer(1);
                            }
                        }
                    }
                    voteInfo.setAnsweritem(list);
                }

            // Re-renders so the changed marks appear.
            adapter.replaceData(questionList);
        }
    };


    /**
     * 保存答案
     */
    private void saveAnswer(){
        // Each question becomes "qid$$$" plus its answer, and questions are joined with "|||". For
        // example, question 7 with options 3 and 5 marked, followed by text question 8 whose item
        // 12 holds "ok", gives "7$$$3,5$$$|||8$$$12$$$ok". An empty questionList leaves the string
        // empty.
        String answers = "";
        for(GetVoteInfoRetInfo.VoteInfo info:questionList){//问题循环
            String qid = info.getId()+"$$$";
            String strInput = "";
            // Type "3" is a text question: each of its items must have content, and strInput takes
            // the form "itemId$$$content".
            if("3".equals(info.getQtype())){//填写type
                List<GetVoteInfoRetInfo.AnswerItemInfo> list = info.getAnsweritem();
                for(GetVoteInfoRetInfo.AnswerItemInfo item:list){
                    // Any empty text item aborts the whole save with a toast, and nothing is sent.
                    if(TextUtils.isEmpty(item.getAnswercontent())){
                        CommonUtils.showToast(this,getResources().getString(R.string.questionnaire_detail_error),Toast.LENGTH_SHORT);
                        return;
                    }
                    strInput = item.getId()+"$$$"+item.getAnswercontent();
                }
            }else{//选择type
                String strCb="";
                List<GetVoteInfoRetInfo.AnswerItemInfo> list = info.getAnsweritem();
                // Collects the ids of the marked options in list order, separated by commas, such
                // as "3,5".
                for(GetVoteInfoRetInfo.AnswerItemInfo item:list){
                    if(item.getIsanswer() == 1){
                        if(TextUtils.isEmpty(strCb)){
                            strCb = item.getId()+"";
                        }else{
                            strCb = strCb +","+item.getId();
                        }
                    }
                }

                // A choice question with no marked option also aborts the save.
                if(TextUtils.isEmpty(strCb)){
                    CommonUtils.showToast(this,getResources().getString(R.string.questionnaire_detail_error),Toast.LENGTH_SHORT);
                    return;
                }
                strInput = strCb+"$$$";
            }
            // The first question is added without the "|||" separator.
            if(TextUtils.isEmpty(answers)){
                answers = qid+strInput;
            }else{
                answers = answers+"|||"+qid+strInput;
            }
        }

        addVoteInfo = new AddVoteInfo();
        addVoteInfo.setUserData(eaApp.getCurUser());
        addVoteInfo.setAnswer(answers);
        // The progress dialog opened here is dismissed with the server message in onSuccess.
        showProgressDialog("");
        request(WebMethodUtil.ADD_VOTE,true);

    }

    @Override
    protected void initMessageHandler() {
    }
}
