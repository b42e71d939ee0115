package com.cyvadex.lnppc.activity.platform.statistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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

    /** Job 71: the liveness ranking, all time and for picked months (one poster is listed; three take the top places). */
    @Test
    public void livenessRanking() throws Exception {
        loginAs("zhangwei");
        PlatformLivenessActivity activity = Robolectric.buildActivity(PlatformLivenessActivity.class,
                new Intent().putExtra("PUSH_MESSAGE", "活跃度")).setup().get();
        waitShown(activity, "2件建议");
        assertTrue(shown(activity).contains("李娜"));
        click(activity, R.id.txt_month);
        // the monthly page first loads this month (no items); a pick while that load runs is dropped
        long loaded = System.currentTimeMillis() + 1500;
        waitFor("this month's load", () -> System.currentTimeMillis() > loaded);
        View monthly = activity.getSupportFragmentManager().getFragments().get(1).getView();
        monthly.findViewById(R.id.txt_month).performClick();
        pickMonth("2026", "10");
        waitFor("October's one poster", () -> shown(monthly).contains("李娜"));
        monthly.findViewById(R.id.txt_month).performClick();
        pickMonth("2026", "11");
        waitFor("month ranking", () -> count(shown(activity), "1件建议") == 3);
        assertFalse(shown(activity).contains("2件建议"));
        assertEquals(1, count(shown(monthly), "李娜"));
    }

    private static int count(String text, String part) {
        return text.split(part, -1).length - 1;
    }

    private PlatformStatisticsOptionalActivity openOptions() throws Exception {
        loginAs("lina");
        return Robolectric.buildActivity(PlatformStatisticsOptionalActivity.class,
                new Intent().putExtra("PUSH_MESSAGE", "数据统计")).setup().get();
    }

    /** Job 71: items by area (all time, then a month) and by delegation, as the server counts them. */
    @Test
    public void statisticsByCategory() throws Exception {
        PlatformStatisticsOptionalActivity options = openOptions();
        clickText(options, "分类统计");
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
        View month = byArea.getSupportFragmentManager().getFragments().get(1).getView();
        waitFor("October", () -> !shown(month).contains("交通出行") && shown(month).contains("教育医疗"));

        clickText(options, "代表团统计");
        PlatformStatisticsCategoryActivity byDelegation = Robolectric.buildActivity(PlatformStatisticsCategoryActivity.class,
                shadowOf(options).getNextStartedActivity()).setup().get();
        waitShown(byDelegation, "第一代表团");
        assertTrue(shown(byDelegation).contains("财政经济委员会"));
    }

    /** Job 71: the organisers' figures, sorted as picked in the sort popup. */
    @Test
    public void statisticsByUnit() throws Exception {
        PlatformStatisticsOptionalActivity options = openOptions();
        clickText(options, "承办单位统计");
        PlatformStatisticsUnitActivity activity = Robolectric.buildActivity(PlatformStatisticsUnitActivity.class,
                shadowOf(options).getNextStartedActivity()).setup().get();
        waitShown(activity, "市教育局");
        String table = shown(activity);
        assertTrue(table, table.indexOf("市交通局") < table.indexOf("市教育局") && table.contains("办结率"));
        click(activity, R.id.img_common_top_rightImg);
        clickText(shadowOf(app).getLatestPopupWindow().getContentView(), "按办结率排序");
        waitFor("sorted", () -> shown(activity).indexOf("市教育局") < shown(activity).indexOf("市交通局"));
        assertEquals(-1, shown(activity).indexOf("按交办数排序"));
    }
}
