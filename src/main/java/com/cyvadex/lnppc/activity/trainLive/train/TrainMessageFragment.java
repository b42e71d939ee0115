/*
 * Shows the paged messages posted on one course of a training and lets the user post a new one
 * through a dialog. As in the introduction tab, the first load waits until the view exists and the
 * fragment is visible; then auto-refresh fetches page 1, load-more asks for the next page, and a
 * failed fetch steps the page back. Posting keeps the dialog's text in commentContent, shows a
 * progress dialog and sends the text with the training and course ids. On success the list reloads
 * from page 1; otherwise the server's message goes to dismissProgressDialog. setData must supply
 * the course and training before any request runs.
 */
package com.cyvadex.lnppc.activity.trainLive.train;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.cyvadex.commonlibrary.base.BaseFragment;
import com.cyvadex.commonlibrary.server.network.http.HttpException;
import com.cyvadex.commonlibrary.view.SingleButton;
import com.cyvadex.commonlibrary.server.WebMethodUtil;
import com.cyvadex.datalibrary.webapi.base.CommonAsyncTaskRetInfoVO;
import com.cyvadex.datalibrary.webapi.vo.request.GetTrainCourseMessageListInfo;
import com.cyvadex.datalibrary.webapi.vo.request.SetTrainCourseMessageInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetCommentListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetTrainCourseListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetTrainListRetInfo;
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

public class TrainMessageFragment extends BaseFragment implements OnRefreshListener, OnRefreshLoadMoreListener {

