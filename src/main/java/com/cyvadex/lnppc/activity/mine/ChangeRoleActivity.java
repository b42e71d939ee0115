/*
 * Lets the user switch to another role, meaning a user id plus a department, and re-logs in as
 * that role. Opening the screen auto-refreshes the role list. Tapping a row stores it as currRole
 * and sends CHOOSE_USER, built from currRole and the still-current user's id, token and department
 * data. A successful answer becomes the new current user, is saved to the login preferences and
 * the local user table, and is followed by SET_PLATFORM with the push registration id. A popup
 * then names the new department, and its confirm button sends a UI broadcast.
 */
package com.cyvadex.lnppc.activity.mine;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;

import cn.jpush.android.api.JPushInterface;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvadex.commonlibrary.base.BaseActivity;
import com.cyvadex.commonlibrary.component.AlertPopup;
import com.cyvadex.commonlibrary.component.TopBarViewHolder;
import com.cyvadex.commonlibrary.listener.ListenerManager;
import com.cyvadex.commonlibrary.server.network.http.HttpException;
import com.cyvadex.commonlibrary.view.SingleButton;
import com.cyvadex.commonlibrary.server.WebMethodUtil;
import com.cyvadex.datalibrary.db.controller.UserController;
import com.cyvadex.datalibrary.db.vo.UserVo;
import com.cyvadex.datalibrary.db.vo.base.UserLoginPreferencesInfo;
import com.cyvadex.datalibrary.webapi.base.CommonUserAsyncTaskInfoVO;
import com.cyvadex.datalibrary.webapi.vo.request.SetPlatformInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetUserRoleListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.LoginRetInfo;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.adapter.mine.ChangeRoleListAdapter;
import com.cyvadex.lnppc.common.CommonMethod;
import com.cyvadex.lnppc.server.LnppcAction;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 切换角色
 */
public class ChangeRoleActivity extends BaseActivity implements OnRefreshListener {

    private RecyclerView recyclerView;
    private RefreshLayout refreshLayout;

    /**
     * Set only by a row tap and read both in doInBackground for CHOOSE_USER and in the popup text,
     * so it must be assigned before that request is sent.
     */
    private GetUserRoleListRetInfo.RoleItemInfo currRole; // 选择的当前角色
    /**
     * Kept as a separate list and refilled in place, so the item flags set on it are what the
     * adapter shows after replaceData.
     */
    private List<GetUserRoleListRetInfo.RoleItemInfo> roleList; // 角色列表
    private ChangeRoleListAdapter adapter;
    private LnppcAction action;

