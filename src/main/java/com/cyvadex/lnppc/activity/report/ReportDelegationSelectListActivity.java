/*
 * Shows the departments available for a report type and campaign and serves as the hub for
 * choosing delegates across them. The department list is fetched on open and on pull-to-refresh,
 * and each response makes sure selectedHashMap has a list for every department. Tapping a
 * department starts ReportDelegateSelectListActivity with the shared map and the selection mode.
 * The map it returns replaces this screen's map and redraws the list. System back and the top
 * bar's left image both return the map to the caller with RESULT_OK.
 */
package com.cyvadex.lnppc.activity.report;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvadex.commonlibrary.base.BaseActivity;
import com.cyvadex.commonlibrary.common.ConstantInterface;
import com.cyvadex.commonlibrary.component.TopBarViewHolder;
import com.cyvadex.commonlibrary.server.network.http.HttpException;
import com.cyvadex.commonlibrary.view.SingleButton;
import com.cyvadex.commonlibrary.server.WebMethodUtil;
import com.cyvadex.datalibrary.webapi.vo.request.GetReportDepartListInfo;
import com.cyvadex.datalibrary.util.ActivityCodeUtil;
import com.cyvadex.datalibrary.webapi.vo.response.GetCategoryRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetDepartListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetDepartUsersRetInfo;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.activity.delegate.DelegationOrgCheckListActivity;
import com.cyvadex.lnppc.adapter.delegate.DelegationListAdapter;
import com.cyvadex.lnppc.common.CommonMethod;
import com.cyvadex.lnppc.server.LnppcAction;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 选择代表团
 */

public class ReportDelegationSelectListActivity extends BaseActivity implements OnRefreshListener {

