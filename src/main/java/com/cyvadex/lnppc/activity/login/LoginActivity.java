/*
 * Signs the user in with a username, a password and an SMS check code, and can request that code
 * for the number typed in the username box. One click listener handles the send-code text, the
 * forgot-password link and the login button. Sends and logins go through request(); doInBackground
 * turns each code into a call on action, and onSuccess handles the reply. On a successful login
 * the returned profile is copied into a UserVo, which becomes the app's current user and is saved
 * to the database. The saved login preferences are updated before MainActivity opens and this
 * screen finishes. When the screen is started with the lnppcKickedByOtherClient extra set, a
 * notice dialog is shown first.
 */
package com.cyvadex.lnppc.activity.login;

import android.app.AlertDialog;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cyvadex.commonlibrary.base.BaseActivity;
import com.cyvadex.commonlibrary.server.network.http.HttpException;
import com.cyvadex.commonlibrary.util.StatusBarUtil;
import com.cyvadex.commonlibrary.view.SingleButton;
import com.cyvadex.commonlibrary.server.WebMethodUtil;
import com.cyvadex.datalibrary.db.controller.UserController;
import com.cyvadex.datalibrary.db.vo.UserVo;
import com.cyvadex.datalibrary.db.vo.base.UserLoginPreferencesInfo;
import com.cyvadex.datalibrary.util.CommonUtils;
import com.cyvadex.datalibrary.util.TimeCounter;
import com.cyvadex.datalibrary.webapi.base.CommonAsyncTaskRetInfoVO;
import com.cyvadex.datalibrary.webapi.vo.request.LoginInfo;
import com.cyvadex.datalibrary.webapi.vo.request.SendCodeInfo;
import com.cyvadex.datalibrary.webapi.vo.response.LoginRetInfo;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.activity.MainActivity;
import com.cyvadex.lnppc.server.LnppcAction;
import com.scwang.smartrefresh.layout.util.DensityUtil;

/**
 * 登录
 */
public class LoginActivity extends BaseActivity {

    /*UI*/
    private LinearLayout linear_user, linear_pwd;
    private EditText edit_user, edit_pwd;
    private RelativeLayout linear_code;
    private EditText edit_code;
    private TextView txt_send, txt_forget;
    private Button btn_login;
    private AlertDialog dlg;

    /*VALUE*/
    private UserLoginPreferencesInfo loginPreferencesInfo;
    /**
     * Built in login() just before request(CHECK_LOGIN), and read only by doInBackground for that
     * code.
     */
    private LoginInfo loginInfo;
    private LnppcAction action;
    private TimeCounter timeCounter;
    /**
     * Holds the username box text as read at the last send-code click; doInBackground sends it as
     * the phone number.
     */
    private String phone = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        StatusBarUtil.setTransparent(this);//设置透明状态栏

