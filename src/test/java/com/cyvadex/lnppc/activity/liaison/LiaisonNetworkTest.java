/*
 * Covers the liaison network screens under one logged-in account. The first test opens the group
 * list from a liaison type, filters it by a type chosen in ContactTypeListActivity, and opens a
 * group's members. The second test searches by text from the keyboard's search action. The third
 * test opens the committee list and one committee's members. Each next screen is built from the
 * intent that Lists.started takes from the previous one.
 */
package com.cyvadex.lnppc.activity.liaison;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.cyvadex.datalibrary.webapi.vo.response.GetDepartListRetInfo;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.ScreenTest;
import com.cyvadex.lnppc.activity.delegate.Lists;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The liaison network: its groups with a type filter and a search, and the committees. */
public class LiaisonNetworkTest extends ScreenTest {

    @Test
    public void groupsFilterByTypeAndOpenTheirMembers() throws Exception {
        loginAs("lina");
        Intent start = new Intent().putExtra("REQUEST", "liaison_slxx").putExtra("title", "双联系");
        LiaisonTypeActivity types = Robolectric.buildActivity(LiaisonTypeActivity.class, start).setup().get();
        // Row 1 of the "liaison_slxx" type screen leads to the group list.
        Lists.tap(types.findViewById(R.id.recyclerView), 1);
        ContactDelegateListActivity list = Robolectric.buildActivity(ContactDelegateListActivity.class, Lists.started(types)).setup().get();
        RecyclerView groups = list.findViewById(R.id.recyclerView);
        waitFor("the groups", () -> groups.getAdapter().getItemCount() == 2);

        click(list, R.id.linear_campaign_type);
        // The type picker is built from the intent the list started, so its result can be routed
        // back to that same request.
        Intent pick = Lists.started(list);
        ContactTypeListActivity typeList = Robolectric.buildActivity(ContactTypeListActivity.class, pick).setup().get();
        RecyclerView typeRows = typeList.findViewById(R.id.recyclerView);
        waitFor("the types", () -> typeRows.getAdapter().getItemCount() == 2);
        Lists.tap(typeRows, 1);
        // The tap on the picker's row must set RESULT_OK. The list then receives the picker's own
        // result intent, as a real return would deliver it.
        assertEquals(Activity.RESULT_OK, shadowOf(typeList).getResultCode());
        shadowOf(list).receiveResult(pick, Activity.RESULT_OK, shadowOf(typeList).getResultIntent());
        // The title shows the picked type at once, while the groups reload afterwards, so only the
        // count is waited for.
        assertEquals("联系企业", ((TextView) list.findViewById(R.id.txt_title)).getText().toString());
        waitFor("the groups of the type", () -> groups.getAdapter().getItemCount() == 1);
        assertTrue(Lists.all(groups).contains("东方公司"));

        Lists.tap(groups, 0);
        LiaisonGroupUserListActivity members = Robolectric.buildActivity(LiaisonGroupUserListActivity.class, Lists.started(list)).setup().get();
        RecyclerView positions = members.findViewById(R.id.recyclerView);
        waitFor("the group's members", () -> positions.getAdapter().getItemCount() == 1);
        // The group's members come grouped by position, with the count in brackets.
        assertTrue(Lists.all(positions).contains("组长(1)"));
    }

    @Test
    public void searchFindsAGroupByItsPeople() throws Exception {
        loginAs("lina");
        // The search screen takes 3 under "REQUEST" and the department to search in under
        // "PUSH_MESSAGE".
        Intent intent = new Intent().putExtra("REQUEST", 3).putExtra("PUSH_MESSAGE", depart("2", "代表团"));
        ContactDelegateSearchListActivity search = Robolectric.buildActivity(ContactDelegateSearchListActivity.class, intent).setup().get();
        RecyclerView found = search.findViewById(R.id.recyclerView);
        TextView edit = search.findViewById(R.id.edit_search);
        edit.setText("新华");
        // Calling onEditorAction with IME_ACTION_SEARCH stands in for the keyboard's search key,
        // which starts the search.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor("the search result", () -> found.getAdapter().getItemCount() == 1);
        // The match is on the group's people, so the row found shows a person's name rather than
        // the query text.
        assertTrue(Lists.all(found).contains("陈静"));
    }

    @Test
    public void committeesOpenTheirMembers() throws Exception {
        loginAs("lina");
        // Built with no extras. The committee list loads for the logged-in account.
        LiaisonCommitteeListActivity committees = Robolectric.buildActivity(LiaisonCommitteeListActivity.class).setup().get();
        RecyclerView departs = committees.findViewById(R.id.recyclerView);
        waitFor("the committees", () -> departs.getAdapter().getItemCount() == 2);
        Lists.tap(departs, 0);
        Intent intent = Lists.started(committees);
        // The first committee opens its members with 2 as its int "PUSH_MESSAGE".
        assertEquals(2, intent.getIntExtra("PUSH_MESSAGE", 0));
        LiaisonGroupUserListActivity members = Robolectric.buildActivity(LiaisonGroupUserListActivity.class, intent).setup().get();
        RecyclerView positions = members.findViewById(R.id.recyclerView);
        waitFor("the members", () -> positions.getAdapter().getItemCount() == 3);
        assertTrue(Lists.all(positions).contains("团长(1)"));
    }

    /**
     * Builds a DepartItemInfo with only its id and name set, as a screen's "PUSH_MESSAGE" extra or
     * a picker result.
     */
    static GetDepartListRetInfo.DepartItemInfo depart(String id, String name) {
        GetDepartListRetInfo.DepartItemInfo depart = new GetDepartListRetInfo.DepartItemInfo();
        depart.setDepartid(id);
        depart.setDepartname(name);
        return depart;
    }
}
