/*
 * Binds the account named by a binding id to a phone number and then logs the user in. On start it
 * asks the server whether that id is already bound: if the answer carries a non-empty sycode, the
 * returned login data is kept and the bind button logs in straight away; otherwise the phone and
 * code form is revealed. The user requests an SMS code, which starts a countdown on the send
 * button, and then submits phone and code; a successful binding returns login data. loginSuccess
 * turns that data into the current user, the saved login preferences and a database row, then
 * opens the main screen and closes this one.
 */
package com.cyvadex.lnppc.activity.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.cyvadex.commonlibrary.base.BaseActivity;
import com.cyvadex.commonlibrary.component.TopBarViewHolder;
import com.cyvadex.commonlibrary.server.network.http.HttpException;
import com.cyvadex.commonlibrary.view.SingleButton;
import com.cyvadex.commonlibrary.server.WebMethodUtil;
import com.cyvadex.datalibrary.db.controller.UserController;
import com.cyvadex.datalibrary.db.vo.UserVo;
import com.cyvadex.datalibrary.db.vo.base.UserLoginPreferencesInfo;
import com.cyvadex.datalibrary.util.CommonUtils;
import com.cyvadex.datalibrary.util.TimeCounter;
import com.cyvadex.datalibrary.webapi.base.CommonAsyncTaskRetInfoVO;
import com.cyvadex.datalibrary.webapi.vo.request.BindingUserInfo;
import com.cyvadex.datalibrary.webapi.vo.request.IsexistsuserInfo;
import com.cyvadex.datalibrary.webapi.vo.request.SendCodeInfo;
import com.cyvadex.datalibrary.webapi.vo.response.LoginRetInfo;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.activity.MainActivity;
import com.cyvadex.lnppc.server.LnppcAction;

/**
 * 用户绑定
 */
public class UserBindingActivity extends BaseActivity {

    private EditText edit_phone;
    private Button btn_send;
    private EditText edit_veri;
    private Button btn_binding;
    private LinearLayout linear_edit;

