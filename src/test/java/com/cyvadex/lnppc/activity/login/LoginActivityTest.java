/*
 * Walks the login screens against the test server: sending a code and logging in, refusing
 * incomplete forms, resetting a password and binding a partner account. The ServerLog rule
 * collects the server's log lines, and codeSentTo waits for the line of a sent code and returns
 * that code, so each form is filled with exactly what the server issued. After a reset, loginWith
 * calls the login action directly to learn which check the server fails first. Every asynchronous
 * step is awaited with waitFor before anything depends on it.
 */
package com.cyvadex.lnppc.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.cyvadex.datalibrary.db.controller.UserController;
import com.cyvadex.datalibrary.util.PreferenceUtil;
import com.cyvadex.datalibrary.webapi.vo.request.LoginInfo;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.ScreenTest;
import com.cyvadex.lnppc.activity.MainActivity;
import com.cyvadex.lnppc.server.LnppcAction;

import org.junit.Rule;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Log in with phone, password and code; reset a forgotten password; bind a partner account. */
public class LoginActivityTest extends ScreenTest {
    /**
     * Mobile number of the test account that every test here logs in with, resets or binds.
     */
    private static final String PHONE = "13800000001";

    @Rule
    public final ServerLog log = new ServerLog();

    private String codeSentTo(String phone, String type) {
        // The type must match the one the screen sends; the tests below use 2 on the login screen,
        // 1 on the reset screen and 3 on the binding screen.
        return log.codeSentTo(phone, type, ScreenTest::waitFor);
    }

    /** The server's answer to a login with this password and a code that was never sent. */
    private String loginWith(String password) throws Exception {
        LoginInfo info = new LoginInfo();
        info.setUsername(PHONE);
        info.setPassword(password);
        // A dash matches no sent code, so the reply tells whether the password passed: a code
        // error means it did, a password error means it did not.
        info.setCheckcode("-");
        return new LnppcAction(app).checkLogin(info).getMsg();
    }

    private static Intent started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void logsInWithPhonePasswordAndTextedCode() {
        // The count is read before logging in, so the ranking can be checked to have grown by
        // exactly one.
        int logins = server.getStore().find("users", "mobile", PHONE).getIntValue("logincount");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.edit_user, PHONE);
        click(login, R.id.txt_send);
        String code = codeSentTo(PHONE, "2");
        TextView send = login.findViewById(R.id.txt_send);
        // Once the code is sent the send button shows a countdown instead of its resting text.
        waitFor("the countdown", () -> !login.getString(R.string.register_verify_no).equals(send.getText().toString()));

