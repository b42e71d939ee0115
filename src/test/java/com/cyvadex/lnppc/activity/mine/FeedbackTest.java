/*
 * Exercises the feedback screens against the test server. The add form refuses each submit until
 * the next required field is filled, in a fixed order, and the sent item then shows on the
 * unanswered tab with its photo. Category fields are chosen through a separate list screen whose
 * result is handed back by hand. The second test builds items directly to check the reply tab of
 * an answered item and the deletion of an unanswered one. pick, submit and pageRows wrap the
 * Robolectric steps the tests repeat.
 */
package com.cyvadex.lnppc.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cyvadex.datalibrary.webapi.vo.response.GetErrorListRetInfo;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.ScreenTest;
import com.cyvadex.lnppc.activity.delegate.Lists;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** Send feedback, then follow it by state, with its replies; delete it. */
public class FeedbackTest extends ScreenTest {

    /** Taps a field of the form, picks the item at row in the category list it opens, hands it back. */
    private static void pick(FeedbackAddActivity form, int field, int row) {
        // The form starts the choice list for a result, but Robolectric does not run it. So the
        // list is built from the recorded intent, a row is tapped, and the list's result code and
        // intent are fed back to the form as Android would.
        click(form, field);
        ShadowActivity.IntentForResult asked = shadowOf(form).getNextStartedActivityForResult();
        FeedbackTypeListActivity choices = Robolectric.buildActivity(FeedbackTypeListActivity.class, asked.intent).setup().get();
        // Waits until the list has more rows than the index, so getChildAt(row) finds a row; for
        // example, row 0 needs at least one loaded row.
        waitFor("the choices", () -> rows(choices) > row);
        list(choices).getChildAt(row).performClick();
        shadowOf(form).receiveResult(asked.intent, shadowOf(choices).getResultCode(), shadowOf(choices).getResultIntent());
    }

    private static String submit(FeedbackAddActivity form) {
        click(form, R.id.btn_submit);
        // Returns the toast the click raised, which names the first missing field.
        return latestToast();
    }

    @Test
    public void eachMissingFieldIsRefusedThenTheFeedbackIsSent() throws Exception {
        loginAs("zhangwei");
        FeedbackAddActivity form = Robolectric.buildActivity(FeedbackAddActivity.class).setup().get();

        // Fields are checked in form order. Each step fills one field, and the next submit names
        // the next missing one.
        assertEquals("请选择问题所在系统", submit(form));
        // The module list depends on the chosen system, so tapping it first only gives a toast.
        click(form, R.id.txt_model);
        assertEquals("请先选择系统", latestToast());
        pick(form, R.id.txt_system, 0);
        assertEquals("移动履职平台", ((TextView) form.findViewById(R.id.txt_system)).getText().toString());
        assertEquals("请选择问题所在模块", submit(form));
        pick(form, R.id.txt_model, 0);
        assertEquals("请填写问题所在页面", submit(form));
        type(form, R.id.edit_activity, "履职记录列表");
        assertEquals("请选择问题类型", submit(form));
        pick(form, R.id.txt_type, 0);
        assertEquals("请填写问题描述", submit(form));
        type(form, R.id.edit_content, "列表下拉后没有刷新");
        // pickPhoto attaches an image, which the detail screen is checked for at the end.
        pickPhoto(form);

        click(form, R.id.btn_submit);
        // The form finishes with RESULT_OK only after the server answers, so the test polls
        // isFinishing.
        waitFor("sent", form::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());

        FeedbackListFragmentActivity lists = Robolectric.buildActivity(FeedbackListFragmentActivity.class).setup().get();
        ViewPager pager = lists.findViewById(R.id.viewPager);
        // Page index 2 is the unanswered tab, as the tab title check below confirms.
        pager.setCurrentItem(2);
        waitFor("the unanswered feedback", () -> pageRows(lists) == 1);
        assertEquals("未回复", ((TabLayout) lists.findViewById(R.id.tableLayout)).getTabAt(2).getText().toString());

        // its detail shows the photo sent with it
        Fragment page = lists.getSupportFragmentManager().getFragments().get(pager.getCurrentItem());
        Lists.tap(page.getView().findViewById(R.id.recyclerView), 0);
        FeedbackDetailActivity detail = Robolectric.buildActivity(FeedbackDetailActivity.class,
                shadowOf(lists).getNextStartedActivity()).setup().get();
        // The detail screen's current page lists the attached photo as its single row.
        waitFor("the photo", () -> pageRows(detail) == 1);
    }

    /** Rows of the list on the pager's current page. */
    private static int pageRows(Activity screen) {
        ViewPager pager = screen.findViewById(R.id.viewPager);
        // Relies on the fragment manager listing the pager's pages in order, so the current item
        // index picks the visible page's fragment.
        Fragment page = ((FragmentActivity) screen).getSupportFragmentManager().getFragments().get(pager.getCurrentItem());
        return rows((RecyclerView) page.getView().findViewById(R.id.recyclerView));
    }

    @Test
    public void answeredFeedbackShowsItsRepliesAndUnansweredCanBeDeleted() throws Exception {
        loginAs("zhangwei");
        GetErrorListRetInfo.ErrorItemInfo answered = new GetErrorListRetInfo.ErrorItemInfo();
        answered.setId("1");
        // State 1 with replycount 1 is an answered item. The second tab's title carries the count,
        // giving 回复(1).
        answered.setState("1");
        answered.setReplycount("1");
        FeedbackDetailActivity detail = Robolectric.buildActivity(FeedbackDetailActivity.class,
                new Intent().putExtra("REQUEST", answered)).setup().get();
        TabLayout tabs = detail.findViewById(R.id.tableLayout);
        assertEquals("回复(1)", tabs.getTabAt(1).getText().toString());
        ((ViewPager) detail.findViewById(R.id.viewPager)).setCurrentItem(1);
        waitFor("the reply", () -> pageRows(detail) == 1);

        GetErrorListRetInfo.ErrorItemInfo unanswered = new GetErrorListRetInfo.ErrorItemInfo();
        unanswered.setId("1");
        // State 2 is an unanswered item. Its title bar's right action deletes it after the popup's
        // OK.
        unanswered.setState("2");
        FeedbackDetailActivity mine = Robolectric.buildActivity(FeedbackDetailActivity.class,
                new Intent().putExtra("REQUEST", unanswered)).setup().get();
        click(mine, R.id.txt_common_right_info);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.text_ok).performClick();
        waitFor("deleted", mine::isFinishing);
        FeedbackListFragmentActivity lists = Robolectric.buildActivity(FeedbackListFragmentActivity.class).setup().get();
        ViewPager pager = lists.findViewById(R.id.viewPager);
        RecyclerView list = lists.getSupportFragmentManager().getFragments().get(pager.getCurrentItem()).getView()
                .findViewById(R.id.recyclerView);
        // once loaded, the emptied list shows only its "no data" view, no feedback row
        waitFor("the list loaded", () -> rows(list) == 1);
        // Robolectric does not lay views out by itself. Measuring and laying out at a fixed
        // 480x800 makes the RecyclerView create its child view.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        assertNull(list.getChildAt(0).findViewById(R.id.txt_title));
    }
}