    private RecyclerView recyclerView;
    private RefreshLayout refreshLayout;
    private DelegationListAdapter adapter;
    private List<GetDepartListRetInfo.DepartItemInfo> departList;
    private LnppcAction action;
    private GetCategoryRetInfo.CategoryItemInfo currCampaign;
    private GetCategoryRetInfo.CategoryItemInfo currType;
    /**
     * Read from "PUSH_MESSAGE", defaulting to 0 when absent; it is passed on to the member screen
     * and also used as its request code.
     */
    private int selectionFlag = ConstantInterface.JUMP_selection_multiple;
    /**
     * Maps each department id to its selected delegates. It may arrive null, in which case
     * onSuccess creates it.
     */
    private HashMap<String, ArrayList<GetDepartUsersRetInfo.DepartUserItem>> selectedHashMap;
    private BaseQuickAdapter.OnItemClickListener onItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            SingleButton.ondelay(view);
            // The extra keys differ from this screen's own: the member screen reads the type from
            // "currType" and the department from "REQUEST", while this screen reads the type from
            // "REQUEST".
            Intent intent = new Intent(ReportDelegationSelectListActivity.this, ReportDelegateSelectListActivity.class);
            intent.putExtra("currType", currType);
            intent.putExtra("REQUEST", departList.get(position));
            intent.putExtra("PARAM", currCampaign);
            intent.putExtra("hashMap", selectedHashMap);
            intent.putExtra("PUSH_MESSAGE", selectionFlag);
            startActivityForResult(intent, selectionFlag);
            setAnim(ActivityCodeUtil.ANIM_RIGHT_LEFT);
        }
    };
    private TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener = new TopBarViewHolder.OnTopButtonClickedListener() {
        @Override
        public void onLeftTxtClicked() {
        }

        @Override
        public void onLeftImgClicked() {
            // Gives the same result as onBackPressed: the current map is returned with RESULT_OK
            // even when nothing changed.
            Intent intent = new Intent();
            intent.putExtra("hashMap", selectedHashMap);
            setResult(RESULT_OK, intent);
            doFinish();
        }

        @Override
        public void onRightTextClicked() {
        }

        @Override
        public void onRightImgClicked() {
        }

        @Override
        public void onTitleClicked() {
            // A title tap opens DelegationOrgCheckListActivity for a result, passing
            // JUMP_delegation_check, including under the "REQUEST" key.
            doStartActivityForResult(ReportDelegationSelectListActivity.this, DelegationOrgCheckListActivity.class, ConstantInterface.JUMP_delegation_check, "REQUEST", ConstantInterface.JUMP_delegation_check);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_list_nofoot);
        initView();
    }

    private void initView() {
        currType = (GetCategoryRetInfo.CategoryItemInfo) getIntent().getSerializableExtra("REQUEST");
        currCampaign = (GetCategoryRetInfo.CategoryItemInfo) getIntent().getSerializableExtra("PARAM");
        selectionFlag = getIntent().getIntExtra("PUSH_MESSAGE", 0);
        selectedHashMap = (HashMap<String, ArrayList<GetDepartUsersRetInfo.DepartUserItem>>) getIntent().getSerializableExtra("hashMap");
        topBar = new TopBarViewHolder(this);
        topBar.setTitleContent(R.string.report_delegation_select_list_title);
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        refreshLayout.setOnRefreshListener(this);
        // The adapter is given the map so it can show each department's selections; onSuccess and
        // onActivityResult hand it the replacement map again.
        adapter = new DelegationListAdapter(this, true, selectedHashMap);
        adapter.setOnItemClickListener(onItemClickListener);
        recyclerView.setAdapter(adapter);
        departList = new ArrayList<>();
        refreshLayout.autoRefresh();
        action = new LnppcAction(this);

    }

    @Override
    protected void initMessageHandler() {

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        request(WebMethodUtil.GET_REPORT_DEPART_LIST, true);
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        if (requestCode != WebMethodUtil.GET_REPORT_DEPART_LIST) {
            return null;
        }
        // Requests departments for the current user, campaign and type; any other request code
        // yields null.
        GetReportDepartListInfo reqInfo = new GetReportDepartListInfo();
        reqInfo.setUserData(eaApp.getCurUser());
        reqInfo.setInfoid(currCampaign.getId());
        reqInfo.setTypeid(currType.getId());
        return action.getReportDepartList(reqInfo);
    }

    @Override
    public void onSuccess(int requestCode, Object data) {
        super.onSuccess(requestCode, data);
        if (data == null) {
            return;
        }
        switch (requestCode) {
            case WebMethodUtil.GET_REPORT_DEPART_LIST:
                GetDepartListRetInfo listInfo = (GetDepartListRetInfo) data;
                // departList is replaced by the response list rather than refilled, so the click
                // listener reads positions from the latest response.
                departList = listInfo.getData();
                if (selectedHashMap == null) {
                    selectedHashMap = new HashMap<>();
                }
                // Every department gets an entry for its selected delegates
                for (GetDepartListRetInfo.DepartItemInfo itemInfo : departList) {
                    // Existing entries are kept, so earlier selections survive a refresh. The
                    // member screen relies on finding a list under its department id.
                    if (selectedHashMap.get(itemInfo.getDepartid()) == null) {
                        selectedHashMap.put(itemInfo.getDepartid(), new ArrayList<>());
                    }
                }
                adapter.replaceData(departList, selectedHashMap);
                CommonMethod.refreshListSucc(recyclerView, refreshLayout, listInfo, adapter);
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object errorMsg) {
        super.onFailure(requestCode, state, errorMsg);
        if (requestCode == WebMethodUtil.GET_REPORT_DEPART_LIST) {
            // Ends both indicators as failed when the department request fails.
            refreshLayout.finishRefresh(false);
            refreshLayout.finishLoadMore(false);
        }
    }

    /**
     * System back returns the map instead of discarding it, the same as the left top-bar image.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("hashMap", selectedHashMap);
        setResult(RESULT_OK, intent);
        doFinish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Any OK result, whether from the member screen or the title-tap screen, replaces the
            // whole map with the returned one, because the request code is not checked.
            selectedHashMap = (HashMap<String, ArrayList<GetDepartUsersRetInfo.DepartUserItem>>) data.getSerializableExtra("hashMap");
            adapter.replaceData(departList, selectedHashMap);
        }
    }
}
