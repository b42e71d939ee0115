/*
 * Goes through the bill list screen for zhangwei. It checks the "mine" tab and the session title,
 * and searches within those bills on BillSearchListActivity. It follows the single bill to its
 * organiser and the dial Uri. It then switches to the all-bills tab and picks another session from
 * the title popup. Every child screen is built from the intent that the list or the org list
 * started.
 */
package com.cyvadex.lnppc.activity.proposal.bill;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.activity.proposal.ProposalScreenTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Collections;

/** Bills by session, searched; the organisers of one, dialled. */
public class BillListTest extends ProposalScreenTest {

    @Test
    public void browsesBySessionSearchesAndDialsAnOrganiser() throws Exception {
        loginAs("zhangwei");
        Activity list = Robolectric.buildActivity(BillListActivity.class).setup().get();
        View pages = list.findViewById(R.id.viewPager);
        // The first tab's list holds one bill, for the session shown in the title.
        waitFor("my bills", () -> texts(pages, R.id.recyclerView, R.id.txt_title).size() == 1);
        assertEquals("关于制定省公共数据管理条例的议案", texts(pages, R.id.recyclerView, R.id.txt_title).get(0));
        assertEquals("十三届人大五次会议", text(list, R.id.txt_common_top_titleTv));

        // 搜索 within my bills of the session
        click(list, R.id.img_common_top_rightImg);
        // The top-right image starts the search screen, and that screen is built from the list's
        // intent.
        Activity search = Robolectric.buildActivity(BillSearchListActivity.class, started(list)).setup().get();
        EditText word = search.findViewById(R.id.edit_search);
        word.setText("数据");
        // Sending IME_ACTION_SEARCH runs the search for "数据", which must return only Y001.
        word.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor("hit", () -> texts(root(search), R.id.recyclerView, R.id.txt_id).equals(Collections.singletonList("Y001")));

        // 承办单位, dialled
        tap(rows(pages, R.id.recyclerView).get(0).findViewById(R.id.linear_type));
        Activity orgs = Robolectric.buildActivity(BillOrgListActivity.class, started(list)).setup().get();
        waitFor("organisers", () -> texts(root(orgs), R.id.recyclerView, R.id.txt_name).size() == 1);
        tap(rows(root(orgs), R.id.recyclerView).get(0).findViewById(R.id.txt_tele));
        // The single organiser's txt_tele starts an intent whose data is its tel: Uri.
        assertEquals("tel:13900000013", started(orgs).getDataString());

        // another session, picked from the title, for all bills
        ((ViewPager) pages).setCurrentItem(1);
        // The all-bills page's view comes from BillListTabListAdapter's fragments list at index 1,
        // because the pages view holds both tabs.
        View all = ((com.cyvadex.lnppc.adapter.proposal.bill.BillListTabListAdapter) ((ViewPager) pages).getAdapter()).fragments.get(1).getView();
        waitFor("all bills", () -> texts(all, R.id.recyclerView, R.id.txt_id).equals(Collections.singletonList("Y001")));
        click(list, R.id.txt_common_top_titleTv);
        // Tapping the title opens a popup that lists two sessions.
        waitFor("sessions", () -> popup() != null && texts(popup(), R.id.recyclerView, R.id.txt_title).size() == 2);
        tap(rows(popup(), R.id.recyclerView).get(1));
        assertEquals("十四届人大一次会议", text(list, R.id.txt_common_top_titleTv));
        // Picking the second session changes the title and reloads the all-bills page, which now
        // shows Y101.
        waitFor("bills of that session", () -> texts(all, R.id.recyclerView, R.id.txt_id).equals(Collections.singletonList("Y101")));
    }
}
