/*
 * Builds the settings screen, which shows the cache size and offers rows for changing the
 * password, clearing the cache and checking the version. During setup it reads the cache size,
 * then opens a progress dialog and requests GET_VERSION. doInBackground builds that request from
 * the current user. onSuccess stores the reply in currVersion, saves a version_update flag and
 * fills the version label. The version row's click handler reads currVersion, so the update popup
 * can only appear after a successful reply. Each popup is shown after setWindowAlpha(0.5f) and
 * shares onDismissListener.
 */
package com.cyvadex.lnppc.activity.mine;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cyvadex.commonlibrary.base.BaseActivity;
import com.cyvadex.commonlibrary.common.DataCleanManager;
import com.cyvadex.commonlibrary.common.PermissionsChecker;
import com.cyvadex.commonlibrary.component.AlertPopup;
import com.cyvadex.commonlibrary.component.TopBarViewHolder;
import com.cyvadex.commonlibrary.server.network.http.HttpException;
import com.cyvadex.commonlibrary.view.SingleButton;
import com.cyvadex.commonlibrary.server.WebMethodUtil;
import com.cyvadex.datalibrary.util.AppUtil;
import com.cyvadex.datalibrary.util.CommonUtils;
import com.cyvadex.datalibrary.webapi.base.CommonUserAsyncTaskInfoVO;
import com.cyvadex.datalibrary.webapi.vo.response.GetVersionRetInfo;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.component.VersionUpdatePopup;
import com.cyvadex.lnppc.server.LnppcAction;

/**
 * 设置界面
 */
public class SettingActivity extends BaseActivity {
    private TextView txt_size, txt_version;
    private RelativeLayout linear_pwd, linear_clear, linear_version;
    /**
     * Holds the text from DataCleanManager.getTotalCacheSize and is refreshed after each clear; it
     * stays empty if reading the size throws.
     */
    private String cacheSize = "";
    private PermissionsChecker mPermissionsChecker;

    private AlertPopup cachePopup;// 清除缓存
    private VersionUpdatePopup updatePopup; // 版本更新
    private LnppcAction action;
    /**
     * Set only by a successful GET_VERSION reply and null until then; the version row click and
     * the update popup's onOk both read it.
     */
    private GetVersionRetInfo.VersionInfo currVersion;
    /**
     * Holds what AppUtil.getVersionCode returns; it is the local side of every version comparison
     * and appears in the version label.
     */
    private String versionName;// 当前版本

