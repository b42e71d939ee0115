/*
 * Covers the thematic practice screens with data from the test server. openList taps a tile on the
 * practice screen and builds the list from the intent that tile started, so each list gets the
 * extras its tile sets; title reads the first row's title. The first test opens a plan's detail,
 * checks the URL its web view loaded and enlarges the text through the popup. The second reads the
 * reports and the news list, then answers the department picker with another department.
 */
package com.cyvadex.lnppc.activity.thematic;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.cyvadex.commonlibrary.view.CustomWebView;
import com.cyvadex.datalibrary.webapi.vo.response.GetDepartListRetInfo;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.activity.resumption.RecordScreenTest;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ThematicScreensTest extends RecordScreenTest {

    /** Taps a tile of the thematic practice screen and builds the list it opens. */
    private Activity openList(int tile) {
        Activity practice = Robolectric.buildActivity(SubjectPracticeActivity.class,
                new Intent().putExtra("title", "专题实践")).setup().get();
        click(practice, tile);
        Intent intent = shadowOf(practice).getNextStartedActivity();
        return Robolectric.buildActivity(ProgrameListActivity.class, intent).setup().get();
    }

    /**
     * Needs at least one row, so callers wait for the row count first.
     */
    private static String title(Activity list) {
        return ((TextView) row(list.findViewById(R.id.recyclerView), 0).findViewById(R.id.txt_title)).getText().toString();
    }

    @Test
    public void readsAPlanInTheChosenFontSize() throws Exception {
        loginAs("zhangwei");
        Activity plans = openList(R.id.img_programme);
        waitFor("the plans", () -> rows(plans) == 1);
        assertEquals("2026年专题实践活动方案：优化营商环境", title(plans));
        // Tapping the row starts the detail, and that started intent is used to build it.
        row(plans.findViewById(R.id.recyclerView), 0).performClick();
        Activity detail = Robolectric.buildActivity(ThematicDetailActivity.class,
                shadowOf(plans).getNextStartedActivity()).setup().get();
        // The expected URL is the detail path as the test server serves it, with the plan's id 901
        // as the query.
        assertEquals(served("/files/thematic/detail.html?id=901"),
                shadowOf(((CustomWebView) detail.findViewById(R.id.webview)).getSystemWebView()).getLastLoadedUrl());
        click(detail, R.id.img_common_top_rightImg);
        // The large-text choice sets the web view's text zoom to 150 percent.
        popupClick(R.id.txt_big);
        assertEquals(150, ((CustomWebView) detail.findViewById(R.id.webview)).getSystemWebSettings().getTextZoom());
    }

    @Test
    public void listsReportsAndTheNewsOfAnotherDepartment() throws Exception {
        loginAs("zhangwei");
        Activity reports = openList(R.id.img_report);
        waitFor("the reports", () -> rows(reports) == 1);
        assertEquals("优化营商环境专题实践总结报告", title(reports));

        Activity news = Robolectric.buildActivity(ThematicNewsListActivity.class).setup().get();
        waitFor("the news", () -> rows(news) == 1);
        assertEquals("代表深入企业开展专题实践", title(news));
        // Tapping the title opens the department picker; answer returns a result with the chosen
        // department under "REQUEST".
        click(news, R.id.txt_common_top_titleTv);
        GetDepartListRetInfo.DepartItemInfo depart = new GetDepartListRetInfo.DepartItemInfo();
        depart.setDepartid("2");
        depart.setDepartname("代表团");
        answer(news, new Intent().putExtra("REQUEST", depart));
        // The list reloads for department 2, and its first row changes to that department's news.
        waitFor("the other department's news", () -> "代表团开展专题实践调研".equals(title(news)));
    }
}
