/*
 * Drives the news list screen for a category and the search screen it opens. The tests check tab
 * names, the news under the opening tab and the search results. The category code goes in the
 * "REQUEST" extra and the header title in "title". An optional "PUSH_MESSAGE" extra picks the tab
 * that opens first. The search screen is built from the recorded intent through next, and each
 * search is started by sending the search editor action to the text field.
 */
package com.cyvadex.lnppc.activity.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.cyvadex.lnppc.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class NewsListTest extends NewsScreenTest {

    /**
     * Every screen opened here carries the header title 知情知政, whatever the category.
     */
    private NewsListFragmentActivity open(String category) {
        Intent intent = new Intent().putExtra("REQUEST", category).putExtra("title", "知情知政");
        return Robolectric.buildActivity(NewsListFragmentActivity.class, intent).setup().get();
    }

    /** The category's tabs and the first tab's news; the search finds news by title. */
    @Test
    public void browseTabsAndSearch() throws Exception {
        loginAs("zhangwei");
        NewsListFragmentActivity activity = open("246");
        waitShown(activity, "省人大常委会举行第十次会议");
        String shown = shown(activity);
        // Both tab names show, but the other tab's news, 财经委开展预算审查监督调研, does not. Only the first
        // tab's list is on screen.
        assertTrue(shown, shown.contains("人大要闻") && shown.contains("工作动态"));
        assertFalse(shown, shown.contains("财经委开展预算审查监督调研"));

        click(activity, R.id.img_common_top_rightImg);
        NewsSearchListActivity search = next(activity, NewsSearchListActivity.class);
        EditText edit = search.findViewById(R.id.edit_search);
        edit.setText("人大代表");
        // Sends the keyboard's search action straight to the field. The results must include the
        // 人大代表 item and leave out the first tab's headline.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitShown(search, "人大代表视察乡村振兴工作");
        assertFalse(shown(search).contains("省人大常委会举行第十次会议"));
    }

    /** The pushed tab opens first; the title comes from the category code; an empty search is ignored; 267 has no search. */
    @Test
    public void tabTitleAndSearchChecks() throws Exception {
        loginAs("zhangwei");
        // PUSH_MESSAGE 248 picks the tab that opens first, so its news shows at once. The header
        // still reads 知情知政 even though this intent has no "title" extra.
        Intent pushed = new Intent().putExtra("REQUEST", "246").putExtra("PUSH_MESSAGE", "248");
        NewsListFragmentActivity activity = Robolectric.buildActivity(NewsListFragmentActivity.class, pushed).setup().get();
        waitShown(activity, "财经委开展预算审查监督调研");
        assertEquals("知情知政", ((TextView) activity.findViewById(R.id.txt_common_top_titleTv)).getText().toString());

        click(activity, R.id.img_common_top_rightImg);
        NewsSearchListActivity search = next(activity, NewsSearchListActivity.class);
        EditText edit = search.findViewById(R.id.edit_search);
        edit.setText("");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // An ignored search gives nothing to wait for, so a fixed 300 ms sleep lets any search
        // run. After it, neither the empty-result notice nor any news title may show.
        Thread.sleep(300);
        String shown = shown(search);
        assertFalse(shown, shown.contains("暂无数据") || shown.contains("人大"));

        // Category 267 hides the search icon (GONE).
        NewsListFragmentActivity notices = open("267");
        waitShown(notices, "通知公告");
        assertEquals(View.GONE, notices.findViewById(R.id.img_common_top_rightImg).getVisibility());
    }
}
