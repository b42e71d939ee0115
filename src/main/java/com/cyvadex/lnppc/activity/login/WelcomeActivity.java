/*
 * Entry screen that decides where the app goes on launch. Until the privacy agreement has been
 * accepted it shows an agreement popup after a two-second wait, reports the choice to the Mob SDK
 * and only then continues; declining closes the screen. Once accepted, a three-second timer calls
 * autoLogin, which sends the user to the login screen, to the main screen with a restored user, or
 * to the binding screen when a binding id arrived in the launch intent and does not match the
 * stored user's sycode. The timer's Disposable is shared with onDestroy so that leaving early
 * cancels the routing.
 */
package com.cyvadex.lnppc.activity.login;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cyvadex.commonlibrary.base.EAApplication;
import com.cyvadex.commonlibrary.util.StatusBarUtil;
import com.cyvadex.commonlibrary.view.CustomVideoView;
import com.cyvadex.commonlibrary.view.SingleButton;
import com.cyvadex.datalibrary.db.controller.UserController;
import com.cyvadex.datalibrary.db.vo.UserVo;
import com.cyvadex.datalibrary.db.vo.base.UserLoginPreferencesInfo;
import com.cyvadex.datalibrary.util.PreferenceUtil;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.activity.MainActivity;
import com.cyvadex.lnppc.activity.mine.HelpDetailActivity;
import com.cyvadex.lnppc.component.AgreementPopup;
import com.mob.MobSDK;
import com.mob.OperationCallback;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class WelcomeActivity extends FragmentActivity {

    private RelativeLayout linear_welcome;
    private boolean welcome;
    private boolean isAgreement;

    private ImageView txt_go;
    private CustomVideoView videoview;
    private UserLoginPreferencesInfo loginPreferencesInfo;
    private UserController controller;
    private UserVo curUser;
    public PreferenceUtil util;
    /**
     * Binding id read from the launch intent; empty or absent means a normal start, otherwise it
     * is forwarded to UserBindingActivity under REQUEST.
     */
    private String bindingid;
    private String TAG = "WelcomeActivity";

    private AgreementPopup agreementPopup;
    /**
     * Handle of the three-second start timer, set in onSubscribe and disposed in onDestroy.
     */
    private Disposable timer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTransparent(this);
        util = new PreferenceUtil(this);
        welcome = util.isWelcome();
        // The agreement flag decides the flow: true goes straight to the timed start, false first
        // waits for the popup's answer.
        isAgreement = util.isAgreement();
        bindingid = getIntent().getStringExtra("gzxxlnrdappbinding");
        setContentView(R.layout.activity_welcome);
        linear_welcome = findViewById(R.id.linear_welcome);

        if (isAgreement) {
            initViewWelcome();
        } else {
            agreementPopup = new AgreementPopup(this);
            agreementPopup.setOnAgreementListener(new AgreementPopup.OnAgreementListener() {
                @Override
                public void onOk() {
                    // 设置同意
                    util.setAgreement();
                    // After the flag is stored, the grant is reported to the Mob SDK, and only
                    // then does the timed start begin.
                    MobSDK.submitPolicyGrantResult(true, null);
                    submitPrivacyGrantResult(true);

                    initViewWelcome();
                }

                @Override
                public void onCancel() {
                    // Declining closes the screen without starting the timer, so no routing
                    // happens.
                    doFinish();
                }

                @Override
                public void onAgreementClick(int code) {
                    // 查看协议的点击
                    Intent intent = new Intent(WelcomeActivity.this, HelpDetailActivity.class);
                    // The agreement code from the popup is passed as PARAM to the help detail
                    // screen.
                    Bundle bundle = new Bundle();
                    bundle.putInt("PARAM", code);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                }
            });
            // When the popup closes, the window alpha is put back to fully opaque 1f.
            agreementPopup.setOnDismissListener(() -> {
                Window window = getWindow();
                WindowManager.LayoutParams params = window.getAttributes();
                params.alpha = 1f;
                window.setAttributes(params);
            });

            new AsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void... voids) {
                    //延迟一会显示弹框
                    try {
                        // The popup appears about 2 000 ms after launch; the wait runs off the
                        // main thread and the popup is shown from onPostExecute.
                        Thread.sleep(2000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    return null;
                }

                @Override
                protected void onPostExecute(Void aVoid) {
                    super.onPostExecute(aVoid);
                    // A screen left with back during the wait has no window to show it in.
                    if (!isFinishing()) {
                        agreementPopup.showAtLocation(linear_welcome, Gravity.CENTER, 0, 0);
                    }
                }
            }.execute();
        }
    }

    /**
     * 隐私协议授权结果提交
     */
    private void submitPrivacyGrantResult(boolean granted) {
        // The callback only logs whether the submission succeeded; a failure does not stop the
        // flow.
        MobSDK.submitPolicyGrantResult(granted, new OperationCallback<Void>() {
            @Override
            public void onComplete(Void data) {
                // 隐私协议授权结果提交成功
                Log.d(TAG, "隐私协议授权结果提交：成功");
            }

            @Override
            public void onFailure(Throwable t) {
                // 隐私协议授权结果提交失败
                Log.d(TAG, "隐私协议授权结果提交：失败");
            }
        });
    }

    /**
     * 第一次进来，播放引导界面
     */
    private void initViewGuide() {
        videoview = (CustomVideoView) findViewById(R.id.videoview);
        txt_go = (ImageView) findViewById(R.id.txt_go);
        txt_go.setVisibility(View.GONE);
        videoview.setVideoURI(Uri.parse("android.resource://" + this.getPackageName() + "/" + R.raw.welcome));
        videoview.start();
        videoview.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                videoview.start();
                txt_go.setVisibility(View.VISIBLE);
            }
        });

        txt_go.setOnClickListener(v -> {
            SingleButton.ondelay(v);
            util.setFirstLogin();//第一次登陆后显示false
            startActivity(new Intent(this, LoginActivity.class));
            overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
            doFinish();
        });
    }

    /**
     * 正常使用，显示欢迎页面
     */
    private void initViewWelcome() {
        // Login preferences and the user controller are loaded here because autoLogin needs both
        // when the timer fires.
        loginPreferencesInfo = util.getLoginInfo();
        controller = new UserController(this);

        // After 3 seconds autoLogin routes onward and this screen closes, unless it was left
        // before: onDestroy disposes of the timer.
        Observable.timer(3, TimeUnit.SECONDS)
                .subscribe(startApp());
    }

    private Observer<Long> startApp() {
        return new Observer<Long>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Keeps the subscription so onDestroy can cancel the pending start.
                timer = d;
            }

            @Override
            public void onNext(Long aLong) {
                // autoLogin starts the next screen in every one of its branches before this one is
                // finished.
                autoLogin();
                doFinish();
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        };
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.dispose();
        }
    }

    private void doFinish() {
        finish();
        overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
    }

    /**
     * 自动登陆
     */
    private void autoLogin() {
        // The flag is cleared before going to login, so an update forces one login and later
        // starts use the saved data again.
        boolean update = util.getBooleanValue("isUpdateVersion", false);//如果更新了版本，必须重新登陆一次
        if (update) {
            util.saveBooleanInfo("isUpdateVersion", false);
            startActivity(new Intent(this, LoginActivity.class));
            overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        } else {
            String uniqueID = loginPreferencesInfo.getUniqueID();
            String userName = loginPreferencesInfo.getUserName();
            String departId = loginPreferencesInfo.getDepartId();
            String userId = loginPreferencesInfo.getUserId();
            // An empty saved token means no usable login, whatever else is stored.
            if (!TextUtils.isEmpty(loginPreferencesInfo.getLoginToken())) {//登陆信息不为空
                // The stored row is looked up with the four saved values; if none is found, the
                // user is sent to log in or to bind.
                curUser = controller.selectUser(uniqueID, userName, userId, departId);//查询本地是否存在用户数据
                if (curUser != null) {//有用户，直接登陆系统
                    EAApplication eaApplication = (EAApplication) getApplication();
                    // Without a binding id any restored user is accepted. With one, the user is
                    // accepted only when its sycode equals the id: id X with sycode X opens the
                    // main screen, while sycode Y or none opens binding with X.
                    if (TextUtils.isEmpty(bindingid)) {//非水源绑定，正常登陆
                        eaApplication.setCurUser(curUser);
                        startActivity(new Intent(this, MainActivity.class));
                        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                    } else {
                        if (bindingid.equals(curUser.getSycode())) {//与绑定id一致
                            eaApplication.setCurUser(curUser);
                            startActivity(new Intent(this, MainActivity.class));
                            overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                        } else {//不一致，跳转绑定用户
                            Intent intent = new Intent(this, UserBindingActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("REQUEST", bindingid);
                            intent.putExtras(bundle);
                            startActivity(intent);
                            overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                        }
                    }
                } else {//没有用户，跳转至登陆页面
                    noUserData();
                }
            } else {//登陆信息为空，跳入登陆界面
                noUserData();
            }
        }
    }

    /**
     * Used when no restored user exists; a binding id still leads to binding rather than login, so
     * the id is carried on.
     */
    private void noUserData() {
        if (TextUtils.isEmpty(bindingid)) {//非水源绑定，正常登陆
            startActivity(new Intent(this, LoginActivity.class));
            overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        } else {
            Intent intent = new Intent(this, UserBindingActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("REQUEST", bindingid);
            intent.putExtras(bundle);
            startActivity(intent);
            overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        }
    }
}
