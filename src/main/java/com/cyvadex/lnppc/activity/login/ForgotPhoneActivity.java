/*
 * Runs the first step of password recovery: the user enters a phone number, asks for an SMS code,
 * then submits the phone number and the code. The click handlers read the inputs into the phone
 * and code fields, show a progress dialog and call request() with SEND_CODE or PWD_REFER.
 * doInBackground builds the matching request body from those fields, and onSuccess reacts to the
 * reply. A successful code send starts a counter on the send button, and a successful check opens
 * ForgotPwdActivity for result with the returned username. When that screen reports RESULT_OK,
 * this one passes RESULT_OK back to its own caller and closes.
 */
package com.cyvadex.lnppc.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.cyvadex.commonlibrary.base.BaseActivity;
import com.cyvadex.commonlibrary.component.TopBarViewHolder;
import com.cyvadex.commonlibrary.server.network.http.HttpException;
import com.cyvadex.commonlibrary.view.SingleButton;
import com.cyvadex.commonlibrary.server.WebMethodUtil;
import com.cyvadex.datalibrary.util.CommonUtils;
import com.cyvadex.datalibrary.util.TimeCounter;
import com.cyvadex.datalibrary.webapi.base.CommonAsyncTaskRetInfoVO;
import com.cyvadex.datalibrary.webapi.vo.request.PwdReferInfo;
import com.cyvadex.datalibrary.webapi.vo.request.SendCodeInfo;
import com.cyvadex.datalibrary.webapi.vo.response.PwdReferRetInfo;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.server.LnppcAction;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 找回密码
 */
public class ForgotPhoneActivity extends BaseActivity {

    /*UI*/
    private CircleImageView img_header;
    private Button btn_send;
    private EditText edit_phone,edit_veri;
    private Button btn_veri;

