/*
 * Covers the frequent-contacts page of the contacts tab, filtered by a keyword typed into its
 * search box, and the separate contact search screen. Both tests log in and start a search through
 * onEditorAction with the search action. They read the result list through the shared Lists
 * helpers and expect a tapped row to start ContactInfoActivity, whose intent carries the contact
 * under the REQUEST key.
 */
package com.cyvadex.lnppc.activity.contacts;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.cyvadex.datalibrary.webapi.vo.response.GetContactUserListRetInfo;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.ScreenTest;
import com.cyvadex.lnppc.activity.delegate.DelegateSearchListActivity;
import com.cyvadex.lnppc.activity.delegate.Lists;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Frequent contacts with their keyword, and the contact search. */
public class FrequentContactsTest extends ScreenTest {

    @Test
    public void frequentContactsFilterByKeywordAndOpenACard() throws Exception {
        loginAs("zhangwei");
        View tab = AddressBookTest.contactsTab(this);
        ViewPager pager = tab.findViewById(R.id.viewPager);
        waitFor("the tabs", () -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3);
        // Page 0 of the tab's pager holds the frequent contacts together with its own search box.
        RecyclerView list = pager.getChildAt(0).findViewById(R.id.recyclerView);
        waitFor("the frequent contacts", () -> Lists.all(list).contains("陈静"));

        TextView edit = pager.getChildAt(0).findViewById(R.id.edit_search);
        // A keyword that matches no frequent contact must drop the known contact from the list; a
        // matching keyword then brings it back.
        edit.setText("刘");
        // The search is started through the editor action, as the keyboard's search key would
        // start it.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor("no such frequent contact", () -> !Lists.all(list).contains("陈静"));
        edit.setText("陈");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor("the frequent contact", () -> Lists.all(list).contains("陈静"));
        Lists.tap(list, 0);
        Intent card = Lists.started((Activity) tab.getContext());
        assertEquals(ContactInfoActivity.class.getName(), card.getComponent().getClassName());
        // The card receives the whole contact item as a Serializable extra, and its user id must
        // be the tapped contact's.
        assertEquals("112", ((GetContactUserListRetInfo.ContactUserItemInfo) card.getSerializableExtra("REQUEST")).getUserid());
    }

    @Test
    public void contactSearchIgnoresAnEmptyWordAndOpensACard() throws Exception {
        loginAs("zhangwei");
        // The search screen receives PUSH_MESSAGE as a String here, not an int.
        Intent intent = new Intent().putExtra("PUSH_MESSAGE", "2");
        DelegateSearchListActivity search = Robolectric.buildActivity(DelegateSearchListActivity.class, intent).setup().get();
        RecyclerView found = search.findViewById(R.id.recyclerView);
        TextView edit = search.findViewById(R.id.edit_search);
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // With an empty box there is no request to wait for, so one idle of the main looper is
        // enough before checking that the list stayed empty.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, found.getAdapter().getItemCount());
        edit.setText("李");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor("the contact", () -> Lists.all(found).contains("李娜"));
        Lists.tap(found, 0);
        Intent card = Lists.started(search);
        assertEquals(ContactInfoActivity.class.getName(), card.getComponent().getClassName());
        ContactInfoActivity info = Robolectric.buildActivity(ContactInfoActivity.class, card).setup().get();
        waitFor("the card", () -> "李娜".contentEquals(((TextView) info.findViewById(R.id.txt_name)).getText()));
        // The department line on the card is expected to come from the server's data for the
        // opened contact.
        assertEquals("第一代表团", ((TextView) info.findViewById(R.id.txt_depart)).getText().toString());
    }
}
