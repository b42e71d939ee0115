/*
 * Shows a searchable, paged list of meetings, optionally limited to one meeting type, and opens
 * the detail screen for a tapped meeting. Pull-to-refresh resets pageIndex to 1, and load-more
 * advances it; both send the same list task code through request. doInBackground builds the query
 * from the shared pageIndex, mFilterString and typeId fields. onSuccess replaces or appends to
 * meetingList depending on the page, and onFailure undoes the page advance. The search box changes
 * mFilterString and starts a refresh only when the text differs from the current filter.
 */
package com.cyvadex.lnppc.activity.meeting;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvadex.commonlibrary.base.BaseActivity;
import com.cyvadex.commonlibrary.component.TopBarViewHolder;
import com.cyvadex.commonlibrary.server.network.http.HttpException;
import com.cyvadex.commonlibrary.view.SingleButton;
import com.cyvadex.commonlibrary.server.WebMethodUtil;
import com.cyvadex.datalibrary.webapi.vo.request.GetMeetingListInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetTopFiveMeetingListRetInfo;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.adapter.meeting.MeetingListAdapter;
import com.cyvadex.lnppc.common.CommonMethod;
import com.cyvadex.lnppc.server.LnppcAction;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 历次会议列表
 */

public class MeetingListActivity extends BaseActivity implements OnRefreshListener, OnRefreshLoadMoreListener {

    /**
     * Holds every page loaded so far, in display order, and is cleared on a page-1 response. Item
     * clicks index straight into it, so it must match what the adapter shows.
     */
    private List<GetTopFiveMeetingListRetInfo.MeetingItemInfo> meetingList;
    /**
     * A 1-based page number: onRefresh sets it to 1, onLoadMore increments it before requesting,
     * and onFailure steps it back.
     */
    private int pageIndex = 1;

    private RecyclerView recyclerView;
    private RefreshLayout refreshLayout;
    private MeetingListAdapter adapter;

    private LnppcAction action;

    private String title;
    private EditText mSearchEditText;

