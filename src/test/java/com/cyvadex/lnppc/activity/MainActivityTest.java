/*
 * Tests MainActivity against the sample-data server that ScreenTest starts, with a ServerLog rule
 * to read what that server logged. The cases cover the push registration id sent to the server,
 * the version-update popup and its download intent, a forced update once the server's minimum is
 * raised, a recreated screen showing exactly one page, and the centre [+] button opening the add
 * screen for the user's role with its request code. Each test first makes a sample user current
 * through loginAs, because the screen reads the application's current user.
 */
package com.cyvadex.lnppc.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.cyvadex.commonlibrary.base.BaseFragment;
import com.cyvadex.datalibrary.util.PreferenceUtil;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.ScreenTest;
import com.cyvadex.lnppc.activity.campaign.AddCampaignActivity;
import com.cyvadex.lnppc.activity.login.ServerLog;
import com.cyvadex.lnppc.activity.resumption.AddResumptionActivity;

import org.junit.Rule;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** Push registration, the version check and its popup, and the centre [+] button. */
public class MainActivityTest extends ScreenTest {

    /**
     * Its after(prefix) gives the text that follows a prefix in the server's log.
     */
    @Rule
    public final ServerLog log = new ServerLog();

    /** The request code that the screen was started for, skipping other starts (the permission request). */
    private static int startedForResult(MainActivity main, Class<?> screen) {
        // Each getNextStartedActivityForResult call takes one start off the queue, so skipped
        // starts are gone for later calls too.
        ShadowActivity.IntentForResult started;
        while ((started = shadowOf(main).getNextStartedActivityForResult()) != null) {
            if (started.intent.getComponent() != null
                    && screen.getName().equals(started.intent.getComponent().getClassName())) {
                return started.requestCode;
            }
        }
        // -1 means no matching start was queued, as after the refused tap in the add-button test.
        return -1;
    }

    @Test
    public void registersForPushThenOffersTheNewVersion() throws Exception {
        loginAs("zhangwei");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        PopupWindow[] popup = new PopupWindow[1];
        // The popup is kept in a one-element array because the lambda can only assign into an
        // effectively final variable; the wait ends when the latest popup's title mentions 1.1.0.
        waitFor("the update popup", () -> (popup[0] = shadowOf(app).getLatestPopupWindow()) != null
                && ((TextView) popup[0].getContentView().findViewById(R.id.txt_title)).getText().toString().contains("1.1.0"));
        // The id the app got from JPush must equal what the server logged after "setplatform
        // zhangwei pushid ".
        assertEquals(JPushInterface.getRegistrationID(app), log.after("setplatform zhangwei pushid "));
        assertTrue(popup[0].isShowing());

        // Confirming starts an ACTION_VIEW intent with the apk address from the sample data.
        popup[0].getContentView().findViewById(R.id.txt_ok).performClick();
        Intent download = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("http://download.example/lnppc-1.1.0.apk", download.getDataString());
        // the next start asks for one manual login
        assertTrue(new PreferenceUtil(app).getBooleanValue("isUpdateVersion", false));
    }

    /** Below the server's minimum version the popup takes no focus and no outside touch: neither back nor a touch beside it closes it. */
    @Test
    public void aForcedUpdateStaysUntilConfirmed() throws Exception {
        // The store is changed before the screen starts, so its version check reads minnum 1.1.0
        // from the version record with id "1601".
        server.getStore().find("versions", "id", "1601").put("minnum", "1.1.0");
        loginAs("zhangwei");
        Robolectric.buildActivity(MainActivity.class).setup();
        PopupWindow[] popup = new PopupWindow[1];
        waitFor("the update popup", () -> (popup[0] = shadowOf(app).getLatestPopupWindow()) != null && popup[0].isShowing());
        // With the cancel text gone, confirming is the only way out.
        assertEquals(View.GONE, popup[0].getContentView().findViewById(R.id.txt_cancel).getVisibility());
        // The flags come from the layout params of the popup's root view, which are the popup
        // window's own params.
        int flags = ((WindowManager.LayoutParams) popup[0].getContentView().getRootView().getLayoutParams()).flags;
        assertTrue(flags + "", (flags & WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) != 0);
        // Without FLAG_WATCH_OUTSIDE_TOUCH, a touch beside the popup is not reported to it.
        assertEquals(0, flags & WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);
    }

    @Test
    public void aRecreatedMainScreenShowsOnePage() throws Exception {
        loginAs("zhangwei");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Home's headlines have arrived, so no answer is left for the destroyed screen
        waitShown(controller.get(), "人大要闻");
        // recreate destroys and rebuilds the activity, and the fragment manager restores its
        // fragments; if the new screen also added a page of its own, two pages would be unhidden.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        int shown = 0;
        // Counts only BaseFragment pages that are not hidden; other fragments are ignored.
        for (Fragment page : controller.get().getSupportFragmentManager().getFragments()) {
            shown += page instanceof BaseFragment && !page.isHidden() ? 1 : 0;
        }
        assertEquals(1, shown);
    }

    @Test
    public void addButtonOpensTheAddScreenOfTheRole() throws Exception {
        loginAs("zhangwei");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.btn_add);
        // For zhangwei the button starts AddResumptionActivity with request code 1014.
        assertEquals(1014, startedForResult(main, AddResumptionActivity.class));

        // With pdepartid set to "8" on the current user, the tap shows the
        // main_shenyang_resumption_fail toast and starts no screen.
        app.getCurUser().setPdepartid("8");
        click(main, R.id.btn_add);
        assertEquals(main.getString(R.string.main_shenyang_resumption_fail), latestToast());
        assertEquals(-1, startedForResult(main, AddResumptionActivity.class));

        // loginAs replaces the current user while the same screen stays open; for zhaomin the tap
        // starts AddCampaignActivity with request code 1013.
        loginAs("zhaomin");
        click(main, R.id.btn_add);
        assertEquals(1013, startedForResult(main, AddCampaignActivity.class));
        // Starting the add screen leaves the main screen open.
        assertFalse(main.isFinishing());
    }
}
