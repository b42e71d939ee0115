/*
 * Lets the user pick delegates from one department's member list and returns the updated selection
 * map to the caller. The department, report type, campaign, selection mode and a map from
 * department id to selected delegates all arrive as intent extras. Row taps and the select-all
 * button edit this department's list inside that map. Each refresh fetches members for the current
 * search text and marks rows whose id is already selected; a refresh runs when the screen opens,
 * when a search is submitted and when the search is cleared. ok() writes the selection into the
 * map and returns it with RESULT_OK.
 */
package com.cyvadex.lnppc.activity.report;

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
import com.cyvadex.commonlibrary.common.ConstantInterface;
import com.cyvadex.commonlibrary.component.TopBarViewHolder;
import com.cyvadex.commonlibrary.server.network.http.HttpException;
import com.cyvadex.commonlibrary.view.SingleButton;
import com.cyvadex.commonlibrary.server.WebMethodUtil;
import com.cyvadex.datalibrary.webapi.vo.request.GetReportDepartUserListInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetCategoryRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetDepartListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetDepartUsersRetInfo;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.adapter.delegate.DelegateSelectListAdapter;
import com.cyvadex.lnppc.common.CommonMethod;
import com.cyvadex.lnppc.server.LnppcAction;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 选择代表列表
 */

public class ReportDelegateSelectListActivity extends BaseActivity implements OnRefreshListener {