    private View rootView;
    private RecyclerView mRecyclerView;
    private RefreshLayout mRefreshLayout;
    private Button btn_message;
    private LnppcAction action;
    private NewsReplyListAdapter adapter;
    private List<GetCommentListRetInfo.CommentItemInfo> messageList;
    /**
     * True only from onCreateView until the first auto-refresh, so each created view loads once.
     */
    private boolean isFirstLoad = false;
    /**
     * Page number for the message request, counted from 1; a failed load-more steps it back.
     */
    private int pageIndex = 1;
    private GetTrainCourseListRetInfo.TrainCourseInfo courseInfo;
    private GetTrainListRetInfo.TrainInfo trainInfo;
    private FragmentManager manager;
    private NewsAddReplyDialog addReplyDialog;
    /**
     * Dialog text held between the listener and doInBackground, which reads it when building the
     * post request.
     */
    private String commentContent = "";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_train_live_message, container, false);
        isFirstLoad = true;
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        mRefreshLayout = (RefreshLayout) rootView.findViewById(R.id.refreshLayout);
        btn_message = (Button) rootView.findViewById(R.id.btn_message);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity.get()));
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);

        manager = getChildFragmentManager();
        // A new dialog is made for each created view, with its hint text taken from resources.
        addReplyDialog = new NewsAddReplyDialog(getResources().getString(R.string.train_live_finished_message_hint));
        addReplyDialog.setOnNewsAddReplyListener(addReplyListener);
        // A dialog left showing when the screen was recreated comes back without its listener
        NewsAddReplyDialog restored = (NewsAddReplyDialog) manager.findFragmentByTag("dialog");
        if (restored != null) {
            restored.setOnNewsAddReplyListener(addReplyListener);
        }

        messageList = new ArrayList<>();
        adapter = new NewsReplyListAdapter();
        mRecyclerView.setAdapter(adapter);

        action = new LnppcAction(mActivity.get());

        // SingleButton.ondelay is applied to the tapped view before the dialog is shown under the
        // tag "dialog", the same tag looked up above for a restored dialog.
        btn_message.setOnClickListener(view1 -> {
            SingleButton.ondelay(view1);
            addReplyDialog.show(manager, "dialog");
        });

        // Loads at once if the fragment is already visible; otherwise setUserVisibleHint does it
        // when the fragment becomes visible.
        if (getUserVisibleHint()) {
            mRefreshLayout.autoRefresh();
            isFirstLoad = false;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before onCreateView or after the first load, isFirstLoad is false, so the hint alone
        // starts nothing.
        if (isFirstLoad && isVisibleToUser) {
            mRefreshLayout.autoRefresh();
            isFirstLoad = false;
        }
    }

    /**
     * Must be called before any request, because both request builders read these fields without
     * null checks.
     */
    public void setData(GetTrainCourseListRetInfo.TrainCourseInfo courseInfo, GetTrainListRetInfo.TrainInfo trainInfo) {
        this.courseInfo = courseInfo;
        this.trainInfo = trainInfo;
    }

    /**
     * Receives the entered text and keeps it in commentContent, because doInBackground gets only
     * the request code and an id.
     */
    private NewsAddReplyDialog.OnNewsAddReplyListener addReplyListener = str -> {
        commentContent = str;
        mActivity.get().showProgressDialog("");
        request(WebMethodUtil.SET_TRAIN_COURSE_MESSAGE, true);
    };

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Restarting at page 1 makes onSuccess clear the old messages before adding the reply.
        pageIndex = 1;
        request(WebMethodUtil.GET_TRAIN_COURSE_MESSAGE);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Advances before requesting; onFailure undoes the step if the fetch fails.
        pageIndex++;
        request(WebMethodUtil.GET_TRAIN_COURSE_MESSAGE);
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        switch (requestCode) {
            case WebMethodUtil.GET_TRAIN_COURSE_MESSAGE:
                GetTrainCourseMessageListInfo messageListInfo = new GetTrainCourseMessageListInfo();
                messageListInfo.setUserData(eaApp.getCurUser());
                messageListInfo.setPageindex(pageIndex);
                // 30 messages per page, the same page size the training list uses.
                messageListInfo.setPagecount(30);
                messageListInfo.setTrainid(trainInfo.getId());
                messageListInfo.setInfoid(courseInfo.getId());
                return action.getTrainCourseMessage(messageListInfo);
            case WebMethodUtil.SET_TRAIN_COURSE_MESSAGE:
                // The post carries the stored comment plus the same training and course ids as the
                // fetch.
                SetTrainCourseMessageInfo messageInfo = new SetTrainCourseMessageInfo();
                messageInfo.setUserData(eaApp.getCurUser());
                messageInfo.setComment(commentContent);
                messageInfo.setInfoid(courseInfo.getId());
                messageInfo.setTrainid(trainInfo.getId());
                return action.setTrainCourseMessage(messageInfo);
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        super.onSuccess(requestCode, result);
        // A null result skips all handling for both request codes.
        if (result != null)
            switch (requestCode) {
                case WebMethodUtil.GET_TRAIN_COURSE_MESSAGE:
                    GetCommentListRetInfo retInfo = (GetCommentListRetInfo) result;
                    // Page 1 replaces the list and later pages append; for example, pageIndex 3
                    // adds its rows after those of pages 1 and 2.
                    if (pageIndex == 1) {
                        messageList.clear();
                    }
                    messageList.addAll(retInfo.getData());
                    adapter.replaceData(messageList);
                    CommonMethod.refreshMoreListSucc(mRecyclerView, mRefreshLayout, retInfo, adapter);
                    break;
                case WebMethodUtil.SET_TRAIN_COURSE_MESSAGE:
                    CommonAsyncTaskRetInfoVO retInfoVO = (CommonAsyncTaskRetInfoVO) result;
                    // On success the progress dialog closes with an empty text and the list
                    // reloads from page 1; otherwise the server's message is passed when the
                    // progress dialog is dismissed.
                    if (retInfoVO.isSucc()) {
                        mActivity.get().dismissProgressDialog("");
                        pageIndex = 1;
                        mRefreshLayout.autoRefresh();
                    } else {
                        mActivity.get().dismissProgressDialog(retInfoVO.getMsg());
                    }
                    break;
            }
    }

    @Override
    public void onFailure(int requestCode, int errorCode, Object result) {
        super.onFailure(requestCode, errorCode, result);
        // Only the fetch has handling here; a failed post gets only the superclass call above.
        switch (requestCode) {
            case WebMethodUtil.GET_TRAIN_COURSE_MESSAGE:
                mRefreshLayout.finishRefresh(false);
                mRefreshLayout.finishLoadMore(false);
                // Steps back a failed load-more so the next one asks for the same page; a failed
                // refresh stays at 1.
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
     * Messages from the host are not used by this tab.
     */
    @Override
    public void onStateChanged(Message msg) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so that a visibility change while there is no view cannot start a load; the next
        // onCreateView sets it again.
        isFirstLoad = false;
    }

}
