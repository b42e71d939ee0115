/*
 * Shows a pull-to-refresh list of users for a group or a department, with the view type taken from
 * the int extra "PUSH_MESSAGE" (groupType). initView reads the intent extras, sets the title and
 * wires the list, then calls autoRefresh. That triggers onRefresh, which issues
 * GET_GROUP_USER_LIST. doInBackground builds the request from groupType, the selected department
 * and the optional group, and onSuccess puts the returned users in the adapter. In department
 * views outside meeting mode, tapping the title opens a department picker, and its result swaps
 * currDepart and reloads.
 */
package com.cyvadex.lnppc.activity.liaison;

import android.app.Activity;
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
import com.cyvadex.datalibrary.webapi.vo.request.GetDepartGroupUserListInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetDepartGroupListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetDepartGroupUserListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetDepartListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetDepartUsersRetInfo;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.activity.delegate.DelegateInfoActivity;
import com.cyvadex.lnppc.activity.delegate.DelegationOrgCheckListActivity;
import com.cyvadex.lnppc.adapter.liaison.LiaisonGroupUserAdapter;
import com.cyvadex.lnppc.common.CommonMethod;
import com.cyvadex.lnppc.server.LnppcAction;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * @ClassName LiaisonGroupUserListActivity
 * @Description //联络委员列表（全部)
 */
public class LiaisonGroupUserListActivity extends BaseActivity implements OnRefreshListener {

    private RecyclerView recyclerView;
    private RefreshLayout refreshLayout;
    private LiaisonGroupUserAdapter adapter;
    private LnppcAction action;
    /**
     * 0 is a group view; 1 and 7 both use the current user's department; 2 uses a department
     * passed in; any other value is a group view with a fixed title. The same number is also sent
     * to the server as the group type.
     */
    private int groupType;
    /**
     * Set only for groupType 0 and for values outside 0, 1, 2 and 7; otherwise it stays null and
     * doInBackground sends an empty group id.
     */
    private GetDepartGroupListRetInfo.GroupInfo currGroup;
    /**
     * For groupType 0 and unlisted values this keeps whatever the "currDepart" extra held; for 1
     * and 7 it is rebuilt in initView, and the department picker can replace it later.
     */
    private GetDepartListRetInfo.DepartItemInfo currDepart;
    // 2为按单位分
    private GetDepartListRetInfo.DepartItemInfo currDepartItem;

