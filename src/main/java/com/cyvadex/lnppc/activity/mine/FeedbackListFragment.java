/*
 * Shows one paged list of feedback records for a single category. It loads when the tab first
 * becomes visible and supports pull-to-refresh and load-more through the refresh layout. Both
 * gestures set pageIndex and issue GET_ERROR_LIST; doInBackground builds the query from the
 * current user, the category id and that page, and onSuccess clears the list for page 1 or appends
 * otherwise before handing it to the adapter. onFailure rolls pageIndex back so the same page is
 * asked for again. A JUMP_news_tab message also starts a refresh, and tapping a row opens the
 * detail screen for that record.
 */
package com.cyvadex.lnppc.activity.mine;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvadex.commonlibrary.base.BaseFragment;
import com.cyvadex.commonlibrary.common.ConstantInterface;
import com.cyvadex.commonlibrary.listener.ListenerManager;
import com.cyvadex.commonlibrary.listener.NewsUIListenner;
import com.cyvadex.commonlibrary.server.network.http.HttpException;
import com.cyvadex.commonlibrary.view.SingleButton;
import com.cyvadex.commonlibrary.server.WebMethodUtil;
import com.cyvadex.datalibrary.webapi.vo.request.GetErrorListInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetCategoryRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetErrorListRetInfo;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.adapter.mine.FeedbackListAdapter;
import com.cyvadex.lnppc.common.CommonMethod;
import com.cyvadex.lnppc.server.LnppcAction;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FeedbackListFragment extends BaseFragment implements OnRefreshListener, OnRefreshLoadMoreListener {

    private View rootView;
    private RefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private LnppcAction action;
    private FeedbackListAdapter adapter;
    private List<GetErrorListRetInfo.ErrorItemInfo> errorList;

    //设置首次加载
    private boolean isFirstLoad = false;
    /**
     * Page number of the latest request, starting at 1; refresh resets it and load-more advances
     * it before requesting.
     */
    private int pageIndex = 1;
    /**
     * Category given via setTabData; its id is sent as the state filter, so it must be set before
     * the first request.
     */
    private GetCategoryRetInfo.CategoryItemInfo currTab;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.view_news_list_fragment,container,false);
        //设置首次加载
        isFirstLoad=true;
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.mRefreshLayout=rootView.findViewById(R.id.refreshLayout);
        this.mRecyclerView=rootView.findViewById(R.id.recyclerView);
        this.mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity.get()));
        this.mRefreshLayout.setOnRefreshLoadMoreListener(this);
        action=new LnppcAction(mActivity.get());
        errorList=new ArrayList<>();
        adapter=new FeedbackListAdapter();
        adapter.setOnItemClickListener(onItemClickListener);
        mRecyclerView.setAdapter(adapter);
        // Registered here and removed in onDestroy; the listener only re-arms isFirstLoad.
        ListenerManager.getInstance().registerNewsListtener(newsUIListenner);
        // autoRefresh fires onRefresh, which resets pageIndex to 1 and requests the first page.
        if(getUserVisibleHint()){
            mRefreshLayout.autoRefresh();
            isFirstLoad=false;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Same one-shot gate as in onViewCreated; after the first load, only
        // notifyFeedbackUIActivity raising isFirstLoad lets a visibility change refresh again.
        if(isFirstLoad&&isVisibleToUser){
            mRefreshLayout.autoRefresh();
            isFirstLoad=false;
        }
    }

    public void setTabData(GetCategoryRetInfo.CategoryItemInfo categoryItemInfo){
        this.currTab=categoryItemInfo;
    }

    @Override
    public Object doInBackground(int requestId, String cancelId) throws HttpException {
        switch (requestId){
            case WebMethodUtil.GET_ERROR_LIST:
                GetErrorListInfo getErrorListInfo=new GetErrorListInfo();
                getErrorListInfo.setUserData(eaApp.getCurUser());
                getErrorListInfo.setState(currTab.getId());
                getErrorListInfo.setPageindex(pageIndex);
                // Fixed page size of 30 rows.
                getErrorListInfo.setPagecount(30);
                return action.getErrorList(getErrorListInfo);
        }
        return null;
    }

    @Override
    public void onSuccess(int requestId, Object result) {
        super.onSuccess(requestId, result);
        if(result==null){
            return;
        }
        switch (requestId){
            case WebMethodUtil.GET_ERROR_LIST:
                GetErrorListRetInfo retInfo=(GetErrorListRetInfo)result;
                // Clearing the flag here too stops a later visible hint from reloading after any
                // successful load.
                isFirstLoad=false;
                // Example: a refresh with pageIndex 1 replaces the list with up to 30 rows, and a
                // load-more with pageIndex 2 appends the next rows, giving up to 60.
                if(pageIndex==1){
                    errorList.clear();
                }
                errorList.addAll(retInfo.getData());
                adapter.replaceData(errorList);
                CommonMethod.refreshMoreListSucc(mRecyclerView,mRefreshLayout,retInfo,adapter);
                break;
        }
    }

    @Override
    public void onFailure(int requestId, int httpStatusCode, Object reasonObj) {
        super.onFailure(requestId, httpStatusCode, reasonObj);
        switch (requestId){
            case WebMethodUtil.GET_ERROR_LIST:
                // Both indicators are ended because the failed request may have come from either
                // gesture.
                mRefreshLayout.finishRefresh(false);
                mRefreshLayout.finishLoadMore(false);
                // Undoes onLoadMore's increment: after a failed load of page 3, pageIndex returns
                // to 2, so the next load-more asks for page 3 again; page 1 is never lowered.
                if(pageIndex>1){
                    pageIndex--;
                }
                break;
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Incremented before the request so doInBackground sends the next page.
        pageIndex++;
        request(WebMethodUtil.GET_ERROR_LIST,true);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageIndex = 1;
        request(WebMethodUtil.GET_ERROR_LIST,true);
    }

    private BaseQuickAdapter.OnItemClickListener onItemClickListener=new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            SingleButton.ondelay(view);
            // The position indexes errorList, which holds the same rows last given to the adapter;
            // the record is passed under "REQUEST" with request code 100.
            mActivity.get().doStartActivityForResult(mActivity.get(),FeedbackDetailActivity.class,100,
                    "REQUEST",errorList.get(position));
        }
    };

    @Override
    public void onStateChanged(Message msg) {
        if (msg != null) {
            // The hosting activity sends JUMP_news_tab here after an activity result of RESULT_OK;
            // other codes are ignored.
            switch (msg.what) {
                case ConstantInterface.JUMP_news_tab://刷新数据
                    mRefreshLayout.autoRefresh();
                    break;
            }
        }
    }

    private NewsUIListenner newsUIListenner=new NewsUIListenner() {
        @Override
        public void notifyUIActivity(View view, boolean isAbnormal) {

        }

        @Override
        public void notifyFeedbackUIActivity() {
            // Only re-arms the one-shot gate; the reload happens at the next
            // setUserVisibleHint(true).
            isFirstLoad = true;
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so a visibility hint between view destruction and recreation does not start a
        // refresh; onCreateView raises it again.
        isFirstLoad=false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ListenerManager.getInstance().unRegisterNewsListener(newsUIListenner);
    }

    @Override
    protected void initMessageHandler() {

    }

}
