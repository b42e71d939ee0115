/*
 * Shows the user's favorited news in a paged list of 30 items per page, with pull-to-refresh and
 * automatic load-more. pageIndex is the shared page cursor: refresh resets it to 1, load-more
 * advances it, and a failed load-more steps it back. Tapping an item opens NewsDetailActivity for
 * a result and records its position in newsIndex, so the returned result can replace or remove
 * that row. Long-pressing stores the item in currNews and asks for confirmation; confirming sends
 * SET_FAVORITES for that item and, on success, removes it from the list.
 */
package com.cyvadex.lnppc.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvadex.commonlibrary.base.BaseActivity;
import com.cyvadex.commonlibrary.common.ConstantInterface;
import com.cyvadex.commonlibrary.component.AlertPopup;
import com.cyvadex.commonlibrary.component.TopBarViewHolder;
import com.cyvadex.commonlibrary.server.network.http.HttpException;
import com.cyvadex.commonlibrary.view.SingleButton;
import com.cyvadex.commonlibrary.server.WebMethodUtil;
import com.cyvadex.datalibrary.webapi.vo.request.GetCommonListInfo;
import com.cyvadex.datalibrary.webapi.vo.request.SetFavoritesInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetNewsListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.SetFavoritesRetInfo;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.activity.news.NewsDetailActivity;
import com.cyvadex.lnppc.adapter.news.NewsListAdapter;
import com.cyvadex.lnppc.common.CommonMethod;
import com.cyvadex.lnppc.server.LnppcAction;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏
 */
public class CollectionListActivity extends BaseActivity implements OnRefreshListener, OnRefreshLoadMoreListener {

    private RecyclerView recyclerView;
    private RefreshLayout refreshLayout;

    /**
     * Holds every page loaded so far: page 1 replaces its contents, later pages append to it, and
     * the adapter is always given this whole list.
     */
    private List<GetNewsListRetInfo.NewsItemInfo> newsList; // 列表数据
    private NewsListAdapter adapter;

    private AlertPopup deletePopup; // 删除
    /**
     * Set by a long press and read by both doInBackground, for its id, and the success branch, for
     * List.remove by equality.
     */
    private GetNewsListRetInfo.NewsItemInfo currNews; // 当前数据
    /**
     * Stays -1 until an item is tapped; onActivityResult uses it as the position of the item the
     * detail screen was opened for.
     */
    private int newsIndex = -1; // 资讯在list中的下标

