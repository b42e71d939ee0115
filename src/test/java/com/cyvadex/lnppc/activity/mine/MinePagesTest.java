/*
 * Walks through the user's own screens against the test server. Memos are added and deleted, a
 * push setting is toggled and read back, help and agreement pages open in a web view, and the
 * to-do counts lead into review lists. Changes are confirmed by opening a fresh screen, so they
 * must persist on the server rather than only in the adapter. rowText and start are shared
 * helpers; rows, list, click, type, loginAs and waitFor are inherited from the base class.
 */
package com.cyvadex.lnppc.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.alibaba.fastjson.JSONObject;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.ScreenTest;
import com.cyvadex.lnppc.activity.report.ReportListActivity;
import com.cyvadex.lnppc.activity.resumption.ResumptionRecordActivity2;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The user's own pages. */
public class MinePagesTest extends ScreenTest {

    /**
     * Reads the title TextView of a list row; callers first wait for the row count so the row
     * exists.
     */
    static String rowText(Activity activity, int row) {
        return ((TextView) list(activity).getChildAt(row).findViewById(R.id.txt_title)).getText().toString();
    }

    private static <T extends Activity> T start(Intent intent, Class<T> screen) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void memosAreListedAddedAndDeleted() throws Exception {
        loginAs("zhangwei");
        MemorandumListActivity memos = start(new Intent(), MemorandumListActivity.class);
        waitFor("my memo", () -> rows(memos) == 1);
        assertEquals("周三下午参加财经委座谈会", rowText(memos, 0));

        click(memos, R.id.img_common_top_rightImg);
        Intent add = shadowOf(memos).getNextStartedActivityForResult().intent;
        MemorandumActivity memo = start(add, MemorandumActivity.class);
        // An empty memo is refused with a toast before anything is saved.
        type(memo, R.id.edit_content, "");
        click(memo, R.id.txt_common_right_info);
        assertEquals("请输入备忘内容", latestToast());
        type(memo, R.id.edit_content, "月底前提交调研报告");
        click(memo, R.id.txt_common_right_info);
        waitFor("saved", memo::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(memo).getResultCode());

        // The list started the editor for a result. Handing RESULT_OK back lets it reload,
        // bringing the count from one to two.
        shadowOf(memos).receiveResult(add, Activity.RESULT_OK, null);
        waitFor("the new memo", () -> rows(memos) == 2);

        // A long press on the first row, then OK in the popup, deletes it; the fresh list below
        // shows the deletion was stored.
        list(memos).getChildAt(0).performLongClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.text_ok).performClick();
        waitFor("one memo left", () -> rows(memos) == 1);
        MemorandumListActivity again = start(new Intent(), MemorandumListActivity.class);
        waitFor("the stored memos", () -> rows(again) == 1);
    }

    @Test
    public void aPushSettingIsSwitchedOnTheServer() throws Exception {
        loginAs("zhangwei");
        PushTypeSettingActivity types = start(new Intent(), PushTypeSettingActivity.class);
        click(types, R.id.linear_push);
        Intent intent = shadowOf(types).getNextStartedActivity();
        PushListSettingActivity settings = start(intent, PushListSettingActivity.class);
        waitFor("the push settings", () -> rows(settings) == 2);
        ToggleButton first = list(settings).getChildAt(0).findViewById(R.id.mTogBtn_push);
        assertTrue(first.isChecked());

        // The click sends the change to the server. The reopened screen polls for it because its
        // load is asynchronous.
        first.performClick();

        PushListSettingActivity reopened = start(intent, PushListSettingActivity.class);
        waitFor("the stored settings", () -> rows(reopened) == 2);
        waitFor("the switched setting", () -> {
            ToggleButton toggle = list(reopened).getChildAt(0).findViewById(R.id.mTogBtn_push);
            return !toggle.isChecked();
        });
        // The second setting stays on, so only the tapped one changed.
        assertTrue(((ToggleButton) list(reopened).getChildAt(1).findViewById(R.id.mTogBtn_push)).isChecked());
    }

    @Test
    public void helpPagesAndTheAgreementsOpen() throws Exception {
        loginAs("zhangwei");
        HelpListActivity help = start(new Intent(), HelpListActivity.class);
        waitFor("the help list", () -> rows(help) == 2);
        assertEquals("如何扫码签到", rowText(help, 1));
        list(help).getChildAt(1).performClick();
        HelpDetailActivity page = start(shadowOf(help).getNextStartedActivity(), HelpDetailActivity.class);
        assertEquals("http://docs.example/help/sign.html",
                shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());

        AboutActivity about = start(new Intent(), AboutActivity.class);
        click(about, R.id.txt_agreement);
        HelpDetailActivity agreement = start(shadowOf(about).getNextStartedActivity(), HelpDetailActivity.class);
        assertEquals("隐私政策", ((TextView) agreement.findViewById(R.id.txt_common_top_titleTv)).getText().toString());
        // The agreement page's address is not fixed here, only that some page was loaded.
        assertFalse(shadowOf((WebView) agreement.findViewById(R.id.webview)).getLastLoadedUrl().isEmpty());
    }

    @Test
    public void toDoCountsOpenTheReviewLists() throws Exception {
        // zhangwei's report waits for review: staff count it, a delegate only his own
        JSONObject kind = server.getStore().find("todo_kinds", "type", "DBBG");
        // The store's to-do kind record names the collection, field and value that mark a report
        // as waiting, plus the row's format text. Report 802 is set waiting, and every record with
        // that value is counted, so the expected text follows the stored data. For example, if one
        // other report already waits, waiting is 2 and the row reads the format filled with 2.
        server.getStore().find(kind.getString("collection"), "id", "802").put(kind.getString("field"), kind.getString("value"));
        long waiting = server.getStore().all(kind.getString("collection")).stream()
                .filter(report -> kind.getString("value").equals(report.getString(kind.getString("field")))).count();
        // For this user the kind's count is zero, so the first row shows the format filled with 0.
        loginAs("liuyang");
        TodoReminderActivity none = start(new Intent(), TodoReminderActivity.class);
        waitFor("the counts", () -> rows(none) == 2);
        assertEquals(String.format(kind.getString("text"), 0), rowText(none, 0));

        loginAs("wangqiang");
        TodoReminderActivity todo = start(new Intent(), TodoReminderActivity.class);
        // the server counts two kinds; the screen shows both
        waitFor("the counts", () -> rows(todo) == 2);
        // The first row must show the same number the store count gives.
        assertEquals(String.format(kind.getString("text"), waiting), rowText(todo, 0));
        assertTrue(rowText(todo, 1).startsWith("待审核的履职记录"));

        list(todo).getChildAt(0).performClick();
        Intent opened = shadowOf(todo).getNextStartedActivity();
        assertEquals(ReportListActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("617", opened.getStringExtra("PUSH_MESSAGE"));
        list(todo).getChildAt(1).performClick();
        assertEquals(ResumptionRecordActivity2.class.getName(),
                shadowOf(todo).getNextStartedActivity().getComponent().getClassName());
    }
}