    private LnppcAction action;
    private UserLoginPreferencesInfo loginPreferencesInfo;
    /**
     * Id passed in under the REQUEST extra, as WelcomeActivity does; it is sent with both the
     * existence check and the binding request.
     */
    private String bindingid;
    /**
     * phone and code are copied from the inputs on the UI thread before each request, and
     * doInBackground reads these fields, not the views.
     */
    private String phone = "";
    private String code = "";
    private TimeCounter timeCounter;
    /**
     * Login data from the server; it is non-null once the id is known to be bound or a binding has
     * succeeded, and then the bind button logs in directly.
     */
    private LoginRetInfo.LoginResultInfo loginInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_binding);
        initView();
    }

    private void initView() {
        bindingid = getIntent().getStringExtra("REQUEST");

        topBar = new TopBarViewHolder(this);
        topBar.setTitleContent(R.string.user_binding_title);
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);
        linear_edit = (LinearLayout) findViewById(R.id.linear_edit);
        btn_send = (Button) findViewById(R.id.btn_send);
        edit_phone = (EditText) findViewById(R.id.edit_phone);
        edit_veri = (EditText) findViewById(R.id.edit_veri);
        btn_binding = (Button) findViewById(R.id.btn_binding);
        btn_send.setOnClickListener(onClickListener);
        btn_binding.setOnClickListener(onClickListener);

        loginPreferencesInfo = util.getLoginInfo();
        action = new LnppcAction(this);

        // The progress dialog stays up until the IS_EXISTSUSER answer is handled, and the input
        // form is made visible only by showBindView.
        showProgressDialog("");
        request(WebMethodUtil.IS_EXISTSUSER, true);
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            SingleButton.ondelay(view);
            switch (view.getId()) {
                case R.id.btn_send://发送验证码
                    phone = edit_phone.getText().toString();
                    // An empty phone stops here with a hint toast and sends nothing.
                    if (TextUtils.isEmpty(phone)) {
                        CommonUtils.showToast(UserBindingActivity.this,
                                getResources().getString(R.string.forget_phone_hint), Toast.LENGTH_SHORT);
                        return;
                    }
                    showProgressDialog("");
                    request(WebMethodUtil.SEND_CODE, true);
                    break;
                case R.id.btn_binding://绑定用户
                    // With login data already in hand, the button skips validation and the network
                    // and goes straight to loginSuccess.
                    if (loginInfo != null) {
                        loginSuccess();
                    } else {
                        phone = edit_phone.getText().toString();
                        code = edit_veri.getText().toString();
                        if (TextUtils.isEmpty(phone)) {
                            CommonUtils.showToast(UserBindingActivity.this,
                                    getResources().getString(R.string.forget_phone_hint), Toast.LENGTH_SHORT);
                            return;
                        }
                        // Both phone and code must be non-empty; each missing value gets its own
                        // toast and no request is made.
                        if (TextUtils.isEmpty(code)) {
                            CommonUtils.showToast(UserBindingActivity.this,
                                    getResources().getString(R.string.forget_phone_veri), Toast.LENGTH_SHORT);
                            return;
                        }
                        showProgressDialog("");
                        request(WebMethodUtil.BINDING_USER, true);
                    }

                    break;
            }
        }
    };

    private TopBarViewHolder.OnTopButtonClickedListener onTopButtonClickedListener = new TopBarViewHolder.OnTopButtonClickedListener() {
        @Override
        public void onRightTextClicked() {
        }

        @Override
        public void onTitleClicked() {
        }

        @Override
        public void onLeftTxtClicked() {
        }

        @Override
        public void onLeftImgClicked() {
            doFinish();
        }

        @Override
        public void onRightImgClicked() {
        }
    };

    @Override
    protected void initMessageHandler() {

    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        if (requestCode == WebMethodUtil.SEND_CODE) {//发送验证码
            SendCodeInfo sendCodeInfo = new SendCodeInfo();
            sendCodeInfo.setPhonecode(phone);
            sendCodeInfo.setType("3");
            return action.sendCode(sendCodeInfo);
        } else if (requestCode == WebMethodUtil.BINDING_USER) {//绑定用户
            // The binding request carries the id from the intent together with the phone and code
            // read when the button was pressed.
            BindingUserInfo bindingUserInfo = new BindingUserInfo();
            bindingUserInfo.setBindingid(bindingid);
            bindingUserInfo.setPhonecode(phone);
            bindingUserInfo.setCheckcode(code);
            return action.bindingUser(bindingUserInfo);
        } else if (requestCode == WebMethodUtil.IS_EXISTSUSER) {//判断是否已绑定
            IsexistsuserInfo bindingUserInfo = new IsexistsuserInfo();
            bindingUserInfo.setBindingid(bindingid);
            return action.isexistsuser(bindingUserInfo);
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        super.onSuccess(requestCode, result);
        // A null result is ignored for every request code.
        if (result == null)
            return;
        if (requestCode == WebMethodUtil.SEND_CODE) {//发送验证码
            CommonAsyncTaskRetInfoVO ret = (CommonAsyncTaskRetInfoVO) result;
            // Only a successful send starts the countdown; a failure passes the server's message
            // to dismissProgressDialog.
            if (ret.isSucc()) {
                dismissProgressDialog("");
                startCounter();
            } else {
                dismissProgressDialog(ret.getMsg());
            }
        } else if (requestCode == WebMethodUtil.BINDING_USER) {//绑定用户
            LoginRetInfo ret = (LoginRetInfo) result;
            if (ret.isSucc()) {
                // The returned data is stored in loginInfo before loginSuccess, which reads every
                // field from it.
                loginInfo = ret.getData();
                loginSuccess();
            } else {
                dismissProgressDialog(ret.getMsg());
            }
        } else if (requestCode == WebMethodUtil.IS_EXISTSUSER) {//判断是否已绑定
            LoginRetInfo ret = (LoginRetInfo) result;
            dismissProgressDialog("");
            // A successful answer with an empty sycode means not bound, and so does an
            // unsuccessful answer; only a non-empty sycode keeps the data and leaves the form as
            // it is.
            if (ret.isSucc()) {
                LoginRetInfo.LoginResultInfo data = ret.getData();
                if (TextUtils.isEmpty(data.getSycode())) {//未绑定
                    showBindView();
                } else {//已绑定
                    loginInfo = data;
                }
            } else {
                showBindView();
            }
        }
    }

    @Override
    public void onFailure(int requestCode, int errorNo, Object result) {
        super.onFailure(requestCode, errorNo, result);
        // Without a result object nothing more happens, so a failed existence check reveals the
        // form only when the failure carries a result.
        if (result == null)
            return;
        if (requestCode == WebMethodUtil.IS_EXISTSUSER) {
            showBindView();
        }
    }

    /**
     * 显示绑定页面
     */
    private void showBindView() {
        // Reveals the phone and code inputs and relabels the bind button for the binding step.
        linear_edit.setVisibility(View.VISIBLE);
        btn_binding.setText(R.string.user_binding_btn_txt);
    }

    /**
     * 登陆成功，获取用户数据
     */
    private void loginSuccess() {
        dismissProgressDialog("");
        // Every field of loginInfo is copied into a new UserVo, including the sycode that
        // WelcomeActivity later compares with a binding id.
        UserVo userVo = new UserVo();
        userVo.setUserId(loginInfo.getUserid());
        userVo.setUserType(loginInfo.getUsertype());
        userVo.setTokenstring(loginInfo.getTokenstring());
        userVo.setUserName(loginInfo.getUsername());
        userVo.setUniqueID(loginInfo.getId());
        userVo.setRealName(loginInfo.getRealname());
        userVo.setPortrait(loginInfo.getPortrait());
        userVo.setMobile(loginInfo.getMobile());
        userVo.setDepartId(loginInfo.getDepartid());
        userVo.setDepartName(loginInfo.getDepartname());
        userVo.setUserCount(loginInfo.getUsercount());
        userVo.setTeamid(loginInfo.getTeamid());
        userVo.setDepartOtherName(loginInfo.getDepartothername());
        userVo.setPdepartid(loginInfo.getPdepartid());
        userVo.setPdepartname(loginInfo.getPdepartname());
        userVo.setPdepartothername(loginInfo.getPdepartothername());
        userVo.setNewdepartothername(loginInfo.getNewdepartothername());
        userVo.setPnewdepartothername(loginInfo.getPnewdepartothername());
        userVo.setDepartmenttype(loginInfo.getDepartmenttype());
        userVo.setFallduename(loginInfo.getFallduename());
        userVo.setFalldueid(loginInfo.getFalldueid());
        userVo.setSycode(loginInfo.getSycode());
        userVo.setIscw(loginInfo.getIscw());
        userVo.setYianfallduename(loginInfo.getYianfallduename());
        userVo.setYianfalldueid(loginInfo.getYianfalldueid());
        eaApp.setCurUser(userVo);

        // These are the ids, name, mobile, department and token that WelcomeActivity's autoLogin
        // reads on the next start; a non-empty token plus the database row written below let it
        // skip the login screen.
        loginPreferencesInfo.setUniqueID(loginInfo.getId());
        loginPreferencesInfo.setUserName(loginInfo.getUsername());
        loginPreferencesInfo.setMobile(loginInfo.getMobile());
        loginPreferencesInfo.setDepartId(loginInfo.getDepartid());
        loginPreferencesInfo.setUserId(loginInfo.getUserid());
        loginPreferencesInfo.setLoginToken(loginInfo.getTokenstring());
        util.save(loginPreferencesInfo);

        // The user row is written before leaving, so the local lookup made on the next start can
        // find it.
        new UserController(this).insertOrUpdateInfo(userVo);
        doStartActivity(this, MainActivity.class);
        doFinish();
    }

    /**
     * 开启倒计时
     */
    private void startCounter() {
        // The countdown is given 60 000 ms in 1 000 ms steps, that is 60 ticks, together with the
        // send button.
        timeCounter = new TimeCounter(this, btn_send, 60000L, 1000L);
        timeCounter.start();
    }

    @Override
    protected void onDestroy() {
        // Stops a running countdown when the screen goes away; timeCounter is null if no code was
        // ever sent.
        if (timeCounter != null) {
            timeCounter.cancel();
        }
        super.onDestroy();
    }
}
