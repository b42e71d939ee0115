/*
 * Drives the favourites screen against the test server: the logged-in user's favourites load, and
 * a tap opens the news detail with the tapped item. A long press followed by the popup's OK
 * removes the item, after which a freshly built screen no longer lists it. loginAs, waitShown,
 * shown, tapRow, next, viewWithText and waitFor are inherited from the news screen base class.
 */
package com.cyvadex.lnppc.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cyvadex.datalibrary.webapi.vo.response.GetNewsListRetInfo;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.activity.news.NewsDetailActivity;
import com.cyvadex.lnppc.activity.news.NewsScreenTest;

import org.junit.Test;
import org.robolectric.Robolectric;

public class CollectionListTest extends NewsScreenTest {

    /** My favourites; a tap opens the item, a long press and OK removes it on the server. */
    @Test
    public void listOpenAndRemoveFavourites() throws Exception {
        loginAs("zhangwei");
        CollectionListActivity list = Robolectric.buildActivity(CollectionListActivity.class).setup().get();
        waitShown(list, "省人大常委会举行第十次会议");
        // A headline that is not among this user's favourites must stay off the list.
        assertFalse(shown(list).contains("人大代表视察乡村振兴工作"));

        tapRow(list, "省人大常委会举行第十次会议");
        NewsDetailActivity detail = next(list, NewsDetailActivity.class);
        // The detail screen gets the tapped item as the serialized REQUEST extra, and id 1001 ties
        // it to the tapped row.
        assertEquals("1001", ((GetNewsListRetInfo.NewsItemInfo) detail.getIntent().getSerializableExtra("REQUEST")).getId());

        View row = viewWithText(list, "省人大常委会举行第十次会议");
        // The matched view is a TextView inside the row layout. Climbing parents until the parent
        // is the RecyclerView yields the row root, the list's direct child, which is the view that
        // takes the long press.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performLongClick();
        // Runs queued main-looper work so the confirmation popup exists before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        View popup = shadowOf(list.getApplication()).getLatestPopupWindow().getContentView();
        assertTrue(((android.widget.TextView) popup.findViewById(R.id.txt_content)).getText().toString().contains("取消收藏"));
        popup.findViewById(R.id.text_ok).performClick();
        // Removal waits on the server, so the test polls until the row is gone.
        waitFor("the row removed", () -> !shown(list).contains("省人大常委会举行第十次会议"));

        // A new screen loads again from the server, and its empty-state text shows the removal was
        // stored, not only dropped from the list.
        CollectionListActivity again = Robolectric.buildActivity(CollectionListActivity.class).setup().get();
        waitShown(again, "暂无数据");
        assertFalse(shown(again).contains("省人大常委会举行第十次会议"));
    }
}
