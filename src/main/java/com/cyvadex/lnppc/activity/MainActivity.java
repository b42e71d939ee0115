/*
 * Main screen of the app. It hosts four tab fragments in R.id.content, switched from a bottom bar.
 * onCreate builds the fragments and reads the JPush registration ID. It then requests
 * SET_PLATFORM; a non-null reply starts GET_VERSION, and that reply can show an update popup. A
 * local broadcast receiver either moves to the information tab or tells that tab to refresh,
 * depending on the static isForeground flag kept by onResume and onPause. Fragments report back
 * through onChanged, which updates the unread badge on the bottom bar.
 */
package com.cyvadex.lnppc.activity;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.cyvadex.commonlibrary.base.BaseActivity;
import com.cyvadex.commonlibrary.common.ConstantInterface;
import com.cyvadex.commonlibrary.base.BaseFragment;
import com.cyvadex.commonlibrary.base.BaseFregmentActivity;
import com.cyvadex.commonlibrary.common.PermissionsChecker;
import com.cyvadex.commonlibrary.component.BottomBarViewHolder;
import com.cyvadex.commonlibrary.listener.ListenerManager;
import com.cyvadex.commonlibrary.listener.UpdateUIListenner;
import com.cyvadex.commonlibrary.server.network.http.HttpException;
import com.cyvadex.commonlibrary.server.WebMethodUtil;
import com.cyvadex.datalibrary.util.AppUtil;
import com.cyvadex.datalibrary.util.ActivityCodeUtil;
import com.cyvadex.datalibrary.util.CommonUtils;
import com.cyvadex.datalibrary.webapi.base.CommonUserAsyncTaskInfoVO;
import com.cyvadex.datalibrary.webapi.vo.request.SetPlatformInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetDepartListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetVersionRetInfo;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.activity.campaign.AddCampaignActivity;
import com.cyvadex.lnppc.activity.contacts.ContactsFragment;
import com.cyvadex.lnppc.activity.home.HomeFragment;
import com.cyvadex.lnppc.activity.home.InformationFragment;
import com.cyvadex.lnppc.activity.mine.MineFragment;
import com.cyvadex.lnppc.activity.resumption.AddResumptionActivity;
import com.cyvadex.lnppc.component.VersionUpdatePopup;
import com.cyvadex.lnppc.server.LnppcAction;

import java.util.ArrayList;
import java.util.List;

/**
 * <p/>
 * 功能描述:首页
 *
 */
public class MainActivity extends BaseFregmentActivity implements BaseFragment.CallBacks {

    /**
     * 当前选项卡
     */
    private int currentTabIndex = 0;
    /**
     * JPush registration ID, read in onCreate before the SET_PLATFORM request so that
     * doInBackground can send it.
     */
    private String pushId;

    private FragmentManager fragmentManager;
    /**
     * The order of this list fixes the tab indices: 0 home, 1 information, 2 contacts, 3 mine; the
     * bottom bar listener, switchFragment and sendMsg all index into it.
     */
    private List<BaseFragment> fragmentList = null;
    private HomeFragment homeFragment;
    private InformationFragment informationFragment;
    private ContactsFragment contactsFragment;
    private MineFragment mineFragment;

    private BottomBarViewHolder bottomBarViewHolder;

