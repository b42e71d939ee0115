/*
 * Lists the departments under a selected department, loads them through pull-to-refresh, and
 * routes a tapped item by group type. The "REQUEST" int extra sets groupType, which is -1 when
 * absent, and currDepart starts as the user's own department. Each refresh sends GET_DEPART_LIST
 * for currDepart with departtype 3. onSuccess stores the returned list and shows it, and onFailure
 * ends the refresh and load-more states as failed. Tapping the title opens
 * DelegationOrgCheckListActivity, whose result becomes currDepart and triggers a new refresh.
 */
package com.cyvadex.lnppc.activity.liaison;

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
import com.cyvadex.datalibrary.webapi.vo.request.GetDepartListInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetDepartListRetInfo;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.activity.delegate.DelegationOrgCheckListActivity;
import com.cyvadex.lnppc.adapter.liaison.LiaisonCommitteeListAdapter;
import com.cyvadex.lnppc.common.CommonMethod;
import com.cyvadex.lnppc.server.LnppcAction;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 联系网 列表
 */
public class LiaisonCommitteeListActivity extends BaseActivity implements OnRefreshListener{

    private RecyclerView recyclerView;
    private RefreshLayout refreshLayout;
    private LiaisonCommitteeListAdapter adapter;
    /**
     * Read once from the intent and also passed to the adapter. A value of 4 sends item clicks to
     * the contact list; every other value, including the default -1, sends them to the group user
     * list.
     */
    private int groupType;//群组类型
    private LnppcAction action;
    /**
     * Must be the same list the adapter shows, because item clicks index into it by adapter
     * position.
     */
    private List<GetDepartListRetInfo.DepartItemInfo> departList;//数据列表
    /**
     * Department being browsed. Its id is sent in every list request, and it is changed only by
     * the picker result.
     */
    private GetDepartListRetInfo.DepartItemInfo currDepart;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_list_nofoot);
        initView();
    }

    /**
     * 初始化关联视图
     */
    private void initView() {
        groupType = getIntent().getIntExtra("REQUEST",-1);
        topBar = new TopBarViewHolder(this);
        currDepart = new GetDepartListRetInfo.DepartItemInfo();
        currDepart.setDepartid(eaApp.getCurUser().getPdepartid());
        currDepart.setDepartname(eaApp.getCurUser().getPdepartothername());
        topBar.setTitleContent(currDepart.getDepartname(), getResources().getDrawable(R.mipmap.list_white_go), false);
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);

        recyclerView = (RecyclerView)findViewById(R.id.recyclerView);
        refreshLayout = (RefreshLayout)findViewById(R.id.refreshLayout);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        refreshLayout.setOnRefreshListener(this);

        adapter = new LiaisonCommitteeListAdapter(this,groupType);
        adapter.setOnItemClickListener(onItemClickListener);
        recyclerView.setAdapter(adapter);

        departList = new ArrayList<>();
        // autoRefresh shows the refresh header and calls onRefresh, which starts the first list
        // request. The picker result path uses the same call to reload.
        refreshLayout.autoRefresh();
        action = new LnppcAction(this);
    }

    @Override
    protected void initMessageHandler() {

    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Pull-to-refresh and autoRefresh both end here, so every reload asks for the list
        // belonging to the current currDepart.
        request(WebMethodUtil.GET_DEPART_LIST, true);
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        switch (requestCode){
            case WebMethodUtil.GET_DEPART_LIST:
                GetDepartListInfo departListInfo = new GetDepartListInfo();
                // The department id is set from currDepart rather than from the user, so the list
                // follows the picker.
                departListInfo.setNoDepartIdUserData(eaApp.getCurUser());
                departListInfo.setDepartid(currDepart.getDepartid());
                departListInfo.setDeparttype(3);
                return action.getDepartList(departListInfo);
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        super.onSuccess(requestCode, result);
        if (result == null)
            return;
        switch (requestCode){
            case WebMethodUtil.GET_DEPART_LIST:
                GetDepartListRetInfo departListRetInfo = (GetDepartListRetInfo)result;
                // The field is reassigned before replaceData, so click positions and the displayed
                // rows refer to the same list.
                departList = departListRetInfo.getData();
                adapter.replaceData(departList);
                CommonMethod.refreshListSucc(recyclerView, refreshLayout, departListRetInfo, adapter);
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        super.onFailure(requestCode, state, result);
        // Both states are ended with false so the refresh header stops after a failed request; the
        // rows already shown stay.
        if (requestCode == WebMethodUtil.GET_DEPART_LIST) {
            refreshLayout.finishRefresh(false);
            refreshLayout.finishLoadMore(false);
        }
    }

    @Override
    public void onBackPressed() {
        // Back goes through doFinish, the same exit as the top bar's left button.
        doFinish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == ConstantInterface.JUMP_delegation_check) {
                // Any returned department, even the one already shown, replaces currDepart,
                // retitles the bar and reloads the list.
                currDepart = (GetDepartListRetInfo.DepartItemInfo)data.getSerializableExtra("REQUEST");
                topBar.setTitleContent(currDepart.getDepartname(), getResources().getDrawable(R.mipmap.list_white_go), false);
                refreshLayout.autoRefresh();
            }
        }
    }

    private BaseQuickAdapter.OnItemClickListener onItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            SingleButton.ondelay(view);
            if (groupType == 4){
                // Example: tapping row 2 takes departList.get(2) and records currDepart's id as
                // its parent before passing it on. This changes the stored list item itself.
                GetDepartListRetInfo.DepartItemInfo departInfo = departList.get(position);
                departInfo.setParentid(currDepart.getDepartid());
                doStartActivity(LiaisonCommitteeListActivity.this, ContactDelegateListActivity.class,
                        "PUSH_MESSAGE", departInfo,"REQUEST",groupType);
            }else{
                // Other group types open the user list for the tapped department with request code
                // 2, also passing the browsed department under "currDepart".
                doStartActivityForResult(LiaisonCommitteeListActivity.this, LiaisonGroupUserListActivity.class, 2, departList.get(position), "currDepart", currDepart);
            }
        }
    };

    private TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener = new TopBarViewHolder.OnTopButtonClickedListener() {
        @Override
        public void onLeftImgClicked() {
            doFinish();
        }

        @Override
        public void onLeftTxtClicked() {

        }

        @Override
        public void onTitleClicked() {
            doStartActivityForResult(LiaisonCommitteeListActivity.this, DelegationOrgCheckListActivity.class, ConstantInterface.JUMP_delegation_check, "REQUEST",ConstantInterface.JUMP_delegation_check);
        }

        @Override
        public void onRightImgClicked() {

        }

        @Override
        public void onRightTextClicked() {

        }
    };
}
