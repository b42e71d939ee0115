/*
 * Shows the current user's memorandum list as a paged RecyclerView, with pull-to-refresh and
 * automatic load-more. Requests go through the base class: request() with a code leads to
 * doInBackground, which builds the web call, and then to onSuccess or onFailure, which update
 * memorandumList and the adapter. pageIndex and currMemorandum are shared between the listeners
 * and those callbacks. A long press picks an item for the delete popup, and confirming it sends
 * the delete request for that item. Tapping an item opens MemorandumActivity to edit it, the
 * top-right button opens it to add one, and a RESULT_OK return reloads from page 1.
 */
package com.cyvadex.lnppc.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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
import com.cyvadex.datalibrary.webapi.base.CommonAsyncTaskRetInfoVO;
import com.cyvadex.datalibrary.webapi.vo.request.GetCommentListInfo;
import com.cyvadex.datalibrary.webapi.vo.request.GetMemorandumInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetMemorandumListRetInfo;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.adapter.mine.MemorandumListAdapter;
import com.cyvadex.lnppc.common.CommonMethod;
import com.cyvadex.lnppc.server.LnppcAction;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 备忘录列表
 */
public class MemorandumListActivity extends BaseActivity implements OnRefreshListener, OnRefreshLoadMoreListener {

    //data
    private LnppcAction action;
    /**
     * Holds every item loaded so far across pages, in load order, and the click listeners index it
     * by position.
     */
    private List<GetMemorandumListRetInfo.MemorandumItemInfo> memorandumList;
    /**
     * Set by a long press, then read by the delete request and its success handler, so it must
     * still name the item the popup asked about.
     */
    private GetMemorandumListRetInfo.MemorandumItemInfo currMemorandum;
    /**
     * A 1-based page number: a refresh resets it to 1, a load-more raises it and a failed
     * load-more lowers it again.
     */
    private int pageIndex = 1;

    //view
    private RecyclerView recyclerView;
    private MemorandumListAdapter adapter;
    private RefreshLayout refreshLayout;
    private AlertPopup deletePopup;

