/*
 * Tests the welcome screen's two stages: an agreement popup shown until the agreement flag is
 * saved, then a timed wait after which the screen starts login, main or binding and finishes.
 * agreementPopup and nextIntent poll through waitFor because both happen only after a delay, and
 * next reduces the started intent to its class name. Tests that expect the main screen first save
 * a user row and the login preferences the way a real login would. The back-press test sleeps past
 * both waits and idles the main looper, so any work still posted for a closed screen would show.
 */
package com.cyvadex.lnppc.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyvadex.datalibrary.db.controller.UserController;
import com.cyvadex.datalibrary.db.vo.UserVo;
import com.cyvadex.datalibrary.db.vo.base.UserLoginPreferencesInfo;
import com.cyvadex.datalibrary.util.PreferenceUtil;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.ScreenTest;
import com.cyvadex.lnppc.activity.MainActivity;
import com.cyvadex.lnppc.activity.mine.HelpDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The privacy agreement on first launch; auto-login with the saved token and user. */
public class WelcomeActivityTest extends ScreenTest {

    private PopupWindow agreementPopup() {
        PopupWindow[] popup = new PopupWindow[1];
        // The popup appears after a delay, so the array keeps the last one seen and the wait also
        // requires it to be showing.
        waitFor("the agreement popup", () -> (popup[0] = shadowOf(app).getLatestPopupWindow()) != null
                && popup[0].isShowing());
        return popup[0];
    }

    /** The screen the welcome screen goes on to once its 3-second wait is over. */
    private static Intent nextIntent(WelcomeActivity welcome) {
        // the timer's thread starts the next screen, then finishes this one
        waitFor("the next screen", () -> welcome.isFinishing() && shadowOf(welcome).peekNextStartedActivity() != null);
        // Peeking in the wait leaves the intent queued, and this call then takes it, so each
        // welcome screen's intent is read once.
        return shadowOf(welcome).getNextStartedActivity();
    }

    private static String next(WelcomeActivity welcome) {
        return nextIntent(welcome).getComponent().getClassName();
    }

    @Test
    public void acceptingTheAgreementGoesOnToLoginAndItsLinksOpenThePages() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        PopupWindow popup = agreementPopup();
        TextView content = popup.getContentView().findViewById(R.id.txt_content);
        Spanned text = (Spanned) content.getText();
        // The agreement text carries exactly two clickable phrases.
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        // each link covers its phrase, is coloured and opens that page (HelpDetail PARAM 1 the service agreement, 0 the privacy policy)
        for (ClickableSpan link : links) {
            String phrase = text.subSequence(text.getSpanStart(link), text.getSpanEnd(link)).toString();
            assertTrue(phrase, "《用户协议》".equals(phrase) || "《隐私政策》".equals(phrase));
            // Each phrase range must carry exactly one colour span, so the link stands out from
            // the surrounding text.
            assertEquals(phrase, 1, text.getSpans(text.getSpanStart(link), text.getSpanEnd(link), ForegroundColorSpan.class).length);
            link.onClick(content);
            // Taking the intent after each click empties the queue for the next link and for the
            // final check.
            Intent page = shadowOf(welcome).getNextStartedActivity();
            assertEquals(HelpDetailActivity.class.getName(), page.getComponent().getClassName());
            assertEquals(phrase, "《用户协议》".equals(phrase) ? 1 : 0, page.getIntExtra("PARAM", -1));
        }

        popup.getContentView().findViewById(R.id.text_ok).performClick();
        // Confirming closes the popup, saves the agreement flag and starts the timed wait that
        // ends on login.
        assertFalse(popup.isShowing());
        assertTrue(new PreferenceUtil(app).isAgreement());
        assertEquals(LoginActivity.class.getName(), next(welcome));
    }

    @Test
    public void decliningTheAgreementClosesTheApp() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Declining finishes the screen at once and saves no agreement.
        agreementPopup().getContentView().findViewById(R.id.txt_cancel).performClick();
        assertTrue(welcome.isFinishing());
        assertFalse(new PreferenceUtil(app).isAgreement());
        assertNull(shadowOf(welcome).getNextStartedActivity());
    }

    /** Back during either wait: the agreement does not come up on the closed screen, and no screen follows it. */
    @Test
    public void leavingDuringTheWaitsStartsNothing() throws Exception {
        ActivityController<WelcomeActivity> first = Robolectric.buildActivity(WelcomeActivity.class).setup();
        // The first screen is closed while the agreement is still pending; sleeping three seconds
        // and idling the main looper runs any delayed work, so a popup posted late would be seen.
        first.get().onBackPressed();
        first.pause().stop().destroy();
        Thread.sleep(3000);
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertTrue(popup == null || !popup.isShowing());

        // With the agreement saved the second screen goes straight to its timed wait; the
        // four-second sleep outlasts it before the check that nothing started.
        new PreferenceUtil(app).setAgreement();
        ActivityController<WelcomeActivity> later = Robolectric.buildActivity(WelcomeActivity.class).setup();
        later.get().onBackPressed();
        later.pause().stop().destroy();
        Thread.sleep(4000);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(later.get()).getNextStartedActivity());
    }

    @Test
    public void savedTokenAndUserLogInDirectlyElseTheLoginScreen() throws Exception {
        PreferenceUtil util = new PreferenceUtil(app);
        util.setAgreement();
        // nothing saved: the login screen
        assertEquals(LoginActivity.class.getName(), next(Robolectric.buildActivity(WelcomeActivity.class).setup().get()));

        // loginAs supplies a real server token, and the current user is cleared so the welcome
        // screen must restore it from the database and preferences.
        UserVo user = loginAs("zhangwei");
        app.setCurUser(null);
        new UserController(app).insertOrUpdateInfo(user);
        UserLoginPreferencesInfo saved = util.getLoginInfo();
        saved.setUniqueID(user.getUniqueID());
        saved.setUserName(user.getUserName());
        saved.setUserId(user.getUserId());
        saved.setDepartId(user.getDepartId());
        saved.setLoginToken(user.getTokenstring());
        // The user row and these saved fields together take the place of an earlier login.
        util.save(saved);
        assertEquals(MainActivity.class.getName(), next(Robolectric.buildActivity(WelcomeActivity.class).setup().get()));
        assertEquals("zhangwei", app.getCurUser().getUserName());

        // after a version update one manual login, then auto-login again
        util.saveBooleanInfo("isUpdateVersion", true);
        // The flag forces one trip through login; the second start reaching the main screen shows
        // it lasts for a single start.
        assertEquals(LoginActivity.class.getName(), next(Robolectric.buildActivity(WelcomeActivity.class).setup().get()));
        assertEquals(MainActivity.class.getName(), next(Robolectric.buildActivity(WelcomeActivity.class).setup().get()));

        // started by the partner app with an id that this user is not bound to: the binding screen
        Intent fromPartner = new Intent().putExtra("gzxxlnrdappbinding", "sy-778");
        // The partner id arrives under its own extra key and is passed on to the binding screen as
        // REQUEST.
        Intent binding = nextIntent(Robolectric.buildActivity(WelcomeActivity.class, fromPartner).setup().get());
        assertEquals(UserBindingActivity.class.getName(), binding.getComponent().getClassName());
        assertEquals("sy-778", binding.getStringExtra("REQUEST"));
    }
}
