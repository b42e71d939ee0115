/*
 * Reaches the two statistics screens from the liaison type menu opened with the liaison_tjfx
 * request, whose entries depend on which user is logged in. The chart test reads the bars as text
 * through chart() and switches department by handing a picker result back to the screen. The table
 * test reads the scrollable panel through panel(). Both helpers return an empty string until their
 * view exists, so waitFor can poll them from the first moment.
 */
package com.cyvadex.lnppc.activity.liaison;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.ScreenTest;
import com.cyvadex.lnppc.activity.delegate.Lists;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Liaison statistics as a chart and as a table, switching department. */
public class LiaisonStatisticsTest extends ScreenTest {

    /**
     * Both tests open the type menu with this same request and title.
     */
    private static Intent tjfx() {
        return new Intent().putExtra("REQUEST", "liaison_tjfx").putExtra("title", "统计分析");
    }

    @Test
    public void chartCountsTheDelegatesOfTheDepartment() throws Exception {
        loginAs("lina");
        LiaisonTypeActivity types = Robolectric.buildActivity(LiaisonTypeActivity.class, tjfx()).setup().get();
        RecyclerView menu = types.findViewById(R.id.recyclerView);
        // A user who is not an admin gets a single menu entry, and it opens the chart screen.
        assertEquals("one entry for a user who is no admin", 1, menu.getAdapter().getItemCount());
        Lists.tap(menu, 0);
        Intent intent = Lists.started(types);
        assertEquals(DelegateStatisticsActivity.class.getName(), intent.getComponent().getClassName());
        DelegateStatisticsActivity stats = Robolectric.buildActivity(DelegateStatisticsActivity.class, intent).setup().get();
        // chart() flattens each bar into label|count| text, so these substrings check two labels
        // together with their counts.
        waitFor("the sexes", () -> chart(stats).contains("男|6|") && chart(stats).contains("女|3|"));

        click(stats, R.id.txt_common_top_titleTv);
        Intent pick = Lists.started(stats);
        // The title opens a department picker; feeding back a result with department 22 makes the
        // screen reload, so the counts change.
        shadowOf(stats).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("REQUEST", LiaisonNetworkTest.depart("22", "第二代表团")));
        waitFor("the other department", () -> chart(stats).contains("男|4|"));
    }

    private static String chart(Activity activity) {
        // The chart sits inside the view pager, whose recycler view is missing until the page is
        // built; the empty string keeps waitFor polling instead of failing.
        RecyclerView list = activity.findViewById(R.id.viewPager).findViewById(R.id.recyclerView);
        return list == null ? "" : Lists.all(list);
    }

    @Test
    public void tableHasARowADepartmentAndAColumnAValue() throws Exception {
        loginAs("zhaomin");
        LiaisonTypeActivity types = Robolectric.buildActivity(LiaisonTypeActivity.class, tjfx()).setup().get();
        // This user's menu has at least four entries, and index 3 opens the table screen.
        Lists.tap(types.findViewById(R.id.recyclerView), 3);
        Intent intent = Lists.started(types);
        assertEquals(StatisticalAnalysisActivity.class.getName(), intent.getComponent().getClassName());
        StatisticalAnalysisActivity table = Robolectric.buildActivity(StatisticalAnalysisActivity.class, intent).setup().get();
        waitFor("the table", () -> panel(table).contains("办公厅"));
        String text = panel(table);
        // The table's rows are departments and its columns values, so one party label, another
        // label and a committee name must all appear in the panel text.
        assertTrue(text, text.contains("中共党员") && text.contains("群众") && text.contains("财政经济委员会"));
    }

    private static String panel(Activity activity) {
        View panel = activity.findViewById(R.id.scrollable_panel);
        return panel == null ? "" : Lists.text(panel);
    }
}