    @Override
    protected void initMessageHandler() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_setting);
        initView();
    }

    /**
     * Views, listeners and popups are all set up before the request starts, because onSuccess
     * writes to txt_version.
     */
    private void initView() {
        topBar = new TopBarViewHolder(this);
        topBar.setTitleContent(R.string.mine_setting_title);
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);

        linear_pwd = findViewById(R.id.linear_pwd);
        linear_clear = findViewById(R.id.linear_clear);
        linear_version = findViewById(R.id.linear_version);
        txt_size = findViewById(R.id.txt_size);
        txt_version = findViewById(R.id.txt_version);

        linear_pwd.setOnClickListener(onClickListener);
        linear_clear.setOnClickListener(onClickListener);
        linear_version.setOnClickListener(onClickListener);

        cachePopup = new AlertPopup(this);
        cachePopup.setOnAlertListener(onAlertListener);
        cachePopup.setOnDismissListener(onDismissListener);

        mPermissionsChecker = new PermissionsChecker(this);
        updatePopup = new VersionUpdatePopup(this);
        updatePopup.setOnVersionUpdateListener(onUpdateAlertListener);
        updatePopup.setOnDismissListener(onDismissListener);

        // A failure here is only logged; txt_size is then not set from code.
        try {
            cacheSize = DataCleanManager.getTotalCacheSize(this, eaApp);
            txt_size.setText(cacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }

        versionName = AppUtil.getVersionCode(this);
        action = new LnppcAction(this);
        // The dialog is closed in onSuccess, with no message on success and with the server
        // message otherwise.
        showProgressDialog("");
        request(WebMethodUtil.GET_VERSION, true);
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

        }
    };

    private View.OnClickListener onClickListener = new View.OnClickListener(){
        @Override
        public void onClick(View v) {
            SingleButton.ondelay(v);
            switch (v.getId()){
                case R.id.linear_pwd://修改密码
                    doStartActivity(SettingActivity.this, UpdatePwdActivity.class);
                    break;
                case R.id.linear_clear://清除缓存
                    setWindowAlpha(0.5f);
                    cachePopup.setValue(getResources().getString(R.string.mine_clear_dialog));
                    cachePopup.showAtLocation(mContentView, Gravity.CENTER, 0, 0);
                    break;
                case R.id.linear_version://升级
                    // Storage permissions are checked first. If any is missing, the permission
                    // screen opens and this click does no version check.
                    String[] per = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
                    if(mPermissionsChecker.lacksPermissions(per)){
                        startPermissionsActivity(per);
                    }else if (currVersion != null) {
                        // 判断是否需要更新
                        boolean isUpdate = AppUtil.comparisonVersion(currVersion.getCurrentnum(), versionName);
                        // 是否要强制更新
                        boolean isForce = AppUtil.comparisonVersion(currVersion.getMinnum(), versionName);
                        // Example: with isUpdate true and isForce false, the popup shows the title
                        // and content with a non-forced flag. With isUpdate false nothing is
                        // shown, and with currVersion null the click does nothing.
                        if (isUpdate) {
                            setWindowAlpha(0.5f);
                            updatePopup.setValue(currVersion.getTitle(), currVersion.getContent(), isForce);
                            updatePopup.showAtLocation(mContentView, Gravity.CENTER, 0, 0);
                        }
                    }
                    break;
            }
        }
    };

    private VersionUpdatePopup.OnVersionUpdateListener onUpdateAlertListener = new VersionUpdatePopup.OnVersionUpdateListener() {
        @Override
        public void onCancel() {

        }

        // Saves isUpdateVersion as true, then opens the server's fileurl with an ACTION_VIEW
        // intent so another app handles the URI. currVersion is already set, because the popup is
        // only shown once it exists.
        @Override
        public void onOk() {
            util.saveBooleanInfo("isUpdateVersion", true);

            Uri uri = Uri.parse(currVersion.getFileurl());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
    };

    /**
     * 清除缓存确认
     */
    private AlertPopup.OnAlertListener onAlertListener = new AlertPopup.OnAlertListener() {
        // Clears the cache, then reads the size again so the label shows the value after clearing.
        // createFile runs after the clear so its folders are not removed by it. Any exception
        // stops the sequence, so the success toast only shows when every step completes.
        @Override
        public void onOk() {
            try {
                DataCleanManager.clearAllCache(SettingActivity.this, eaApp);
                cacheSize = DataCleanManager.getTotalCacheSize(SettingActivity.this, eaApp);
                txt_size.setText(cacheSize);

                eaApp.createFile();// 创建文件夹
                CommonUtils.showToast(SettingActivity.this, getResources().getString(R.string.mine_clear_succ), Toast.LENGTH_LONG);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    private void showScore(){
        try{
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("market://details?id=" + getPackageName()));
            startActivity(intent);
        }catch (Exception e){
            Uri uri = Uri.parse(currVersion.getFileurl());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
    }

    // 获取版本信息
    @Override
    public Object doInBackground(int tag, String jsonFormer) throws HttpException {
        // Only GET_VERSION builds a request, carrying just the current user; any other tag returns
        // null.
        switch (tag){
            case WebMethodUtil.GET_VERSION:
                CommonUserAsyncTaskInfoVO versionInfo = new CommonUserAsyncTaskInfoVO();
                versionInfo.setUserData(eaApp.getCurUser());
                return action.getVersion(versionInfo);
        }
        return null;
    }

    @Override
    public void onSuccess(int tag, Object obj) {
        super.onSuccess(tag, obj);
        switch (tag) {
            case WebMethodUtil.GET_VERSION:
                GetVersionRetInfo getVersionRetInfo = (GetVersionRetInfo) obj;
                // isSucc decides both whether currVersion is replaced and which message closes the
                // dialog; on failure currVersion keeps its earlier value.
                if (getVersionRetInfo.isSucc()) {
                    dismissProgressDialog("");
                    currVersion = getVersionRetInfo.getData();

                    // Example: an empty currentnum gives version_update false and
                    // mine_version_hint plus versionName. A non-empty one for which
                    // comparisonVersion returns true gives version_update true and
                    // mine_version_hint2 plus the server number.
                    if (!TextUtils.isEmpty(currVersion.getCurrentnum())) {
                        if (AppUtil.comparisonVersion(currVersion.getCurrentnum(), versionName)) {
                            util.saveBooleanInfo("version_update", true);
                            txt_version.setText(getResources().getString(R.string.mine_version_hint2) + currVersion.getCurrentnum());
                        }else{
                            util.saveBooleanInfo("version_update", false);
                            txt_version.setText(getResources().getString(R.string.mine_version_hint) + versionName);
                        }
                    }else {
                        util.saveBooleanInfo("version_update", false);
                        txt_version.setText(getResources().getString(R.string.mine_version_hint) + versionName);
                    }
                } else {
                    dismissProgressDialog(getVersionRetInfo.getMsg());
                }
                break;
        }
    }
}
