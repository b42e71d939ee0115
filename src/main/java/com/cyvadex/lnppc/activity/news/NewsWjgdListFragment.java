/*
 * Shows one tab of second-level news sections for the category set through setTabInfo, which can
 * be filtered by an area chosen in a picker built from area.json. Loading is lazy. isFirstLoad,
 * set in onCreateView, lets the first autoRefresh run in onViewCreated if the tab is already
 * visible, or else in setUserVisibleHint when the tab first becomes visible. Every refresh reloads
 * the whole section list through GET_NEWS_SECLIST, with no paging. Adapter callbacks open the
 * paged list activity for a section, open a detail screen, or show the area picker.
 */
package com.cyvadex.lnppc.activity.news;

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
import com.cyvadex.commonlibrary.server.JsonMananger;
import com.cyvadex.commonlibrary.server.network.http.HttpException;
import com.cyvadex.commonlibrary.server.WebMethodUtil;
import com.cyvadex.datalibrary.webapi.vo.request.GetNewsListInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetAreaRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetCategoryRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetNewsListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetNewsSecListRetInfo;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.adapter.news.NewsWjgdListAdapter;
import com.cyvadex.lnppc.common.CommonMethod;
import com.cyvadex.lnppc.component.CityListPopup;
import com.cyvadex.lnppc.component.linkage.LinkageDialog;
import com.cyvadex.lnppc.server.LnppcAction;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 二级新闻列表，可按地区筛选
 */
public class NewsWjgdListFragment extends BaseFragment implements OnRefreshListener{
    private View rootView;
    private RefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    /**
     * True from onCreateView until the first automatic refresh. It keeps setUserVisibleHint from
     * refreshing before a view has been created or after onDestroyView.
     */
    private boolean isFirstLoad = false;
    /**
     * Set by setTabInfo. It must be set before any request or "more" tap, because doInBackground
     * and onItemMoreClick read its id.
     */
    private GetCategoryRetInfo.CategoryItemInfo tabInfo;
    private LnppcAction action;
    private NewsWjgdListAdapter adapter;
    private List<GetNewsSecListRetInfo.NewsSecItemInfo> newsList;
    private GetAreaRetInfo areaRetInfo;
    /**
     * Null until the user picks an area, and while it is null requests send an empty area id.
     */
    private GetAreaRetInfo.AreaItemInfo currArea;
    private LinkageDialog dialog;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.view_news_list_fragment_nofoot, container, false);
        isFirstLoad = true;
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRefreshLayout = (RefreshLayout) rootView.findViewById(R.id.refreshLayout);
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity.get()));
        mRefreshLayout.setOnRefreshListener(this);

        newsList = new ArrayList<>();
        adapter = new NewsWjgdListAdapter(mActivity.get());
        adapter.setOnNewsWjgdListListener(listListener);
        mRecyclerView.setAdapter(adapter);

        action = new LnppcAction(mActivity.get());
        areaRetInfo = JsonMananger.jsonToBean(CityListPopup.getJson("area.json",mActivity.get()), GetAreaRetInfo.class);
        dialog = new LinkageDialog.Builder(mActivity.get(), 3)
                .setLinkageData(areaRetInfo.getData())
                .setTitle(getResources().getString(R.string.news_area_title))
                .setTabTitleColor(getResources().getColor(R.color.text_color_a),getResources().getColor(R.color.theme_color))
                .setOnLinkageSelectListener(currArea -> {
                    // Only stores the choice and reloads. Unlike the activity, no title is
                    // changed.
                    this.currArea = currArea;
                    mRefreshLayout.autoRefresh();
                })
                .build();

        // Covers a tab that is already visible when its view is built. Clearing isFirstLoad stops
        // setUserVisibleHint from loading a second time.
        if (getUserVisibleHint()) {
            mRefreshLayout.autoRefresh();
            isFirstLoad = false;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Fires only the first time the tab is shown after its view was created. Later visibility
        // changes do not reload.
        if (isFirstLoad && isVisibleToUser) {
            mRefreshLayout.autoRefresh();
            isFirstLoad = false;
        }
    }

    public void setTabInfo(GetCategoryRetInfo.CategoryItemInfo info) {
        tabInfo = info;
    }

    @Override
    public Object doInBackground(int tag, String s) throws HttpException {
        switch (tag) {
            case WebMethodUtil.GET_NEWS_SECLIST://二级新闻列表

                GetNewsListInfo info5 = new GetNewsListInfo();
                info5.setUserData(eaApp.getCurUser());
                info5.setCategoryid(tabInfo.getId());
                info5.setAreaid(currArea != null ? currArea.getCode() : "");
                return action.getNewsSecList(info5);
        }
        return null;
    }

    @Override
    public void onSuccess(int tag, Object result) {
        super.onSuccess(tag, result);
        if (result == null)
            return;
        switch (tag) {
            case WebMethodUtil.GET_NEWS_SECLIST://二级新闻列表
                GetNewsSecListRetInfo retInfo4 = (GetNewsSecListRetInfo)result;
                // The reply replaces the whole list, since there is no page index to append to.
                newsList = retInfo4.getData();
                adapter.replaceData(newsList);
                CommonMethod.refreshListSucc(mRecyclerView, mRefreshLayout, retInfo4,adapter);
                break;
        }
    }

    @Override
    public void onFailure(int tag, int errType, Object errInfo) {
        super.onFailure(tag, errType, errInfo);
        switch (tag) {
            case WebMethodUtil.GET_NEWS_SECLIST://二级新闻列表
                mRefreshLayout.finishRefresh(false);
                mRefreshLayout.finishLoadMore(false);
                break;
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        request(WebMethodUtil.GET_NEWS_SECLIST,true);
    }

    private NewsWjgdListAdapter.OnNewsWjgdListListener listListener = new NewsWjgdListAdapter.OnNewsWjgdListListener() {
        @Override
        public void onItemMoreClick(GetNewsSecListRetInfo.NewsSecItemInfo itemInfo) {
            // Opens the paged list for this section, with the item under "REQUEST" and the tab's
            // category id under "PUSH_MESSAGE". These are the two extras NewsWjgdListActivity
            // reads in initView.
            mActivity.get().doStartActivity(mActivity.get(), NewsWjgdListActivity.class, "REQUEST", itemInfo,"PUSH_MESSAGE",tabInfo.getId());
        }

        @Override
        public void onItemClick(GetNewsListRetInfo.NewsItemInfo itemInfo) {
            // Started through the host activity with the JUMP_news_detail request code.
            mActivity.get().doStartActivityForResult(mActivity.get(), NewsDetailActivity.class, ConstantInterface.JUMP_news_detail, "REQUEST", itemInfo);
        }

        @Override
        public void onItemAreaClick(GetNewsSecListRetInfo.NewsSecItemInfo itemInfo) {
            // The tapped section is not used, so the chosen area applies to the whole tab.
            dialog.show();
        }
    };

    @Override
    public void onStateChanged(Message msg) {
        // A JUMP_news_scan message reloads the sections. Null messages and any other message are
        // ignored.
        if(msg!=null&&msg.what == ConstantInterface.JUMP_news_scan){
            request(WebMethodUtil.GET_NEWS_SECLIST,true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so that a visibility change after the view is gone does not call autoRefresh on
        // the old layout. onCreateView sets it again.
        isFirstLoad = false;
    }

    @Override
    protected void initMessageHandler() {

    }
}
