/*
 * Shows a searchable, pull-to-refresh list of delegates for a campaign or, when meeting info was
 * passed in, for a child meeting. The list is filtered by the attendance state and department
 * taken from the launching intent. Rows are chosen one at a time or all at once with the top-right
 * button. The floating img_sign button then either opens a reminder popup (sign mode with state
 * "1") or sends one batch sign-in or registration request. The reqType given to request selects
 * both the branch in doInBackground that builds the call from the current fields and
 * selectDelegateList, and the branch in onSuccess or onFailure that updates the screen. After a
 * successful batch, the processed rows are removed, and the activity finishes with RESULT_OK once
 * none are left.
 */
package com.cyvadex.lnppc.activity.campaign;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvadex.commonlibrary.base.BaseActivity;
import com.cyvadex.commonlibrary.component.TopBarViewHolder;
import com.cyvadex.commonlibrary.server.network.http.HttpException;
import com.cyvadex.commonlibrary.view.SingleButton;
import com.cyvadex.commonlibrary.server.WebMethodUtil;
import com.cyvadex.datalibrary.util.CommonUtils;
import com.cyvadex.datalibrary.webapi.base.CommonAsyncTaskRetInfoVO;
import com.cyvadex.datalibrary.webapi.vo.request.CampaignBaomingAllInfo;
import com.cyvadex.datalibrary.webapi.vo.request.CampaignSignAllInfo;
import com.cyvadex.datalibrary.webapi.vo.request.ChildMeetingBaomingAllInfo;
import com.cyvadex.datalibrary.webapi.vo.request.ChildMeetingPeopleInfo;
import com.cyvadex.datalibrary.webapi.vo.request.GetCampaignDelegatelInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetCampaignDelegateListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetCampaignListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetChildMeetingInfoRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetDepartListRetInfo;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.adapter.campaign.CampaignPersonalListAdapter;
import com.cyvadex.lnppc.common.CommonMethod;
import com.cyvadex.lnppc.component.SignRemindPopup;
import com.cyvadex.lnppc.server.LnppcAction;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements OnRefreshListener so that both a user pull and the autoRefresh calls in initView and
 * filterInfo end in onRefresh, which picks the list request.
 */
public class CampaignPersonalActivity extends BaseActivity implements OnRefreshListener {

    private RecyclerView recyclerView;
    private RefreshLayout refreshLayout;

    private ImageView img_sign;

    private CampaignPersonalListAdapter adapter;
    private LnppcAction action;

    /**
     * The rows currently shown; each list response replaces the whole list. The contains and
     * remove calls on these elements rely on the element type's equals.
     */
    private List<GetCampaignDelegateListRetInfo.CampaignDelegateInfo> delegateList;
    /**
     * Always passed to the adapter together with delegateList so selected rows can be marked. It
     * is also the only source of user ids for the reminder and batch requests, and it is not
     * cleared when the list reloads.
     */
    private List<GetCampaignDelegateListRetInfo.CampaignDelegateInfo> selectDelegateList;

    private String title = "";
    /**
     * Mirrors the top-right select-all state; it is recomputed on every row tap and flipped on
     * every select-all tap.
     */
    private boolean isAll = false;

    private EditText mSearchEditText;
    private String mFilterString = "";
    private GetCampaignListRetInfo.CampaginItemInfo currCampaign;
    private GetDepartListRetInfo.DepartItemInfo currDepart;
    /**
     * Drives which actions are offered and which flag or action code the batch requests send ("1",
     * "2", "3" and "5" are handled). It is also sent as the attendance filter of the list request.
     */
    private String attendState = "";

    /**
     * Set after any successful batch sign-in or registration. Both back paths then return
     * RESULT_OK to the caller, even if rows remain.
     */
    private boolean isSignAll = false;
    /**
     * Read from the "PARAM" extra. When true, the screen is in reminder mode (popup for state
     * "1"); when false, it offers batch sign-in or registration.
     */
    private boolean isSign = false;

    private boolean deadline = false; //会议时间是否结束

    private GetChildMeetingInfoRetInfo.ChildMeetingInfo meetingInfo;

    /**
     * Stays -1 until the popup is used; the SMS choice sets 0 and the informed choice sets 1, and
     * this value is sent as the flag of SEND_ACTIVE_USER.
     */
    private int remindFlag = -1;//提醒参数

    private String invitetype = "";


