/*
 * Tests the delegate directory: the delegation list, a department's delegates, the filter popup
 * and the delegate search. The first test follows the intents from DelegationListFragmentActivity
 * to DelegateListActivity to DelegateInfoActivity, building each screen from the intent the
 * previous one started. The second opens DelegateListActivity directly with a hand-built
 * department and narrows it with an option from the popup's first filter row. It then runs the
 * search screen and checks that an empty word leaves the results empty.
 */
package com.cyvadex.lnppc.activity.delegate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.cyvadex.datalibrary.webapi.vo.response.GetDepartListRetInfo;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.ScreenTest;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The delegate directory by delegation and department, with its filter and search. */
public class DelegateDirectoryTest extends ScreenTest {

    @Test
    public void browseDelegationsOpensTheDelegatesOfADepartment() throws Exception {
        loginAs("zhangwei");
        DelegationListFragmentActivity tabs = Robolectric.buildActivity(DelegationListFragmentActivity.class).setup().get();
        // The list view may not exist until its fragment is attached, so the null check comes
        // before reading the adapter; two rows are expected.
        waitFor("the delegations", () -> tabs.findViewById(R.id.recyclerView) != null
                && ((RecyclerView) tabs.findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 2);
        RecyclerView departs = tabs.findViewById(R.id.recyclerView);
        // The row text carries the member count in parentheses, and the message argument prints
        // every row if the assert fails.
        assertTrue(Lists.all(departs), Lists.all(departs).contains("第一代表团(3)"));

        // Clicking the title area of the first row is what starts the delegate list for that
        // department.
        Lists.row(departs, 0).itemView.findViewById(R.id.linear_title).performClick();
        Intent list = Lists.started(tabs);
        assertEquals(DelegateListActivity.class.getName(), list.getComponent().getClassName());
        // The department travels as a Serializable REQUEST extra, and the first row's department
        // id must be 21.
        assertEquals("21", ((GetDepartListRetInfo.DepartItemInfo) list.getSerializableExtra("REQUEST")).getDepartid());

        DelegateListActivity delegates = Robolectric.buildActivity(DelegateListActivity.class, list).setup().get();
        RecyclerView users = delegates.findViewById(R.id.recyclerView);
        waitFor("the delegates", () -> users.getAdapter().getItemCount() == 3);
        assertTrue(Lists.all(users).contains("刘洋"));
        assertTrue(Lists.all(users).contains("周强"));
        // Index 1 is the second delegate row; tapping it must start the info screen.
        Lists.tap(users, 1);
        Intent info = Lists.started(delegates);
        assertEquals(DelegateInfoActivity.class.getName(), info.getComponent().getClassName());
    }

    @Test
    public void filterAndSearchNarrowTheDelegates() throws Exception {
        loginAs("zhangwei");
        GetDepartListRetInfo.DepartItemInfo depart = new GetDepartListRetInfo.DepartItemInfo();
        depart.setDepartid("2");
        depart.setDepartname("代表团");
        // The department is passed under REQUEST and PUSH_MESSAGE goes as the String "1", not an
        // int.
        Intent intent = new Intent().putExtra("REQUEST", depart).putExtra("PUSH_MESSAGE", "1");
        DelegateListActivity delegates = Robolectric.buildActivity(DelegateListActivity.class, intent).setup().get();
        RecyclerView users = delegates.findViewById(R.id.recyclerView);
        // Department id 2 yields ten delegates before any filter is applied.
        waitFor("the delegates", () -> users.getAdapter().getItemCount() == 10);

        click(delegates, R.id.img_common_top_rightImg);
        waitFor("the filter", () -> shadowOf(app).getLatestPopupWindow() != null);
        View popup = shadowOf(app).getLatestPopupWindow().getContentView();
        RecyclerView filters = popup.findViewById(R.id.recyclerView);
        // 性别: 女
        ((ViewGroup) Lists.row(filters, 0).itemView.findViewById(R.id.layout_property)).getChildAt(2).performClick();
        popup.findViewById(R.id.btn_ok).performClick();
        // After OK the list reloads with the filter applied, going from ten rows to three.
        waitFor("the filtered delegates", () -> users.getAdapter().getItemCount() == 3);
        assertTrue(Lists.all(users).contains("陈静"));

        // The right-hand text of the title bar starts the search screen, whose intent is then used
        // to build it.
        click(delegates, R.id.txt_common_right_info);
        Intent searchIntent = Lists.started(delegates);
        assertEquals(DelegateSearchListActivity.class.getName(), searchIntent.getComponent().getClassName());
        DelegateSearchListActivity search = Robolectric.buildActivity(DelegateSearchListActivity.class, searchIntent).setup().get();
        RecyclerView found = search.findViewById(R.id.recyclerView);
        TextView edit = search.findViewById(R.id.edit_search);
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // An empty search sends nothing to wait for, so one idle of the main looper is enough
        // before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("an empty search is ignored", 0, found.getAdapter().getItemCount());
        edit.setText("周");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor("the search result", () -> found.getAdapter().getItemCount() == 1);
        assertTrue(Lists.all(found).contains("周强"));
    }
}
