/*
 * Drives the supervision statistics screens as a non-posting user against the test server's
 * figures. The liveness ranking is read from the screen's text, one line per shown value: rank,
 * name, unit and count for each row. It is checked all time, for picked months, and again after a
 * recreate. The statistics menu opens the category screen, for areas and then delegations, and the
 * unit screen, whose sort popup reorders the organisers. Month pages load the current month first,
 * so the tests wait a fixed 1.5 seconds before pickMonth turns the dialog's wheels and confirms.
 */
package com.cyvadex.lnppc.activity.supervision.statistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.activity.supervision.ItemScreenTest;
import com.cyvadex.lnppc.activity.supervision.SupervisionLivenessActivity;
import com.cyvadex.lnppc.activity.supervision.SupervisionLivenessFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class SupervisionStatisticsTest extends ItemScreenTest {

    /** The liveness ranking, all time and for picked months (the region's two posters ranked; one alone in October). */
    @Test
    public void livenessRanking() throws Exception {
        loginAs("qianli");
        SupervisionLivenessActivity activity = Robolectric.buildActivity(SupervisionLivenessActivity.class,
                new Intent().putExtra("PUSH_MESSAGE", "活跃度")).setup().get();
        // Two rows of rank, name, unit and count: the first poster is ranked 1 with 3 items, the
        // second ranked 2 with 1.
        waitShown(activity, "1\n孙红\n沈阳市人大常委会\n3\n2\n钱立\n沈阳市人大常委会\n1\n");
        click(activity, R.id.txt_month);
        // The monthly page is the second fragment; tapping txt_month on the activity switches to
        // it, and the page's own txt_month then opens the month picker.
        View monthly = activity.getSupportFragmentManager().getFragments().get(1).getView();
        // the monthly page first loads this month (no items); a pick while that load runs is dropped
        long loaded = System.currentTimeMillis() + 1500;
        // A fixed wait is used because an empty current month gives no shown change to wait on; a
        // load slower than 1500 ms would still swallow the pick.
        waitFor("this month's load", () -> System.currentTimeMillis() > loaded);
        monthly.findViewById(R.id.txt_month).performClick();
        // The wheels match items by prefix, so "10" finds an item that starts with those digits.
        pickMonth("2026", "10");
        // October holds items from only one of the two posters.
        waitFor("October's one poster", () -> shown(monthly).contains("孙红") && !shown(monthly).contains("钱立"));
        monthly.findViewById(R.id.txt_month).performClick();
        pickMonth("2026", "11");
        // November ranks both posters, the first with 2 items.
        waitFor("month ranking", () -> shown(monthly).contains("1\n孙红\n沈阳市人大常委会\n2\n2\n钱立\n"));
    }

    /** After a rotation the screen holds its two pages once and shows the all-time ranking (the pages doubled). */
    @Test
    public void livenessRankingAfterRotation() throws Exception {
        loginAs("qianli");
        ActivityController<SupervisionLivenessActivity> screen = Robolectric.buildActivity(SupervisionLivenessActivity.class,
                new Intent().putExtra("PUSH_MESSAGE", "活跃度")).setup();
        waitShown(screen.get(), "1\n孙红\n沈阳市人大常委会\n3\n");
        // recreate destroys and rebuilds the activity as a rotation does, and the fragment manager
        // brings back the pages it held.
        screen.recreate();
        waitShown(screen.get(), "1\n孙红\n沈阳市人大常委会\n3\n2\n钱立\n沈阳市人大常委会\n1\n");
        // Exactly two liveness fragments, one per page; a higher count would mean new pages were
        // added on top of the restored ones.
        assertEquals(2, screen.get().getSupportFragmentManager().getFragments().stream()
                .filter(page -> page instanceof SupervisionLivenessFragment).count());
    }

    private SupervisionStatisticsOptionalActivity openOptions() throws Exception {
        loginAs("qianli");
        return Robolectric.buildActivity(SupervisionStatisticsOptionalActivity.class,
                new Intent().putExtra("PUSH_MESSAGE", "数据统计")).setup().get();
    }

    /** Items by area (all time, then a month) and by delegation, as the server counts them. */
    @Test
    public void statisticsByCategory() throws Exception {
        SupervisionStatisticsOptionalActivity options = openOptions();
        // The options screen starts each statistics screen, and the started intent is used to
        // build it, so its extras are the ones the real start sets.
        clickText(options, "分类统计");
        SupervisionStatisticsCategoryActivity byArea = Robolectric.buildActivity(SupervisionStatisticsCategoryActivity.class,
                shadowOf(options).getNextStartedActivity()).setup().get();
        waitShown(byArea, "城市建设");
        String table = shown(byArea);
        // The all-time table lists both areas and has the finished and returned columns.
        assertTrue(table, table.contains("生态环境") && table.contains("已办结") && table.contains("已退回"));
        ((ViewPager) byArea.findViewById(R.id.viewPager)).setCurrentItem(1);
        // "月：" labels the month page's picker row.
        waitShown(byArea, "月：");
        // the month page first loads this month; a pick while that load runs is dropped
        long loaded = System.currentTimeMillis() + 1500;
        waitFor("this month's load", () -> System.currentTimeMillis() > loaded);
        clickText(byArea, "月：");
        pickMonth("2026", "10");
        // The month page is the category screen's second fragment.
        View month = byArea.getSupportFragmentManager().getFragments().get(1).getView();
        // In October only the second area has items.
        waitFor("October", () -> !shown(month).contains("城市建设") && shown(month).contains("生态环境"));

        // The same options screen is tapped again for the delegation figures, so it must still be
        // open after the first start.
        clickText(options, "代表团统计");
        SupervisionStatisticsCategoryActivity byDelegation = Robolectric.buildActivity(SupervisionStatisticsCategoryActivity.class,
                shadowOf(options).getNextStartedActivity()).setup().get();
        waitShown(byDelegation, "沈阳市人大常委会");
    }

    /** The organisers' figures, sorted as picked in the sort popup. */
    @Test
    public void statisticsByUnit() throws Exception {
        SupervisionStatisticsOptionalActivity options = openOptions();
        clickText(options, "职能部门统计");
        SupervisionStatisticsUnitActivity activity = Robolectric.buildActivity(SupervisionStatisticsUnitActivity.class,
                shadowOf(options).getNextStartedActivity()).setup().get();
        waitShown(activity, "市供电公司");
        String table = shown(activity);
        // In the first order one organiser precedes the other, and the completion-rate column is
        // present.
        assertTrue(table, table.indexOf("市住建局") < table.indexOf("市供电公司") && table.contains("办结率"));
        click(activity, R.id.img_common_top_rightImg);
        // The sort choices live in a popup window, so the text is searched from the popup's
        // content view.
        clickText(shadowOf(app).getLatestPopupWindow().getContentView(), "按办结率排序");
        waitFor("sorted", () -> shown(activity).indexOf("市供电公司") < shown(activity).indexOf("市住建局"));
        // After the choice, the popup's other option no longer appears in the screen's text.
        assertEquals(-1, shown(activity).indexOf("按交办数排序"));
    }
}