    /**
     * Toggles the tapped row in the selection. Select-all is then derived by comparing sizes: with
     * 4 rows, selecting the 4th gives 4 == 4, so isAll is true; deselecting any row makes it
     * false. Unlike the sign-mode select-all, a tap adds a row even when its mobile contains "*".
     */
    private BaseQuickAdapter.OnItemClickListener onItemClickListener = new BaseQuickAdapter.OnItemClickListener(){
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            SingleButton.ondelay(view);
            GetCampaignDelegateListRetInfo.CampaignDelegateInfo delegateInfo = delegateList.get(position);
            if (selectDelegateList.contains(delegateInfo)){
                selectDelegateList.remove(delegateInfo);
            }
            else {
                selectDelegateList.add(delegateInfo);
            }
            //是否全选
            if (selectDelegateList.size() == delegateList.size()){
                isAll = true;
            }
            else {
                isAll = false;
            }
            topBar.setRightSelectedState(isAll);
            CampaignPersonalActivity.this.adapter.replaceData(delegateList,selectDelegateList);
            // img_sign is visible only while at least one row is selected; this keeps the batch
            // button from firing with an empty user list.
            if (selectDelegateList.size()>0){
                img_sign.setVisibility(View.VISIBLE);
            }
            else {
                img_sign.setVisibility(View.GONE);
            }
        }
    };

    private SignRemindPopup signRemindPopup;

    private SignRemindPopup.OnSignRemindListener signRemindListener = new SignRemindPopup.OnSignRemindListener() {
        @Override
        public void onTeleClick() {
            signRemindPopup.dismiss();
            String phoneNum = selectDelegateList.get(0).getMobile();
            if (!TextUtils.isEmpty(phoneNum)){
                Uri data = Uri.parse("tel:" + phoneNum);
                Intent intent = new Intent(Intent.ACTION_DIAL, data);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
            else {
                CommonUtils.showToast(CampaignPersonalActivity.this, "拨打失败，手机号码格式有误", Toast.LENGTH_SHORT);
            }
        }

        @Override
        public void onSmsClick() {
            // The SMS and informed choices differ only in remindFlag. It must be set before
            // request, because the SEND_ACTIVE_USER branch of doInBackground reads it from the
            // field.
            remindFlag = 0;
            signRemindPopup.dismiss();
            showProgressDialog("");
            request(WebMethodUtil.SEND_ACTIVE_USER,true);
        }

        @Override
        public void onInformedClick() {
            remindFlag = 1;
            signRemindPopup.dismiss();
            showProgressDialog("");
            request(WebMethodUtil.SEND_ACTIVE_USER,true);
        }
    };


    private TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener = new TopBarViewHolder.OnTopButtonClickedListener() {
        @Override
        public void onTitleClicked() {
        }

        @Override
        public void onLeftTxtClicked() {
        }

        @Override
        public void onLeftImgClicked() {
            // Same exit rule as onBackPressed: RESULT_OK only after a successful batch operation.
            if (isSignAll){
                setResult(RESULT_OK);
            }
            doFinish();
        }

        @Override
        public void onRightTextClicked() {
        }

        @Override
        public void onRightImgClicked() {
            if(isSign){
                if ("1".equals(attendState)){
                    isAll = !isAll;
                    topBar.setRightSelectedState(isAll);
                    selectDelegateList.clear();
                    if (isAll){
                        for (GetCampaignDelegateListRetInfo.CampaignDelegateInfo delegateInfo :delegateList){
                            if (!delegateInfo.getMobile().contains("*")){
                                selectDelegateList.add(delegateInfo);
                            }
                        }
                    }
                    CampaignPersonalActivity.this.adapter.replaceData(delegateList,selectDelegateList);
                }
            }
            else {
                if ("2".equals(attendState) || "1".equals(attendState) || "3".equals(attendState) || "5".equals(attendState)){
                    isAll = !isAll;
                    topBar.setRightSelectedState(isAll);
                    selectDelegateList.clear();
                    if (isAll){
                        selectDelegateList.addAll(delegateList);
                    }
                    CampaignPersonalActivity.this.adapter.replaceData(delegateList,selectDelegateList);
                }
            }
            // Re-evaluated after both branches, including states where nothing changed, so the
            // button always matches the selection size.
            if (selectDelegateList.size()>0){
                img_sign.setVisibility(View.VISIBLE);
            }
            else {
                img_sign.setVisibility(View.GONE);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_search_list_nofoot);
        initView();
    }

    @Override
    protected void initMessageHandler() {
    }

    private void initView() {
        // Every extra is read before the adapter is built and before autoRefresh. The adapter
        // takes isSign, attendState and deadline, and the list requests need currCampaign or
        // meetingInfo, plus currDepart.
        title = getIntent().getStringExtra("title");
        attendState = getIntent().getStringExtra("attendState");
        isSign = getIntent().getBooleanExtra("PARAM",false);
        deadline = getIntent().getBooleanExtra("deadline",false);
        // The campaign comes from the "REQUEST" extra. Its id is used by the campaign list,
        // reminder, sign-in and registration requests, but not by the child-meeting ones.
        currCampaign = (GetCampaignListRetInfo.CampaginItemInfo)getIntent().getSerializableExtra("REQUEST");
        currDepart = (GetDepartListRetInfo.DepartItemInfo)getIntent().getSerializableExtra("currDepart");
        meetingInfo = (GetChildMeetingInfoRetInfo.ChildMeetingInfo)getIntent().getSerializableExtra("meetingInfo");

        //邀约类型
        invitetype = getIntent().getStringExtra("invitetype");

        topBar = new TopBarViewHolder(this);
        topBar.setTitleContent(title);
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);

        mSearchEditText = findViewById(R.id.ac_et_search);
        recyclerView = findViewById(R.id.recyclerView);
        refreshLayout = findViewById(R.id.refreshLayout);
        img_sign = findViewById(R.id.img_sign);

        refreshLayout.setEnableAutoLoadMore(true);//开启自动加载功能
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        refreshLayout.setOnRefreshListener(this);

        action = new LnppcAction(this);

        delegateList = new ArrayList<>();

        selectDelegateList = new ArrayList<>();
        adapter = new CampaignPersonalListAdapter(this,eaApp.getCurUser(),isSign,attendState,deadline);
        recyclerView.setAdapter(adapter);

        //初始化列表
        refreshLayout.autoRefresh();
        setSearchEdittextListener();

        signRemindPopup = new SignRemindPopup(this);
        signRemindPopup.setOnDismissListener(onDismissListener);
        signRemindPopup.setOnSignRemindListener(signRemindListener);

        // Runs after the adapter exists, because setTopRightImage registers the row click listener
        // on it.
        initData();
    }

    /**
     * Decides whether selection is enabled. setTopRightImage is the only place the row click
     * listener is registered, so when no branch matches, tapping rows selects nothing. Examples
     * are user type 1, or state "3" while deadline is false.
     */
    private void initData() {
        if (isSign){
            if ("1".equals(attendState)){
                setTopRightImage(R.mipmap.sign_remind_img);
            }
        }
        else {
            // Users whose type is 1 get no batch actions in batch mode; reminder mode does not
            // check the user type.
            if (eaApp.getCurUser().getUserType() != 1){
                if ("2".equals(attendState)){//邀请人员 未签到
                    setTopRightImage(R.mipmap.campaign_unsign_img);
                }
                else if ("1".equals(attendState)){//邀请人员 已签到
                    setTopRightImage(R.mipmap.campaign_sign_img);
                }
                else if ("3".equals(attendState) && deadline){//报名列表 未报名预约
                    setTopRightImage(R.mipmap.campaign_unbaoming_img);
                }
                else if ("5".equals(attendState) && deadline){//报名列表 已报名预约
                    setTopRightImage(R.mipmap.campaign_baoming_img);
                }
            }
        }

        // Dispatches on the mode. Reminder mode with state "1" opens the popup. In batch mode,
        // states "2" and "1" send a sign-in and states "3" and "5" send a registration. Each batch
        // uses the child-meeting endpoint when meetingInfo was passed in, the same rule onRefresh
        // uses. Each batch shows a progress dialog, which onSuccess closes with the server
        // message.
        img_sign.setOnClickListener(v -> {
            SingleButton.ondelay(v);
            if (selectDelegateList.size() > 0){
                if (isSign){
                    if ("1".equals(attendState)){
                        if (selectDelegateList != null && selectDelegateList.size()>0){
                            // Dims the window to half opacity while the popup is shown over the
                            // content view.
                            setWindowAlpha(0.5f);
                            signRemindPopup.setData(selectDelegateList);
                            signRemindPopup.showAtLocation(mContentView, Gravity.CENTER, 0, 0);
                        }
                    }
                }
                else {
                    if ("2".equals(attendState) || "1".equals(attendState)){//签到
                        showProgressDialog("");
                        if (meetingInfo != null){
                            request(WebMethodUtil.CHILDMEETING_SIGN_ALL,true);
                        }
                        else {
                            request(WebMethodUtil.ACTIVITY_SINGIN_ALL,true);
                        }
                    }
                    else if ("3".equals(attendState) || "5".equals(attendState)){//预约
                        showProgressDialog("");
                        if (meetingInfo != null){
                            request(WebMethodUtil.CHILDMEETING_BAOMING_ALL,true);
                        }
                        else {
                            request(WebMethodUtil.ACTIVITY_BAOMING_ALL,true);
                        }
                    }
                }
            }
        });
    }

    /**
     * Switches the top-right button to the select-all check drawable and syncs it with isAll. It
     * then sets img_sign's icon to the given action image and enables row tapping; these four
     * steps always happen together.
     */
    private void setTopRightImage(int imgId) {
        topBar.changeRightImgDrawable(R.drawable.check_all_bg);
        topBar.setRightSelectedState(isAll);
        img_sign.setImageResource(imgId);
        adapter.setOnItemClickListener(onItemClickListener);
    }

    private void setSearchEdittextListener() {
        // Only the keyboard's search action filters. Typing alone never reloads, and returning
        // true consumes that action.
        mSearchEditText.setOnEditorActionListener((v, actionId, event) -> {
            boolean ret = false;
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(mSearchEditText.getWindowToken(), 0);
                filterInfo(String.valueOf(mSearchEditText.getText()));
                ret = true;
            }
            return ret;
        });

        mSearchEditText.setOnTouchListener((v, event) -> {
            // Clearing fires only on a touch release within twice the width of the right compound
            // drawable, measured from the view's right edge. It resets mFilterString through
            // filterInfo, which reloads the full list when a search was active.
            if (event.getAction() == MotionEvent.ACTION_UP && event.getRawX() >= (mSearchEditText.getRight() - mSearchEditText.getCompoundDrawables()[2].getBounds().width() * 2)) {
                mSearchEditText.setText("");
                mSearchEditText.clearFocus();
                filterInfo("");
                return true;
            }
            return false;
        });
    }

    /**
     * The stored string is what doInBackground sends as the search word. A repeated identical
     * search does not reload: searching "li" twice refreshes once, and clearing with an empty box
     * does nothing.
     */
    private void filterInfo(String str) {
        // Reloads only when the text differs from the last search.
        if(!mFilterString.equals(str)) {
            mFilterString = str;
            refreshLayout.autoRefresh();
        }
    }

    @Override
    public Object doInBackground(int reqType, String params) throws HttpException {
        switch (reqType){
            case WebMethodUtil.GET_ACTIVE_DEPART_USER_LIST:
                GetCampaignDelegatelInfo campaignDelegatelInfo = new GetCampaignDelegatelInfo();
                campaignDelegatelInfo.setUserData(eaApp.getCurUser());
                // The campaign list needs both currCampaign and currDepart. The child-meeting list
                // below uses meetingInfo's id instead of a campaign id, and it adds the invite
                // type from the intent.
                campaignDelegatelInfo.setActivityid(currCampaign.getId());
                campaignDelegatelInfo.setAttendstate(attendState);
                campaignDelegatelInfo.setSearch(mFilterString);
                campaignDelegatelInfo.setSelectdepartid(currDepart.getDepartid());
                return action.getActiveDepartUerList(campaignDelegatelInfo);
            case WebMethodUtil.CHILD_MEETING_PEOPLE:
                ChildMeetingPeopleInfo childMeetingPeopleInfo = new ChildMeetingPeopleInfo();
                childMeetingPeopleInfo.setUserData(eaApp.getCurUser());
                childMeetingPeopleInfo.setAttendstate(attendState);
                childMeetingPeopleInfo.setInfoid(meetingInfo.getId());
                childMeetingPeopleInfo.setSelectdepartid(currDepart.getDepartid());
                childMeetingPeopleInfo.setSearchword(mFilterString);
                childMeetingPeopleInfo.setInvitetype(invitetype);
                return action.childMeetingPeople(childMeetingPeopleInfo);
            case WebMethodUtil.SEND_ACTIVE_USER:
                CampaignSignAllInfo signAll = new CampaignSignAllInfo();
                // Campaign-side batch requests set the user data with setNoDepartIdUserData and
                // take the department separately from currDepart.
                signAll.setNoDepartIdUserData(eaApp.getCurUser());
                signAll.setDepartid(currDepart.getDepartid());
                signAll.setActivityid(currCampaign.getId());
                signAll.setFlag(remindFlag);
                String userlist = "";
                for (GetCampaignDelegateListRetInfo.CampaignDelegateInfo delegateInfo :selectDelegateList){
                    if (TextUtils.isEmpty(userlist)){
                        userlist = "" + delegateInfo.getUserid();
                    }
                    else {
                        userlist = userlist + "," + delegateInfo.getUserid();
                    }
                }
                signAll.setUserlist(userlist);
                return action.sendActiveUser(signAll);
            case WebMethodUtil.ACTIVITY_SINGIN_ALL:
                CampaignSignAllInfo verifyInfo = new CampaignSignAllInfo();
                verifyInfo.setNoDepartIdUserData(eaApp.getCurUser());
                verifyInfo.setDepartid(currDepart.getDepartid());
                verifyInfo.setActivityid(currCampaign.getId());
                // The flag is 0 for state "2" and 1 for state "1"; any other state leaves it
                // unset.
                if ("2".equals(attendState)){
                    verifyInfo.setFlag(0);
                }
                else if ("1".equals(attendState)){
                    verifyInfo.setFlag(1);
                }
                String ulist = "";
                for (GetCampaignDelegateListRetInfo.CampaignDelegateInfo delegateInfo : selectDelegateList){
                    if (TextUtils.isEmpty(ulist)){
                        ulist = "" + delegateInfo.getUserid();
                    }
                    else {
                        ulist = ulist + "," + delegateInfo.getUserid();
                    }
                }
                verifyInfo.setUserlist(ulist);
                return action.activitySinginAll(verifyInfo);
            case WebMethodUtil.ACTIVITY_BAOMING_ALL:
                CampaignBaomingAllInfo baomingAllInfo = new CampaignBaomingAllInfo();
                baomingAllInfo.setNoDepartIdUserData(eaApp.getCurUser());
                baomingAllInfo.setDepartid(currDepart.getDepartid());
                baomingAllInfo.setActivityid(currCampaign.getId());
                // The action is 0 for state "3" and 1 for state "5", the same mapping the
                // child-meeting registration uses.
                if ("3".equals(attendState)){
                    baomingAllInfo.setAction(0);
                }
                else if ("5".equals(attendState)){
                    baomingAllInfo.setAction(1);
                }
                String isullist = "";
                for (GetCampaignDelegateListRetInfo.CampaignDelegateInfo delegateInfo : selectDelegateList){
                    if (TextUtils.isEmpty(isullist)){
                        isullist = "" + delegateInfo.getUserid();
                    }
                    else {
                        isullist = isullist + "," + delegateInfo.getUserid();
                    }
                }
                baomingAllInfo.setUserlist(isullist);
                return action.activityBaomingAll(baomingAllInfo);
            case WebMethodUtil.CHILDMEETING_BAOMING_ALL:
                ChildMeetingBaomingAllInfo childMeetingBaomingAllInfo = new ChildMeetingBaomingAllInfo();
                // Child-meeting requests carry only the user data, the meeting id, the action and
                // the user list, with no department or campaign id.
                childMeetingBaomingAllInfo.setUserData(eaApp.getCurUser());
                childMeetingBaomingAllInfo.setMeetingid(meetingInfo.getId());
                if ("3".equals(attendState)){
                    childMeetingBaomingAllInfo.setAction(0);
                }
                else if ("5".equals(attendState)){
                    childMeetingBaomingAllInfo.setAction(1);
                }
                String cisullist = "";
                for (GetCampaignDelegateListRetInfo.CampaignDelegateInfo delegateInfo : selectDelegateList){
                    if (TextUtils.isEmpty(cisullist)){
                        cisullist = "" + delegateInfo.getUserid();
                    }
                    else {
                        cisullist = cisullist + "," + delegateInfo.getUserid();
                    }
                }
                childMeetingBaomingAllInfo.setUserlist(cisullist);
                return action.childMeetingBaomingAll(childMeetingBaomingAllInfo);
            case WebMethodUtil.CHILDMEETING_SIGN_ALL:
                // Child-meeting sign-in reuses the registration request type. The action is 0 for
                // state "2" and 1 for state "1", and only the endpoint differs.
                ChildMeetingBaomingAllInfo childMeetingSignAll = new ChildMeetingBaomingAllInfo();
                childMeetingSignAll.setUserData(eaApp.getCurUser());
                childMeetingSignAll.setMeetingid(meetingInfo.getId());
                if ("2".equals(attendState)){
                    childMeetingSignAll.setAction(0);
                }
                else if ("1".equals(attendState)){
                    childMeetingSignAll.setAction(1);
                }
                String cislistall = "";
                for (GetCampaignDelegateListRetInfo.CampaignDelegateInfo delegateInfo : selectDelegateList){
                    if (TextUtils.isEmpty(cislistall)){
                        cislistall = "" + delegateInfo.getUserid();
                    }
                    else {
                        cislistall = cislistall + "," + delegateInfo.getUserid();
                    }
                }
                childMeetingSignAll.setUserlist(cislistall);
                return action.childMeetingSignAll(childMeetingSignAll);
        }
        return null;
    }

    @Override
    public void onSuccess( int reqType, Object retInfo) {
        super.onSuccess(reqType, retInfo);
        // A null result is skipped entirely, including the null returned for an unhandled reqType.
        if (retInfo != null){
            switch (reqType){
                case WebMethodUtil.GET_ACTIVE_DEPART_USER_LIST:
                case WebMethodUtil.CHILD_MEETING_PEOPLE:
                    GetCampaignDelegateListRetInfo delegateListRetInfo = (GetCampaignDelegateListRetInfo)retInfo;
                    // The fetched list replaces delegateList, and the existing selection is passed
                    // along unchanged.
                    delegateList = delegateListRetInfo.getData();
                    adapter.replaceData(delegateList,selectDelegateList);
                    CommonMethod.refreshListSucc(recyclerView,refreshLayout,delegateListRetInfo,adapter);
                    break;
                case WebMethodUtil.SEND_ACTIVE_USER:
                    CommonAsyncTaskRetInfoVO commonAsyncTaskRetInfoVO = (CommonAsyncTaskRetInfoVO)retInfo;
                    // A successful reminder clears the selection but keeps every row, unlike a
                    // batch operation. The server message is shown when the dialog closes in both
                    // outcomes.
                    if (commonAsyncTaskRetInfoVO.isSucc()){
                        dismissProgressDialog(commonAsyncTaskRetInfoVO.getMsg());
                        selectDelegateList.clear();
                        adapter.replaceData(delegateList,selectDelegateList);
                    }
                    else {
                        dismissProgressDialog(commonAsyncTaskRetInfoVO.getMsg());
                    }
                    break;
                case WebMethodUtil.ACTIVITY_SINGIN_ALL:
                case WebMethodUtil.ACTIVITY_BAOMING_ALL:
                case WebMethodUtil.CHILDMEETING_BAOMING_ALL:
                case WebMethodUtil.CHILDMEETING_SIGN_ALL:
                    CommonAsyncTaskRetInfoVO baomingInfo = (CommonAsyncTaskRetInfoVO)retInfo;
                    if (baomingInfo.isSucc()){
                        dismissProgressDialog(baomingInfo.getMsg());
                        // After a successful batch, the selected rows are removed from the list.
                        // With 5 rows and 2 selected, 3 remain and the screen stays open. With all
                        // 5 selected, the list empties and the activity finishes with RESULT_OK at
                        // once.
                        isSignAll = true;
                        for (GetCampaignDelegateListRetInfo.CampaignDelegateInfo delegateInfo : selectDelegateList){
                            delegateList.remove(delegateInfo);
                        }
                        selectDelegateList.clear();
                        adapter.replaceData(delegateList,selectDelegateList);
                        if (delegateList.size() == 0){
                            setResult(RESULT_OK);
                            doFinish();
                        }
                    }
                    else {
                        dismissProgressDialog(baomingInfo.getMsg());
                    }
                    break;
            }
        }
    }

    @Override
    public void onFailure( int reqType, int errCode, Object retInfo) {
        super.onFailure(reqType, errCode, retInfo);
        // Only the two list requests are handled here: they stop the refresh and load-more
        // indicators with a failed state. Batch and reminder failures get nothing beyond the super
        // call.
        switch (reqType){
            case WebMethodUtil.GET_ACTIVE_DEPART_USER_LIST:
            case WebMethodUtil.CHILD_MEETING_PEOPLE:
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore(false);
                break;
        }
    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // The presence of meetingInfo alone picks the child-meeting list over the campaign
        // department list; search text and attendance state are read later in doInBackground.
        if (meetingInfo != null){
            request(WebMethodUtil.CHILD_MEETING_PEOPLE,true);
        }
        else {
            request(WebMethodUtil.GET_ACTIVE_DEPART_USER_LIST,true);
        }
    }

    @Override
    public void onBackPressed() {
        // Mirrors the top-bar back image, so the system back key and the on-screen back give the
        // caller the same result.
        if (isSignAll){
            setResult(RESULT_OK);
        }
        doFinish();
    }
}