    /*VALUE*/
    private LnppcAction action;
    /**
     * Created on each successful code send and cancelled in onDestroy; it is null until the first
     * successful send.
     */
    private TimeCounter timeCounter;
    /**
     * Filled from the input box in the click handler before request() is called, then read by
     * doInBackground, so the request body carries the value present at the click.
     */
    private String phone = "";
    private String code = "";
    /**
     * Sent as the type of both the code request and the recovery check; LoginActivity sends "2"
     * for its own code request instead.
     */
    private String type = "1";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_phone);

        initView();
    }

    @Override
    protected void initMessageHandler() {

    }

    /**
     * 绑定组件初始化
     */
    private void initView() {
        topBar = new TopBarViewHolder(this);
        topBar.setTitleContent(R.string.login_forget_sms_text);
        topBar.setOnTopButtonClickedListener(onTopButtonClickedListener);

        img_header = (CircleImageView) findViewById(R.id.img_header);
        btn_send = (Button) findViewById(R.id.btn_send);
        edit_phone = (EditText) findViewById(R.id.edit_phone);
        edit_veri = (EditText) findViewById(R.id.edit_veri);
        btn_veri = (Button) findViewById(R.id.btn_veri);

        btn_send.setOnClickListener(onClickListener);
        btn_veri.setOnClickListener(onClickListener);

        // Every request goes through action, so it must be built here; onCreate runs initView
        // before any button can be clicked.
        action = new LnppcAction(this);
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        // Switches on the same request codes that the click handlers pass to request(); any other
        // code returns null.
        switch (requestCode) {
            case WebMethodUtil.SEND_CODE: //验证码发送
                SendCodeInfo sendCodeInfo = new SendCodeInfo();
                sendCodeInfo.setPhonecode(phone);
                sendCodeInfo.setType(type);
                return action.sendCode(sendCodeInfo);

            case WebMethodUtil.PWD_REFER: //密码找回1
                PwdReferInfo pwdReferInfo = new PwdReferInfo();
                pwdReferInfo.setPhonecode(phone);
                pwdReferInfo.setCheckcode(code);
                pwdReferInfo.setType(type);
                return action.pwdRefer(pwdReferInfo);
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object data) {
        super.onSuccess(requestCode, data);

        // A null result skips both branches, so neither a counter nor the next screen is started.
        if (data != null) {
            switch (requestCode) {
                case WebMethodUtil.SEND_CODE: //验证码发送
                    CommonAsyncTaskRetInfoVO info = (CommonAsyncTaskRetInfoVO) data;
                    // Only a successful reply starts the counter; on failure the server message is
                    // passed to dismissProgressDialog instead.
                    if (info.isSucc()) {
                        dismissProgressDialog(""); //成功
                        startCounter();
                    } else {
                        dismissProgressDialog(info.getMsg()); //失败
                    }
                    break;

                case WebMethodUtil.PWD_REFER: //密码找回1
                    PwdReferRetInfo pwdReferRetInfo = (PwdReferRetInfo) data;
                    if (pwdReferRetInfo.isSucc()) {
                        dismissProgressDialog(""); //成功
                        // The username is passed under the key "REQUEST", which is the extra
                        // ForgotPwdActivity reads as the account whose password it resets. Request
                        // code 0 is never checked in onActivityResult, which looks only at the
                        // result code.
                        doStartActivityForResult(this, ForgotPwdActivity.class, 0, "REQUEST", pwdReferRetInfo.getData().getUsername());
                    } else {
                        dismissProgressDialog(pwdReferRetInfo.getMsg()); //失败
                    }
                    break;
            }
        }
    }

    /**
     * 验证码计时器
     */
    private void startCounter() {
        // The counter is handed the send button itself, so it works directly on that view while it
        // runs.
        timeCounter = new TimeCounter(this, btn_send, 60000, 1000);
        timeCounter.start();
    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops a running counter from outliving the activity and its button;
        // nulling it drops the reference.
        if (timeCounter != null) {
            timeCounter.cancel();
            timeCounter = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // ForgotPwdActivity sets RESULT_OK only after a successful reset. Any other result, such
        // as backing out of that screen, leaves this screen open.
        if(resultCode == RESULT_OK){
            setResult(RESULT_OK);  //找回成功后返回值传递
            doFinish();
        }
    }

    /**
     * 获取验证码/找回点击事件
     */
    private View.OnClickListener onClickListener = new View.OnClickListener(){
        @Override
        public void onClick(View view) {
            SingleButton.ondelay(view);//防止多次点击
            switch (view.getId()) {
                case R.id.btn_send://获取验证码
                    phone = edit_phone.getText().toString();
                    if (TextUtils.isEmpty(phone)) {
                        CommonUtils.showToast(ForgotPhoneActivity.this, getResources().getString(R.string.forget_phone_hint),Toast.LENGTH_SHORT);
                        return;
                    }
                    showProgressDialog("");
                    request(WebMethodUtil.SEND_CODE, true);
                    break;

                case R.id.btn_veri://找回
                    // The phone number is read again here rather than reused from the send step,
                    // so the check uses whatever the box holds now, even if it changed after the
                    // code was sent.
                    phone = edit_phone.getText().toString();
                    code = edit_veri.getText().toString();
                    if (TextUtils.isEmpty(phone)) {
                        CommonUtils.showToast(ForgotPhoneActivity.this, getResources().getString(R.string.forget_phone_hint),Toast.LENGTH_SHORT);
                        return;
                    }
                    // The checks run phone first, then code, so an empty phone shows only the
                    // phone hint even when the code is empty too.
                    if (TextUtils.isEmpty(code)) {
                        CommonUtils.showToast(ForgotPhoneActivity.this, getResources().getString(R.string.forget_phone_veri),Toast.LENGTH_SHORT);
                        return;
                    }
                    showProgressDialog("");
                    request(WebMethodUtil.PWD_REFER, true);
                    break;
            }
        }
    };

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
