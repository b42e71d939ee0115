/*
 * Lets the user pick a department from a tree fetched for the current user's parent department.
 * autoRefresh fires onRefresh, which requests GET_DEPART_LIST_ALL. onSuccess replaces departList,
 * measures the tree depth into level through getLevelNum, and gives both to the adapter. The
 * adapter reports clicks through checkListListener. Expanding toggles a node that has children.
 * Choosing a node either updates the current user and broadcasts the node, or returns it as the
 * activity result, depending on jumpFlag, and then closes the screen.
 */
package com.cyvadex.lnppc.activity.delegate;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.cyvadex.commonlibrary.base.BaseActivity;
import com.cyvadex.commonlibrary.common.ConstantInterface;
import com.cyvadex.commonlibrary.component.TopBarViewHolder;
import com.cyvadex.commonlibrary.listener.ListenerManager;
import com.cyvadex.commonlibrary.server.network.http.HttpException;
import com.cyvadex.commonlibrary.server.WebMethodUtil;
import com.cyvadex.datalibrary.webapi.vo.request.GetAllDepartListInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetDepartListRetInfo;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.adapter.delegate.DelegationOrgCheckListAdapter;
import com.cyvadex.lnppc.common.CommonMethod;
import com.cyvadex.lnppc.server.LnppcAction;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class DelegationOrgCheckListActivity extends BaseActivity implements OnRefreshListener {
    private RecyclerView recyclerView;
    private RefreshLayout refreshLayout;
    private LnppcAction action;
    private DelegationOrgCheckListAdapter adapter;
    private List<GetDepartListRetInfo.DepartItemInfo> departList;
    /**
     * Depth of the tree, counting the top list as 1. onSuccess resets it before each getLevelNum
     * run because that method only ever adds to it.
     */
    private int level = 1;
    /**
     * 判断跳转方向
     */
    private int jumpFlag;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_list_nofoot);
        initView();
    }

    @Override
    protected void initMessageHandler() {
    }

    private void initView(){
        // A missing "REQUEST" extra gives 0; onItemClick compares this value with
        // ConstantInterface.JUMP_home_delegation to choose between broadcasting and returning a
        // result.
        jumpFlag = getIntent().getIntExtra("REQUEST",0);
        topBar = new TopBarViewHolder(this);
        topBar.setTitleContent(R.string.delegation_org_list_title);
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);
        recyclerView = (RecyclerView)findViewById(R.id.recyclerView);
        refreshLayout = (RefreshLayout)findViewById(R.id.refreshLayout);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        refreshLayout.setOnRefreshListener(this);

        adapter = new DelegationOrgCheckListAdapter();
        adapter.setOnDelegationCheckListListener(checkListListener);
        recyclerView.setAdapter(adapter);

        action = new LnppcAction(this);

        // Created before autoRefresh so onSuccess always has a list to clear and refill.
        departList = new ArrayList<>();

        // The first load goes through onRefresh, so opening the screen fetches the list the same
        // way a pull-to-refresh does.
        refreshLayout.autoRefresh();
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        switch (requestCode) {
            case WebMethodUtil.GET_DEPART_LIST_ALL:
                GetAllDepartListInfo depaartIndexInfo = new GetAllDepartListInfo();
                depaartIndexInfo.setNoDepartIdUserData(eaApp.getCurUser());
                // The tree is requested from the user's parent department id, not from the user's
                // own department.
                depaartIndexInfo.setDepartid(eaApp.getCurUser().getPdepartid());
                return action.getDepartListAll(depaartIndexInfo);
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object data) {
        super.onSuccess(requestCode,data);
        if (data == null) return;

        switch (requestCode) {
            case WebMethodUtil.GET_DEPART_LIST_ALL:
                GetDepartListRetInfo deaprtListInfo = (GetDepartListRetInfo)data;
                // Clearing first makes each refresh replace the list instead of appending to it.
                departList.clear();
                departList.addAll(deaprtListInfo.getData());
                // Reset so a second refresh measures the new tree from 1 instead of adding to the
                // old depth.
                level = 1;
                getLevelNum(departList);
                adapter.setData(level);
                adapter.replaceData(departList);
                CommonMethod.refreshListSucc(recyclerView, refreshLayout,
                        deaprtListInfo, adapter);

                break;
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object data) {
        super.onFailure(requestCode,state,data);
        switch (requestCode) {
            case WebMethodUtil.GET_DEPART_LIST_ALL:
                // Both finishes are passed false, so the refresh layout stops its indicators as a
                // failed attempt while the adapter keeps its earlier rows.
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore(false);
                break;
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        request(WebMethodUtil.GET_DEPART_LIST_ALL, true);
    }

    private DelegationOrgCheckListAdapter.OnDelegationCheckListListener checkListListener = new DelegationOrgCheckListAdapter.OnDelegationCheckListListener() {
        @Override
        public void onItemClick(GetDepartListRetInfo.DepartItemInfo departItemInfo) {
            // For 1046 the choice is stored on the current user and broadcast. Otherwise it goes
            // back under "REQUEST" with RESULT_OK.
            if(jumpFlag == ConstantInterface.JUMP_home_delegation) {
                eaApp.getCurUser().setSelectdepartid(departItemInfo.getDepartid());
                ListenerManager.getInstance().sendDepartUIBroadCast(departItemInfo);
            } else {
                Intent intent = new Intent();
                intent.putExtra("REQUEST", departItemInfo);
                setResult(RESULT_OK, intent);
            }
            // Runs after either branch, so the result or broadcast is always set before the screen
            // closes.
            doFinish();
        }

        @Override
        public void onExpendClick(GetDepartListRetInfo.DepartItemInfo departItemInfo) {
            // A click on a node without children changes nothing.
            if(departItemInfo.getChildren() != null && departItemInfo.getChildren().size() > 0){
                departItemInfo.setExpend(!departItemInfo.isExpend());
                // The expanded flag lives on the item itself, and the full redraw lets the adapter
                // show the new state.
                adapter.notifyDataSetChanged();
            }
        }
    };

    /**
     * Walks down the tree and adds one to level for each descent, but at each depth it follows
     * only the first item that has children. For example, level starts at 1; if the second top
     * item has children, level becomes 2; if none of those children has children, the walk stops
     * with level 2. The depth is read from the level field, which onSuccess passes to the adapter.
     */
    public Object getLevelNum(List<GetDepartListRetInfo.DepartItemInfo> data) {
        Object object = null;
        for(GetDepartListRetInfo.DepartItemInfo departItemInfo:data) {
            if(departItemInfo.getChildren() != null && departItemInfo.getChildren().size() > 0){
                level = level + 1;
                object = getLevelNum(departItemInfo.getChildren());
                break;
            }
        }
        return object;
    }

    private TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener = new TopBarViewHolder.OnTopButtonClickedListener() {
        @Override
        public void onLeftImgClicked() {
            // Closes without calling setResult, so a caller waiting for a result gets no "REQUEST"
            // extra.
            doFinish();
        }

        @Override
        public void onRightImgClicked() {

        }

        @Override
        public void onLeftTxtClicked() {

        }

        @Override
        public void onTitleClicked() {
        }

        @Override
        public void onRightTextClicked() {
        }
    };
}
