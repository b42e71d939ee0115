/*
 * Lists the comments on the news item passed in under "REQUEST", with paged pull-to-refresh and
 * load-more, and lets users of type 1 add a reply through a dialog. Posting follows a fixed path.
 * The dialog callback stores the text in `commentContent`, shows a progress dialog and requests
 * `SET_COMMENT`. On a successful response `onSuccess` copies the server's new comment value into
 * `currNews` and reloads from page 1. Both the back key and the top bar's left image finish with
 * `RESULT_OK`, returning `currNews` under "REQUEST", so the opening screen receives the updated
 * item.
 */
package com.cyvadex.lnppc.activity.news;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import com.cyvadex.commonlibrary.base.BaseActivity;
import com.cyvadex.commonlibrary.component.TopBarViewHolder;
import com.cyvadex.commonlibrary.server.network.http.HttpException;
import com.cyvadex.commonlibrary.view.SingleButton;
import com.cyvadex.commonlibrary.server.WebMethodUtil;
import com.cyvadex.datalibrary.webapi.vo.request.GetCommentListInfo;
import com.cyvadex.datalibrary.webapi.vo.request.SetCommentInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetCommentListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetNewsInfoRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.SetCommentRetInfo;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.adapter.news.NewsReplyListAdapter;
import com.cyvadex.lnppc.common.CommonMethod;
import com.cyvadex.lnppc.component.NewsAddReplyDialog;
import com.cyvadex.lnppc.server.LnppcAction;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class NewsReplyActivity extends BaseActivity implements OnRefreshListener, OnRefreshLoadMoreListener {

    private RecyclerView recyclerView;
    private RefreshLayout refreshLayout;
    private Button btn_reply;

    private LnppcAction action;
    private NewsReplyListAdapter adapter;
    private GetNewsInfoRetInfo.NewsInfo currNews;
    private List<GetCommentListRetInfo.CommentItemInfo> commentList;

    private FragmentManager manager;

    /**
     * Holds the dialog's text from `onAddReply` until `doInBackground` reads it for `SET_COMMENT`;
     * it is overwritten by each new reply.
     */
    private String commentContent = "";
    /**
     * One-based page of comments requested, shared by refresh, load-more and the failure rollback.
     */
    private int pageIndex = 1;

    /**
     * Runs when the dialog submits a reply. The text must be stored before `request`, because
     * `doInBackground` reads the field rather than a parameter.
     */
    private NewsAddReplyDialog.OnNewsAddReplyListener addReplyListener = new NewsAddReplyDialog.OnNewsAddReplyListener() {
        @Override
        public void onAddReply(String reply) {
            commentContent = reply;
            showProgressDialog("");
            request(WebMethodUtil.SET_COMMENT, true);
        }
    };

    private NewsAddReplyDialog addReplyDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_reply_list);
        initView();
    }

    private void initView() {
        // Every request reads `currNews.getId()`, so the opening screen must pass the item under
        // "REQUEST".
        currNews = (GetNewsInfoRetInfo.NewsInfo) getIntent().getSerializableExtra("REQUEST");
        topBar = new TopBarViewHolder(this);
        topBar.setTitleContent(R.string.news_detail_reply_list_title);
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);
        recyclerView = findViewById(R.id.recyclerView);
        refreshLayout = findViewById(R.id.refreshLayout);
        btn_reply = findViewById(R.id.btn_reply);

        // Lets the refresh layout start a load-more by itself when the list is scrolled to its
        // end.
        refreshLayout.setEnableAutoLoadMore(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        adapter = new NewsReplyListAdapter();
        recyclerView.setAdapter(adapter);

        manager = getSupportFragmentManager();
        // One dialog instance is created per activity and shown again on each tap under the tag
        // "dialog", which the lookup below relies on.
        addReplyDialog = new NewsAddReplyDialog(getResources().getString(R.string.news_detail_reply_add_hint));
        addReplyDialog.setOnNewsAddReplyListener(addReplyListener);
        // A dialog left showing when the screen was recreated comes back without its listener
        NewsAddReplyDialog restored = (NewsAddReplyDialog) manager.findFragmentByTag("dialog");
        if (restored != null) {
            restored.setOnNewsAddReplyListener(addReplyListener);
        }

        // Only users of type 1 get the reply button; for all others it is hidden and no click
        // listener is set.
        if (eaApp.getCurUser().getUserType() == 1) {
            btn_reply.setVisibility(View.VISIBLE);
            btn_reply.setOnClickListener(view -> {
                SingleButton.ondelay(view);
                addReplyDialog.show(manager, "dialog");
            });
        } else {
            btn_reply.setVisibility(View.GONE);
        }

        commentList = new ArrayList<>();
        action = new LnppcAction(this);

        // Starts the first load, which runs through `onRefresh` with page 1.
        refreshLayout.autoRefresh();
    }

    @Override
    protected void initMessageHandler() {

    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        // `GET_COMMENT_LIST` asks for page `pageIndex` of 30 comments on `currNews`. `SET_COMMENT`
        // posts `commentContent` to the same news item. Other codes return null.
        switch (requestCode) {
            case WebMethodUtil.GET_COMMENT_LIST:
                GetCommentListInfo listInfo = new GetCommentListInfo();
                listInfo.setUserData(eaApp.getCurUser());
                listInfo.setPageindex(pageIndex);
                listInfo.setPagecount(30);
                listInfo.setNewsid(currNews.getId());
                return action.getCommentList(listInfo);
            case WebMethodUtil.SET_COMMENT:
                SetCommentInfo commentInfo = new SetCommentInfo();
                commentInfo.setUserData(eaApp.getCurUser());
                commentInfo.setNewsid(currNews.getId());
                commentInfo.setMsg(commentContent);
                return action.setComment(commentInfo);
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
                case WebMethodUtil.GET_COMMENT_LIST:
                    GetCommentListRetInfo retInfo = (GetCommentListRetInfo) result;
                    // Page 1 replaces the comments and later pages append, so a reload after
                    // posting shows the new comment in the server's order.
                    if (pageIndex == 1) {
                        commentList.clear();
                    }
                    commentList.addAll(retInfo.getData());
                    adapter.replaceData(commentList);
                    CommonMethod.refreshMoreListSucc(recyclerView, refreshLayout, retInfo, adapter);
                    break;
                case WebMethodUtil.SET_COMMENT:
                    SetCommentRetInfo setCommentRetInfo = (SetCommentRetInfo) result;
                    // The progress dialog opened in `onAddReply` is closed on both branches. On
                    // rejection the server's message is passed to `dismissProgressDialog`, and
                    // nothing is reloaded.
                    if (setCommentRetInfo.isSucc()) {
                        dismissProgressDialog("");
                        // Keeps the returned comment value in `currNews`, which is what the caller
                        // receives when this screen closes.
                        currNews.setComment(setCommentRetInfo.getData().getComment());
                        // Resets to the first page before the automatic refresh, which also runs
                        // `onRefresh`, so the new comment is fetched with a fresh list.
                        pageIndex = 1;
                        refreshLayout.autoRefresh();
                    } else {
                        dismissProgressDialog(setCommentRetInfo.getMsg());
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onFailure(int requestCode, int errorCode, Object result) {
        super.onFailure(requestCode, errorCode, result);
        // Only list loads are rolled back here: a failed page 4 sets `pageIndex` back to 3 so the
        // next load-more asks for 4 again. A failed post falls through to the base class alone.
        if (requestCode == WebMethodUtil.GET_COMMENT_LIST) {
            if (pageIndex > 1) {
                pageIndex -= 1;
            }
            refreshLayout.finishRefresh(false);
            refreshLayout.finishLoadMore(false);
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageIndex = 1;
        request(WebMethodUtil.GET_COMMENT_LIST, true);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        pageIndex += 1;
        request(WebMethodUtil.GET_COMMENT_LIST, true);
    }

    @Override
    public void onBackPressed() {
        // Returns `currNews`, including any comment value updated here, under "REQUEST" with
        // `RESULT_OK`, the same as the top bar's back image.
        Intent intent = new Intent();
        intent.putExtra("REQUEST", currNews);
        setResult(RESULT_OK, intent);
        doFinish();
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
        public void onLeftTxtClicked() {

        }

        @Override
        public void onLeftImgClicked() {
            // Same result as `onBackPressed`, so both ways out hand back the possibly updated news
            // item.
            Intent intent = new Intent();
            intent.putExtra("REQUEST", currNews);
            setResult(RESULT_OK, intent);
            doFinish();
        }
    };
}