    /**
     * When true, the title gets no arrow icon and title taps do not open the department picker.
     */
    private boolean isMeeting = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_list_nofoot);
        initView();
    }

    private void initView() {
        // The default of 0 means a missing extra opens the group view.
        groupType = getIntent().getIntExtra("PUSH_MESSAGE", 0);
        // Read before the branch so group views can carry a department, but branches 1 and 7
        // overwrite it right away.
        currDepart = (GetDepartListRetInfo.DepartItemInfo) getIntent().getSerializableExtra("currDepart");
        isMeeting = getIntent().getBooleanExtra("isMeeting", false);
        topBar = new TopBarViewHolder(this);
        if (groupType == 0) {
            // 按组别分组
            currGroup = (GetDepartGroupListRetInfo.GroupInfo) getIntent().getSerializableExtra("REQUEST");
            // Expects the "REQUEST" extra to hold a GroupInfo; its name becomes the title.
            topBar.setTitleContent(currGroup.getName());
        }else if (groupType == 1 || groupType == 7) {
            // 按单位分组
            currDepart = new GetDepartListRetInfo.DepartItemInfo();
            currDepart.setDepartid(eaApp.getCurUser().getPdepartid());
            currDepart.setDepartname(eaApp.getCurUser().getPdepartothername());
            if (isMeeting) {
                topBar.setTitleContent(currDepart.getDepartname());
            } else {
                // Outside meeting mode the title gets an arrow drawable, marking it as the tap
                // target handled in onTitleClicked.
                topBar.setTitleContent(currDepart.getDepartname(), getResources().getDrawable(R.mipmap.list_white_go), false);
            }
        }else if (groupType == 2) {
            currDepartItem = (GetDepartListRetInfo.DepartItemInfo) getIntent().getSerializableExtra("REQUEST");
            topBar.setTitleContent(currDepartItem.getDepartname());
        } else {
            currGroup = (GetDepartGroupListRetInfo.GroupInfo) getIntent().getSerializableExtra("REQUEST");
            // Unlisted types still read a group for the request but show a fixed string resource
            // as the title.
            topBar.setTitleContent(R.string.liaison_contact_delegate_member);
        }
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);
        recyclerView = findViewById(R.id.recyclerView);
        refreshLayout = findViewById(R.id.refreshLayout);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        refreshLayout.setOnRefreshListener(this);
        adapter = new LiaisonGroupUserAdapter();
        adapter.setOnDelegationGroupUserListListener(userListListener);
        recyclerView.setAdapter(adapter);
        action = new LnppcAction(this);
        // The first load goes through the refresh listener, so onRefresh is the only place the
        // request is issued.
        refreshLayout.autoRefresh();
    }

    private LiaisonGroupUserAdapter.OnDelegationGroupUserListListener userListListener = new LiaisonGroupUserAdapter.OnDelegationGroupUserListListener() {
        @Override
        public void onItemClick(GetDepartUsersRetInfo.DepartUserItem info) {
            doStartActivity(LiaisonGroupUserListActivity.this, DelegateInfoActivity.class, "REQUEST", info, "PUSH_MESSAGE", "1");
        }
    };

    @Override
    protected void initMessageHandler() {

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        // Every pull and every autoRefresh reloads the whole list from scratch.
        request(WebMethodUtil.GET_GROUP_USER_LIST);
    }

    @Override
    public Object doInBackground(int requestCode, String action) throws HttpException {
        switch (requestCode) {
            case WebMethodUtil.GET_GROUP_USER_LIST:
                GetDepartGroupUserListInfo info = new GetDepartGroupUserListInfo();
                info.setUserData(eaApp.getCurUser());
                // Example: with groupType 2 the id comes from currDepartItem; with 1 or 7 it comes
                // from the department built from the user or picked from the title.
                if (groupType == 2) {
                    info.setSelectdepartid(currDepartItem.getDepartid());
                } else {
                    info.setSelectdepartid(currDepart.getDepartid());
                }
                // With no group selected, an empty string is sent instead of null.
                info.setGroupid(currGroup != null ? currGroup.getId() : "");
                // The type goes out as text, e.g. 7 becomes "7".
                info.setGrouptype("" + groupType);
                return this.action.getGroupUserList(info);
        }
        // Unknown request codes give null, which onSuccess skips.
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        super.onSuccess(requestCode, result);
        if (null != result) {
            if (requestCode == WebMethodUtil.GET_GROUP_USER_LIST) {
                GetDepartGroupUserListRetInfo info = (GetDepartGroupUserListRetInfo) result;
                // replaceData swaps the whole list, which matches onRefresh always reloading
                // everything.
                adapter.replaceData(info.getData());
                CommonMethod.refreshListSucc(recyclerView, refreshLayout, info, adapter);
            }
        }
    }

    @Override
    public void onFailure(int requestCode, int errorCode, Object error) {
        super.onFailure(requestCode, errorCode, error);
        if (requestCode == WebMethodUtil.GET_GROUP_USER_LIST) {
            // Both the refresh and load-more states are closed as failed so the spinner stops
            // whichever one was running.
            refreshLayout.finishRefresh(false);
            refreshLayout.finishLoadMore(false);
        }
    }

    private TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener = new TopBarViewHolder.OnTopButtonClickedListener() {

        @Override
        public void onLeftImgClicked() {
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
            // Only department views (1 and 7) react to a title tap, and only when not in meeting
            // mode, matching where initView added the arrow.
            if (groupType == 1 || groupType == 7) {
                //界面部别
                if(!isMeeting) {
                    // The picker request code is passed both as the request code and as the
                    // "REQUEST" extra.
                    doStartActivityForResult(LiaisonGroupUserListActivity.this, DelegationOrgCheckListActivity.class, ConstantInterface.JUMP_delegation_check, "REQUEST", ConstantInterface.JUMP_delegation_check);
                }
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves the current department and list unchanged.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == ConstantInterface.JUMP_delegation_check) {
                //选择界面部别
                currDepart = (GetDepartListRetInfo.DepartItemInfo) data.getSerializableExtra("REQUEST");
                topBar.setTitleContent(currDepart.getDepartname(), getResources().getDrawable(R.mipmap.list_white_go), false);
                refreshLayout.autoRefresh();
            }
        }
    }
}
