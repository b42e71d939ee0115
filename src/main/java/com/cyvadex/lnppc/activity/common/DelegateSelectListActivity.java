/*
 * Shows the members of one department as a paged, searchable list and lets the user tick several
 * of them or exactly one, then hands the updated selection map back to the caller. Opening the
 * screen, searching, clearing the search and pulling down all run onRefresh, which resets to page
 * 1; scrolling to the end runs onLoadMore for the next page. Both go through request, where
 * doInBackground builds the query and onSuccess passes the reply to getListData, which merges it
 * into departUserList and re-ticks rows already chosen. selectedUserList is the map's own list for
 * this department, so every tick edits that entry directly before ok() returns the map.
 */
package com.cyvadex.lnppc.activity.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.cyvadex.datalibrary.webapi.vo.request.GetDepartUsersInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetDepartListRetInfo.DepartItemInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetDepartUsersRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetDepartUsersRetInfo.DepartUserItem;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.adapter.delegate.DelegateSelectListAdapter;
import com.cyvadex.lnppc.common.CommonMethod;
import com.cyvadex.lnppc.server.LnppcAction;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Description:代表选择
 */
public class DelegateSelectListActivity extends BaseActivity implements OnRefreshListener, OnRefreshLoadMoreListener {

    //多选
    private static final int MULTIPLE_SELECTION = 1003;
    //获取部门下人员
    private static final int GET_DEPART_USERS = 1008;

