/*
 * Exercises the contacts tab against the test server: the department tree, a department's members,
 * a contact's card, and the button that adds and removes a frequent contact. contactsTab hosts a
 * fresh ContactsFragment in a separate activity so the tab can be driven on its own, and
 * FrequentContactsTest reuses it. frequentContacts asks the server directly through LnppcAction,
 * so the test checks what was stored and not only what the screen shows. Each step builds the next
 * activity from the intent the previous one started.
 */
package com.cyvadex.lnppc.activity.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cyvadex.datalibrary.webapi.vo.request.GetCommonlyUsedListInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetDepartUsersRetInfo;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.ScreenTest;
import com.cyvadex.lnppc.activity.delegate.DelegationOrgCheckListActivity;
import com.cyvadex.lnppc.activity.delegate.Lists;

import com.cyvadex.lnppc.server.LnppcAction;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/** The address book by department tree, a contact's card with the frequent-contact button. */
public class AddressBookTest extends ScreenTest {

    /** The Contacts tab as the main screen holds it. */
    static View contactsTab(ScreenTest test) {
        // The host activity is used for its fragment manager and content frame; the fragment is
        // added on top of its own layout.
        DelegationOrgCheckListActivity host = Robolectric.buildActivity(DelegationOrgCheckListActivity.class).setup().get();
        ContactsFragment tab = new ContactsFragment();
        // commitNow attaches the fragment synchronously, so getView is non-null on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        return tab.getView();
    }

    @Test
    public void departmentTreeOpensItsPeopleAndACard() throws Exception {
        loginAs("zhangwei");
        View tab = contactsTab(this);
        ViewPager pager = tab.findViewById(R.id.viewPager);
        // The adapter may not be set yet, so the null check comes before the count of three tabs.
        waitFor("the tabs", () -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3);
        pager.setCurrentItem(1);
        // Page 1 is the department tree; getChildAt(1) expects that page to be the pager's second
        // child.
        RecyclerView tree = pager.getChildAt(1).findViewById(R.id.recyclerView);
        waitFor("the departments", () -> tree.getAdapter().getItemCount() == 3);
        assertTrue(Lists.all(tree), Lists.all(tree).contains("财政经济委员会"));
        // The click goes to the row's title area, which is the view expected to open the member
        // list.
        Lists.row(tree, 0).itemView.findViewById(R.id.linear_title).performClick();
        Intent intent = Lists.started((android.app.Activity) tab.getContext());
        assertEquals(ContactsGroupUserListActivity.class.getName(), intent.getComponent().getClassName());

        ContactsGroupUserListActivity people = Robolectric.buildActivity(ContactsGroupUserListActivity.class, intent).setup().get();
        RecyclerView groups = people.findViewById(R.id.recyclerView);
        waitFor("the people", () -> groups.getAdapter().getItemCount() == 1);
        // The members are a nested list inside the single group row, so the inner RecyclerView is
        // looked up from that row.
        RecyclerView members = Lists.row(groups, 0).itemView.findViewById(R.id.recyclerView);
        assertTrue(Lists.all(members).contains("张伟"));
        Lists.tap(members, 0);
        ContactInfoActivity card = Robolectric.buildActivity(ContactInfoActivity.class, Lists.started(people)).setup().get();
        TextView button = card.findViewById(R.id.txt_commonly);
        waitFor("the card", () -> "张伟".contentEquals(((TextView) card.findViewById(R.id.txt_name)).getText()));
        assertEquals("加为常用联系人", button.getText().toString());
        // Before the click the server holds one frequent contact; after adding, the new contact is
        // expected at the end of the list.
        assertEquals("[陈静]", frequentContacts(card));

        button.performClick();
        waitFor("the frequent contact", () -> "取消常用联系人".contentEquals(button.getText()));
        assertEquals("[陈静, 张伟]", frequentContacts(card));
        // Page 0 of the tab is the frequent list; it must pick up the card's change without being
        // reopened.
        RecyclerView frequent = pager.getChildAt(0).findViewById(R.id.recyclerView);
        waitFor("the frequent tab to follow", () -> Lists.all(frequent).contains("张伟"));
        // A second click toggles back, and the server list returns to its first state.
        button.performClick();
        waitFor("no frequent contact", () -> "加为常用联系人".contentEquals(button.getText()));
        assertEquals("[陈静]", frequentContacts(card));
    }

    /** The current user's frequent contacts as the server holds them. */
    static String frequentContacts(android.app.Activity activity) throws Exception {
        GetCommonlyUsedListInfo info = new GetCommonlyUsedListInfo();
        // The request carries the logged-in user held by the application.
        info.setUserData(((com.cyvadex.commonlibrary.base.EAApplication) activity.getApplication()).getCurUser());
        // An empty search word is sent so the result can be compared with the full list.
        info.setSerachword("");
        List<String> names = new ArrayList<>();
        for (GetDepartUsersRetInfo.DepartUserItem user : new LnppcAction(activity).getusercontactslist(info).getData()) {
            names.add(user.getRealname());
        }
        // List.toString gives the bracketed, comma-separated form that the asserts compare
        // against.
        return names.toString();
    }
}
