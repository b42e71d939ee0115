/*
 * Robolectric tests of the proposal analysis and statistics screens against the figures the server
 * returns. Screens are reached as a user would reach them. openFromMenu builds the menu activity
 * for a Home grid key, lays out its list and clicks an entry. start then builds the screen from
 * the intent that click started. Tables are read with texts, a depth-first walk over visible
 * TextViews, so assertions test whether cell strings are present, not where they are.
 */
package com.cyvadex.lnppc.activity.proposal.Analysis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyvadex.commonlibrary.view.wheel.WheelView;
import com.cyvadex.datalibrary.util.DateCalculate;
import com.cyvadex.datalibrary.webapi.vo.response.GetIndexModelListRetInfo;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.ScreenTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The proposal analysis and statistics tables show the server's figures. */
public class AnalysisTest extends ScreenTest {

    /** Every text under a view, in layout order (a table reads row by row, title column first). */
    private static List<String> texts(View view) {
        // Only each view's own visibility is checked, so a visible TextView inside a hidden group
        // is still collected; a null view yields an empty list.
        List<String> out = new ArrayList<>();
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    private static List<String> table(Activity activity) {
        // scrollable_panel holds the table; a screen without it gives a null view and so an empty
        // list.
        return texts(activity.findViewById(R.id.scrollable_panel));
    }

    /** Opens the menu of a Home grid item and taps one of its entries: the screen it starts. */
    private Intent openFromMenu(String key, int position) {
        // Only key and name are set; the key decides the menu's entries, with one key opening
        // analysis screens and the other statistics screens.
        GetIndexModelListRetInfo.IndexModelInfo model = new GetIndexModelListRetInfo.IndexModelInfo();
        model.setKey(key);
        model.setName("建议分析");
        AnalyticalOptionalActivity menu = Robolectric.buildActivity(AnalyticalOptionalActivity.class,
                new Intent().putExtra("PUSH_MESSAGE", model)).setup().get();
        RecyclerView list = menu.findViewById(R.id.recyclerView);
        // Without a measure and layout pass the RecyclerView has no child rows, and
        // getChildAt(position) would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        list.getChildAt(position).performClick();
        // Returns the intent the click started, or null if it started none.
        return shadowOf(menu).getNextStartedActivity();
    }

    private static <T extends Activity> T start(Intent intent, Class<T> screen) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static PopupWindow latestPopup() {
        // Popups are looked up on the application's shadow, not the activity's.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static void pickYears(int startIndex, int endIndex) {
        PopupWindow popup = latestPopup();
        View content = popup.getContentView();
        ((WheelView) content.findViewById(R.id.wheel_starttime)).setCurrentItem(startIndex);
        ((WheelView) content.findViewById(R.id.wheel_endtime)).setCurrentItem(endIndex);
        content.findViewById(R.id.btn_ok).performClick();
    }

    @Test
    public void yearAnalysisAddsUpTheChosenYears() throws Exception {
        loginAs("wangqiang");
        Intent intent = openFromMenu("advice_jyfx", 0);
        assertEquals(AnalysisYearActivity.class.getName(), intent.getComponent().getClassName());
        AnalysisYearActivity screen = start(intent, AnalysisYearActivity.class);
        // The year comes from DateCalculate, so the test does not depend on a fixed calendar year.
        String year = String.valueOf(DateCalculate.getYear());

        waitFor("this year's table", () -> table(screen).contains("经济建设"));
        assertEquals(year, ((TextView) screen.findViewById(R.id.txt_startTime)).getText().toString());
        List<String> cells = table(screen);
        // containsAll ignores order, so this checks that the figures appear, not which column
        // holds them.
        assertTrue(cells.toString(), cells.containsAll(List.of("提出件数", "6", "2", "4", "7", "5")));

        // last year to this year: the figures of both years added up
        click(screen, R.id.linear_year);
        pickYears(1, 0);
        // "10" appears in no single-year table, so its arrival marks the reload with both years
        // added up.
        waitFor("two years' table", () -> table(screen).contains("10"));
        assertEquals(String.valueOf(DateCalculate.getYear() - 1),
                ((TextView) screen.findViewById(R.id.txt_startTime)).getText().toString());
        assertTrue(table(screen).toString(), table(screen).containsAll(List.of("10", "5", "12", "7")));
    }

    @Test
    public void aStartYearAfterTheEndYearIsRefused() throws Exception {
        loginAs("wangqiang");
        AnalysisYearActivity screen = start(new Intent().putExtra("PUSH_MESSAGE", "年度分析"), AnalysisYearActivity.class);
        waitFor("the table", () -> table(screen).contains("经济建设"));
        String shownStart = ((TextView) screen.findViewById(R.id.txt_startTime)).getText().toString();

        click(screen, R.id.linear_year);
        // Picking index 0 then 1 sets this year as the start and last year as the end; the screen
        // refuses this with a toast and leaves the start label unchanged.
        pickYears(0, 1);

        assertEquals("开始年份不能晚于结束年份", latestToast());
        assertEquals(shownStart, ((TextView) screen.findViewById(R.id.txt_startTime)).getText().toString());
    }

    @Test
    public void hotWordsAreFilteredByTheChosenCategory() throws Exception {
        loginAs("wangqiang");
        AnalysisHotWordActivity screen = start(new Intent().putExtra("PUSH_MESSAGE", "热词分析").putExtra("PARAM", 0),
                AnalysisHotWordActivity.class);
        waitFor("the hot words", () -> table(screen).contains("营商环境"));
        assertTrue(table(screen).containsAll(List.of("经济发展", "产业升级", "民生保障", "养老服务")));

        click(screen, R.id.img_common_top_rightImg);
        // The category popup appears only after a request, so the test waits until it is showing.
        waitFor("the categories", () -> latestPopup() != null
                && latestPopup().isShowing());
        RecyclerView categories = latestPopup().getContentView()
                .findViewById(R.id.recyclerView);
        categories.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        categories.layout(0, 0, 480, 800);
        // Row 1's first text is checked before the click, so a reordered list fails here instead
        // of filtering by the wrong category.
        assertEquals("民生保障", texts(categories.getChildAt(1)).get(0));
        categories.getChildAt(1).performClick();

        // 营商环境 belongs to another category, so its absence shows the filter was applied.
        waitFor("one category", () -> !table(screen).contains("营商环境"));
        assertTrue(table(screen).containsAll(List.of("民生保障", "养老服务", "4")));
    }

    @Test
    public void delegationsOpenOntoTheirDelegatesAndTheirProposals() throws Exception {
        loginAs("wangqiang");
        Intent intent = openFromMenu("advice_jyfx", 2);
        AnalysisDelegateActivity delegations = start(intent, AnalysisDelegateActivity.class);
        waitFor("the delegations", () -> table(delegations).contains("第一代表团"));
        assertTrue(table(delegations).containsAll(List.of("第二代表团", "合计", "5", "3")));
        assertEquals("十三届人大五次会议", ((TextView) delegations.findViewById(R.id.txt_periodid)).getText().toString());

        // The row title is the clickable cell holding the name; clicking it opens the same
        // activity again for that delegation's delegates.
        rowTitle(delegations, "第一代表团").performClick();
        AnalysisDelegateActivity delegates = start(shadowOf(delegations).getNextStartedActivity(), AnalysisDelegateActivity.class);
        waitFor("the delegates", () -> table(delegates).contains("李娜"));
        assertTrue(!table(delegates).contains("第二代表团"));

        rowTitle(delegates, "李娜").performClick();
        ProposalAnalysisListActivity proposals = start(shadowOf(delegates).getNextStartedActivity(),
                ProposalAnalysisListActivity.class);
        RecyclerView list = proposals.findViewById(R.id.recyclerView);
        // The adapter is set only after the load, so the wait checks for null as well as the
        // count.
        waitFor("her proposals", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
    }

    /** The row title cell of the table whose text is name (the part a user taps). */
    private static View rowTitle(Activity activity, String name) {
        return find(activity.findViewById(R.id.scrollable_panel), name);
    }

    private static View find(View view, String name) {
        // Depth-first: a clickable child whose subtree holds the name is returned before its own
        // children are searched, so the outermost match wins; null when nothing matches.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View child = ((ViewGroup) view).getChildAt(i);
                // hasOnClickListeners keeps the search from stopping at a plain text cell that is
                // not tappable.
                if (child.hasOnClickListeners() && texts(child).contains(name)) {
                    return child;
                }
                View inner = find(child, name);
                if (inner != null) {
                    return inner;
                }
            }
        }
        return null;
    }

    @Test
    public void statisticsTablesShowTheServersFigures() throws Exception {
        // the chair's menu: the figures of her session
        loginAs("zhaomin");
        // Entries 2 and 3 of the statistics menu open the handling table and the committee table.
        Intent intent = openFromMenu("advice_jytj", 2);
        assertEquals(StatisticsHandleActivity.class.getName(), intent.getComponent().getClassName());
        StatisticsHandleActivity handling = start(intent, StatisticsHandleActivity.class);
        waitFor("the handling table", () -> table(handling).contains("省发展改革委"));
        assertTrue(table(handling).toString(), table(handling).containsAll(List.of("办理结果", "已办结", "办理中", "省教育厅", "6", "4", "2")));

        StatisticsCommitteeActivity committee = start(openFromMenu("advice_jytj", 3), StatisticsCommitteeActivity.class);
        waitFor("the committee table", () -> table(committee).contains("财政经济委员会"));
        assertTrue(table(committee).toString(), table(committee).containsAll(List.of("教育科学文化卫生委员会", "张伟", "李娜", "2", "0")));
    }
}
