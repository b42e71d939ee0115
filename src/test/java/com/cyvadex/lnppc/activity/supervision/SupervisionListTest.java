/*
 * Checks the supervision list and its related screens against the test server's items. open builds
 * the list with the "PUSH_MESSAGE" extra, and what it shows depends on who logged in first. The
 * delegate sees only the items she posted, while another user gets tabs named after the server's
 * menus. searchByWord sends a word through the keyboard's search action. organisersDial opens an
 * item's organisers and checks the dial intent for a tapped number.
 */
package com.cyvadex.lnppc.activity.supervision;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.cyvadex.lnppc.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SupervisionListTest extends ItemScreenTest {

    private SupervisionListActivity open() {
        Intent intent = new Intent().putExtra("PUSH_MESSAGE", "监督快线");
        return Robolectric.buildActivity(SupervisionListActivity.class, intent).setup().get();
    }

    /** A delegate's own tab lists only the items that she posted. */
    @Test
    public void delegateSeesOwnItems() throws Exception {
        loginAs("sunhong");
        SupervisionListActivity activity = open();
        // Waiting for one of the delegate's items makes sure the list has loaded before the whole
        // screen's text is read.
        waitShown(activity, "老旧小区加装电梯进度缓慢");
        String shown = shown(activity);
        assertTrue(shown, shown.contains("工业园区企业用电报装难"));
        // An item posted by someone else must be absent from the delegate's own tab.
        assertFalse(shown, shown.contains("夜间施工噪音扰民"));
    }

    /** Other users get the server's menus as tabs; the first lists the items under its code. */
    @Test
    public void othersBrowseByServerMenus() throws Exception {
        loginAs("qianli");
        SupervisionListActivity activity = open();
        waitShown(activity, "河道垃圾清理不及时");
        String shown = shown(activity);
        // The tab names come from the server's menus; the first tab shows items under its code, so
        // an item from the delegate's own tab is not listed here.
        assertTrue(shown, shown.contains("待办理") && shown.contains("已办理"));
        assertTrue(shown, shown.contains("老旧小区加装电梯进度缓慢"));
        assertFalse(shown, shown.contains("工业园区企业用电报装难"));
    }

    /** Searching all items by a word of their title. */
    @Test
    public void searchByWord() throws Exception {
        loginAs("sunhong");
        SupervisionSearchActivity activity = Robolectric.buildActivity(SupervisionSearchActivity.class,
                new Intent().putExtra("REQUEST", "0")).setup().get();
        EditText search = activity.findViewById(R.id.edit_search);
        search.setText("噪音");
        // The search is started from the editor action, as the keyboard's search key would start
        // it.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitShown(activity, "夜间施工噪音扰民");
        assertFalse(shown(activity).contains("老旧小区加装电梯进度缓慢"));
    }

    /** An item's organisers with their numbers; tapping one dials it. */
    @Test
    public void organisersDial() throws Exception {
        loginAs("sunhong");
        SupervisionOrgListActivity activity = Robolectric.buildActivity(SupervisionOrgListActivity.class,
                new Intent().putExtra("PUSH_MESSAGE", item("1101", "老旧小区加装电梯进度缓慢"))).setup().get();
        waitShown(activity, "主办：市住建局");
        assertTrue(shown(activity).contains("协办：区城管局"));
        // clickText walks up from the number's text view to the first parent with a click
        // listener, so the row's own listener handles the tap.
        clickText(activity, "024-23456789");
        Intent dial = shadowOf(activity).getNextStartedActivity();
        // ACTION_DIAL opens the dialer with the number filled in instead of placing the call.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:024-23456789", dial.getDataString());
    }
}