    private AlertPopup alertPopup;
    private UserLoginPreferencesInfo loginPreferencesInfo;
    /**
     * The JPush registration id, read once here and sent with SET_PLATFORM after a successful role
     * switch.
     */
    private String pushId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_list_nofoot);
        initView();
    }

    private void initView() {
        topBar = new TopBarViewHolder(this);
        topBar.setTitleContent(R.string.mine_change_role_title);
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);

        recyclerView = findViewById(R.id.recyclerView);
        refreshLayout = findViewById(R.id.refreshLayout);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        refreshLayout.setOnRefreshListener(this);

        adapter = new ChangeRoleListAdapter();
        adapter.setOnItemClickListener(onItemClickListener);
        recyclerView.setAdapter(adapter);

        pushId = JPushInterface.getRegistrationID(getApplicationContext());

        alertPopup = new AlertPopup(this);
        alertPopup.setOnDismissListener(onDismissListener);
        // Confirming the popup only calls ListenerManager's sendUIBroadCast. The cancel button is
        // hidden when the popup is shown, so confirming is the only choice offered.
        alertPopup.setOnAlertListener(() -> ListenerManager.getInstance().sendUIBroadCast());
        // Loaded once here and updated in loginSuccess. The same object is saved back, so any
        // field not set there keeps its earlier value.
        loginPreferencesInfo = util.getLoginInfo();

        action = new LnppcAction(this);
        roleList = new ArrayList<>();

        // Starts the first load: autoRefresh makes the layout call onRefresh, which requests
        // GET_USER_DT.
        refreshLayout.autoRefresh();
    }

    @Override
    protected void initMessageHandler() {

    }

    @Override
    public Object doInBackground(int tag, String id) throws HttpException {
        CommonUserAsyncTaskInfoVO commonUserAsyncTaskInfoVO;
        switch (tag) {
            case WebMethodUtil.GET_USER_DT: // 兼任角色列表
                commonUserAsyncTaskInfoVO = new CommonUserAsyncTaskInfoVO();
                commonUserAsyncTaskInfoVO.setUserData(eaApp.getCurUser());
                return action.getUserDt(commonUserAsyncTaskInfoVO);

            case WebMethodUtil.CHOOSE_USER: // 选择角色
                commonUserAsyncTaskInfoVO = new CommonUserAsyncTaskInfoVO();
                // The id, token, user type and parent department still come from the account in
                // use before the switch; only the user id and department come from the chosen
                // role.
                commonUserAsyncTaskInfoVO.setId(eaApp.getCurUser().getUniqueID());
                commonUserAsyncTaskInfoVO.setUserid(currRole.getUserid());
                commonUserAsyncTaskInfoVO.setDepartid(currRole.getDepartid());
                commonUserAsyncTaskInfoVO.setUsertype(eaApp.getCurUser().getUserType());
                commonUserAsyncTaskInfoVO.setTokenstring(eaApp.getCurUser().getTokenstring());
                commonUserAsyncTaskInfoVO.setPdepartid(eaApp.getCurUser().getPdepartid());
                commonUserAsyncTaskInfoVO.setDepartmenttype(eaApp.getCurUser().getDepartmenttype());
                return action.chooseUser(commonUserAsyncTaskInfoVO);

            case WebMethodUtil.SET_PLATFORM: // 设备id
                SetPlatformInfo setPlatformInfo = new SetPlatformInfo();
                setPlatformInfo.setUserData(eaApp.getCurUser());
                setPlatformInfo.setPushid(pushId);
                setPlatformInfo.setSystemtype("android");
                return action.setPlatform(setPlatformInfo);

            default:
                break;
        }
        return null;
    }

    @Override
    public void onSuccess(int tag, Object result) {
        super.onSuccess(tag, result);
        if (result == null)
            return;
        switch (tag) {
            case WebMethodUtil.GET_USER_DT:
                GetUserRoleListRetInfo getUserRoleListRetInfo = (GetUserRoleListRetInfo) result;
                roleList.clear();
                // The list is cleared first so that a repeated refresh replaces the roles rather
                // than duplicating them.
                roleList.addAll(getUserRoleListRetInfo.getData());
                // 找出默认选中的那一项
                for (GetUserRoleListRetInfo.RoleItemInfo info : roleList) {
                    // Every role whose user id equals the current user's is flagged; if none
                    // matches, no row starts selected. getUserid() must be non-null for this
                    // equals call.
                    if (info.getUserid().equals(eaApp.getCurUser().getUserId())) {
                        info.setFlag(true);
                    }
                }
                adapter.replaceData(roleList);
                CommonMethod.refreshListSucc(recyclerView, refreshLayout, getUserRoleListRetInfo, adapter);
                break;

            case WebMethodUtil.CHOOSE_USER:
                LoginRetInfo loginRetInfo = (LoginRetInfo) result;
                if (loginRetInfo.isSucc()) {
                    // loginSuccess runs first so that the current user is already the chosen role
                    // before SET_PLATFORM is built and before the popup appears.
                    loginSuccess(loginRetInfo.getData());

                    setWindowAlpha(0.5f);
                    // String.replace swaps every literal "%%" in the hint for the chosen
                    // department name; for a department named "X", each "%%" becomes "X".
                    alertPopup.setValue(getResources().getString(R.string.mine_change_role_hint).replace("%%", currRole.getDepartname()));
                    // Cancel is hidden because the switch has already happened, so the popup only
                    // acknowledges it.
                    alertPopup.setCancelGone(true);
                    alertPopup.showAtLocation(mContentView, Gravity.CENTER, 0, 0);
                } else {
                    // On a refused switch the dialog is closed with the server message passed
                    // along, and the current user and preferences stay unchanged.
                    dismissProgressDialog(loginRetInfo.getMsg());
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onFailure(int tag, int error_code, Object result) {
        super.onFailure(tag, error_code, result);
        switch (tag) {
            case WebMethodUtil.GET_USER_DT:
                // Both refresh and load-more are ended as failed so the layout leaves its loading
                // state; the role list keeps its previous contents.
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore(false);
                break;
        }
    }

    //------------------------------------ 公共方法块 -----------------------------------------------

    private void loginSuccess(LoginRetInfo.LoginResultInfo info) {
        // Copies the login response field by field into a new UserVo, so no field of the previous
        // role's object carries over, and then makes it the current user.
        dismissProgressDialog("");
        UserVo userVo = new UserVo();
        userVo.setUserId(info.getUserid());
        userVo.setUserType(info.getUsertype());
        userVo.setTokenstring(info.getTokenstring());
        userVo.setUserName(info.getUsername());
        userVo.setUniqueID(info.getId());
        userVo.setRealName(info.getRealname());
        userVo.setPortrait(info.getPortrait());
        userVo.setMobile(info.getMobile());
        userVo.setDepartId(info.getDepartid());
        userVo.setDepartName(info.getDepartname());
        userVo.setUserCount(info.getUsercount());
        userVo.setTeamid(info.getTeamid());
        userVo.setDepartOtherName(info.getDepartothername());
        userVo.setPdepartid(info.getPdepartid());
        userVo.setPdepartname(info.getPdepartname());
        userVo.setPdepartothername(info.getPdepartothername());
        userVo.setNewdepartothername(info.getNewdepartothername());
        userVo.setPnewdepartothername(info.getPnewdepartothername());
        userVo.setDepartmenttype(info.getDepartmenttype());
        userVo.setFallduename(info.getFallduename());
        userVo.setFalldueid(info.getFalldueid());
        userVo.setSycode(info.getSycode());
        userVo.setIscw(info.getIscw());
        userVo.setYianfallduename(info.getYianfallduename());
        userVo.setYianfalldueid(info.getYianfalldueid());
        // This must happen before the SET_PLATFORM request at the end of the method, because
        // doInBackground builds that request from eaApp.getCurUser().
        eaApp.setCurUser(userVo);
        // 更新登录记住信息
        loginPreferencesInfo.setUniqueID(info.getId());
        loginPreferencesInfo.setUserName(info.getUsername());
        loginPreferencesInfo.setMobile(info.getMobile());
        loginPreferencesInfo.setDepartId(info.getDepartid());
        loginPreferencesInfo.setUserId(info.getUserid());
        loginPreferencesInfo.setLoginToken(info.getTokenstring());
        util.save(loginPreferencesInfo);

        UserController userController = new UserController(this);
        // The same UserVo is also written to the local database, inserting or updating its row.
        userController.insertOrUpdateInfo(userVo);

        // 登录成功后 上传用户id和设备id
        request(WebMethodUtil.SET_PLATFORM, true);
    }

    // ----------------------------------------------------------- 系统事件 ------------------------------------------------------------

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Each refresh reloads the whole role list, because this screen has no paging.
        request(WebMethodUtil.GET_USER_DT, true);
    }

    // ----------------------------------------------------------- 点击事件 ------------------------------------------------------------

    private BaseQuickAdapter.OnItemClickListener onItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            SingleButton.ondelay(view);

            // 循环设置状态
            for (GetUserRoleListRetInfo.RoleItemInfo info : roleList) {
                // Clears every flag first so that only the tapped row is marked after replaceData.
                info.setFlag(false);
            }
            GetUserRoleListRetInfo.RoleItemInfo info = roleList.get(position);
            info.setFlag(true);
            adapter.replaceData(roleList);

            // Stored before the request because doInBackground reads currRole when it builds
            // CHOOSE_USER.
            currRole = roleList.get(position);

            showProgressDialog("");
            // The progress dialog opened here is closed either in loginSuccess or with the server
            // message when the switch is refused.
            request(WebMethodUtil.CHOOSE_USER, true);
        }
    };

    private TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener = new TopBarViewHolder.OnTopButtonClickedListener() {
        @Override
        public void onLeftImgClicked() {
            // Only the left image button is handled; it finishes the activity.
            doFinish();
        }

        @Override
        public void onLeftTxtClicked() {

        }

        @Override
        public void onTitleClicked() {

        }

        @Override
        public void onRightImgClicked() {

        }

        @Override
        public void onRightTextClicked() {

        }
    };
}
