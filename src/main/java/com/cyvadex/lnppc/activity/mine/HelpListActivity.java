/*
 * Shows help entries as a paged list that grows as the user scrolls, and opens HelpDetailActivity
 * for a tapped entry. pageIndex is the shared state: onRefresh resets it to 1, onLoadMore raises
 * it, doInBackground sends it with a page size of 30, onSuccess clears the list only for page 1
 * before appending, and onFailure steps it back after a failed later page. The first autoRefresh
 * goes through onRefresh, so the first load is page 1.
 */
package com.cyvadex.lnppc.activity.mine;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvadex.commonlibrary.base.BaseActivity;
import com.cyvadex.commonlibrary.component.TopBarViewHolder;
import com.cyvadex.commonlibrary.server.network.http.HttpException;
import com.cyvadex.commonlibrary.view.SingleButton;
import com.cyvadex.commonlibrary.server.WebMethodUtil;
import com.cyvadex.datalibrary.webapi.vo.request.GetCommentListInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetHelpListRetInfo;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.adapter.mine.HelpListAdapter;
import com.cyvadex.lnppc.common.CommonMethod;
import com.cyvadex.lnppc.server.LnppcAction;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 帮助列表
 */
public class HelpListActivity extends BaseActivity  implements OnRefreshListener,
        OnRefreshLoadMoreListener {

    /**
     * Page number of the latest request, starting at 1; it never drops below 1 because onFailure
     * only decrements it when it is above 1.
     */
    private int pageIndex = 1;//第几页
    private HelpListAdapter adapter;
    /**
     * Holds every loaded page in order; taps index into it, so it must match the adapter's data.
     */
    private List<GetHelpListRetInfo.HelpItemInfo> helpList;

    private RefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private LnppcAction action;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_list_foot);
        initView();
    }

    private void initView(){
        topBar = new TopBarViewHolder(this);
        topBar.setTitleContent(R.string.mine_help_title);
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);
        recyclerView = findViewById(R.id.recyclerView);
        refreshLayout = findViewById(R.id.refreshLayout);
        // Lets scrolling to the end trigger onLoadMore without a manual pull.
        refreshLayout.setEnableAutoLoadMore(true);
        recyclerView.setLayoutManager(new
                LinearLayoutManager(this));
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        action = new LnppcAction(this);
        helpList = new ArrayList<GetHelpListRetInfo.HelpItemInfo>();
        adapter = new HelpListAdapter();
        adapter.setOnItemClickListener(onItemClickListener);
        recyclerView.setAdapter(adapter);
        refreshLayout.autoRefresh();
    }

    @Override
    protected void initMessageHandler() {}

    @Override
    public Object doInBackground(int action_id, String tag) throws HttpException {
        switch (action_id){
            case WebMethodUtil.GET_HELP_LIST:
                GetCommentListInfo getCommentListInfo = new GetCommentListInfo();
                getCommentListInfo.setUserData(eaApp.getCurUser());
                // Fixed page size of 30, so pageIndex 3 asks for the third group of 30 entries.
                getCommentListInfo.setPagecount(30);
                getCommentListInfo.setPageindex(pageIndex);
                return action.getHelpList(getCommentListInfo);
        }
        return null;
    }

    @Override
    public void onSuccess(int action_id, Object result) {
        super.onSuccess(action_id, result);
        if(result == null)
            return;
        switch (action_id){
            case WebMethodUtil.GET_HELP_LIST:
                GetHelpListRetInfo data = (GetHelpListRetInfo)result;
                // Page 1 replaces the list and later pages append, e.g. after two full pages of
                // 30, 60 entries are shown.
                if(pageIndex == 1)
                    helpList.clear();
                helpList.addAll(data.getData());
                adapter.replaceData(helpList);
                CommonMethod.refreshMoreListSucc(recyclerView,refreshLayout,data,adapter);
                break;
        }
    }

    @Override
    public void onFailure(int action_id, int state, Object result) {
        super.onFailure(action_id, state, result);
        switch (action_id){
            case WebMethodUtil.GET_HELP_LIST:
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore(false);
                // A failed page 2 or later undoes the increment from onLoadMore, so the next load
                // asks for the same page again; a failed page 1 stays at 1.
                if(pageIndex > 1)
                    pageIndex--;
                break;
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        // Raised before the request so doInBackground reads the new page number.
        pageIndex++;
        request(WebMethodUtil.GET_HELP_LIST,true);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        // Reset before the request so onSuccess clears old entries when page 1 arrives.
        pageIndex = 1;
        request(WebMethodUtil.GET_HELP_LIST,true);
    }

    //recyclerView展示数据的点击事件
    private BaseQuickAdapter.OnItemClickListener onItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
//            防止多次点击
            SingleButton.ondelay(view);
            // Passed under "REQUEST", the key HelpDetailActivity reads to pick the entry's URL and
            // the help title.
            GetHelpListRetInfo.HelpItemInfo helpItemnfo = helpList.get(position);
            doStartActivity(HelpListActivity.this,HelpDetailActivity.class
                    , "REQUEST",helpItemnfo);
        }
    };

    //头部点击事件
    private TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener = new TopBarViewHolder.OnTopButtonClickedListener() {

        @Override
        public void onTitleClicked() {

        }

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
    };
}
