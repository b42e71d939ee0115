/*
 * Lets the signed-in user change their password and then sends them to the login screen. The
 * submit handler checks the three fields in a fixed order. It then stores oldPwd and newPwd in
 * fields and requests UPDATE_PWD. doInBackground reads those fields, so they must be set before
 * the request runs. A successful reply calls clear(), opens LoginActivity and finishes this
 * screen; a failed one only closes the progress dialog with the server's message.
 */
package com.cyvadex.lnppc.activity.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.cyvadex.commonlibrary.base.BaseActivity;
import com.cyvadex.commonlibrary.component.TopBarViewHolder;
import com.cyvadex.commonlibrary.server.network.http.HttpException;
import com.cyvadex.commonlibrary.view.SingleButton;
import com.cyvadex.commonlibrary.server.WebMethodUtil;
import com.cyvadex.datalibrary.util.CommonUtils;
import com.cyvadex.datalibrary.webapi.base.CommonAsyncTaskRetInfoVO;
import com.cyvadex.datalibrary.webapi.vo.request.UpdatePwdInfo;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.activity.login.LoginActivity;
import com.cyvadex.lnppc.server.LnppcAction;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 修改密码界面
 */
public class UpdatePwdActivity extends BaseActivity {
    private CircleImageView img_header;// 头像
    private EditText edit_old_pwd, edit_new_pwd, edit_confirm_pwd;
    private Button btn_submit;

    /**
     * Written by the submit handler and read by doInBackground; the confirm value stays local
     * because it is only compared, never sent.
     */
    private String oldPwd, newPwd;

    private LnppcAction action;

    @Override
    protected void initMessageHandler() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_update_pwd);
        initView();
    }

    private void initView() {
        topBar = new TopBarViewHolder(this);
        topBar.setTitleContent(R.string.mine_setting_pwd);
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);

        img_header = findViewById(R.id.img_header);// 头像
        edit_old_pwd = findViewById(R.id.edit_old_pwd);
        edit_new_pwd = findViewById(R.id.edit_new_pwd);
        edit_confirm_pwd = findViewById(R.id.edit_confirm_pwd);
        btn_submit = findViewById(R.id.btn_submit);

        action = new LnppcAction(this);

        // Each check stops at the first failure with a toast, so only one message shows per tap.
        btn_submit.setOnClickListener(view -> {
            SingleButton.ondelay(view);
            oldPwd = edit_old_pwd.getText().toString();
            newPwd = edit_new_pwd.getText().toString();
            String confirmPwd = edit_confirm_pwd.getText().toString();

            if(TextUtils.isEmpty(oldPwd)){
                CommonUtils.showToast(UpdatePwdActivity.this, getResources().getString(R.string.update_pwd_old_pwd), Toast.LENGTH_SHORT);
                return;
            }
            if(TextUtils.isEmpty(newPwd)){
                CommonUtils.showToast(UpdatePwdActivity.this, getResources().getString(R.string.update_pwd_new_pwd), Toast.LENGTH_SHORT);
                return;
            }
            // Example: old "abc", new "abc" and an empty confirm field show the same-password
            // toast, because this check runs before the empty-confirm check.
            if(oldPwd.equals(newPwd)){
                CommonUtils.showToast(UpdatePwdActivity.this, getResources().getString(R.string.update_pwd_new_old_pwd), Toast.LENGTH_SHORT);
                return;
            }
            if(TextUtils.isEmpty(confirmPwd)){
                CommonUtils.showToast(UpdatePwdActivity.this, getResources().getString(R.string.update_pwd_confirm_pwd), Toast.LENGTH_SHORT);
                return;
            }
            // The comparison is exact and case-sensitive, with no trimming, so trailing spaces
            // count.
            if(!newPwd.equals(confirmPwd)){
                CommonUtils.showToast(UpdatePwdActivity.this, getResources().getString(R.string.update_pwd_error), Toast.LENGTH_SHORT);
                return;
            }

            // This dialog is closed in onSuccess on both the success and the failure branch.
            showProgressDialog("");
            request(WebMethodUtil.UPDATE_PWD, true);
        });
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

    @Override
    public Object doInBackground(int tag, String jsonFormer) throws HttpException {
        // Only UPDATE_PWD builds a request, taking the current user and both stored passwords;
        // other tags return null.
        switch (tag) {
            case WebMethodUtil.UPDATE_PWD:
                UpdatePwdInfo updatePwdInfo = new UpdatePwdInfo();
                updatePwdInfo.setUserData(eaApp.getCurUser());
                updatePwdInfo.setOldpwd(oldPwd);
                updatePwdInfo.setNewpwd(newPwd);
                return action.updatePwd(updatePwdInfo);
        }
        return null;
    }

    @Override
    public void onSuccess(int tag, Object obj) {
        super.onSuccess(tag, obj);
        if (obj != null) {
            switch (tag) {
                case WebMethodUtil.UPDATE_PWD:
                    CommonAsyncTaskRetInfoVO commonAsyncTaskRetInfoVO = (CommonAsyncTaskRetInfoVO) obj;

                    // The server message is shown in both branches. Only success calls clear(),
                    // opens LoginActivity and finishes this screen so it does not stay behind the
                    // login screen.
                    if (commonAsyncTaskRetInfoVO.isSucc()) {
                        dismissProgressDialog(commonAsyncTaskRetInfoVO.getMsg());
                        clear();
                        doStartActivity(UpdatePwdActivity.this, LoginActivity.class);
                        doFinish();
                    } else {
                        dismissProgressDialog(commonAsyncTaskRetInfoVO.getMsg());
                    }
                    break;
            }
        }
    }
}
