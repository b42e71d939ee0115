/*
 * Lists and posts messages for a training live session in one tab. The list loads lazily on first
 * visibility through the refresh layout, whose refresh and load-more callbacks set pageIndex and
 * send the list request. For page one the reply replaces the list; for later pages it is appended.
 * Posting goes through a reply dialog whose text is kept in commentContent for the background
 * request, and a successful post reloads from page one. setData must run before any request,
 * because both requests read the session id and the data type derived from it.
 */
package com.cyvadex.lnppc.activity.trainLive;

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
import com.cyvadex.datalibrary.webapi.vo.request.GetTrainLiveMessageListInfo;
import com.cyvadex.datalibrary.webapi.vo.request.SetTrainLiveMessageInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetCommentListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetTrainLiveRetInfo;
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

public class LiveFinishedMessageFragment extends BaseFragment implements OnRefreshListener, OnRefreshLoadMoreListener {
    private GetTrainLiveRetInfo.TrainLiveContentInfo liveContentInfo;
    private LnppcAction action;
    private View rootView;
    private RecyclerView mRecyclerView;
    private RefreshLayout mRefreshLayout;
    private Button btn_message;
    private NewsReplyListAdapter adapter;
    private List<GetCommentListRetInfo.CommentItemInfo> messageList;
    private NewsAddReplyDialog addReplyDialog;
    private FragmentManager manager;
    /**
     * Data type sent with both requests: "1" by default, and "2" when setData sees a session state
     * of "3".
     */
    private String dataType = "1";

    private boolean isFirstLoad = false;
    /**
     * One-based page of the message list. onFailure rolls it back so a failed load-more retries
     * the same page.
     */
    private int pageIndex = 1;
    /**
     * Text of the message being posted. The dialog listener sets it and the background request
     * reads it.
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
        mRecyclerView = rootView.findViewById(R.id.recyclerView);
        mRefreshLayout = rootView.findViewById(R.id.refreshLayout);
        btn_message = rootView.findViewById(R.id.btn_message);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity.get()));
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
        manager = getChildFragmentManager();
        addReplyDialog = new NewsAddReplyDialog(getResources().getString(R.string.train_live_finished_message_hint));
        // The listener field is initialised when the fragment is constructed, so it is already set
        // here.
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
        btn_message.setOnClickListener(view1 -> {
            // Showing under the tag "dialog" is what lets the lookup above find a restored copy
            // after recreation.
            SingleButton.ondelay(view1);
            addReplyDialog.show(manager, "dialog");
        });
        // As in setUserVisibleHint, the first load starts only once the tab is visible.
        // autoRefresh drives it through onRefresh.
        if (getUserVisibleHint()) {
            mRefreshLayout.autoRefresh();
            isFirstLoad = false;
        }
    }

    @Override
    protected void initMessageHandler() {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isFirstLoad && isVisibleToUser) {
            mRefreshLayout.autoRefresh();
            isFirstLoad = false;
        }
    }

    /**
     * Stores the session and picks the data type. It reads getState at once, so the argument must
     * not be null.
     */
    public void setData(GetTrainLiveRetInfo.TrainLiveContentInfo liveContentInfo) {
        this.liveContentInfo = liveContentInfo;
        if ("3".equals(this.liveContentInfo.getState()))
            dataType = "2";
    }

