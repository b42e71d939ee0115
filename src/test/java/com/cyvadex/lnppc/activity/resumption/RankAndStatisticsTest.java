/*
 * Walks the ranking and statistics screens by finding views by their visible text rather than by
 * id. findText searches a view tree depth first for a TextView with exactly the given text. tapRow
 * climbs from that cell to the nearest clickable ancestor, taps it, and builds the screen the
 * recorded Intent names. Two tests point the server property at an unreachable address to check
 * the screens after loading fails.
 */
package com.cyvadex.lnppc.activity.resumption;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvadex.commonlibrary.server.BaseAction;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.activity.login.LoginRankActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class RankAndStatisticsTest extends RecordScreenTest {

    /** The view showing this text, or null. */
    private static TextView findText(View view, String text) {
        // The whole text must match, so a cell with extra characters is not found.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        // Children are searched in order and the first match wins, so repeated text returns the
        // earliest cell.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the table row that shows this text and builds the screen it opens. */
    private static Activity tapRow(Activity table, String text, Class<? extends Activity> next) {
        View view = findText(table.findViewById(R.id.scrollable_panel), text);
        // The click listener may sit on a row around the cell, so the loop climbs parents until
        // one has it. If the text is missing or no ancestor is clickable, this throws instead of
        // returning.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        Intent intent = shadowOf(table).getNextStartedActivity();
        // The started screen must be the expected class before it is built from the same Intent.
        assertEquals(next.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(next, intent).setup().get();
    }

    private static void waitForText(Activity activity, String text) {
        // Searches the whole window's decor view, so the text may appear anywhere on the screen.
        waitFor(text, () -> findText(activity.getWindow().getDecorView(), text) != null);
    }

    @Test
    public void rankingsLeadToADelegatesRecordsByTypeAndYear() throws Exception {
        loginAs("lina");
        Activity logins = Robolectric.buildActivity(LoginRankActivity.class).setup().get();
        // The login ranking must show 李娜 before the delegate ranking is opened.
        waitForText(logins, "李娜");

        Activity rank = Robolectric.buildActivity(ResumptionRankActivity.class,
                new Intent().putExtra("REQUEST", "履职排名")).setup().get();
        // the sample delegates: zhangwei, his second role (zhangwei_dbt), the regions' two and the delegations' nine
        waitFor("the ranking", () -> rows(rank) == 13);
        RecyclerView list = rank.findViewById(R.id.recyclerView);
        assertNotNull(findText(row(list, 0), "张伟"));
        row(list, 0).performClick();
        Intent intent = shadowOf(rank).getNextStartedActivity();
        Activity byType = Robolectric.buildActivity(StatisticsDelegateActivity.class, intent).setup().get();
        waitForText(byType, "视察调研");

        Activity records = tapRow(byType, "视察调研", StatisticsPersonalActivity.class);
        // The type's personal list shows one record for the default year.
        waitFor("the year's records", () -> rows(records) == 1);
        records.findViewById(R.id.txt_common_right_info).performClick();
        ListView years = popupView(R.id.my_listview);
        // Builds the year popup's second entry (index 1) from its adapter and clicks it; that year
        // has no records.
        years.getAdapter().getView(1, null, years).performClick();
        waitFor("the year before's records", () -> rows(records) == 0);
    }

    /** With the ranking not loaded (the server unreachable), staff's own top row opens nothing. */
    @Test
    public void staffTapTheirOwnRowWhenTheRankingFailedToLoad() throws Exception {
        loginAs("zhaomin");
        // Port 1 on localhost refuses connections, so the load fails and the failure toast
        // appears.
        System.setProperty(BaseAction.SERVER_PROPERTY, "http://127.0.0.1:1");
        Activity rank = Robolectric.buildActivity(ResumptionRankActivity.class,
                new Intent().putExtra("REQUEST", "履职排名")).setup().get();
        waitFor("the failed load", () -> "网络请求失败，请稍后重试".equals(latestToast()));
        // With no ranking loaded, tapping the staff's own top row starts no activity.
        rank.findViewById(R.id.linear_top).performClick();
        assertNull(shadowOf(rank).getNextStartedActivity());
    }

    @Test
    public void staffSeeRecordsByDepartmentThenByDelegate() throws Exception {
        loginAs("zhaomin");
        // With no extras the table lists departments. A department row reopens the same class for
        // that department's delegates, and a delegate row then opens the by-type statistics.
        Activity departs = Robolectric.buildActivity(StatisticsTableActivity.class).setup().get();
        waitForText(departs, "财政经济委员会");
        Activity users = tapRow(departs, "财政经济委员会", StatisticsTableActivity.class);
        waitForText(users, "张伟");
        Activity byType = tapRow(users, "张伟", StatisticsDelegateActivity.class);
        waitForText(byType, "视察调研");
    }
}
