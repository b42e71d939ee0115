/*
 * Shows the contact groups of a selected department in a pull-to-refresh list. currDepart starts
 * as the user's own department and the title shows its name. Tapping the title opens
 * DelegationOrgCheckListActivity, whose result replaces currDepart and reloads the list. Each
 * refresh sends GET_DEPART_GROUP with currDepart's id as the selected department. onSuccess ends
 * the refresh and load-more states and replaces the rows, while onFailure ends both states as
 * failed. Tapping a group opens LiaisonGroupUserListActivity with the group and the current
 * department.
 */
package com.cyvadex.lnppc.activity.liaison;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.cyvadex.commonlibrary.base.BaseActivity;
import com.cyvadex.commonlibrary.common.ConstantInterface;
import com.cyvadex.commonlibrary.component.TopBarViewHolder;
import com.cyvadex.commonlibrary.server.network.http.HttpException;
import com.cyvadex.commonlibrary.server.WebMethodUtil;
import com.cyvadex.datalibrary.webapi.vo.request.GetDepartGroupListInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetDepartGroupListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetDepartListRetInfo;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.activity.delegate.DelegationOrgCheckListActivity;
import com.cyvadex.lnppc.adapter.liaison.LiaisonGroupAdapter;
import com.cyvadex.lnppc.common.CommonMethod;
import com.cyvadex.lnppc.server.LnppcAction;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * 联系网-联系分组
 */
public class LiaisonGroupListActivity extends BaseActivity implements OnRefreshListener {

    private RecyclerView recyclerView;
    private RefreshLayout refreshLayout;
    private LiaisonGroupAdapter adapter;
    private LnppcAction action;

    /**
     * Department whose groups are listed. It is sent as selectdepartid in every request and is
     * changed only by the picker result.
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

        adapter = new LiaisonGroupAdapter();
        adapter.setOnDelegationGroupListListener(groupListListener);
        recyclerView.setAdapter(adapter);
        // action is created before autoRefresh, so it is already set when the refresh that
        // autoRefresh starts reaches doInBackground.
        action = new LnppcAction(this);
        refreshLayout.autoRefresh();
    }

    @Override
    protected void initMessageHandler() {

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Pull-to-refresh and autoRefresh both request the groups of the current currDepart.
        request(WebMethodUtil.GET_DEPART_GROUP);
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        switch (requestCode){
            case WebMethodUtil.GET_DEPART_GROUP://获取分组列表
                GetDepartGroupListInfo departGroupListInfo = new GetDepartGroupListInfo();
                departGroupListInfo.setUserData(eaApp.getCurUser());
                // The selected department comes from currDepart rather than the user data, so the
                // list follows the picker.
                departGroupListInfo.setSelectdepartid(currDepart.getDepartid());
                return action.getDepartGroup(departGroupListInfo);
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        super.onSuccess(requestCode, result);
        if (result == null)
            return;
        switch (requestCode){
            case WebMethodUtil.GET_DEPART_GROUP://获取分组列表
                GetDepartGroupListRetInfo deptGroupListRetInfo = (GetDepartGroupListRetInfo)result;
                // The refresh and load-more states are ended as successful before the rows are
                // swapped in.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // Rows are replaced wholesale and no copy is kept here. Clicks receive the
                // GroupInfo from the adapter listener rather than by position.
                adapter.replaceData(deptGroupListRetInfo.getData());
                CommonMethod.refreshListSucc(recyclerView, refreshLayout, deptGroupListRetInfo,adapter);
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        super.onFailure(requestCode, state, result);
        if (requestCode == WebMethodUtil.GET_DEPART_GROUP){
            // Ending both states with false stops the refresh indicator after a failed request,
            // while the rows already shown stay.
            refreshLayout.finishRefresh(false);
            refreshLayout.finishLoadMore(false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == ConstantInterface.JUMP_delegation_check) {
                // Any returned department, even the one already shown, replaces currDepart,
                // retitles the bar and reloads the groups.
                currDepart = (GetDepartListRetInfo.DepartItemInfo)data.getSerializableExtra("REQUEST");
                topBar.setTitleContent(currDepart.getDepartname(), getResources().getDrawable(R.mipmap.list_white_go), false);
                refreshLayout.autoRefresh();
            }
        }
    }

    /**
     * 联系网-联系分组
     */
    private LiaisonGroupAdapter.OnDelegationGroupListListener groupListListener = new LiaisonGroupAdapter.OnDelegationGroupListListener() {
        @Override
        public void onItemClick(GetDepartGroupListRetInfo.GroupInfo groupInfo) {
            // Opens the group's users with request code 0, passing the group and the browsed
            // department under "currDepart". onActivityResult acts only on the picker code.
            doStartActivityForResult(LiaisonGroupListActivity.this, LiaisonGroupUserListActivity.class, 0, groupInfo, "currDepart", currDepart);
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
            // The picker is always offered here. Its choice comes back to onActivityResult under
            // JUMP_delegation_check.
            doStartActivityForResult(LiaisonGroupListActivity.this, DelegationOrgCheckListActivity.class, ConstantInterface.JUMP_delegation_check, "REQUEST", ConstantInterface.JUMP_delegation_check);
        }

        @Override
        public void onRightImgClicked() {

        }

        @Override
        public void onRightTextClicked() {

        }
    };
}