    /**
     * Restarts paging at page one, whether the user pulled to refresh or autoRefresh started it.
     */
    @Override public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageIndex = 1;
        request(WebMethodUtil.GET_TRAIN_LIVE_MESSAGE);
    }

    /**
     * Advances the page before the request, so doInBackground asks for the next page.
     */
    @Override public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        pageIndex++;
        request(WebMethodUtil.GET_TRAIN_LIVE_MESSAGE);
    }

    /**
     * Builds each request off the main thread from the current fields. List requests ask for 30
     * entries per page, keyed by the session id and dataType. The post carries commentContent. Any
     * other code yields null.
     */
    @Nullable
    @Override public Object doInBackground(int requestCode, String requestVO) throws HttpException {
        switch (requestCode) {
            case WebMethodUtil.GET_TRAIN_LIVE_MESSAGE:
                GetTrainLiveMessageListInfo listInfo = new GetTrainLiveMessageListInfo();
                listInfo.setUserData(eaApp.getCurUser());
                listInfo.setPageindex(pageIndex);
                listInfo.setPagecount(30);
                listInfo.setInfoid(liveContentInfo.getId());
                listInfo.setDatatype(dataType);
                return action.getTrainLiveMessage(listInfo);
            case WebMethodUtil.SET_TRAIN_LIVE_MESSAGE:
                SetTrainLiveMessageInfo setInfo = new SetTrainLiveMessageInfo();
                setInfo.setUserData(eaApp.getCurUser());
                setInfo.setComment(commentContent);
                setInfo.setInfoid(liveContentInfo.getId());
                setInfo.setDatatype(dataType);
                return action.setTrainLiveMessage(setInfo);
        }
        return null;
    }

    /**
     * A null reply is ignored. On page one the old list is cleared first, so a refresh replaces
     * the list; later pages append to it. The helper then settles the refresh layout from the
     * reply. After a post succeeds, pageIndex resets and an automatic refresh reloads the list
     * with the new message; a failed post shows the server message.
     */
    @Override public void onSuccess(int requestCode, Object obj) {
        super.onSuccess(requestCode, obj);
        if (obj != null) {
            switch (requestCode) {
                case WebMethodUtil.GET_TRAIN_LIVE_MESSAGE:
                    GetCommentListRetInfo commentListRetInfo = (GetCommentListRetInfo) obj;
                    if (pageIndex == 1) {
                        messageList.clear();
                    }
                    messageList.addAll(commentListRetInfo.getData());
                    adapter.replaceData(messageList);
                    CommonMethod.refreshMoreListSucc(mRecyclerView, mRefreshLayout, commentListRetInfo, adapter);
                    break;
                case WebMethodUtil.SET_TRAIN_LIVE_MESSAGE:
                    CommonAsyncTaskRetInfoVO addInfoVO = (CommonAsyncTaskRetInfoVO) obj;
                    if (addInfoVO.isSucc()) {
                        mActivity.get().dismissProgressDialog("");
                        pageIndex = 1;
                        mRefreshLayout.autoRefresh();
                    }
                    else
                        mActivity.get().dismissProgressDialog(addInfoVO.getMsg());
                    break;
            }
        }
    }

    /**
     * Ends both refresh and load-more as failed, since either may be running, and undoes a
     * load-more's page step. If page 3 fails, pageIndex goes back to 2, so the next load-more asks
     * for 3 again. Page 1 is never decremented.
     */
    @Override public void onFailure(int requestCode, int statusCode, Object errorMessage) {
        super.onFailure(requestCode, statusCode, errorMessage);
        switch (requestCode) {
            case WebMethodUtil.GET_TRAIN_LIVE_MESSAGE:
                mRefreshLayout.finishRefresh(false);
                mRefreshLayout.finishLoadMore(false);
                if (pageIndex > 1)
                    pageIndex--;
                break;
        }
    }

    @Override
    public void onStateChanged(Message message) {}

    /**
     * Clearing the flag stops a later visibility change from refreshing a destroyed view.
     * onCreateView sets it again.
     */
    @Override public void onDestroyView() {
        super.onDestroyView();
        isFirstLoad = false;
    }

    /**
     * Keeps the text for doInBackground, shows progress and sends the post. onSuccess closes the
     * progress dialog.
     */
    private NewsAddReplyDialog.OnNewsAddReplyListener addReplyListener = new NewsAddReplyDialog.OnNewsAddReplyListener() {
        @Override
        public void onAddReply(String value) {
            commentContent = value;
            mActivity.get().showProgressDialog("");
            request(WebMethodUtil.SET_TRAIN_LIVE_MESSAGE, true);
        }
    };
}
