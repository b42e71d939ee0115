/*
 * Covers account actions in the user's area against the test server: logging out after a
 * confirmation popup, changing the password through its checks, clearing the cache, offering a
 * newer version, coping with a failed version request, and switching to another role of the same
 * person. The ServerLog rule records server calls so the push registration after a role switch can
 * be checked. shown lays a view tree out and searches it depth first for an exact text, and tap
 * climbs from that text to its list row. popup returns the latest popup and requires it to be
 * showing. lastStarted reads the latest started intent and clears the rest.
 */
package com.cyvadex.lnppc.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyvadex.commonlibrary.server.BaseAction;
import com.cyvadex.datalibrary.util.PreferenceUtil;
import com.cyvadex.datalibrary.webapi.vo.request.LoginInfo;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.ScreenTest;
import com.cyvadex.lnppc.activity.MainActivity;
import com.cyvadex.lnppc.activity.login.LoginActivity;
import com.cyvadex.lnppc.activity.login.ServerLog;
import com.cyvadex.lnppc.activity.login.WelcomeActivity;
import com.cyvadex.lnppc.server.LnppcAction;

import org.junit.Rule;
import org.junit.Test;
import org.robolectric.Robolectric;

/** Switching role, changing the password, logging out and the settings. */
public class MineTest extends ScreenTest {

    /**
     * Records server calls during each test; the role switch test reads it to see the push id
     * registered for the new account.
     */
    @Rule
    public final ServerLog log = new ServerLog();

    /** Lays the view out (as a frame would), so that lists bind their rows, then finds the text. */
    private static TextView shown(View root, String text) {
        // Width is exact and height is at most 4000, so the tree takes its natural height up to
        // that cap and list rows below the fold still bind.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, 1080, root.getMeasuredHeight());
        return find(root, text);
    }