    /**
     * Zero means no type filter and is sent to the server as an empty string.
     */
    private int typeId;
    /**
     * Starts empty so the first load is unfiltered; filterInfo compares against it to skip reloads
     * when nothing changed.
     */
    private String mFilterString = "";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_search_list_foot);
        initView();
    }

    private void initView() {
        title = getIntent().getStringExtra("title");
        // 调用方以字符串传入会议类型（如 "1"）
        String type = getIntent().getStringExtra("REQUEST");
        // A missing or empty extra gives 0 (all types); when present, the extra must be a decimal
        // integer string such as "1".
        typeId = TextUtils.isEmpty(type) ? 0 : Integer.parseInt(type);
        topBar = new TopBarViewHolder(this);
        // Falls back to the default string resource when the caller passed no title.
        if (TextUtils.isEmpty(title)) {
            topBar.setTitleContent(R.string.meeting_list_title);
        } else {
            topBar.setTitleContent(title);
        }
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);
        mSearchEditText = (EditText) findViewById(R.id.ac_et_search);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setEnableAutoLoadMore(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Both listeners must be attached before autoRefresh below, because the first load runs
        // through onRefresh.
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        mSearchEditText.setHint(R.string.meeting_list_search_hint);

        meetingList = new ArrayList<GetTopFiveMeetingListRetInfo.MeetingItemInfo>();
        adapter = new MeetingListAdapter();
        adapter.setOnItemClickListener(onItemClickListener);
        recyclerView.setAdapter(adapter);
        action = new LnppcAction(this);
        // Triggers onRefresh, so the initial page-1 load takes the same path as a manual
        // pull-to-refresh.
        refreshLayout.autoRefresh();
        setSearchEdittextListener();
    }

    private void setSearchEdittextListener(){
        mSearchEditText.setOnEditorActionListener((v, actionId, event) -> {
            // Only the keyboard's search action applies the filter; other editor actions fall
            // through and return false.
            if(actionId == EditorInfo.IME_ACTION_SEARCH ){
                //搜索键
                InputMethodManager imm = (InputMethodManager) getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(mSearchEditText.getWindowToken(), 0);
                filterInfo(String.valueOf(mSearchEditText.getText()));
                return true;
            }
            return false;
        });
        mSearchEditText.setOnTouchListener((v, event) -> {
            if(event.getAction() == MotionEvent.ACTION_UP){
                //点击右侧清除图标
                int rightOfViewWidth = mSearchEditText.getRight() - mSearchEditText.getCompoundDrawables()[2].getBounds().width()*2;

                // Returning true consumes the touch, so a clear tap does not also move the cursor;
                // other touches return false and behave normally.
                if(event.getRawX() >= rightOfViewWidth){
                    mSearchEditText.setText("");
                    mSearchEditText.clearFocus();
                    // Reset the filter and reload the unfiltered list if the filter changed.
                    filterInfo("");
                    return true;
                }
            }
            return false;
        });
    }

    /**
     * Reloads only on a real change: searching "abc" twice starts one refresh, and clearing an
     * already-empty box starts none.
     */
    private void filterInfo(String filter) {
        if (!mFilterString.equals(filter)) {
            mFilterString = filter;
            refreshLayout.autoRefresh();
        }

    }

    @Override
    protected void initMessageHandler() {

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Incremented before the request so doInBackground reads the next page number.
        pageIndex++;
        request(WebMethodUtil.GET_MEETING_LIST, true);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageIndex = 1;
        request(WebMethodUtil.GET_MEETING_LIST, true);
    }

    @Override
    public Object doInBackground(int taskCode, String action) throws HttpException {
        switch (taskCode) {
            case WebMethodUtil.GET_MEETING_LIST:
                GetMeetingListInfo getMeetingListInfo = new GetMeetingListInfo();
                getMeetingListInfo.setUserData(eaApp.getCurUser());
                // Pages hold 30 items; the page number and search word come from the shared fields
                // at request time.
                getMeetingListInfo.setPagecount(30);
                getMeetingListInfo.setPageindex(pageIndex);
                getMeetingListInfo.setSearchword(mFilterString);
                // Sends typeId as text, so 3 becomes "3" and 0 becomes "".
                getMeetingListInfo.setTypeid(typeId != 0 ? typeId+"" : "");
                return this.action.getMeetingList(getMeetingListInfo);
            default:
                break;
        }
        return null;
    }

    @Override
    public void onSuccess(int taskCode, Object result) {
        super.onSuccess(taskCode, result);
        if (result == null) {
            return;
        }
        switch (taskCode) {
            case WebMethodUtil.GET_MEETING_LIST:
                //会议列表返回数据
                GetTopFiveMeetingListRetInfo getMeetingListRetInfo = (GetTopFiveMeetingListRetInfo) result;
                // A page-1 response replaces the list; any later page is appended to it.
                if(pageIndex == 1){
                    meetingList.clear();
                }
                meetingList.addAll(getMeetingListRetInfo.getData());
                // The adapter is handed the whole accumulated list each time, not just the new
                // page.
                adapter.replaceData(meetingList);
                CommonMethod.refreshMoreListSucc(recyclerView, refreshLayout, getMeetingListRetInfo, adapter);
                break;
            default:
                break;
        }
    }

    @Override
    public void onFailure(int taskCode, int stateCode, Object result) {
        super.onFailure(taskCode, stateCode, result);
        switch (taskCode) {
            case WebMethodUtil.GET_MEETING_LIST:
                // Rolls back the increment from onLoadMore so the next load-more retries the same
                // page; it never goes below 1.
                if (pageIndex > 1) {
                    pageIndex--;
                }
                // Both are finished because the failed request may have come from either a refresh
                // or a load-more.
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore(false);
                break;
            default:
                break;
        }
    }

    private BaseQuickAdapter.OnItemClickListener onItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            SingleButton.ondelay(view);
            // Passes the tapped item as the "REQUEST" extra, which MeetingSituationActivity reads
            // back as its current meeting.
            doStartActivity(MeetingListActivity.this, MeetingSituationActivity.class, "REQUEST", meetingList.get(position));
        }
    };

    private TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener = new TopBarViewHolder.OnTopButtonClickedListener() {
        @Override
        public void onLeftImgClicked() {
            // Only the left image button does anything; the other top-bar callbacks are empty.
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

        @Override
        public void onTitleClicked() {

        }

    };


}
