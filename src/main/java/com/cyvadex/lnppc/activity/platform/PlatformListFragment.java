/*
 * Shows one tab's proposal list in pages of 30, with pull-to-refresh and load-more. A refresh
 * resets pageIndex to 1 and load-more raises it; both send request 5001, whose result replaces the
 * list on page 1 and appends to it on later pages. The first load runs once per view, through
 * autoRefresh, when the view exists and the fragment is visible. The host must call setTabData
 * before that, because the request reads the tab code. Clicks on an item open the detail or the
 * organizer screen, and a JUMP_news_tab message from the host triggers a refresh.
 */
package com.cyvadex.lnppc.activity.platform;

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
import com.cyvadex.commonlibrary.common.ConstantInterface;
import com.cyvadex.commonlibrary.server.network.http.HttpException;
import com.cyvadex.datalibrary.webapi.vo.request.GetSupervisionListInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetProposalListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetSupervisionListTabRetInfo;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.adapter.platform.PlatformListAdapter;
import com.cyvadex.lnppc.common.CommonMethod;
import com.cyvadex.lnppc.server.LnppcAction;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/***********************************************************
 * 说    明：微建议列表
 ***********************************************************/
public class PlatformListFragment extends BaseFragment implements OnRefreshListener, OnRefreshLoadMoreListener {

    private View rootView;
    private boolean isFirstLoad = false;
    /**
     * Page number starting at 1; it is changed before each request and stepped back if a load-more
     * fails.
     */
    private int pageIndex = 1;
    private List<GetProposalListRetInfo.ProposalItemInfo> proposalList;
    private PlatformListAdapter adapter;
    private GetSupervisionListTabRetInfo.SupervisionTabInfo currTab;
    private LnppcAction action;

    private RefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.view_news_list_fragment, container, false);
        // Marks a fresh view, so the next moment the fragment is visible starts the first refresh.
        isFirstLoad = true;
        return rootView;
    }

    @Override
    protected void initMessageHandler() {

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRefreshLayout = rootView.findViewById(R.id.refreshLayout);
        mRecyclerView = rootView.findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity.get()));
        // This fragment handles both the refresh and the load-more callbacks.
        mRefreshLayout.setOnRefreshLoadMoreListener(this);

        action = new LnppcAction(mActivity.get());

        proposalList = new ArrayList<>();
        adapter = new PlatformListAdapter();
        adapter.setOnPlatformListListener(listListener);
        mRecyclerView.setAdapter(adapter);
        // A page that is already visible when its view is built refreshes here; otherwise
        // setUserVisibleHint does it later.
        if(getUserVisibleHint()){
            mRefreshLayout.autoRefresh();
            isFirstLoad = false;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The flag is false until onCreateView, so a visibility change before the view exists does
        // not touch mRefreshLayout.
        if (isFirstLoad && isVisibleToUser) {
            mRefreshLayout.autoRefresh();
            isFirstLoad = false;
        }
    }

    /**
     * Must be called before the first request; the tab code becomes either the isme flag or the
     * menu code, depending on user type.
     */
    public void setTabData(GetSupervisionListTabRetInfo.SupervisionTabInfo currTab){
        this.currTab = currTab;
    }

    @Override
    public Object doInBackground(int what, String tag) throws HttpException {
        switch (what) {
            case 5001: {
                GetSupervisionListInfo info = new GetSupervisionListInfo();
                info.setUserData(eaApp.getCurUser());
                info.setPageindex(pageIndex);
                // Each request asks for 30 items at the current page; for example, pageIndex 3
                // requests the third page of 30.
                info.setPagecount(30);
                info.setSerachword("");
                // For user type 1, the tab code is the mine or all flag ("1" or "0" from the host
                // tabs); for other users, it is the server tab's menu code.
                if(eaApp.getCurUser().getUserType() == 1){
                    info.setIsme(currTab.getCode());
                }else{
                    info.setMenucode(currTab.getCode());
                }
                return action.getProposalVoiceList(info);
            }
        }
        return null;
    }

    @Override
    public void onSuccess(int what, Object paramObject) {
        super.onSuccess(what, paramObject);
        if(paramObject != null) {
            switch (what) {
                case 5001:{
                    GetProposalListRetInfo retInfo = (GetProposalListRetInfo) paramObject;
                    // Page 1 clears the list so a refresh replaces old rows; later pages append to
                    // them.
                    if(pageIndex == 1){
                        proposalList.clear();
                    }
                    proposalList.addAll(retInfo.getData());
                    adapter.replaceData(proposalList);
                    CommonMethod.refreshMoreListSucc(mRecyclerView, mRefreshLayout, retInfo, adapter);
                    break;
                }
            }
        }
    }

    @Override
    public void onFailure(int what, int errorCode, Object paramObject) {
        super.onFailure(what, errorCode, paramObject);
        switch (what) {
            case 5001:
                mRefreshLayout.finishRefresh(false);
                mRefreshLayout.finishLoadMore(false);
                // A failed load-more steps back, so after page 3 fails, the index returns to 2 and
                // the next load-more asks for 3 again; page 1 never goes below 1.
                if(pageIndex > 1) pageIndex -= 1;
                break;
        }
    }


    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        pageIndex += 1;
        request(5001,true);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageIndex = 1;
        request(5001,true);
    }

    private PlatformListAdapter.OnPlatformListListener listListener = new PlatformListAdapter.OnPlatformListListener() {
        @Override
        public void onItemClick(GetProposalListRetInfo.ProposalItemInfo itemInfo) {
            // Opens the detail screen with request code 0 and passes the item as "REQUEST"; the
            // host's onActivityResult handles the result.
            mActivity.get().doStartActivityForResult(mActivity.get(), PlatformDetailActivity.class,0,"REQUEST",itemInfo);
        }

        @Override
        public void onTypeClick(GetProposalListRetInfo.ProposalItemInfo itemInfo) {
            // The item is passed to the organizer list screen as "PUSH_MESSAGE".
            mActivity.get().doStartActivity(mActivity.get(),PlatformOrgListActivity.class,"PUSH_MESSAGE",itemInfo);
        }
    };

    @Override
    public void onStateChanged(Message msg) {
        if(msg != null){
            switch (msg.what){
                // Sent by the host after a screen it started returns an OK result, so the list
                // reloads from page 1.
                case ConstantInterface.JUMP_news_tab:
                    mRefreshLayout.autoRefresh();
                    break;
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the flag stops setUserVisibleHint from refreshing while no view exists;
        // onCreateView sets it again for the next view.
        isFirstLoad = false;
    }
}
