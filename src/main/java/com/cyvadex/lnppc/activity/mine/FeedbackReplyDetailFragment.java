/*
 * Shows the list of replies to one feedback record, fetched whole on each pull-to-refresh with no
 * paging. The first refresh starts when the fragment is both created and visible, guarded by
 * isFirstLoad the same way as in the other feedback fragments. The refresh listener issues
 * GET_ERROR_RETURN_INFO, doInBackground queries by the record id from setTabData, and onSuccess
 * replaces the list.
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

import com.cyvadex.commonlibrary.base.BaseFragment;
import com.cyvadex.commonlibrary.server.network.http.HttpException;
import com.cyvadex.commonlibrary.server.WebMethodUtil;
import com.cyvadex.datalibrary.webapi.vo.request.GetErrorInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetErrorListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetErrorReturnRetInfo;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.adapter.mine.FeedbackReplyListAdapter;
import com.cyvadex.lnppc.common.CommonMethod;
import com.cyvadex.lnppc.server.LnppcAction;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class FeedbackReplyDetailFragment extends BaseFragment implements OnRefreshListener {

    private View rootView;
    private RefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;

    private LnppcAction action;
    private FeedbackReplyListAdapter adapter;
    /**
     * Replies from the latest successful fetch; cleared and refilled each time.
     */
    private List<GetErrorReturnRetInfo.ErrorReturnInfo> returnList;
    //设置首次加载
    private boolean isFirstLoad = false;
    /**
     * Must be set through setTabData before the first refresh, since doInBackground reads its id.
     */
    private GetErrorListRetInfo.ErrorItemInfo currError;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.view_news_list_fragment_nofoot,container,false);
        //设置首次加载
        isFirstLoad=true;
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.mRefreshLayout=rootView.findViewById(R.id.refreshLayout);
        // Only a refresh listener is set, so the list offers no load-more.
        this.mRefreshLayout.setOnRefreshListener(this);
        this.mRecyclerView=rootView.findViewById(R.id.recyclerView);
        this.mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity.get()));
        action=new LnppcAction(mActivity.get());
        returnList=new ArrayList<>();
        adapter=new FeedbackReplyListAdapter();
        mRecyclerView.setAdapter(adapter);
        // Covers the case where the visible hint arrived before onCreateView raised isFirstLoad;
        // autoRefresh then calls onRefresh to fetch.
        if (getUserVisibleHint()){
            isFirstLoad=false;
            mRefreshLayout.autoRefresh();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(isFirstLoad&&isVisibleToUser){
            isFirstLoad=false;
            mRefreshLayout.autoRefresh();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Every refresh fetches the full reply list for currError.
        request(WebMethodUtil.GET_ERROR_RETURN_INFO);
    }

    public void setTabData(GetErrorListRetInfo.ErrorItemInfo itemInfo){
        this.currError=itemInfo;
    }

    @Override
    public Object doInBackground(int requestId, String cancelId) throws HttpException {
        switch (requestId){
            case WebMethodUtil.GET_ERROR_RETURN_INFO:
                GetErrorInfo getErrorInfo=new GetErrorInfo();
                getErrorInfo.setUserData(eaApp.getCurUser());
                // The record id alone selects the replies; no page fields are set.
                getErrorInfo.setInfoid(currError.getId());
                return action.getErrorReturnInfo(getErrorInfo);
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
            case WebMethodUtil.GET_ERROR_RETURN_INFO:
                GetErrorReturnRetInfo retInfo=(GetErrorReturnRetInfo)result;
                // Clearing before addAll makes each refresh replace the list; for example, 3
                // replies followed by a fetch of 5 leaves 5 rows, not 8.
                returnList.clear();
                returnList.addAll(retInfo.getData());
                adapter.replaceData(returnList);
                CommonMethod.refreshListSucc(mRecyclerView,mRefreshLayout,retInfo,adapter);
                break;
        }
    }

    @Override
    public void onFailure(int requestId, int httpStatusCode, Object reasonObj) {
        super.onFailure(requestId, httpStatusCode, reasonObj);
        // A failure with a null reason returns before finishRefresh is called here.
        if(reasonObj==null){
            return;
        }
        switch (requestId){
            case WebMethodUtil.GET_ERROR_RETURN_INFO:
                // Ends the pull indicator for this request.
                mRefreshLayout.finishRefresh();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Reset so only the next onCreateView re-arms the first load.
        isFirstLoad=false;
    }

    @Override
    public void onStateChanged(Message msg) {

    }

    @Override
    protected void initMessageHandler() {

    }
}