        initView();
    }

    /**
     * 初始化
     */
    private void initView() {
        linear_user = (LinearLayout) findViewById(R.id.linear_user);
        edit_user = (EditText) findViewById(R.id.edit_user);
        linear_pwd = (LinearLayout) findViewById(R.id.linear_pwd);
        edit_pwd = (EditText) findViewById(R.id.edit_pwd);
        linear_code = (RelativeLayout) findViewById(R.id.linear_code);
        edit_code = (EditText) findViewById(R.id.edit_code);
        txt_send = (TextView) findViewById(R.id.txt_send);
        txt_forget = (TextView) findViewById(R.id.txt_forget);
        btn_login = (Button) findViewById(R.id.btn_login);

        //异地登陆提示弹窗
        if (getIntent().getBooleanExtra("lnppcKickedByOtherClient", false)) {
            dlg = new AlertDialog.Builder(this).create();
            // The dialog is shown before its layout and width are set because it builds its own
            // window content when first shown; content set earlier would be replaced. The width of
            // 260 is in dp and is converted to pixels.
            dlg.show();
            dlg.getWindow().setLayout(DensityUtil.dp2px(260), ViewGroup.LayoutParams.WRAP_CONTENT);
            Window window = dlg.getWindow();
            window.setContentView(R.layout.dialog_other_devices);
            TextView ok = (TextView) window.findViewById(R.id.ok);
            ok.setOnClickListener(view -> {
                dlg.dismiss();
            });
        }

        txt_send.setOnClickListener(onClickListener);
        txt_forget.setOnClickListener(onClickListener);
        btn_login.setOnClickListener(onClickListener);

        action = new LnppcAction(this);

        // Prefills the username box with the mobile number saved by a previous successful login,
        // which loginSuccess writes back through util.save.
        loginPreferencesInfo = util.getLoginInfo();
        edit_user.setText(loginPreferencesInfo.getMobile());

        //背景
        edit_user.setOnFocusChangeListener((view, hasFocus) -> {
            linear_user.setSelected(hasFocus);
        });
        edit_pwd.setOnFocusChangeListener((view, hasFocus) -> {
            linear_pwd.setSelected(hasFocus);
        });
        edit_code.setOnFocusChangeListener((view, hasFocus) -> {
            linear_code.setSelected(hasFocus);
        });
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        // The default case listed first does not change matching; unknown codes fall through to
        // the null return.
        switch (requestCode) {
            default:
                break;

            case WebMethodUtil.CHECK_LOGIN: //登录
                return action.checkLogin(loginInfo);

            case WebMethodUtil.SEND_CODE: //验证码发送
                SendCodeInfo sendCodeInfo = new SendCodeInfo();
                sendCodeInfo.setPhonecode(phone);
                // The code type here is "2", while ForgotPhoneActivity asks for its codes with
                // "1".
                sendCodeInfo.setType("2");
                return action.sendCode(sendCodeInfo);
        }

        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object data) {
        super.onSuccess(requestCode, data);

        if (data != null) {
            switch (requestCode) {
                case WebMethodUtil.CHECK_LOGIN: //登录
                    LoginRetInfo info = (LoginRetInfo) data;
                    // loginSuccess acts only when the reply carries a non-null data payload; on
                    // failure the server message goes to dismissProgressDialog.
                    if (info.isSucc()) {
                        loginSuccess(info.getData());
                    } else {
                        dismissProgressDialog(info.getMsg());
                    }
                    break;

                case WebMethodUtil.SEND_CODE: //验证码发送
                    CommonAsyncTaskRetInfoVO vo = (CommonAsyncTaskRetInfoVO) data;
                    if (vo.isSucc()) {
                        dismissProgressDialog(""); //成功
                        startCounter();
                    } else {
                        dismissProgressDialog(vo.getMsg()); //失败
                    }
                    break;
            }
        }
    }

    /**
     * 验证码计时器
     */
    private void startCounter() {
        // Started only after the server accepts the send request, and handed txt_send so it works
        // on that text view while it runs.
        timeCounter = new TimeCounter(this, txt_send, 60000, 1000);
        timeCounter.start();
    }

    @Override
    protected void onDestroy() {
        // Cancels a running counter so it does not keep working on txt_send after the activity is
        // destroyed.
        if (timeCounter != null) {
            timeCounter.cancel();
        }
        super.onDestroy();
    }

    /**
     * 点击验证码发送/忘记密码事件
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            SingleButton.ondelay(view);//防止多次点击
            switch (view.getId()) {
                case R.id.txt_send: //验证码跳转
                    // The username box doubles as the phone number for the code request.
                    phone = edit_user.getText().toString();
                    if (TextUtils.isEmpty(phone)) {
                        CommonUtils.showToast(LoginActivity.this, getResources().getString(R.string.login_user_text), Toast.LENGTH_SHORT);
                        return;
                    }
                    showProgressDialog("");
                    request(WebMethodUtil.SEND_CODE, true);
                    break;

                case R.id.txt_forget: //忘记密码跳转
                    // Opened with doStartActivity rather than for a result, and this class has no
                    // onActivityResult, so it ignores the RESULT_OK the recovery screens return.
                    doStartActivity(LoginActivity.this, ForgotPhoneActivity.class);
                    break;

                case R.id.btn_login: //登录
                    login();
                    break;
            }
        }
    };

    /**
     * 登录校验
     */
    private void login() {
        String username = edit_user.getText().toString();
        String pwd = edit_pwd.getText().toString();
        String checkcode = edit_code.getText().toString();
        // All three inputs are required and checked in this order, so only the first missing one
        // is reported, with a long toast.
        if (TextUtils.isEmpty(username)) {
            CommonUtils.showToast(this, getResources().getString(R.string.login_user_text), Toast.LENGTH_LONG);
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            CommonUtils.showToast(this, getResources().getString(R.string.login_pwd_text), Toast.LENGTH_LONG);
            return;
        }
        if (TextUtils.isEmpty(checkcode)) {
            CommonUtils.showToast(this, getResources().getString(R.string.login_code_text), Toast.LENGTH_LONG);
            return;
        }

        loginInfo = new LoginInfo();
        loginInfo.setUsername(username);
        loginInfo.setCheckcode(checkcode);
        loginInfo.setPassword(pwd);
        // Device model is brand and model joined by a space, and the system version is "Android "
        // plus the release string; for example, release "9" gives "Android 9".
        loginInfo.setPhonemodel(android.os.Build.BRAND + " " + android.os.Build.MODEL);
        loginInfo.setSystemversion("Android " + Build.VERSION.RELEASE);
        showProgressDialog("");
        request(WebMethodUtil.CHECK_LOGIN, true);
    }

    private void loginSuccess(LoginRetInfo.LoginResultInfo data) {
        if (data != null) {
            // The progress dialog is closed with an empty message before the profile is stored.
            dismissProgressDialog(""); //成功
            UserVo userVo = new UserVo();
            userVo.setUserId(data.getUserid());
            userVo.setUserType(data.getUsertype());
            userVo.setTokenstring(data.getTokenstring());
            userVo.setUserName(data.getUsername());
            userVo.setUniqueID(data.getId());
            userVo.setRealName(data.getRealname());
            userVo.setPortrait(data.getPortrait());
            userVo.setMobile(data.getMobile());
            userVo.setDepartId(data.getDepartid());
            userVo.setDepartName(data.getDepartname());
            userVo.setUserCount(data.getUsercount());
            userVo.setTeamid(data.getTeamid());

            userVo.setDepartOtherName(data.getDepartothername());

            userVo.setPdepartid(data.getPdepartid());
            userVo.setPdepartname(data.getPdepartname());
            userVo.setPdepartothername(data.getPdepartothername());

            userVo.setNewdepartothername(data.getNewdepartothername());
            userVo.setPnewdepartothername(data.getPnewdepartothername());

            userVo.setDepartmenttype(data.getDepartmenttype());
//          默认到期人
            userVo.setFallduename(data.getFallduename());
            userVo.setFalldueid(data.getFalldueid());

            userVo.setSycode(data.getSycode());

            userVo.setIscw(data.getIscw());

//          预安排默认到期人
            userVo.setYianfallduename(data.getYianfallduename());
            userVo.setYianfalldueid(data.getYianfalldueid());

            // The same UserVo is set as the app's current user and then written to the database by
            // insertOrUpdateInfo.
            eaApp.setCurUser(userVo);

            // Only these six fields go into the login preferences; the rest of the profile is kept
            // in the UserVo.
            loginPreferencesInfo.setUniqueID(data.getId());
            loginPreferencesInfo.setUserName(data.getUsername());
            loginPreferencesInfo.setMobile(data.getMobile());
            loginPreferencesInfo.setDepartId(data.getDepartid());
            loginPreferencesInfo.setUserId(data.getUserid());
            loginPreferencesInfo.setLoginToken(data.getTokenstring());
            util.save(loginPreferencesInfo);

            UserController userController = new UserController(this);
            userController.insertOrUpdateInfo(userVo);

            // Finishing after starting MainActivity takes the login screen off the back stack.
            doStartActivity(this, MainActivity.class);
            doFinish();
        }
    }

    @Override
    protected void initMessageHandler() {
        // Message 2 clears the inherited isExit flag; every other message code is ignored.
        m_handler = new MessageHandler() {
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    default:
                        break;

                    case 2: {
                        isExit = false;
                        break;
                    }
                }
            }
        };
    }

    @Override
    public void onBackPressed() {
        // Back presses go to the inherited exit() instead of the default back behaviour, since
        // super is not called.
        exit();
    }

}
