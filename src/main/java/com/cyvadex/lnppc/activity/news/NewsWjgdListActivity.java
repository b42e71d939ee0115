/*
 * Shows a paged news list for one category and area, opened with a section item under "REQUEST"
 * and a category id under "PUSH_MESSAGE". initView builds the top bar, an area picker filled from
 * the bundled area.json and the list adapter, and then calls autoRefresh, which arrives at
 * onRefresh. onRefresh and onLoadMore set pageIndex and call request with GET_NEWS_LIST.
 * doInBackground answers that tag by building the query from categoryId, pageIndex and currArea,
 * and the reply for the tag goes to onSuccess or onFailure. Tapped items open a detail screen for
 * a result, and the returned item is written back at newsIndex.
 */
package com.cyvadex.lnppc.activity.news;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvadex.commonlibrary.base.BaseActivity;
import com.cyvadex.commonlibrary.common.ConstantInterface;
import com.cyvadex.commonlibrary.component.TopBarViewHolder;
import com.cyvadex.commonlibrary.server.JsonMananger;
import com.cyvadex.commonlibrary.server.network.http.HttpException;
import com.cyvadex.commonlibrary.view.SingleButton;
import com.cyvadex.commonlibrary.server.WebMethodUtil;
import com.cyvadex.datalibrary.webapi.vo.request.GetNewsListInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetAreaRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetCategoryRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetNewsListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetNewsSecListRetInfo;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.adapter.news.NewsListAdapter;
import com.cyvadex.lnppc.common.CommonMethod;
import com.cyvadex.lnppc.component.CityListPopup;
import com.cyvadex.lnppc.component.linkage.LinkageDialog;
import com.cyvadex.lnppc.server.LnppcAction;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class NewsWjgdListActivity extends BaseActivity implements OnRefreshListener,OnRefreshLoadMoreListener{

    private RefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    /**
     * Page to fetch next, counted from 1. onRefresh resets it to 1, onLoadMore increments it
     * before requesting, and onFailure steps it back so that a failed page is asked for again.
     */
    private int pageIndex = 1;
    private LnppcAction action;
    private NewsListAdapter adapter;
    private List<GetNewsListRetInfo.NewsItemInfo> newsList;
    /**
     * Category id from the "PUSH_MESSAGE" extra. It is sent with every list request and passed on
     * to the search screen.
     */
    private String categoryId = "";
    private GetNewsSecListRetInfo.NewsSecItemInfo secInfo;
    private GetAreaRetInfo areaRetInfo;
    private LinkageDialog dialog;
    /**
     * Area filter for requests. It starts as the section's own area and is replaced by whatever
     * the area picker returns.
     */
    private GetAreaRetInfo.AreaItemInfo currArea;
    /**
     * Position of the last tapped item, read in onActivityResult to put the edited item back in
     * place. It is -1 until an item is tapped.
     */
    private int newsIndex = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_list_foot);
        initView();
    }
    private void initView(){
        categoryId = getIntent().getStringExtra("PUSH_MESSAGE");
        // Precondition: the launching intent carries a section item under "REQUEST", because its
        // area code and names are read below. The fragment's onItemMoreClick passes one.
        secInfo = (GetNewsSecListRetInfo.NewsSecItemInfo)getIntent().getSerializableExtra("REQUEST");

        topBar = new TopBarViewHolder(this);
        // Any area code other than "100000" shows the area name with a drop-down icon as the
        // title, and onTitleClicked uses the same test to allow the area picker. Otherwise the
        // section name is shown and tapping the title does nothing.
        if(!"100000".equals(secInfo.getAreacode()))
            topBar.setTitleContent(secInfo.getAreaname(), getResources().getDrawable(R.mipmap.resumption_down_img),false);
        else
            topBar.setTitleContent(secInfo.getName());
        topBar.changeRightImgDrawable(R.mipmap.common_search_right_icon);
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setEnableAutoLoadMore(true);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);

        action = new LnppcAction(this);
        currArea = new GetAreaRetInfo.AreaItemInfo();
        currArea.setCode(secInfo.getAreacode());
        currArea.setName(secInfo.getAreaname());
        // The area tree is parsed from the bundled area.json each time the screen is created and
        // fed to the picker.
        areaRetInfo = JsonMananger.jsonToBean(CityListPopup.getJson("area.json",this), GetAreaRetInfo.class);
        dialog = new LinkageDialog.Builder(this, 3)
                .setLinkageData(areaRetInfo.getData())
                .setTitle(getResources().getString(R.string.news_area_title))
                .setTabTitleColor(getResources().getColor(R.color.text_color_a),getResources().getColor(R.color.theme_color))
                .setOnLinkageSelectListener(currArea -> {
                    // The lambda parameter shadows the field, so this. is needed to store the
                    // choice. autoRefresh then goes through onRefresh, which resets pageIndex to 1
                    // so the list restarts for the new area.
                    this.currArea = currArea;
                    topBar.setTitleContent(this.currArea.getName(), getResources().getDrawable(R.mipmap.resumption_down_img), false);
                    refreshLayout.autoRefresh();
                })
                .build();

        newsList = new ArrayList<>();
        adapter = new NewsListAdapter(this);
        adapter.setOnItemClickListener(onItemClickListener);
        recyclerView.setAdapter(adapter);
        // Called last, after the adapter and currArea are ready, so the first load goes through
        // onRefresh just like a pull-down.
        refreshLayout.autoRefresh();

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        pageIndex++;
        request(WebMethodUtil.GET_NEWS_LIST,true);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageIndex = 1;
        request(WebMethodUtil.GET_NEWS_LIST,true);
    }


    @Override
    public Object doInBackground(int tag, String s) throws HttpException {
        switch (tag) {
            case WebMethodUtil.GET_NEWS_LIST://新闻列表
                GetNewsListInfo info = new GetNewsListInfo();
                info.setUserData(eaApp.getCurUser());
                info.setCategoryid(categoryId);
                info.setPageindex(pageIndex);
                // Fixed page size of 30 items per request.
                info.setPagecount(30);
                info.setSearch("");
                info.setAreaid(currArea.getCode());
                return action.getNewsList(info);
        }
        // Other tags return null, which onSuccess ignores.
        return null;
    }

    @Override
    public void onSuccess(int tag, Object result) {
        super.onSuccess(tag, result);
        if (result == null)
            return;
        switch (tag) {
            case WebMethodUtil.GET_NEWS_LIST://新闻列表
                GetNewsListRetInfo retInfo = (GetNewsListRetInfo)result;
                // Page 1 replaces the list and later pages append to it. For example, a refresh
                // followed by one load-more, each returning 30 items, leaves 60 entries.
                if(pageIndex == 1)
                    newsList.clear();
                newsList.addAll(retInfo.getData());
                adapter.replaceData(newsList);
                CommonMethod.refreshMoreListSucc(recyclerView, refreshLayout, retInfo, adapter);
                break;
        }
    }

    @Override
    public void onFailure(int tag, int errType, Object errInfo) {
        super.onFailure(tag, errType, errInfo);
        switch (tag) {
            case WebMethodUtil.GET_NEWS_LIST://新闻列表
                // Undoes the increment made by onLoadMore. If page 3 fails, pageIndex goes back to
                // 2, so the next load-more asks for page 3 again. Page 1 is left as it is.
                if (pageIndex > 1)
                    pageIndex--;
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore(false);
                break;
        }
    }

    private BaseQuickAdapter.OnItemClickListener onItemClickListener=new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
            // Stored so that onActivityResult knows which entry the detail screen edited.
            newsIndex = position;
            SingleButton.ondelay(view);
            doStartActivityForResult(NewsWjgdListActivity.this, NewsDetailActivity.class, ConstantInterface.JUMP_news_detail, "REQUEST", newsList.get(position));
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return replaces an entry, and any other result leaves the list as it
        // was. Every request code is handled the same way.
        if (resultCode == RESULT_OK) {
            //新闻详情返回
            GetNewsListRetInfo.NewsItemInfo itemInfo = (GetNewsListRetInfo.NewsItemInfo)data.getSerializableExtra("REQUEST");
            // Overwrites the entry at the tapped position and hands the whole list back to the
            // adapter to redraw.
            newsList.set(newsIndex, itemInfo);
            adapter.replaceData(newsList);
        }
    }

    private TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener = new TopBarViewHolder.OnTopButtonClickedListener() {
        @Override
        public void onLeftImgClicked() {
            doFinish();
        }

        @Override
        public void onRightImgClicked() {
            // The search screen takes a category item, so only its id is filled in, from
            // categoryId.
            GetCategoryRetInfo.CategoryItemInfo info = new GetCategoryRetInfo.CategoryItemInfo();
            info.setId(categoryId);
            doStartActivity(NewsWjgdListActivity.this,NewsSearchListActivity.class,"REQUEST",info);
        }

        @Override
        public void onLeftTxtClicked() {

        }

        @Override
        public void onRightTextClicked() {

        }

        @Override
        public void onTitleClicked() {
            if(!"100000".equals(secInfo.getAreacode()))
                dialog.show();
        }
    };

    @Override
    protected void initMessageHandler() {

    }
}
