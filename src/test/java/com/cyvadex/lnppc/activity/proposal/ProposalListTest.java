/*
 * Exercises the proposal list screens under Robolectric, each test starting from a logged-in user.
 * The filter test chains screens: the list starts ProposalScreenActivity, which starts
 * ProposalCategoryActivity. Each child is built from the intent its parent started, and its result
 * intent is then handed back up with receiveResult, innermost first. Search reads the current
 * tab's scope from the intent extra isMe. The organiser test follows a row to the org list and
 * then to a dial intent. The last test loops over the PARAM codes for a user who sees neither the
 * add button nor the tabs.
 */
package com.cyvadex.lnppc.activity.proposal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.cyvadex.lnppc.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/** Browse, filter and search proposals; the organisers of one and dialling them. */
public class ProposalListTest extends ProposalScreenTest {

    @Test
    public void browsesMineAndAllThenFiltersAndSearches() throws Exception {
        loginAs("zhangwei");
        Activity list = Robolectric.buildActivity(ProposalListActivity.class,
                new Intent().putExtra("PUSH_MESSAGE", "代表建议")).setup().get();
        // For zhangwei the "mine" tab holds exactly one proposal before any filtering.
        waitFor("my proposals", () -> texts(list.findViewById(R.id.viewPager), R.id.recyclerView, R.id.txt_title).size() == 1);
        assertEquals("关于加强农村饮水安全保障的建议",
                texts(list.findViewById(R.id.viewPager), R.id.recyclerView, R.id.txt_title).get(0));
        assertEquals("十三届人大五次会议代表建议", ((TextView) list.findViewById(R.id.txt_common_top_titleTv)).getText().toString());

        // 筛选: the filter screen lists the server's groups; picking 届次 "十四届人大一次会议" narrows the list
        click(list, R.id.img_common_top_rightImg);
        // The filter screen is built from the exact intent the list started, so it receives the
        // list's extras.
        Intent toScreen = started(list);
        Activity screen = Robolectric.buildActivity(ProposalScreenActivity.class, toScreen).setup().get();
        // The server's filter groups give four rows. Row 1 of the first group's nested list is the
        // session named in the comment above.
        waitFor("filter groups", () -> texts(root(screen), R.id.recyclerView, R.id.txt_title).size() == 4);
        tap(rows(rows(root(screen), R.id.recyclerView).get(0), R.id.recyclerView).get(1));
        // 建议分类 opens the category search; 农业农村 is picked there
        tap(rows(root(screen), R.id.recyclerView).get(1).findViewById(R.id.linear_title));
        // The category screen is built from the intent the filter screen started, and its result
        // goes back to that screen through receiveResult.
        Intent toCategory = started(screen);
        Activity category = Robolectric.buildActivity(ProposalCategoryActivity.class, toCategory).setup().get();
        waitFor("categories", () -> texts(root(category), R.id.recyclerView, R.id.txt_type).size() == 2);
        tap(rows(root(category), R.id.recyclerView).get(0));
        // Tapping the top-right text sets the category screen's result intent, which the next line
        // reads.
        click(category, R.id.txt_common_right_info);
        shadowOf(screen).receiveResult(toCategory, Activity.RESULT_OK, shadowOf(category).getResultIntent());
        click(screen, R.id.btn_ok);
        // btn_ok sets the filter screen's result, and that result is handed to the list for the
        // intent that opened it.
        shadowOf(list).receiveResult(toScreen, Activity.RESULT_OK, shadowOf(screen).getResultIntent());
        // No proposal of this user matches the picked session and category, so the list empties.
        waitFor("filtered list", () -> texts(list.findViewById(R.id.viewPager), R.id.recyclerView, R.id.txt_title).isEmpty());

        // 搜索 in 所有建议 (second tab): the search screen gets the tab's scope
        ((android.support.v4.view.ViewPager) list.findViewById(R.id.viewPager)).setCurrentItem(1);
        click(list, R.id.txt_common_right_info);
        Intent toSearch = started(list);
        // The second tab is the all-proposals scope, so the search screen receives isMe "0".
        assertEquals("0", toSearch.getStringExtra("isMe"));
        Activity search = Robolectric.buildActivity(ProposalSearchActivity.class, toSearch).setup().get();
        EditText word = search.findViewById(R.id.edit_search);
        word.setText("农");
        // Sending IME_ACTION_SEARCH runs the search the same way the keyboard's search key does.
        word.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor("search hits", () -> texts(root(search), R.id.recyclerView, R.id.txt_title).size() == 2);
        assertTrue(texts(root(search), R.id.recyclerView, R.id.txt_title).contains("关于推进高标准农田建设的建议"));

        // 承办单位 of a hit, and dialling the organiser
        tap(rows(root(search), R.id.recyclerView).get(0).findViewById(R.id.linear_proposal));
        // Tapping linear_proposal on a hit starts the proposal detail screen.
        assertEquals(ProposalDetailActivity.class.getName(), started(search).getComponent().getClassName());
    }

    @Test
    public void listsTheOrganisersAndDialsOne() throws Exception {
        loginAs("zhangwei");
        Activity list = Robolectric.buildActivity(ProposalListActivity.class,
                new Intent().putExtra("PUSH_MESSAGE", "代表建议")).setup().get();
        waitFor("my proposals", () -> texts(list.findViewById(R.id.viewPager), R.id.recyclerView, R.id.txt_title).size() == 1);
        // linear_type on the single row starts the organiser list for that proposal.
        tap(rows(list.findViewById(R.id.viewPager), R.id.recyclerView).get(0).findViewById(R.id.linear_type));
        Activity orgs = Robolectric.buildActivity(ProposalOrgListActivity.class, started(list)).setup().get();
        waitFor("organisers", () -> texts(root(orgs), R.id.recyclerView, R.id.txt_name).size() == 2);
        assertEquals("办理单位-主办", text(orgs, R.id.txt_common_top_titleTv));
        // Each organiser's name is prefixed with its role, so the lead unit reads "主办：省水利厅".
        assertEquals("主办：省水利厅", texts(root(orgs), R.id.recyclerView, R.id.txt_name).get(0));
        tap(rows(root(orgs), R.id.recyclerView).get(0).findViewById(R.id.txt_tele));
        Intent dial = started(orgs);
        // txt_tele starts ACTION_DIAL with a tel: Uri built from the organiser's number.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000011", dial.getDataString());
    }

    /** 优秀建议 (PARAM "1") and 重点建议 (PARAM "2") list only their own; others see no "mine" tab nor add. */
    @Test
    public void excellentAndKeyProposalsForANonDelegate() throws Exception {
        loginAs("lina");
        // Each pair holds a PARAM code and the single proposal id its list should show.
        for (String[] code : new String[][]{{"1", "1001"}, {"2", "1002"}}) {
            Activity list = Robolectric.buildActivity(ProposalListActivity.class,
                    new Intent().putExtra("PUSH_MESSAGE", "建议").putExtra("PARAM", code[0])).setup().get();
            // The list must show exactly that one id, so a list mixing both kinds fails the test.
            waitFor("list " + code[0], () -> texts(list.findViewById(R.id.viewPager), R.id.recyclerView, R.id.txt_id)
                    .equals(java.util.Collections.singletonList(code[1])));
            // For lina both the add button and the tab layout are gone, which leaves no "mine"
            // tab.
            assertEquals(View.GONE, list.findViewById(R.id.img_add).getVisibility());
            assertEquals(View.GONE, list.findViewById(R.id.tableLayout).getVisibility());
        }
    }
}
