/*
 * Robolectric tests of the platform screens: the list opened with a "PUSH_MESSAGE" title, the
 * search screen, and an item's organiser list. Each test logs in as a named user and builds the
 * screen. It then waits for the text it expects rather than asserting at once, because the screens
 * load asynchronously from the server whose port the base class exposes.
 */
package com.cyvadex.lnppc.activity.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.cyvadex.commonlibrary.server.BaseAction;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.activity.supervision.ItemScreenTest;

import org.junit.Test;
import org.robolectric.Robolectric;

public class PlatformListTest extends ItemScreenTest {

    /**
     * Every list test goes through here, so each gets the same extra; setup() runs create, start
     * and resume before the activity is returned.
     */
    private PlatformListActivity open() {
        return Robolectric.buildActivity(PlatformListActivity.class,
                new Intent().putExtra("PUSH_MESSAGE", "三声平台")).setup().get();
    }

    /** A delegate's own tab; other users browse by the server's menus. */
    @Test
    public void browseByTabs() throws Exception {
        // hejing's list is her own tab, so once it has loaded, a title from another user's items
        // must be absent.
        loginAs("hejing");
        PlatformListActivity mine = open();
        waitShown(mine, "公交站台缺少遮雨棚");
        assertFalse(shown(mine).contains("社区医院夜间无值班"));
        // luogang's screen is built from the menus the server returns: the pending label and
        // hejing's item appear, while an item outside those menus does not.
        loginAs("luogang");
        PlatformListActivity menus = open();
        waitShown(menus, "企业开办手续繁琐");
        String shown = shown(menus);
        // The whole shown text is the assertion message, so a failure prints what the screen
        // actually held.
        assertTrue(shown, shown.contains("待办理") && shown.contains("公交站台缺少遮雨棚"));
        assertFalse(shown, shown.contains("学校周边停车难"));
    }

    /** When the menus' request fails there are no tabs, and the search icon then does nothing (it crashed). */
    @Test
    public void searchWithoutTabs() throws Exception {
        loginAs("luogang");
        // Pointing the server property at a "/down" path makes the menus' request fail; the toast
        // wait confirms the failure was handled before the icon is tapped.
        System.setProperty(BaseAction.SERVER_PROPERTY, "http://127.0.0.1:" + server.getPort() + "/down");
        PlatformListActivity activity = open();
        waitFor("the menus' request to fail", () -> latestToast() != null);
        click(activity, R.id.img_common_top_rightImg);
        // A null next started activity shows that the tap started nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /** Searching all items by a word of their title. */
    @Test
    public void searchByWord() throws Exception {
        loginAs("hejing");
        // The search screen is opened directly with "REQUEST" set to "0", and the word is matched
        // against all items' titles.
        PlatformSearchActivity activity = Robolectric.buildActivity(PlatformSearchActivity.class,
                new Intent().putExtra("REQUEST", "0")).setup().get();
        EditText search = activity.findViewById(R.id.edit_search);
        search.setText("停车");
        // Sending IME_ACTION_SEARCH to the field runs the keyboard's search action, so no button
        // tap is needed.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitShown(activity, "学校周边停车难");
        assertFalse(shown(activity).contains("公交站台缺少遮雨棚"));
    }

    /** An item's organisers; tapping a number dials it. */
    @Test
    public void organisersDial() throws Exception {
        loginAs("hejing");
        PlatformOrgListActivity activity = Robolectric.buildActivity(PlatformOrgListActivity.class,
                new Intent().putExtra("PUSH_MESSAGE", item("2101", "公交站台缺少遮雨棚"))).setup().get();
        waitShown(activity, "主办：市交通局");
        clickText(activity, "024-22223333");
        // Only the intent is checked: ACTION_DIAL with a tel: URI built from the tapped number's
        // text.
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:024-22223333", dial.getDataString());
    }
}