    private static TextView find(View view, String text) {
        // Matches the whole text only. The search is depth first, returns the first match, and
        // gives null when nothing matches.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the list row that shows the text. */
    private static void tap(View root, String text) {
        View row = shown(root, text);
        assertNotNull(text, row);
        // Climbs to the RecyclerView's direct child, the row, whose click the list handles.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
    }

    private PopupWindow popup() {
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        // A popup that was created but already dismissed fails the test here.
        assertTrue(popup.isShowing());
        return popup;
    }

    @Test
    public void logsOutAfterConfirming() throws Exception {
        loginAs("zhangwei");
        // A stored token lets the test check that logout empties it.
        new PreferenceUtil(app).saveStringValue(PreferenceUtil.LOGINTOKEN, "token-1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.btn_mine);
        // Index 3 is the mine tab's fragment once btn_mine is tapped; this relies on the fragment
        // manager's order.
        View mine = main.getSupportFragmentManager().getFragments().get(3).getView();
        assertEquals("张伟", ((TextView) mine.findViewById(R.id.txt_username)).getText().toString());
        assertEquals("常委会", ((TextView) mine.findViewById(R.id.txt_unit)).getText().toString());
        tap(mine, "设置");
        assertEquals(SettingActivity.class.getName(), lastStarted(main).getComponent().getClassName());

        mine.findViewById(R.id.btn_exit).performClick();
        PopupWindow confirm = popup();
        assertEquals(main.getString(R.string.setting_exit),
                ((TextView) confirm.getContentView().findViewById(R.id.txt_content)).getText().toString());
        confirm.getContentView().findViewById(R.id.text_ok).performClick();
        // Confirming clears the current user and the token, and starts the login screen.
        assertNull(app.getCurUser());
        assertEquals("", new PreferenceUtil(app).getStringValue(PreferenceUtil.LOGINTOKEN));
        assertEquals(LoginActivity.class.getName(), lastStarted(main).getComponent().getClassName());
    }

    /** The screen started last (Robolectric hands out the latest start first). */
    private static Intent lastStarted(android.app.Activity activity) {
        Intent last = shadowOf(activity).getNextStartedActivity();
        // Clearing the rest means the next call sees only screens started after this one.
        shadowOf(activity).clearNextStartedActivities();
        return last;
    }

    @Test
    public void changesThePasswordAfterItsChecksThenLogsOut() throws Exception {
        loginAs("zhangwei");
        UpdatePwdActivity update = Robolectric.buildActivity(UpdatePwdActivity.class).setup().get();
        // The checks run in order: old password missing, new password missing, new equal to old,
        // confirmation missing, confirmation not matching. Each refusal is its own toast, and each
        // step fixes only the field just named.
        click(update, R.id.btn_submit);
        assertEquals(update.getString(R.string.update_pwd_old_pwd), latestToast());
        type(update, R.id.edit_old_pwd, "123456");
        click(update, R.id.btn_submit);
        assertEquals(update.getString(R.string.update_pwd_new_pwd), latestToast());
        type(update, R.id.edit_new_pwd, "123456");
        click(update, R.id.btn_submit);
        assertEquals(update.getString(R.string.update_pwd_new_old_pwd), latestToast());
        type(update, R.id.edit_new_pwd, "654321x");
        click(update, R.id.btn_submit);
        assertEquals(update.getString(R.string.update_pwd_confirm_pwd), latestToast());
        type(update, R.id.edit_confirm_pwd, "654321y");
        click(update, R.id.btn_submit);
        assertEquals(update.getString(R.string.update_pwd_error), latestToast());

        // The local checks now pass, so the server is asked; it answers asynchronously that the
        // old password is wrong.
        type(update, R.id.edit_old_pwd, "wrong");
        type(update, R.id.edit_confirm_pwd, "654321x");
        click(update, R.id.btn_submit);
        waitFor("the refusal", () -> "原密码错误".equals(latestToast()));

        type(update, R.id.edit_old_pwd, "123456");
        click(update, R.id.btn_submit);
        // A successful change finishes the screen, logs the user out and starts the login screen.
        waitFor("the change", update::isFinishing);
        assertNull(app.getCurUser());
        assertEquals(LoginActivity.class.getName(), shadowOf(update).getNextStartedActivity().getComponent().getClassName());
        // the server takes the new password (and then asks for the code)
        LoginInfo login = new LoginInfo();
        login.setUsername("zhangwei");
        login.setPassword("654321x");
        // The check code "-" is wrong. Getting the code error rather than a password error shows
        // the new password was accepted, as the comment above says.
        login.setCheckcode("-");
        assertEquals("验证码错误", new LnppcAction(app).checkLogin(login).getMsg());
    }

    @Test
    public void settingsClearTheCacheAndOfferTheNewVersion() throws Exception {
        loginAs("zhangwei");
        // Storage permissions are granted before the screen starts; the same grant is made in the
        // failed-version test.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        TextView version = setting.findViewById(R.id.txt_version);
        // The version arrives from the server asynchronously, and the label stays empty until
        // then.
        waitFor("the version", () -> version.getText().length() > 0);
        assertEquals(setting.getString(R.string.mine_version_hint2) + "1.1.0", version.getText().toString());

        click(setting, R.id.linear_clear);
        PopupWindow clear = popup();
        assertEquals(setting.getString(R.string.mine_clear_dialog),
                ((TextView) clear.getContentView().findViewById(R.id.txt_content)).getText().toString());
        clear.getContentView().findViewById(R.id.text_ok).performClick();
        assertEquals(setting.getString(R.string.mine_clear_succ), latestToast());

        click(setting, R.id.linear_version);
        PopupWindow update = popup();
        assertEquals("发现新版本 1.1.0", ((TextView) update.getContentView().findViewById(R.id.txt_title)).getText().toString());
        update.getContentView().findViewById(R.id.txt_ok).performClick();
        // OK on the update popup starts an intent whose data is the download address of the new
        // version.
        assertEquals("http://download.example/lnppc-1.1.0.apk", shadowOf(setting).getNextStartedActivity().getDataString());
    }

    @Test
    public void theVersionRowDoesNothingWhenTheVersionCouldNotBeFetched() throws Exception {
        loginAs("zhangwei");
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Nothing listens on port 1 of the loopback address, so the version request fails and
        // shows the network-failure toast.
        System.setProperty(BaseAction.SERVER_PROPERTY, "http://127.0.0.1:1");
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        waitFor("the failed request", () -> "网络请求失败，请稍后重试".equals(latestToast()));
        click(setting, R.id.linear_version);
        // With no version fetched, tapping the row shows no popup at all.
        assertNull(shadowOf(app).getLatestPopupWindow());
    }

    @Test
    public void switchesToAnotherRoleOfTheSameUser() throws Exception {
        loginAs("zhangwei");
        // the partner app is bound to the other role
        server.getStore().find("users", "username", "zhangwei_dbt").put("sycode", "sy-778");
        ChangeRoleActivity change = Robolectric.buildActivity(ChangeRoleActivity.class).setup().get();
        View list = change.findViewById(R.id.recyclerView);
        waitFor("the roles", () -> shown(list, "第一代表团") != null);
        assertNotNull(find(list, "财政经济委员会"));
        tap(list, "第一代表团");
        // The switch logs in as the other account, so the user id, the depart id and the stored
        // login name all change to that role's.
        waitFor("the switch", () -> "105".equals(app.getCurUser().getUserId()));
        assertEquals("21", app.getCurUser().getDepartId());
        assertEquals("zhangwei_dbt", new PreferenceUtil(app).getLoginInfo().getUserName());
        PopupWindow hint = popup();
        assertEquals("已切换至“第一代表团”的角色",
                ((TextView) hint.getContentView().findViewById(R.id.txt_content)).getText().toString());
        // the push id now belongs to the new role
        waitFor("the push registration", () -> log.after("setplatform zhangwei_dbt pushid ") != null);

        // a start from the partner app now logs the new role in directly
        new PreferenceUtil(app).setAgreement();
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class,
                new Intent().putExtra("gzxxlnrdappbinding", "sy-778")).setup().get();
        // A one-element array lets the lambda keep the intent it polled, since
        // getNextStartedActivity removes it from the queue.
        Intent[] next = new Intent[1];
        waitFor("the next screen", () -> (next[0] = shadowOf(welcome).getNextStartedActivity()) != null);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
    }
}