    private LnppcAction action;
    /**
     * A 1-based page cursor sent as pageindex, changed only by onRefresh, onLoadMore and the
     * rollback on failure.
     */
    private int pageIndex = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_list_foot);
        initView();
    }

    private void initView() {
        topBar = new TopBarViewHolder(this);
        topBar.setTitleContent(R.string.mine_collection_title);
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);

        recyclerView = findViewById(R.id.recyclerView);
        refreshLayout = findViewById(R.id.refreshLayout);
        // Lets the layout call onLoadMore by itself as the list nears its end, so pageIndex can
        // advance without a pull gesture.
        refreshLayout.setEnableAutoLoadMore(true);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);

        adapter = new NewsListAdapter(this);
        adapter.setOnItemClickListener(onItemClickListener);
        adapter.setOnItemLongClickListener(onItemLongClickListener);
        recyclerView.setAdapter(adapter);

        newsList = new ArrayList<>();

        deletePopup = new AlertPopup(this);
        deletePopup.setOnAlertListener(onDeleteListener);
        deletePopup.setOnDismissListener(onDismissListener);

        action = new LnppcAction(this);

        refreshLayout.autoRefresh();
    }

    @Override
    protected void initMessageHandler() {

    }

    @Override
    public Object doInBackground(int tag, String id) throws HttpException {
        switch (tag) {
            case WebMethodUtil.SET_FAVORITES:
                SetFavoritesInfo setFavoritesInfo = new SetFavoritesInfo();
                setFavoritesInfo.setUserData(eaApp.getCurUser());
                setFavoritesInfo.setNewsid(currNews.getId());
                // The action value "0" is the one this delete flow sends; on success the item is
                // dropped locally without reloading the list.
                setFavoritesInfo.setAction("0");
                return action.setFavorites(setFavoritesInfo);

            case WebMethodUtil.GET_FAVORITES_LIST:
                GetCommonListInfo newCommonListInfo = new GetCommonListInfo();
                newCommonListInfo.setUserData(eaApp.getCurUser());
                newCommonListInfo.setPageindex(pageIndex);
                // The page size is fixed at 30, so with pageIndex 3 the request asks for the third
                // block of 30 items.
                newCommonListInfo.setPagecount(30);
                return action.getFavoritesList(newCommonListInfo);

            default:
                break;
        }
        return null;
    }

    @Override
    public void onSuccess(int tag, Object result) {
        super.onSuccess(tag, result);
        if (result == null)
            return;
        switch (tag) {
            case WebMethodUtil.SET_FAVORITES:
                SetFavoritesRetInfo setFavoritesRetInfo = (SetFavoritesRetInfo) result;
                if (setFavoritesRetInfo.isSucc()) {
                    dismissProgressDialog("");
                    // Removes the first element equal to currNews, which is the object taken from
                    // this same list on the long press, then redraws.
                    newsList.remove(currNews);
                    adapter.replaceData(newsList);
                } else {
                    dismissProgressDialog(setFavoritesRetInfo.getMsg());
                }
                break;

            case WebMethodUtil.GET_FAVORITES_LIST:
                GetNewsListRetInfo getNewsListRetInfo = (GetNewsListRetInfo) result;
                // On page 1 the old rows are cleared so a refresh shows only fresh data; for page
                // 2 and up the new items are appended after the existing ones.
                if (pageIndex == 1) {
                    newsList.clear();
                }
                newsList.addAll(getNewsListRetInfo.getData());
                adapter.replaceData(newsList);
                CommonMethod.refreshMoreListSucc(recyclerView, refreshLayout, getNewsListRetInfo, adapter);
                break;

            default:
                break;
        }
    }

    @Override
    public void onFailure(int tag, int error_code, Object result) {
        super.onFailure(tag, error_code, result);
        switch (tag) {
            case WebMethodUtil.GET_FAVORITES_LIST: // 收藏列表失败 结束刷新
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore(false);
                // Steps the cursor back so the next load-more asks for the same page again. For
                // example, a failed page 3 leaves pageIndex at 2, and the next load requests 3
                // again; page 1 is never decremented.
                if (pageIndex > 1) {
                    pageIndex--;
                }
                break;
        }
    }

    // ----------------------------------------------------------- 系统事件 ------------------------------------------------------------

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Incremented before the request because doInBackground reads pageIndex when it builds the
        // call.
        pageIndex++;
        request(WebMethodUtil.GET_FAVORITES_LIST, true);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Reset to 1 so that onSuccess clears the list before adding the first page.
        pageIndex = 1;
        request(WebMethodUtil.GET_FAVORITES_LIST, true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled; any other result code leaves the list unchanged.
        switch (resultCode) {
            case RESULT_OK:
                // Only a "PUSH_MESSAGE" value of "1" keeps the row and swaps in the returned item;
                // any other value, including a missing one, removes the row at newsIndex.
                String type = data.getStringExtra("PUSH_MESSAGE");
                if ("1".equals(type)) { // 用返回的数据更新该项
                    GetNewsListRetInfo.NewsItemInfo info = (GetNewsListRetInfo.NewsItemInfo) data.getSerializableExtra("REQUEST");
                    newsList.set(newsIndex, info);
                } else {
                    newsList.remove(newsIndex);
                }
                // The adapter is given the whole list again after either change.
                adapter.replaceData(newsList);
                break;
        }
    }

    // ----------------------------------------------------------- 点击事件 ------------------------------------------------------------

    private BaseQuickAdapter.OnItemClickListener onItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            SingleButton.ondelay(view);

            newsIndex = position; // 保存新闻在列表中的位置
            // The tapped item is passed under "REQUEST" with request code JUMP_news_detail, and
            // the result comes back through onActivityResult.
            doStartActivityForResult(CollectionListActivity.this, NewsDetailActivity.class, ConstantInterface.JUMP_news_detail, "REQUEST", newsList.get(position));
        }
    };

    private BaseQuickAdapter.OnItemLongClickListener onItemLongClickListener = new BaseQuickAdapter.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
            // The item is captured now because confirmation happens later in the popup and the
            // request reads currNews.
            currNews = newsList.get(position);

            setWindowAlpha(0.5f);
            deletePopup.setValue(getResources().getString(R.string.mine_collection_delete_hint));
            deletePopup.showAtLocation(mContentView, Gravity.CENTER, 0, 0);
            // Returning true consumes the long press so it is not also handled as a normal click.
            return true;
        }
    };

    private AlertPopup.OnAlertListener onDeleteListener = new AlertPopup.OnAlertListener() {
        @Override
        public void onOk() {
            // The confirm popup is closed before the request starts, so only the progress dialog
            // stays on screen.
            deletePopup.dismiss();

            showProgressDialog("");
            request(WebMethodUtil.SET_FAVORITES, true);
        }

    };

    private TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener = new TopBarViewHolder.OnTopButtonClickedListener() {
        @Override
        public void onLeftImgClicked() {
            // Only the left image button is handled; it finishes the activity.
            doFinish();
        }

        @Override
        public void onLeftTxtClicked() {

        }

        @Override
        public void onTitleClicked() {

        }

        @Override
        public void onRightImgClicked() {

        }

        @Override
        public void onRightTextClicked() {

        }
    };

}
