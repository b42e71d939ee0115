/*
 * Robolectric tests of the platform statistics screens: the liveness ranking, and the options
 * screen that leads to the tables by area, by delegation and by unit. Screens reached from the
 * options screen are built from the intent that screen started, so they receive the extras a real
 * tap would pass. Monthly pages load the current month as soon as they are shown. Each test
 * therefore waits out that load before pickMonth sets a year and month.
 */
package com.cyvadex.lnppc.activity.platform.statistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.activity.supervision.ItemScreenTest;
import com.cyvadex.lnppc.activity.platform.PlatformLivenessActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class PlatformStatisticsTest extends ItemScreenTest {

    /** The liveness ranking, all time and for picked months (the region's two posters ranked; one alone in October). */
    @Test
    public void livenessRanking() throws Exception {
        loginAs("hejing");
        PlatformLivenessActivity activity = Robolectric.buildActivity(PlatformLivenessActivity.class,
                new Intent().putExtra("PUSH_MESSAGE", "活跃度")).setup().get();
        // The text reads rank, name, body and count for each poster: hejing first with 3, then
        // luogang second with 1.
        waitShown(activity, "1\n何静\n抚顺市人大常委会\n3\n2\n罗刚\n抚顺市人大常委会\n1\n");
        click(activity, R.id.txt_month);
        // the monthly page first loads this month (no items); a pick while that load runs is dropped
        long loaded = System.currentTimeMillis() + 1500;
        waitFor("this month's load", () -> System.currentTimeMillis() > loaded);
        // Fragment 1 is the monthly page; its view is taken after the tab click, when the page
        // exists.
        View monthly = activity.getSupportFragmentManager().getFragments().get(1).getView();
        monthly.findViewById(R.id.txt_month).performClick();
        pickMonth("2026", "10");
        // Only hejing posted in October, and both checks together rule out a stale all-time list
        // still on screen.
        waitFor("October's one poster", () -> shown(monthly).contains("何静") && !shown(monthly).contains("罗刚"));
        monthly.findViewById(R.id.txt_month).performClick();
        pickMonth("2026", "11");
        // In November hejing is first with 2 and luogang follows at rank 2.
        waitFor("month ranking", () -> shown(monthly).contains("1\n何静\n抚顺市人大常委会\n2\n2\n罗刚\n"));
    }

    /**
     * Every statistics table test starts as luogang from this options screen.
     */
    private PlatformStatisticsOptionalActivity openOptions() throws Exception {
        loginAs("luogang");
        return Robolectric.buildActivity(PlatformStatisticsOptionalActivity.class,
                new Intent().putExtra("PUSH_MESSAGE", "数据统计")).setup().get();
    }

    /** Items by area (all time, then a month) and by delegation, as the server counts them. */
    @Test
    public void statisticsByCategory() throws Exception {
        PlatformStatisticsOptionalActivity options = openOptions();
        clickText(options, "分类统计");
        // getNextStartedActivity returns the intent the tapped entry launched, so the category
        // screen is built with the options screen's extras.
        PlatformStatisticsCategoryActivity byArea = Robolectric.buildActivity(PlatformStatisticsCategoryActivity.class,
                shadowOf(options).getNextStartedActivity()).setup().get();
        waitShown(byArea, "交通出行");
        String table = shown(byArea);
        assertTrue(table, table.contains("营商环境") && table.contains("已办结"));
        ((ViewPager) byArea.findViewById(R.id.viewPager)).setCurrentItem(1);
        waitShown(byArea, "月：");
        // the month page first loads this month; a pick while that load runs is dropped
        long loaded = System.currentTimeMillis() + 1500;
        waitFor("this month's load", () -> System.currentTimeMillis() > loaded);
        clickText(byArea, "月：");
        pickMonth("2026", "10");
        // Fragment 1 holds the month page; October has no transport items but does have education
        // and health items.
        View month = byArea.getSupportFragmentManager().getFragments().get(1).getView();
        waitFor("October", () -> !shown(month).contains("交通出行") && shown(month).contains("教育医疗"));

        // The same options screen is tapped again; the delegation table opens in the same category
        // activity with a new intent.
        clickText(options, "代表团统计");
        PlatformStatisticsCategoryActivity byDelegation = Robolectric.buildActivity(PlatformStatisticsCategoryActivity.class,
                shadowOf(options).getNextStartedActivity()).setup().get();
        waitShown(byDelegation, "抚顺市人大常委会");
    }

    /** The organisers' figures, sorted as picked in the sort popup. */
    @Test
    public void statisticsByUnit() throws Exception {
        PlatformStatisticsOptionalActivity options = openOptions();
        clickText(options, "承办单位统计");
        PlatformStatisticsUnitActivity activity = Robolectric.buildActivity(PlatformStatisticsUnitActivity.class,
                shadowOf(options).getNextStartedActivity()).setup().get();
        waitShown(activity, "市教育局");
        String table = shown(activity);
        // The default order puts the transport bureau before the education bureau; picking the
        // completion-rate order reverses them.
        assertTrue(table, table.indexOf("市交通局") < table.indexOf("市教育局") && table.contains("办结率"));
        click(activity, R.id.img_common_top_rightImg);
        // The sort popup is the application's latest popup window, and clickText finds the entry
        // within its content view.
        clickText(shadowOf(app).getLatestPopupWindow().getContentView(), "按办结率排序");
        waitFor("sorted", () -> shown(activity).indexOf("市教育局") < shown(activity).indexOf("市交通局"));
        // After a pick, the popup's other sort entry must be absent from the screen's text (-1
        // means not found).
        assertEquals(-1, shown(activity).indexOf("按交办数排序"));
    }
}
