package com.cyvadex.lnppc.activity.supervision.statistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.activity.supervision.ItemScreenTest;
import com.cyvadex.lnppc.activity.supervision.SupervisionLivenessActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SupervisionStatisticsTest extends ItemScreenTest {

    /** Job 66: the liveness ranking, all time and for picked months (one poster is listed; three take the top places). */
    @Test
    public void livenessRanking() throws Exception {
        loginAs("lina");
        SupervisionLivenessActivity activity = Robolectric.buildActivity(SupervisionLivenessActivity.class,
                new Intent().putExtra("PUSH_MESSAGE", "活跃度")).setup().get();
        waitShown(activity, "2件建议");
        assertTrue(shown(activity).contains("张伟"));
        click(activity, R.id.txt_month);
        View monthly = activity.getSupportFragmentManager().getFragments().get(1).getView();
        // the monthly page first loads this month (no items); a pick while that load runs is dropped
        long loaded = System.currentTimeMillis() + 1500;
        waitFor("this month's load", () -> System.currentTimeMillis() > loaded);
        monthly.findViewById(R.id.txt_month).performClick();
        pickMonth("2026", "10");
        waitFor("October's one poster", () -> shown(monthly).contains("张伟"));
        monthly.findViewById(R.id.txt_month).performClick();
        pickMonth("2026", "11");
        waitFor("month ranking", () -> count(shown(activity), "1件建议") == 3);
        assertFalse(shown(activity).contains("2件建议"));
        assertEquals(1, count(shown(monthly), "张伟"));
    }

    private static int count(String text, String part) {
        return text.split(part, -1).length - 1;
    }

    private SupervisionStatisticsOptionalActivity openOptions() throws Exception {
        loginAs("lina");
        return Robolectric.buildActivity(SupervisionStatisticsOptionalActivity.class,
                new Intent().putExtra("PUSH_MESSAGE", "数据统计")).setup().get();
    }

    /** Job 66: items by area (all time, then a month) and by delegation, as the server counts them. */
    @Test
    public void statisticsByCategory() throws Exception {
        SupervisionStatisticsOptionalActivity options = openOptions();
        clickText(options, "分类统计");
        SupervisionStatisticsCategoryActivity byArea = Robolectric.buildActivity(SupervisionStatisticsCategoryActivity.class,
                shadowOf(options).getNextStartedActivity()).setup().get();
        waitShown(byArea, "城市建设");
        String table = shown(byArea);
        assertTrue(table, table.contains("生态环境") && table.contains("已办结") && table.contains("已退回"));
        ((ViewPager) byArea.findViewById(R.id.viewPager)).setCurrentItem(1);
        waitShown(byArea, "月：");
        // the month page first loads this month; a pick while that load runs is dropped
        long loaded = System.currentTimeMillis() + 1500;
        waitFor("this month's load", () -> System.currentTimeMillis() > loaded);
        clickText(byArea, "月：");
        pickMonth("2026", "10");
        View month = byArea.getSupportFragmentManager().getFragments().get(1).getView();
        waitFor("October", () -> !shown(month).contains("城市建设") && shown(month).contains("生态环境"));

        clickText(options, "代表团统计");
        SupervisionStatisticsCategoryActivity byDelegation = Robolectric.buildActivity(SupervisionStatisticsCategoryActivity.class,
                shadowOf(options).getNextStartedActivity()).setup().get();
        waitShown(byDelegation, "第一代表团");
        assertTrue(shown(byDelegation).contains("财政经济委员会"));
    }

    /** Job 66: the organisers' figures, sorted as picked in the sort popup. */
    @Test
    public void statisticsByUnit() throws Exception {
        SupervisionStatisticsOptionalActivity options = openOptions();
        clickText(options, "职能部门统计");
        SupervisionStatisticsUnitActivity activity = Robolectric.buildActivity(SupervisionStatisticsUnitActivity.class,
                shadowOf(options).getNextStartedActivity()).setup().get();
        waitShown(activity, "市供电公司");
        String table = shown(activity);
        assertTrue(table, table.indexOf("市住建局") < table.indexOf("市供电公司") && table.contains("办结率"));
        click(activity, R.id.img_common_top_rightImg);
        clickText(shadowOf(app).getLatestPopupWindow().getContentView(), "按办结率排序");
        waitFor("sorted", () -> shown(activity).indexOf("市供电公司") < shown(activity).indexOf("市住建局"));
        assertEquals(-1, shown(activity).indexOf("按交办数排序"));
    }
}
