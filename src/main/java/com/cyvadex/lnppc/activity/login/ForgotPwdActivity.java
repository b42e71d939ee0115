/*
 * Runs the second step of password recovery: it sets a new password for the username that
 * ForgotPhoneActivity hands over in the "REQUEST" extra. The submit click checks the two password
 * boxes, stores the new password in a field and calls request() with PWD_RESET. doInBackground
 * sends the username and the new password. On a successful reply, onSuccess sets RESULT_OK and
 * closes, which lets the calling screen close as well.
 */
package com.cyvadex.lnppc.activity.login;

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
import com.cyvadex.datalibrary.webapi.vo.request.PwdResetInfo;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.server.LnppcAction;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 找回密码
 */
public class ForgotPwdActivity extends BaseActivity {

    /*UI*/
    private CircleImageView img_header;
    private EditText edit_new_pwd,edit_confirm_pwd;
    private Button btn_submit;

    /*VALUE*/
    private LnppcAction action;
    /**
     * Overwritten in initView from the intent extra; getStringExtra gives null if the starting
     * intent has no "REQUEST" extra.
     */
    private String userName = "";
    /**
     * Only confirmPwd gets the empty string here; both are reassigned from the boxes on every
     * submit before any request is made.
     */
    private String newPwd,confirmPwd = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_pwd);

        initView();
    }

    @Override
    protected void initMessageHandler() {

    }

    /**
     * 绑定组件初始化
     */
    private void initView() {
        userName = getIntent().getStringExtra("REQUEST");
        topBar = new TopBarViewHolder(this);
        topBar.setTitleContent(R.string.login_forget_text);
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);

        img_header = (CircleImageView) findViewById(R.id.img_header);
        edit_new_pwd = (EditText) findViewById(R.id.edit_new_pwd);
        edit_confirm_pwd = (EditText) findViewById(R.id.edit_confirm_pwd);
        btn_submit = (Button) findViewById(R.id.btn_submit);

        action = new LnppcAction(this);

        btn_submit.setOnClickListener(view -> {
            SingleButton.ondelay(view);//防止多次点击
            newPwd = edit_new_pwd.getText().toString();
            confirmPwd = edit_confirm_pwd.getText().toString();
            // The checks run in this order: empty new password, empty confirmation, mismatch. For
            // example, "abc123" and "abc124" pass both empty checks but fail the equals test, so
            // the mismatch toast shows and nothing is sent.
            if (TextUtils.isEmpty(newPwd)) {
                CommonUtils.showToast(ForgotPwdActivity.this,getResources().getString(R.string.update_pwd_new_pwd),Toast.LENGTH_SHORT);
                return;
            }
            if(TextUtils.isEmpty(confirmPwd)){
                CommonUtils.showToast(ForgotPwdActivity.this,getResources().getString(R.string.update_pwd_confirm_pwd),Toast.LENGTH_SHORT);
                return;
            }
            if(!newPwd.equals(confirmPwd)){
                CommonUtils.showToast(ForgotPwdActivity.this,getResources().getString(R.string.update_pwd_error),Toast.LENGTH_SHORT);
                return;
            }
            showProgressDialog("");
            request(WebMethodUtil.PWD_RESET, true);
        });
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        // Only PWD_RESET builds a request; any other code returns null.
        switch (requestCode) {
            case WebMethodUtil.PWD_RESET: //重置密码
                PwdResetInfo pwdResetInfo = new PwdResetInfo();
                pwdResetInfo.setUsername(userName);
                // Only the new password is sent; the confirmation is used for the local match
                // check alone.
                pwdResetInfo.setNewpwd(newPwd);
                return action.pwdReset(pwdResetInfo);
        }

        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object data) {
        super.onSuccess(requestCode, data);

        if (data != null) {
            switch (requestCode) {
                // Placing default first does not change matching; PWD_RESET still goes to its own
                // case.
                default:
                    break;

                case WebMethodUtil.PWD_RESET: //重置密码
                    CommonAsyncTaskRetInfoVO info = (CommonAsyncTaskRetInfoVO) data;
                    if (info.isSucc()) {
                        // On success the server message is still handed to dismissProgressDialog,
                        // whereas the other screens pass an empty string on success.
                        dismissProgressDialog(info.getMsg()); //成功
                        // RESULT_OK is what ForgotPhoneActivity's onActivityResult waits for
                        // before it closes itself too.
                        setResult(RESULT_OK);
                        doFinish();
                    } else {
                        dismissProgressDialog(info.getMsg()); //失败
                    }
                    break;
            }
        }
    }

    /**
     * 标题栏返回点击
     */
    private TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener = new TopBarViewHolder.OnTopButtonClickedListener() {
        @Override
        public void onTitleClicked() {

        }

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
    };

}