        type(login, R.id.edit_pwd, "123456");
        type(login, R.id.edit_code, code);
        click(login, R.id.btn_login);
        // The current user is set only when the server accepts the login, so its appearing marks
        // the end of the request.
        waitFor("the main screen", () -> app.getCurUser() != null);
        assertEquals(MainActivity.class.getName(), started(login).getComponent().getClassName());
        assertEquals("zhangwei", app.getCurUser().getUserName());
        // kept for the next start's auto-login
        PreferenceUtil util = new PreferenceUtil(login);
        // A non-empty token and the user row in the local database are what the next start reads
        // to log in without the form.
        assertNotEquals("", util.getLoginInfo().getLoginToken());
        assertEquals("zhangwei", new UserController(login).selectUser("1", "zhangwei", "101", "11").getUserName());
        // the login counts in the login ranking
        LoginRankActivity rank = Robolectric.buildActivity(LoginRankActivity.class).setup().get();
        // The ranking screen shows the server's login count, which this login raised by one.
        waitFor("his logins", () -> String.valueOf(logins + 1).equals(((TextView) rank.findViewById(R.id.txt_scord)).getText().toString()));
    }

    @Test
    public void eachEmptyFieldAndAWrongCodeAreRefused() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The fields are checked in the order phone, password, code, and each click stops at the
        // first empty one with that field's own toast.
        click(login, R.id.txt_send);
        assertEquals(login.getString(R.string.login_user_text), latestToast());
        click(login, R.id.btn_login);
        assertEquals(login.getString(R.string.login_user_text), latestToast());
        type(login, R.id.edit_user, PHONE);
        click(login, R.id.btn_login);
        assertEquals(login.getString(R.string.login_pwd_text), latestToast());
        type(login, R.id.edit_pwd, "123456");
        click(login, R.id.btn_login);
        assertEquals(login.getString(R.string.login_code_text), latestToast());

        // A code that was never sent passes the local checks but is refused by the server, so no
        // user is set and no screen starts.
        type(login, R.id.edit_code, "000000x");
        click(login, R.id.btn_login);
        waitFor("the refusal", () -> "验证码错误".equals(latestToast()));
        assertNull(app.getCurUser());
        assertNull(started(login));
    }

    @Test
    public void resetsAForgottenPassword() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.txt_forget);
        Intent toPhone = started(login);
        assertEquals(ForgotPhoneActivity.class.getName(), toPhone.getComponent().getClassName());

        ForgotPhoneActivity phone = Robolectric.buildActivity(ForgotPhoneActivity.class, toPhone).setup().get();
        // Verifying needs the phone and then a code; each missing piece gets its own toast before
        // any request is made.
        click(phone, R.id.btn_veri);
        assertEquals(phone.getString(R.string.forget_phone_hint), latestToast());
        type(phone, R.id.edit_phone, PHONE);
        click(phone, R.id.btn_veri);
        assertEquals(phone.getString(R.string.forget_phone_veri), latestToast());
        click(phone, R.id.btn_send);
        type(phone, R.id.edit_veri, codeSentTo(PHONE, "1"));
        click(phone, R.id.btn_veri);
        Intent[] toPwd = new Intent[1];
        // The one-element array lets the lambda keep the intent it took, since
        // getNextStartedActivity removes it from the queue and a second call would find nothing.
        waitFor("the new password screen", () -> (toPwd[0] = started(phone)) != null);
        // The new-password screen receives the account's user name, not the phone number.
        assertEquals("zhangwei", toPwd[0].getStringExtra("REQUEST"));

        ForgotPwdActivity pwd = Robolectric.buildActivity(ForgotPwdActivity.class, toPwd[0]).setup().get();
        // The new password, its confirmation and their match are checked in turn, each with its
        // own toast, before anything is sent.
        click(pwd, R.id.btn_submit);
        assertEquals(pwd.getString(R.string.update_pwd_new_pwd), latestToast());
        type(pwd, R.id.edit_new_pwd, "new-pwd");
        click(pwd, R.id.btn_submit);
        assertEquals(pwd.getString(R.string.update_pwd_confirm_pwd), latestToast());
        type(pwd, R.id.edit_confirm_pwd, "other");
        click(pwd, R.id.btn_submit);
        assertEquals(pwd.getString(R.string.update_pwd_error), latestToast());
        type(pwd, R.id.edit_confirm_pwd, "new-pwd");
        click(pwd, R.id.btn_submit);
        // The screen finishes with RESULT_OK once the server has accepted the new password.
        waitFor("the reset", pwd::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(pwd).getResultCode());
        // the server now takes the new password (and only then asks for the code)
        assertEquals("验证码错误", loginWith("new-pwd"));
        // The old password is now refused at the password check.
        assertEquals("用户名或密码错误", loginWith("123456"));
    }

    @Test
    public void bindsThePartnerAccountThenLogsItInDirectly() {
        // The partner account id arrives under REQUEST.
        Intent intent = new Intent().putExtra("REQUEST", "sy-778");
        UserBindingActivity binding = Robolectric.buildActivity(UserBindingActivity.class, intent).setup().get();
        // The screen first asks the server whether this id is bound; the form is shown only once
        // that check says it is not.
        waitFor("the binding form", () -> binding.findViewById(R.id.linear_edit).isShown());
        click(binding, R.id.btn_binding);
        assertEquals(binding.getString(R.string.forget_phone_hint), latestToast());
        type(binding, R.id.edit_phone, PHONE);
        click(binding, R.id.btn_binding);
        assertEquals(binding.getString(R.string.forget_phone_veri), latestToast());
        click(binding, R.id.btn_send);
        type(binding, R.id.edit_veri, codeSentTo(PHONE, "3"));
        click(binding, R.id.btn_binding);
        waitFor("the main screen", () -> app.getCurUser() != null);
        assertEquals(MainActivity.class.getName(), started(binding).getComponent().getClassName());

        // bound now: the next start from the partner app needs no code
        app.setCurUser(null);
        UserBindingActivity again = Robolectric.buildActivity(UserBindingActivity.class, intent).setup().get();
        // The progress dialog closing marks the return of the existence check.
        waitFor("the existence check", () -> !ShadowDialog.getLatestDialog().isShowing());
        click(again, R.id.btn_binding);
        waitFor("the login", () -> app.getCurUser() != null);
        assertEquals("sy-778", app.getCurUser().getSycode());
        // A bound id hides the form, so the button logs in without a phone or a code.
        assertEquals(false, again.findViewById(R.id.linear_edit).isShown());
    }
}