    private EditText edit_search;
    private RecyclerView recyclerView;
    private RefreshLayout refreshLayout;
    private DelegateSelectListAdapter adapter;
    /**
     * True only while every row in departUserList is selected, and shown as the state of the top
     * bar's right image; it is recomputed after each tap and each load.
     */
    private boolean isAll = false;
    /**
     * Rows currently shown. getListData refills this list in place rather than replacing it, so
     * the adapter and the click handlers keep working on the same list object.
     */
    private List<GetDepartUsersRetInfo.DepartUserItem> departUserList;
    private GetCategoryRetInfo.CategoryItemInfo currCampaign;
    private GetCategoryRetInfo.CategoryItemInfo currType;
    /**
     * The list stored in selectedHashMap under this department's id, not a copy, so adding or
     * removing here changes that map entry directly. It can hold delegates missing from the
     * current rows, for example ones picked before a search narrowed the list.
     */
    private ArrayList<GetDepartUsersRetInfo.DepartUserItem> selectedUserList;
    private GetDepartListRetInfo.DepartItemInfo departItemInfo;
    private LnppcAction action;
    // 1003 allows multiple selection and "select all"; other values select a single delegate
    private int selectionFlag = ConstantInterface.JUMP_selection_multiple;
    /**
     * Maps each department id to its selected delegates across all departments; it is read from
     * and returned to the caller under the "hashMap" extra.
     */
    private HashMap<String, ArrayList<GetDepartUsersRetInfo.DepartUserItem>> selectedHashMap;
    /**
     * Sent as the search filter on every request; an empty string means no filter.
     */
    private String searchContent = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delegate_select_list2);
        initView();
    }

    private void initView() {
        // departItemInfo and selectedHashMap are dereferenced below without null checks, so the
        // caller has to supply both extras.
        selectionFlag = getIntent().getIntExtra("PUSH_MESSAGE", 0);
        departItemInfo = (GetDepartListRetInfo.DepartItemInfo) getIntent().getSerializableExtra("REQUEST");
        currType = (GetCategoryRetInfo.CategoryItemInfo) getIntent().getSerializableExtra("currType");
        currCampaign = (GetCategoryRetInfo.CategoryItemInfo) getIntent().getSerializableExtra("PARAM");
        selectedHashMap = (HashMap<String, ArrayList<GetDepartUsersRetInfo.DepartUserItem>>) getIntent().getSerializableExtra("hashMap");
        // Takes the list reference held by the map. ReportDelegationSelectListActivity puts an
        // empty list for every department it loads, so this entry exists when the screen is opened
        // from there.
        selectedUserList = selectedHashMap.get(departItemInfo.getDepartid());
        topBar = new TopBarViewHolder(this);
        topBar.setTitleContent(departItemInfo.getNewdepartothername());
        // The select-all drawable is set up only in multiple mode, and onRightImgClicked also does
        // nothing in the other modes.
        if (selectionFlag == ConstantInterface.JUMP_selection_multiple) {
            topBar.changeRightImgDrawable(R.drawable.check_all_bg);
            topBar.setRightSelectedState(isAll);
        }
        // The left text acts as the confirm button and runs ok().
        topBar.setLeftTextContent(R.string.complete);
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);
        edit_search = (EditText) findViewById(R.id.edit_search);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setEnableAutoLoadMore(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        refreshLayout.setOnRefreshListener(this);
        adapter = new DelegateSelectListAdapter();
        adapter.setOnItemClickListener(onItemClickListener);
        recyclerView.setAdapter(adapter);
        departUserList = new ArrayList<>();
        action = new LnppcAction(this);
        edit_search.setHint(R.string.delegation_list_search_hint);
        // The keyboard's search key hides the keyboard, captures the text and triggers a refresh
        // that reloads the rows with that filter. Other editor actions are not consumed.
        edit_search.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(edit_search.getWindowToken(), 0);
                searchContent = edit_search.getText().toString();
                refreshLayout.autoRefresh();
                return true;
            } else {
                return false;
            }
        });

        // Tapping the clear icon on the right resets the search
        edit_search.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // Hit test for the right compound drawable, widened to twice its width. With
                // getRight() at 1000 and a 40 px icon, an ACTION_UP at raw x 920 or more counts as
                // a clear tap. Returning false otherwise lets normal focus and cursor handling go
                // on.
                if (event.getRawX() >= edit_search.getRight() - edit_search.getCompoundDrawables()[2].getBounds().width() * 2) {
                    searchContent = "";
                    edit_search.setText(searchContent);
                    edit_search.clearFocus();
                    refreshLayout.autoRefresh();
                    return true;
                }
            }
            return false;
        });
        // Loads the first page of members as soon as the views are ready.
        refreshLayout.autoRefresh();
    }

    /**
     * Each row tap updates both the row's selected flag, which the adapter displays, and
     * selectedUserList, keeping the two matched by id.
     */
    private BaseQuickAdapter.OnItemClickListener onItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            SingleButton.ondelay(view);
            if (selectionFlag == ConstantInterface.JUMP_selection_multiple) {
                // Toggles the tapped row. Deselecting removes the first entry with the same id
                // from selectedUserList; selecting appends the row object itself.
                boolean isSelected = !departUserList.get(position).isSelected();
                departUserList.get(position).setSelected(isSelected);
                if (!isSelected) {
                    for (int i = 0; i < selectedUserList.size(); i++) {
                        if (selectedUserList.get(i).getId().equals(departUserList.get(position).getId())) {
                            selectedUserList.remove(i);
                            break;
                        }
                    }
                } else {
                    selectedUserList.add(departUserList.get(position));
                }
                // Select-all becomes true only when no row is left unselected.
                isAll = true;
                for (GetDepartUsersRetInfo.DepartUserItem userItem : departUserList) {
                    if (!userItem.isSelected()) {
                        isAll = false;
                        break;
                    }
                }
                topBar.setRightSelectedState(isAll);
                adapter.replaceData(departUserList);
            } else {
                // Single mode: the tapped row becomes the only selected row and the only entry in
                // selectedUserList, even if it was already selected.
                for (GetDepartUsersRetInfo.DepartUserItem item : departUserList) {
                    item.setSelected(false);
                }
                departUserList.get(position).setSelected(true);
                selectedUserList.clear();
                selectedUserList.add(departUserList.get(position));
                adapter.replaceData(departUserList);
            }
        }
    };

    private TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener = new TopBarViewHolder.OnTopButtonClickedListener() {
        @Override
        public void onLeftTxtClicked() {
            ok();
        }

        @Override
        public void onLeftImgClicked() {
            // Leaves without calling setResult, unlike ok().
            doFinish();
        }

        @Override
        public void onRightTextClicked() {
        }

        @Override
        public void onRightImgClicked() {
            // Select-all toggle, active in multiple mode only. Every row takes the new state, and
            // selectedUserList becomes either exactly the current rows or empty. Selections
            // outside the current search results are therefore dropped as well.
            if (selectionFlag == ConstantInterface.JUMP_selection_multiple) {
                isAll = !isAll;
                topBar.setRightSelectedState(isAll);
                for (int i = 0; i < departUserList.size(); i++) {
                    departUserList.get(i).setSelected(isAll);
                }
                selectedUserList.clear();
                if (isAll) {
                    selectedUserList.addAll(departUserList);
                }
                adapter.replaceData(departUserList);
            }
        }

        @Override
        public void onTitleClicked() {
        }
    };

    @Override
    protected void initMessageHandler() {

    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        // Only the member-list request is handled, and onRefresh is the one place here that asks
        // for it.
        if (requestCode != WebMethodUtil.GET_REPORT_DEPART_USER_LIST) {
            return null;
        }
        // Filters by current user, report type, campaign, department and search text; the type,
        // campaign and department come from the intent extras.
        GetReportDepartUserListInfo reqInfo = new GetReportDepartUserListInfo();
        reqInfo.setUserData(eaApp.getCurUser());
        reqInfo.setTypeid(currType.getId());
        reqInfo.setInfoid(currCampaign.getId());
        reqInfo.setSelectdepartid(departItemInfo.getDepartid());
        reqInfo.setSearch(searchContent);
        return action.getReportDepartUserList(reqInfo);
    }

    @Override
    public void onSuccess(int requestCode, Object data) {
        super.onSuccess(requestCode, data);
        // A null result leaves the current rows as they were.
        if (data == null) {
            return;
        }
        switch (requestCode) {
            case WebMethodUtil.GET_REPORT_DEPART_USER_LIST:
                GetDepartUsersRetInfo depRetInfo = (GetDepartUsersRetInfo) data;
                getListData(depRetInfo);
                break;
        }
    }

    /**
     * Marks each fetched row whose id is in selectedUserList, so choices survive reloads and
     * searches, then swaps the rows into departUserList. Rows are only ever set to selected here,
     * never cleared. isAll is then recomputed, and an empty response leaves it true because no row
     * is unselected.
     */
    private void getListData(GetDepartUsersRetInfo depRetInfo) {
        departUserList.clear();
        for (GetDepartUsersRetInfo.DepartUserItem departUserItem : depRetInfo.getData()) {
            for (GetDepartUsersRetInfo.DepartUserItem userItem : selectedUserList) {
                if (userItem.getId().equals(departUserItem.getId())) {
                    departUserItem.setSelected(true);
                }
            }
        }
        departUserList.addAll(depRetInfo.getData());
        isAll = true;
        for (GetDepartUsersRetInfo.DepartUserItem departUserItem : departUserList) {
            if (!departUserItem.isSelected()) {
                isAll = false;
                break;
            }
        }
        topBar.setRightSelectedState(isAll);
        adapter.replaceData(departUserList);
        CommonMethod.refreshListSucc(recyclerView, refreshLayout, depRetInfo, adapter);
    }

    @Override
    public void onFailure(int requestCode, int state, Object errorMsg) {
        super.onFailure(requestCode, state, errorMsg);
        // Ends both the refresh and the load-more indicators as failed so they stop waiting on
        // this request.
        if (requestCode == WebMethodUtil.GET_REPORT_DEPART_USER_LIST) {
            refreshLayout.finishRefresh(false);
            refreshLayout.finishLoadMore(false);
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        request(WebMethodUtil.GET_REPORT_DEPART_USER_LIST, true);
    }

    /**
     * Writes the selection into selectedHashMap and returns the map with RESULT_OK under
     * "hashMap".
     */
    private void ok() {
        // In single selection mode, a new choice clears the selections of all other departments
        if (selectionFlag != ConstantInterface.JUMP_selection_multiple) {
            // Example: the map holds {A:[x], B:[y]} and, in single mode on department B, z is
            // chosen. Both entries become new empty lists, then B is set to [z], giving {A:[],
            // B:[z]}. With nothing chosen, the other departments are left alone.
            if (selectedUserList.size() > 0) {
                for (String key : selectedHashMap.keySet()) {
                    if (selectedHashMap.get(key).size() > 0) {
                        selectedHashMap.put(key, new ArrayList<>());
                    }
                }
            }
        }
        // This department's entry ends up as selectedUserList. The put matters in single mode
        // because the loop above replaced the entry. When the list is empty nothing is written,
        // but the entry is that same list object and already reflects the change.
        if (selectedUserList.size() > 0) {
            selectedHashMap.put(departItemInfo.getDepartid(), new ArrayList<>());
            selectedHashMap.put(departItemInfo.getDepartid(), selectedUserList);
        }
        Intent intent = new Intent();
        intent.putExtra("hashMap", selectedHashMap);
        setResult(RESULT_OK, intent);
        doFinish();
    }

}
