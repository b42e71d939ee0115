/*
 * Lists the delegations taking part in either a child meeting or a campaign for one attendance
 * state, and opens the per-department people screen on a tap. Whether a "meetingInfo" extra was
 * given decides the source. onRefresh picks the matching request code, doInBackground builds that
 * request, and onSuccess swaps in the returned department list. When a child screen comes back
 * with RESULT_OK, the list is reloaded and isSignAll is latched, so leaving this screen afterwards
 * reports RESULT_OK to its own caller.
 */
package com.cyvadex.lnppc.activity.campaign;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvadex.commonlibrary.base.BaseActivity;
import com.cyvadex.commonlibrary.component.TopBarViewHolder;
import com.cyvadex.commonlibrary.server.network.http.HttpException;
import com.cyvadex.commonlibrary.view.SingleButton;
import com.cyvadex.commonlibrary.server.WebMethodUtil;
import com.cyvadex.datalibrary.webapi.vo.request.GetCampaignDelegationlInfo;
import com.cyvadex.datalibrary.util.ActivityCodeUtil;
import com.cyvadex.datalibrary.webapi.vo.request.GetChildMeetingDepartmentlInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetCampaignListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetChildMeetingInfoRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetDepartListRetInfo;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.adapter.delegate.DelegationListAdapter;
import com.cyvadex.lnppc.common.CommonMethod;
import com.cyvadex.lnppc.server.LnppcAction;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class CampaignDelegationListActivity extends BaseActivity implements OnRefreshListener {

    private RecyclerView recyclerView;
    private RefreshLayout refreshLayout;
    private DelegationListAdapter adapter;
    /**
     * Read only when meetingInfo is null; the campaign department request takes its id.
     */
    private GetCampaignListRetInfo.CampaginItemInfo currCampaign;
    /**
     * When non-null, it switches every request and the extras passed on a tap to the child-meeting
     * variant.
     */
    private GetChildMeetingInfoRetInfo.ChildMeetingInfo meetingInfo;
    /**
     * Replaced wholesale by each successful load, so tap positions index the same list the adapter
     * shows.
     */
    private List<GetDepartListRetInfo.DepartItemInfo> delegationList;
    private boolean isSign  = false;
    private String attendState = "";
    private String title = "";
    private String invitetype = "";
    private LnppcAction action;
    /**
     * Set once any child screen returns RESULT_OK and never cleared, so one successful round is
     * enough for this screen to return RESULT_OK.
     */
    private boolean isSignAll = false;
    private boolean deadline = false;

    private BaseQuickAdapter.OnItemClickListener onItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            SingleButton.ondelay(view);
            GetDepartListRetInfo.DepartItemInfo currDepart = delegationList.get(position);
            Intent intent = new Intent(CampaignDelegationListActivity.this,CampaignPersonalActivity.class);
            // A meeting forwards meetingInfo and invitetype, otherwise the campaign goes under
            // "REQUEST"; the flags, title, state and department are passed in both cases.
            if(null != meetingInfo) {
                intent.putExtra("meetingInfo", meetingInfo);
                intent.putExtra("invitetype", invitetype);
            }else{
                intent.putExtra("REQUEST", currCampaign);
            }
            intent.putExtra("PARAM", isSign);
            intent.putExtra("title", title);
            intent.putExtra("attendState", attendState);
            intent.putExtra("currDepart", currDepart);
            intent.putExtra("deadline", deadline);
            // Uses request code 0, which onActivityResult does not check, so any OK result from
            // here triggers a reload.
            startActivityForResult(intent, 0);
            setAnim(ActivityCodeUtil.ANIM_RIGHT_LEFT);
        }
    };

    @Override
    protected void initMessageHandler() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_list_nofoot);
        initView();
    }

    private void initView() {
        title = getIntent().getStringExtra("title");
        attendState = getIntent().getStringExtra("attendState");
        isSign = getIntent().getBooleanExtra("PARAM", false);
        deadline = getIntent().getBooleanExtra("deadline", false);
        invitetype = getIntent().getStringExtra("invitetype");
        currCampaign = (GetCampaignListRetInfo.CampaginItemInfo) getIntent().getSerializableExtra("REQUEST");
        meetingInfo  = (GetChildMeetingInfoRetInfo.ChildMeetingInfo) getIntent().getSerializableExtra("meetingInfo");

        topBar = new TopBarViewHolder(this);
        topBar.setTitleContent(title);
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        refreshLayout.setOnRefreshListener(this);

        delegationList = new ArrayList<>();
        adapter = new DelegationListAdapter(this, false, null);
        adapter.setOnItemClickListener(onItemClickListener);
        recyclerView.setAdapter(adapter);

        action = new LnppcAction(this);
        // Starts the first load; autoRefresh ends in onRefresh, which issues the request.
        refreshLayout.autoRefresh();
    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // The same non-null test used on a tap decides which endpoint is queried.
        if(null != meetingInfo) {
            request(WebMethodUtil.CHILD_MEETING_DEPARTMENT, true);
        }else {
            request(WebMethodUtil.GET_ACTIVE_DEPART_LIST, true);
        }
    }

    @Override
    public Object doInBackground(int requestCode, String action) throws HttpException {
        // Both requests carry the current user and attendState, and only the meeting request adds
        // invitetype; an unmatched code returns null.
        switch (requestCode) {
            case WebMethodUtil.GET_ACTIVE_DEPART_LIST:{
                GetCampaignDelegationlInfo param = new GetCampaignDelegationlInfo();
                param.setUserData(eaApp.getCurUser());
                param.setActivityid(currCampaign.getId());
                param.setAttendstate(attendState);
                return this.action.getActiveDepartList(param);
            }
            case WebMethodUtil.CHILD_MEETING_DEPARTMENT:{
                GetChildMeetingDepartmentlInfo param = new GetChildMeetingDepartmentlInfo();
                param.setUserData(eaApp.getCurUser());
                param.setInfoid(meetingInfo.getId());
                param.setAttendstate(attendState);
                param.setInvitetype(invitetype);
                return this.action.childMeetingDepartment(param);
            }
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        super.onSuccess(requestCode, result);
        switch (requestCode) {
            case WebMethodUtil.GET_ACTIVE_DEPART_LIST:
            case WebMethodUtil.CHILD_MEETING_DEPARTMENT:{
                // Both codes return a GetDepartListRetInfo, so one branch serves them; a null
                // result leaves the old list in place.
                if(null != result) {
                    GetDepartListRetInfo getDepartListRetInfo = (GetDepartListRetInfo) result;
                    // Assigns the response's list instead of copying into the old one, which keeps
                    // delegationList and the adapter data in step.
                    delegationList = getDepartListRetInfo.getData();
                    adapter.replaceData(delegationList);
                    CommonMethod.refreshListSucc(recyclerView, refreshLayout, getDepartListRetInfo, adapter);
                }
                break;
            }
        }
    }

    @Override
    public void onFailure(int requestCode, int status, Object result) {
        super.onFailure(requestCode, status, result);
        switch (requestCode) {
            case WebMethodUtil.GET_ACTIVE_DEPART_LIST:
            case WebMethodUtil.CHILD_MEETING_DEPARTMENT:{
                // Closes both the refresh and the load-more states as failed so the loading
                // indicator stops.
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore(false);
                break;
            }
        }
    }

    private TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener = new TopBarViewHolder.OnTopButtonClickedListener() {

        @Override
        public void onTitleClicked() {

        }

        @Override
        public void onRightTextClicked() {

        }

        @Override
        public void onRightImgClicked() {

        }

        @Override
        public void onLeftTxtClicked() {

        }

        @Override
        public void onLeftImgClicked() {
            // Without a completed child round no result is set, and the caller gets the default
            // cancelled result.
            if(isSignAll) {
                setResult(RESULT_OK);
            }
            doFinish();
        }
    };

    @Override
    public void onBackPressed() {
        // Mirrors the left image: back reports RESULT_OK only after a child round has succeeded.
        if(isSignAll) {
            setResult(RESULT_OK);
        }
        doFinish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == RESULT_OK) {
            // Reloads so the department rows reflect what changed in the child screen.
            isSignAll = true;
            refreshLayout.autoRefresh();
        }
    }
}