    /****************************** ↑↑↑↑↑↑ 变量定义 ↑↑↑↑↑↑ ***************************************/

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_list_foot);
        initView();
    }

    @Override
    protected void initMessageHandler() {

    }

    private void initView() {
        topBar = new TopBarViewHolder(this);
        topBar.setTitleContent(R.string.mine_memo_title);
        topBar.changeRightImgDrawable(R.mipmap.common_right_add_icon);
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);

        recyclerView = findViewById(R.id.recyclerView);
        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setEnableAutoLoadMore(true);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);

        deletePopup = new AlertPopup(this);
        deletePopup.setOnAlertListener(onDeleteListener);
        deletePopup.setOnDismissListener(onDismissListener);

        action = new LnppcAction(MemorandumListActivity.this);
        memorandumList = new ArrayList<>();
        adapter = new MemorandumListAdapter();
        adapter.setOnItemClickListener(onItemClickListener);
        adapter.setOnItemLongClickListener(onItemLongClickListener);
        recyclerView.setAdapter(adapter);

        // This comes after setOnRefreshListener because autoRefresh makes the layout call
        // onRefresh, which loads the first page as soon as the screen opens.
        refreshLayout.autoRefresh();
    }

    /****************************** ↑↑↑↑↑↑ 初始化 ↑↑↑↑↑↑ ***************************************/

    @Override
    public Object doInBackground(int what, String token) throws HttpException {
        // The code passed to request() picks which call is built, and any other code returns null.
        switch (what) {
            case WebMethodUtil.GET_USER_MSG_LIST: {
                GetCommentListInfo param = new GetCommentListInfo();
                param.setUserData(eaApp.getCurUser());
                // Fixed page size of 30 with pageIndex as the page number, so after two load-mores
                // this asks for page 3.
                param.setPagecount(30);
                param.setPageindex(pageIndex);
                return action.getUserMsglist(param);
            }

            case WebMethodUtil.DELETE_USER_MSG: {
                GetMemorandumInfo info = new GetMemorandumInfo();
                info.setUserData(eaApp.getCurUser());
                // Depends on the long press having set currMemorandum before the popup's confirm
                // started this request.
                info.setInfoid(currMemorandum.getId());
                return action.deleteUserMsg(info);
            }
        }
        return null;
    }

    @Override
    public void onSuccess(int what, Object data) {
        super.onSuccess(what, data);
        if (data == null) return;
        switch (what) {
            case WebMethodUtil.GET_USER_MSG_LIST: {
                GetMemorandumListRetInfo retInfo = (GetMemorandumListRetInfo) data;

                // Only page 1 clears the list, so a refresh replaces it while later pages append:
                // after pages 1 and 2 (up to 60 items), a refresh leaves just the new first page.
                if (pageIndex == 1) memorandumList.clear();
                memorandumList.addAll(retInfo.getData());
                adapter.replaceData(memorandumList);

                CommonMethod.refreshMoreListSucc(recyclerView, refreshLayout, retInfo, adapter);
                break;
            }

            case WebMethodUtil.DELETE_USER_MSG: {
                CommonAsyncTaskRetInfoVO retInfo = (CommonAsyncTaskRetInfoVO) data;
                // Both branches close the progress dialog with the server message, but only a
                // success drops the item locally, so no reload is needed.
                if (retInfo.isSucc()) {
                    dismissProgressDialog(retInfo.getMsg());
                    // List.remove(Object) matches by equals and drops the first match, the same
                    // instance that the long press took from this list.
                    memorandumList.remove(currMemorandum);
                    adapter.replaceData(memorandumList);
                } else {
                    dismissProgressDialog(retInfo.getMsg());
                }
            }
        }

    }

    @Override
    public void onFailure(int what, int code, Object data) {
        super.onFailure(what, code, data);
        switch (what) {
            case WebMethodUtil.GET_USER_MSG_LIST: {
                // Both are finished because a failure can come from either a pull refresh or a
                // load-more.
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore(false);
                // A failed load-more gives back the page it raised, so the next pull asks again.
                if (pageIndex > 1) pageIndex--;
                break;
            }

        }
    }

    /****************************** ↑↑↑↑↑↑ 数据请求 ↑↑↑↑↑↑ ***************************************/

    private final BaseQuickAdapter.OnItemClickListener onItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            SingleButton.ondelay(view);
            GetMemorandumListRetInfo.MemorandumItemInfo info = memorandumList.get(position);
            // Opens the editor in modify mode with the item under "REQUEST". A RESULT_OK return
            // triggers a reload in onActivityResult.
            doStartActivityForResult(MemorandumListActivity.this, MemorandumActivity.class, ConstantInterface.JUMP_memorandum_modify, "REQUEST", info);
        }
    };

    private final BaseQuickAdapter.OnItemLongClickListener onItemLongClickListener = new BaseQuickAdapter.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
            // The position is used directly as an index into memorandumList, the list last handed
            // to the adapter by replaceData.
            currMemorandum = memorandumList.get(position);
            setWindowAlpha(0.5f);
            deletePopup.setValue(getResources().getString(R.string.mine_memorandum_delete_hint));
            deletePopup.showAtLocation(mContentView, Gravity.CENTER, 0, 0);
            // Returning true consumes the long press, so it does not also count as a normal click.
            return true;
        }
    };


    /**
     * Confirming the popup shows a progress dialog, which onSuccess closes for the delete request.
     */
    private final AlertPopup.OnAlertListener onDeleteListener = () -> {
        showProgressDialog("");
        request(WebMethodUtil.DELETE_USER_MSG, true);
    };

    private final TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener = new TopBarViewHolder.OnTopButtonClickedListener() {

        @Override
        public void onLeftImgClicked() {
            doFinish();
        }

        @Override
        public void onRightImgClicked() {
            // Add mode passes null under "REQUEST", which separates it from the modify path.
            doStartActivityForResult(MemorandumListActivity.this, MemorandumActivity.class, ConstantInterface.JUMP_memorandum_add, "REQUEST", null);
        }

        @Override
        public void onTitleClicked() {

        }

        @Override
        public void onLeftTxtClicked() {

        }

        @Override
        public void onRightTextClicked() {

        }

    };

    /****************************** ↑↑↑↑↑↑ 监听定义 ↑↑↑↑↑↑ ***************************************/

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // A pull refresh always starts again from page 1, and onSuccess then clears the old items.
        pageIndex = 1;
        request(WebMethodUtil.GET_USER_MSG_LIST, true);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Raised before the request so that doInBackground reads the next page. onFailure lowers
        // it again if the load fails.
        pageIndex++;
        request(WebMethodUtil.GET_USER_MSG_LIST, true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK reloads the list, whether from add or modify, because requestCode is not
        // checked.
        if (resultCode == RESULT_OK) {
            refreshLayout.autoRefresh();
        }
    }
}
