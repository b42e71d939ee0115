package com.cyvadex.lnppc;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyvadex.lnppc.activity.login.ServerLog;
import com.cyvadex.lnppc.activity.login.WelcomeActivity;

import org.junit.Rule;
import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Starts the program: the stand-in server with its sample data, then the app's launcher
 * (WelcomeActivity) under Robolectric, the host that stands in for the phone. It prints what each
 * screen shows on the way in: the agreement popup (accepted), the login screen, the login of the
 * sample user with the code that the server writes to its log instead of texting it, and the main
 * screen with Home. Run it with
 * <pre>mvn -B test -Dtest=AppStart</pre>
 * and -Dlnppc.user=PHONE -Dlnppc.password=PASSWORD for another sample user.
 */
public class AppStart extends ScreenTest {

    @Rule
    public final ServerLog log = new ServerLog();

    @Test
    public void start() {
        String phone = System.getProperty("lnppc.user", "13800000001");
        String password = System.getProperty("lnppc.password", "123456");
        System.out.println("stand-in server: " + System.getProperty("lnppc.server") + " (" + SAMPLE_DATA + ")");

        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        print("启动页 WelcomeActivity", welcome.getWindow().getDecorView());
        PopupWindow[] popup = new PopupWindow[1];
        waitFor("the agreement", () -> (popup[0] = shadowOf(app).getLatestPopupWindow()) != null && popup[0].isShowing());
        print("隐私协议弹窗 AgreementPopup", popup[0].getContentView());
        System.out.println("> 点击「同意」");
        popup[0].getContentView().findViewById(R.id.text_ok).performClick();

        Activity login = next(welcome);
        print("登录 " + login.getClass().getSimpleName(), login.getWindow().getDecorView());
        System.out.println("> 手机号 " + phone + "，密码 " + password + "，点击「获取验证码」");
        type(login, R.id.edit_user, phone);
        type(login, R.id.edit_pwd, password);
        click(login, R.id.txt_send);
        String code = log.codeSentTo(phone, "2", ScreenTest::waitFor);
        System.out.println("  服务器日志：sendcode " + phone + " type 2: " + code);
        System.out.println("> 验证码 " + code + "，点击「登录」");
        type(login, R.id.edit_code, code);
        click(login, R.id.btn_login);

        Activity main = next(login);
        waitFor("the headlines", () -> textOf(main.getWindow().getDecorView()).length() > 0
                && shadowOf(app).getLatestPopupWindow() != popup[0]);
        print("主界面 " + main.getClass().getSimpleName() + "（当前用户 " + app.getCurUser().getRealName() + "）",
                main.getWindow().getDecorView());
        PopupWindow update = shadowOf(app).getLatestPopupWindow();
        if (update != null && update.isShowing()) {
            print("版本更新弹窗 VersionUpdatePopup", update.getContentView());
        }
    }

    /** Waits for the screen that this one starts and brings it up as the phone would. */
    private static Activity next(Activity from) {
        Intent[] next = new Intent[1];
        waitFor("the next screen", () -> {
            Intent intent = shadowOf(from).getNextStartedActivity();
            if (intent != null && intent.getComponent() != null) {
                next[0] = intent;
            }
            return next[0] != null;
        });
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next[0].getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(type, next[0]).setup().get();
            assertNotNull(activity);
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Lays the screen out at the display's size and prints the texts, hints and buttons in view. */
    private static void print(String title, View root) {
        int width = root.getResources().getDisplayMetrics().widthPixels;
        int height = root.getResources().getDisplayMetrics().heightPixels;
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, width, root.getMeasuredHeight());
        System.out.println("==== " + title + " ====");
        System.out.println(textOf(root));
    }

    private static String textOf(View root) {
        StringBuilder out = new StringBuilder();
        collect(root, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof EditText) {
            CharSequence text = ((EditText) view).getText();
            out.append(text.length() > 0 ? "[" + text + "]" : "[" + ((EditText) view).getHint() + "]").append('\n');
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            String text = ((TextView) view).getText().toString();
            out.append(view.isClickable() ? "(" + text + ")" : text).append('\n');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