    private EditText edit_search;
    private RecyclerView recyclerView;
    private RefreshLayout refreshLayout;
    private List<DepartUserItem> departUserList;
    private DelegateSelectListAdapter adapter;
    private LnppcAction action;
    /**
     * True when every loaded row is selected; it drives the right-hand check-all icon and is
     * flipped by tapping that icon.
     */
    private boolean isAll = false;
    /**
     * Page being requested. onRefresh sets it to 1, onLoadMore adds one before asking, onFailure
     * takes that increment back, and getListData overwrites it with the page number the server
     * reports.
     */
    private int pageIndex = 1;
    /**
     * Any value other than MULTIPLE_SELECTION, including the 0 that initView falls back to when
     * the extra is missing, means single selection.
     */
    private int selectionFlag = MULTIPLE_SELECTION;
    private DepartItemInfo departItemInfo;
    /**
     * Sent as the search filter on every page request; it changes only when the user submits or
     * clears the search box, so paging keeps the same filter.
     */
    private String searchContent = "";
    /**
     * Same object as the map's entry for this department, not a separate list, so adding or
     * removing here changes selectedHashMap too.
     */
    private ArrayList<DepartUserItem> selectedUserList;
    /**
     * Selections for all departments, keyed by department id, received from and returned to the
     * calling screen under the hashMap extra.
     */
    private HashMap<String, ArrayList<DepartUserItem>> selectedHashMap;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delegate_select_list);
        initView();
    }

    private void initView() {
        selectionFlag = getIntent().getIntExtra("PUSH_MESSAGE", 0);
        departItemInfo = (DepartItemInfo) getIntent().getSerializableExtra("REQUEST");
        selectedHashMap = (HashMap<String, ArrayList<DepartUserItem>>) getIntent().getSerializableExtra("hashMap");
        // Expects the map to already hold a list for this department id; the department list
        // screen adds an empty one for each department it loads before opening this screen.
        selectedUserList = selectedHashMap.get(departItemInfo.getDepartid());
        topBar = new TopBarViewHolder(this);
        topBar.setTitleContent(departItemInfo.getNewdepartothername());
        // Only multi-select mode gets the check-all icon; in single mode onRightImgClicked does
        // nothing.
        if (selectionFlag == MULTIPLE_SELECTION) {
            topBar.changeRightImgDrawable(R.drawable.check_all_bg);
            topBar.setRightSelectedState(isAll);
        }
        // The left text runs ok() to hand the selection back, while the left image just closes the
        // screen.
        topBar.setLeftTextContent(R.string.complete);//完成
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);

        edit_search = (EditText) findViewById(R.id.edit_search);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setEnableAutoLoadMore(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        adapter = new DelegateSelectListAdapter();
        adapter.setOnItemClickListener(onItemClickListener);
        recyclerView.setAdapter(adapter);

        departUserList = new ArrayList<>();
        action = new LnppcAction(this);

        edit_search.setHint(R.string.delegation_list_search_hint);
        edit_search.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(edit_search.getWindowToken(), 0);
                // The text is captured only on the search key, and autoRefresh then reloads from
                // page 1 with it.
                searchContent = edit_search.getText().toString();
                refreshLayout.autoRefresh();
                return true;
            }
            return false;
        });
        //点击右侧图标时清空搜索内容
        edit_search.setOnTouchListener((v, event) -> {
            // Treats a finger lift in a band twice as wide as the right-hand drawable, measured
            // back from the view's right edge, as a tap on the clear icon; for example with
            // getRight 1000 and a 40-wide drawable, any raw x of 920 or more clears. Returning
            // true keeps the touch from reaching the text field.
            if (event.getAction() == MotionEvent.ACTION_UP && event.getRawX() >= (edit_search.getRight() - edit_search.getCompoundDrawables()[2].getBounds().width() * 2)) {
                searchContent = "";
                edit_search.setText("");
                edit_search.clearFocus();
                refreshLayout.autoRefresh();
                return true;
            }
            return false;
        });

        // First load; the refresh listener set above turns this into a page-1 request.
        refreshLayout.autoRefresh();
    }


    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        switch (requestCode) {
            //获取部门下人员
            case GET_DEPART_USERS: {
                GetDepartUsersInfo getDepartUsersInfo = new GetDepartUsersInfo();
                getDepartUsersInfo.setUserData(eaApp.getCurUser());
                // The department's usernumber is sent as pagecount alongside the current pageindex
                // and the search text; the fields below are fixed filters.
                getDepartUsersInfo.setPagecount(departItemInfo.getUsernumber());
                getDepartUsersInfo.setPageindex(pageIndex);
                getDepartUsersInfo.setSearch(searchContent);
                getDepartUsersInfo.setAreaid("");
                getDepartUsersInfo.setCategory("1");
                getDepartUsersInfo.setIspid("0");
                getDepartUsersInfo.setSelectdepartid(departItemInfo.getDepartid());
                getDepartUsersInfo.setSex("");
                getDepartUsersInfo.setNation("");
                getDepartUsersInfo.setParty("");
                getDepartUsersInfo.setProfession("");
                getDepartUsersInfo.setExpertise("");
                return action.getDepartUsers(getDepartUsersInfo);
            }

            default:
                break;
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        super.onSuccess(requestCode, result);
        if (result == null) {
            return;
        }

        switch (requestCode) {
            //获取部门下人员
            case GET_DEPART_USERS: {
                getListData((GetDepartUsersRetInfo) result);
                break;
            }

            default:
                break;
        }
    }

    private void getListData(GetDepartUsersRetInfo retInfo) {
        // The server's page number decides whether to start over: a reply for page 1 clears the
        // old rows and any later page is appended. For example a refresh gets 1 and wipes the
        // list, and a following load-more gets 2 and adds to it.
        pageIndex = retInfo.getPageindex();
        if (pageIndex == 1) {
            departUserList.clear();
        }
        // Restores ticks on the incoming rows by matching ids against the stored selection rather
        // than by object identity.
        for (DepartUserItem departUserItem : retInfo.getData()) {
            for (DepartUserItem eachSelectedUser : selectedUserList) {
                if (eachSelectedUser.getId().equals(departUserItem.getId())) {
                    departUserItem.setSelected(true);
                }
            }
        }
        departUserList.addAll(retInfo.getData());
        // Recomputed over every loaded row, not just the new page; an empty list leaves it true.
        isAll = true;
        for (DepartUserItem departUserItem : departUserList) {
            if (!departUserItem.isSelected()) {
                isAll = false;
                break;
            }
        }
        topBar.setRightSelectedState(isAll);
        adapter.replaceData(departUserList);
        CommonMethod.refreshMoreListSucc(recyclerView, refreshLayout, retInfo, adapter);
    }

    @Override
    public void onFailure(int requestCode, int failCode, Object failResult) {
        super.onFailure(requestCode, failCode, failResult);
        switch (requestCode) {
            case GET_DEPART_USERS: {
                // A failed load-more gives back its page so the next attempt asks for it again.
                if (pageIndex > 1) {
                    pageIndex--;
                }
                // Both indicators are finished because the failed request may have come from
                // either a pull-down or a load-more.
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore(false);
                break;
            }

            default:
                break;
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Advanced before the request so doInBackground sends the next page; onFailure steps it
        // back if that page fails.
        pageIndex++;
        request(GET_DEPART_USERS, true);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageIndex = 1;
        request(GET_DEPART_USERS, true);
    }

    /**
     * Multi-select toggles the tapped row and keeps selectedUserList in step with it;
     * single-select unticks every loaded row, ticks the tapped one and makes it the only entry in
     * selectedUserList.
     */
    private BaseQuickAdapter.OnItemClickListener onItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            SingleButton.ondelay(view);
            if (selectionFlag == MULTIPLE_SELECTION) {
                boolean isSelected = !departUserList.get(position).isSelected();
                departUserList.get(position).setSelected(isSelected);
                if (!isSelected) {
                    // Removal goes by id, so the stored entry is found even when it is a different
                    // object from the row.
                    for (int i = 0; i < selectedUserList.size(); i++) {
                        if (selectedUserList.get(i).getId().equals(departUserList.get(position).getId())) {
                            selectedUserList.remove(i);
                            break;
                        }
                    }
                } else {
                    selectedUserList.add(departUserList.get(position));
                }
                // Same all-selected check as getListData, so the check-all icon follows individual
                // taps.
                isAll = true;
                for (DepartUserItem departUserItem : departUserList) {
                    if (!departUserItem.isSelected()) {
                        isAll = false;
                        break;
                    }
                }
                topBar.setRightSelectedState(isAll);
                adapter.replaceData(departUserList);
            } else {
                for (DepartUserItem departUserItem : departUserList) {
                    departUserItem.setSelected(false);
                }
                departUserList.get(position).setSelected(true);
                // Clearing drops only this department's picks; other departments are emptied later
                // in ok().
                selectedUserList.clear();
                selectedUserList.add(departUserList.get(position));
                adapter.replaceData(departUserList);
            }
        }
    };

    @Override
    protected void initMessageHandler() {

    }

    private TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener = new TopBarViewHolder.OnTopButtonClickedListener() {
        @Override
        public void onLeftImgClicked() {
            // Closes without calling setResult, so the caller gets no RESULT_OK from this path.
            doFinish();
        }

        @Override
        public void onRightImgClicked() {
            // Toggles every loaded row at once. The selection list is then rebuilt from the loaded
            // rows alone, so select-all picks exactly the rows loaded and deselect-all leaves this
            // department empty.
            if (selectionFlag == MULTIPLE_SELECTION) {
                isAll = !isAll;
                topBar.setRightSelectedState(isAll);
                for (int i = 0; i < departUserList.size(); i++) {
                    DepartUserItem departUserItem = departUserList.get(i);
                    departUserItem.setSelected(isAll);
                }

                selectedUserList.clear();
                if (isAll) {
                    selectedUserList.addAll(departUserList);
                }
                adapter.replaceData(departUserList);
            }
        }

        @Override
        public void onLeftTxtClicked() {
            ok();
        }

        @Override
        public void onTitleClicked() {

        }

        @Override
        public void onRightTextClicked() {

        }
    };

    private void ok() {
        //单选时清空其他部门已选人员
        if (selectionFlag != MULTIPLE_SELECTION) {
            // Emptying runs only when something is picked here, so confirming with no pick keeps a
            // choice made in another department. Each emptied key, this department's included,
            // gets a fresh list; the put below then restores this department's list.
            if (selectedUserList.size() > 0) {
                for (String key : selectedHashMap.keySet()) {
                    if (selectedHashMap.get(key).size() > 0) {
                        selectedHashMap.put(key, new ArrayList<>());
                    }
                }
            }
        }
        // With no picks the entry is left alone; it is the same object as selectedUserList, so
        // removals made on this screen already show in the map.
        if (selectedUserList.size() > 0) {
            selectedHashMap.put(departItemInfo.getDepartid(), new ArrayList<>());
            selectedHashMap.put(departItemInfo.getDepartid(), selectedUserList);
        }
        Intent intent = new Intent();
        // The caller reads the whole map back from this extra.
        intent.putExtra("hashMap", selectedHashMap);
        setResult(Activity.RESULT_OK, intent);
        doFinish();
    }
}