    private LnppcAction action;
    /**
     * Created on the first newer-version reply and reused after that, so its listeners are
     * attached only once.
     */
    private VersionUpdatePopup updatePopup;
    /**
     * Value from AppUtil.getVersionCode, set in initView; both version comparisons in onSuccess
     * use it as the local side.
     */
    private String versionName;
    /**
     * Latest server version info; onOk reads its file URL, so it is set before the popup can be
     * shown.
     */
    private GetVersionRetInfo.VersionInfo currVersion;
    private PermissionsChecker mPermissionsChecker;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_main);
        initView();

        // Must run before the request on the next lines, since doInBackground copies pushId into
        // SetPlatformInfo.
        pushId = JPushInterface.getRegistrationID(getApplicationContext());
        boolean needLoading = true;
        // SET_PLATFORM goes first; GET_VERSION is requested only from its success callback, so the
        // two calls always run in that order.
        request(WebMethodUtil.SET_PLATFORM, needLoading);
        registerMessageReceiver();

    }

    private void initView() {
        bottomBarViewHolder = new BottomBarViewHolder(MainActivity.this);
        bottomBarViewHolder.setOnBottomButtonClickedListener(bottomButtonClickedListener);
        // Selects tab 0 on the bar before any fragment exists, so the bar matches the fragment
        // shown at the end of this method.
        bottomBarViewHolder.setSelectedTab(currentTabIndex);


        action = new LnppcAction(this);
        fragmentList = new ArrayList<BaseFragment>();

        homeFragment = new HomeFragment();
        fragmentList.add(homeFragment);

        informationFragment = new InformationFragment();
        fragmentList.add(informationFragment);

        contactsFragment = new ContactsFragment();
        fragmentList.add(contactsFragment);

        mineFragment = new MineFragment();
        fragmentList.add(mineFragment);
        fragmentManager = getSupportFragmentManager();


        //更新Fragment列表
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // After the process is recreated, the fragment manager can already hold restored
        // fragments; removing them keeps them from sitting in R.id.content next to the four new
        // instances.
        List<Fragment> restoredFragments = fragmentManager.getFragments();
        if (restoredFragments != null) {
            for (Fragment restored : restoredFragments) {
                if (restored != null) {
                    fragmentTransaction.remove(restored);
                }
            }
        }
        // Removed at once, before the restored fragments make their views and start requests.
        fragmentTransaction.commitNow();
        // A fresh transaction is needed because the previous one has already been committed.
        fragmentTransaction = fragmentManager.beginTransaction();
        for (int i = 0; i < fragmentList.size(); i++) {
            Fragment fragment = fragmentList.get(i);
            fragmentTransaction.add(R.id.content, fragment);
            // Every fragment is added and hidden, then only the current one is shown, so all four
            // stay attached and keep their state across tab switches.
            fragmentTransaction.hide(fragment);
        }
        //更新选中的Fragment
        fragmentTransaction.show(fragmentList.get(currentTabIndex));
        fragmentTransaction.commit();


        mPermissionsChecker = new PermissionsChecker(this);        // 缺少权限时, 进入权限设置界面
        String[] permissions = new String[]{Manifest.permission.READ_PHONE_STATE
                , Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // When the checker reports that one of the three permissions is lacking, it opens the
        // permission screen; otherwise it carries on with no prompt.
        if (mPermissionsChecker.lacksPermissions(permissions)) {
            startPermissionsActivity(permissions);
        }
        // Registered here and unregistered in onDestroy, so department changes reach this screen
        // only while it lives.
        ListenerManager.getInstance().registerListtener(uiListenner);
        versionName=AppUtil.getVersionCode(this);

    }

    /**
     * Updates the index and the bar highlight, then shows only the fragment at temp. For example,
     * temp 2 shows contacts and hides indices 0, 1 and 3 in one commit.
     */
    private void switchFragment(int temp) {
        currentTabIndex = temp;
        bottomBarViewHolder.setSelectedTab(currentTabIndex);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        //隐藏所有Fragment,显示选定的Fragment
        for (int i = 0; i < fragmentList.size(); i++) {
            Fragment fragment = fragmentList.get(i);
            if (i == temp) {
                transaction.show(fragment);
            } else {
                transaction.hide(fragment);
            }
        }
        transaction.commit();
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        // Builds the request body for each request code from the current user and calls the
        // matching LnppcAction method.
        switch (requestCode) {
            case WebMethodUtil.SET_PLATFORM:
                SetPlatformInfo info = new SetPlatformInfo();
                info.setUserData(eaApp.getCurUser());
                info.setPushid(pushId);
                // The platform type sent is the fixed string "android".
                info.setSystemtype("android");
                return action.setPlatform(info);
            case WebMethodUtil.GET_VERSION:
                CommonUserAsyncTaskInfoVO tinfo = new CommonUserAsyncTaskInfoVO();
                tinfo.setUserData(eaApp.getCurUser());
                return action.getVersion(tinfo);
            default:
                break;
        }
        // Unknown codes return null, which onSuccess ignores because it checks for a null result
        // first.
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        super.onSuccess(requestCode, result);
        // A null result skips both branches, so if SET_PLATFORM returns null, the version check
        // never runs.
        if(result!=null){
            switch (requestCode) {
                case WebMethodUtil.GET_VERSION:
                    GetVersionRetInfo info1 = (GetVersionRetInfo) result;
                    if (info1.isSucc()) {
                        dismissProgressDialog("");
                        currVersion = info1.getData();
                        // An empty current number from the server ends the check with no popup.
                        if (!TextUtils.isEmpty(currVersion.getCurrentnum())) {
                            // ret decides whether the popup appears; force, found the same way
                            // from the server's minimum number, is passed to the popup.
                            boolean ret = AppUtil.comparisonVersion(currVersion.getCurrentnum(), versionName);
                            boolean force = AppUtil.comparisonVersion(currVersion.getMinnum(), versionName);
                            if (ret) {
                                // Stores the "version_update" flag as true before the popup is
                                // shown.
                                util.saveBooleanInfo("version_update", true);
                                if (updatePopup == null) {
                                    updatePopup = new VersionUpdatePopup(this);
                                    updatePopup.setOnVersionUpdateListener(onUpdateAlertListener);
                                    updatePopup.setOnDismissListener(onDismissListener);
                                }
                                // Dims the window to half opacity behind the popup.
                                setWindowAlpha(0.5f);

                                updatePopup.setValue(currVersion.getTitle(), currVersion.getContent(), force);
                                // Shows the popup centered over mContentView, using the title and
                                // content from currVersion.
                                updatePopup.showAtLocation(mContentView, Gravity.CENTER, 0, 0);

                            }
                        }
                    }
                    break;
                case WebMethodUtil.SET_PLATFORM:
                    // Chains the version check onto the platform registration.
                    request(WebMethodUtil.GET_VERSION, true);
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * Only the department callback acts: it stores the chosen department ID, as a string, on the
     * current user and skips this when no user is set. The other three callbacks do nothing.
     */
    private UpdateUIListenner uiListenner = new UpdateUIListenner() {
        @Override
        public void notifyUIActivity() {

        }

        @Override
        public void notifyDepartUIActivity(GetDepartListRetInfo.DepartItemInfo departItemInfo) {
            if (eaApp.getCurUser() != null) {
                eaApp.getCurUser().setSelectdepartid(departItemInfo.getDepartid() + "");
            }
        }

        @Override
        public void notifyContactsUIActivity() {

        }

        @Override
        public void notifyStatisticsUIActivity(GetDepartListRetInfo.DepartItemInfo departItemInfo) {

        }
    };

    /**
     * Calls the fragment's onStateChanged directly rather than posting to a handler. The bundle
     * carries the current tab, not index: sendMsg(JUMP_news_tab, 1) while on home sends curIndex 0
     * to the information fragment.
     */
    private void sendMsg(int command, int index) {
        Message message = new Message();
        message.what = command;
        Bundle data = new Bundle();
        data.putInt("curIndex", currentTabIndex);
        message.setData(data);
        fragmentList.get(index).onStateChanged(message);
    }

    @Override
    public void onChanged(Message msg) {
        // 1142: the unread sum of the message categories
        if (msg.what == 1142) {
            // arg1 carries the count, which is turned into text for the information badge.
            bottomBarViewHolder.setInformationCount(msg.arg1 + "");
        }
    }


    /**
     * onOk sets the "isUpdateVersion" flag and opens the file URL with ACTION_VIEW, so the
     * download is handled by whichever app takes that URI; onCancel does nothing.
     */
    private VersionUpdatePopup.OnVersionUpdateListener onUpdateAlertListener = new VersionUpdatePopup.OnVersionUpdateListener() {
        @Override
        public void onOk() {
            util.saveBooleanInfo("isUpdateVersion", true);
            Uri uri = Uri.parse(currVersion.getFileurl());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }

        @Override
        public void onCancel() {

        }
    };

    @Override
    public void onBackPressed() {
        // Back presses never close the screen directly; they go through exit() from the base
        // class.
        exit();
    }

    @Override
    protected void initMessageHandler() {
        // Message what 2 resets isExit to false; any other message is ignored.
        m_handler = new BaseActivity.MessageHandler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 2)
                    isExit = false;
            }
        };
    }

    /**
     * Each click sets the index that matches fragmentList order; contacts is 2 and mine is 3,
     * whatever the order of these methods.
     */
    private BottomBarViewHolder.OnBottomButtonClickedListener bottomButtonClickedListener = new BottomBarViewHolder.OnBottomButtonClickedListener() {
        @Override
        public void onHomeClicked() {
            currentTabIndex = 0;
            switchFragment(currentTabIndex);
        }

        @Override
        public void onInformationClicked() {
            currentTabIndex = 1;
            switchFragment(currentTabIndex);
        }

        @Override
        public void onMineClicked() {
            currentTabIndex = 3;
            switchFragment(currentTabIndex);
        }

        @Override
        public void onContactsClicked() {
            currentTabIndex = 2;
            switchFragment(currentTabIndex);
        }

        @Override
        public void onAddClicked() {
            // User type 1 opens the resumption form, except when the parent department equals
            // DEPART_SHENYANG, where a toast is shown; any other type opens the campaign form.
            if (eaApp.getCurUser().getUserType() == 1) {
                if (WebMethodUtil.DEPART_SHENYANG.equals(eaApp.getCurUser().getPdepartid())) {
                    CommonUtils.showToast(MainActivity.this, getResources().getString(R.string.main_shenyang_resumption_fail), Toast.LENGTH_SHORT);
                } else
                    doStartActivityForResult(MainActivity.this, AddResumptionActivity.class, ConstantInterface.JUMP_home_resumption_add, "REQUEST", null, ActivityCodeUtil.ANIM_BOTTOM_TOP);
            } else {
                doStartActivityForResult(MainActivity.this, AddCampaignActivity.class, ConstantInterface.JUMP_home_campaign_add, "REQUEST", null, ActivityCodeUtil.ANIM_BOTTOM_TOP);
            }

        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with request code 123 has an effect: the information fragment at index 1
        // gets a JUMP_news_tab message.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 123: {
                    sendMsg(ConstantInterface.JUMP_news_tab, 1);
                }
                break;
            }
        }
    }


    @Override
    protected void onResume() {
        // The flag is static, so the receiver reads the state set by the latest onResume or
        // onPause.
        isForeground = true;
        super.onResume();
    }

    @Override
    protected void onPause() {
        isForeground = false;
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Undoes both registrations from onCreate so that neither the listener manager nor the
        // broadcast manager keeps calling a destroyed screen.
        super.onDestroy();
        ListenerManager.getInstance().unRegisterListener(uiListenner);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
    }

    private MessageReceiver mMessageReceiver;
    /**
     * The only action the receiver's filter accepts.
     */
    public static final String MESSAGE_RECEIVED_ACTION = "com.cyvadex.lnppc.MESSAGE_RECEIVED_ACTION";
    public static final String KEY_TITLE = "title";
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_EXTRAS = "extras";

    public static boolean isForeground = false;

    public void registerMessageReceiver() {
        // A LocalBroadcastManager receiver gets only broadcasts sent through the
        // LocalBroadcastManager in this app's process.
        mMessageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        filter.setPriority(1000);
        filter.addAction(MESSAGE_RECEIVED_ACTION);
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver, filter);
    }

    public class MessageReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any exception raised while switching tabs or sending the message is caught and
            // dropped inside onReceive.
            try {
                // In the foreground on tab 0, it switches to tab 1 and sends no refresh; already
                // on tab 1, it sends JUMP_news_tab; in the background, it sends the refresh
                // whatever tab is selected.
                if (MESSAGE_RECEIVED_ACTION.equals(intent.getAction())) {
                    if (isForeground) {//在前台且不在信息页时切换到信息页,否则通知信息页刷新
                        if (currentTabIndex != 1) {
                            currentTabIndex = 1;
                            switchFragment(currentTabIndex);
                        } else {
                            sendMsg(ConstantInterface.JUMP_news_tab, 1);
                        }
                    } else {
                        sendMsg(ConstantInterface.JUMP_news_tab, 1);
                    }
                }
            } catch (Exception e) {
            }
        }
    }
}
