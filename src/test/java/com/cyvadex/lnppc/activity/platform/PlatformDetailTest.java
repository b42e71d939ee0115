/*
 * Opens the detail of item 2101, 公交站台缺少遮雨棚, built by item, first as another user and then as the
 * poster. Pages are switched through the ViewPager: page 1 holds the reply and its file, and page
 * 3 holds the log. The poster can delete the item, after which reopening it fails.
 */
package com.cyvadex.lnppc.activity.platform;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.activity.news.PDFViewActivity;
import com.cyvadex.lnppc.activity.supervision.ItemScreenTest;

import org.junit.Test;
import org.robolectric.Robolectric;

public class PlatformDetailTest extends ItemScreenTest {

    private PlatformDetailActivity open() {
        return Robolectric.buildActivity(PlatformDetailActivity.class,
                new Intent().putExtra("REQUEST", item("2101", "公交站台缺少遮雨棚"))).setup().get();
    }

    /** The detail (the poster's name dials him), the reply with its file (opened in the PDF viewer) and the log. */
    @Test
    public void readItem() throws Exception {
        loginAs("luogang");
        PlatformDetailActivity activity = open();
        waitShown(activity, "交通出行");
        // Tapping the poster's name with the number starts an intent whose data is tel: followed
        // by that number.
        clickText(activity, "何静(13800000007)");
        assertEquals("tel:13800000007", shadowOf(activity).getNextStartedActivity().getDataString());
        // luogang is not the poster, so the delete button is GONE.
        assertEquals(View.GONE, activity.findViewById(R.id.btn_delete).getVisibility());
        ViewPager pager = activity.findViewById(R.id.viewPager);
        pager.setCurrentItem(1);
        waitShown(activity, "市交通局（主办）");
        clickText(activity, "答复函.pdf");
        assertEquals(PDFViewActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        pager.setCurrentItem(3);
        waitShown(activity, "交办至市交通局");
    }

    /** The poster deletes her own item. */
    @Test
    public void deleteOwnItem() throws Exception {
        loginAs("hejing");
        PlatformDetailActivity activity = open();
        waitShown(activity, "交通出行");
        click(activity, R.id.btn_delete);
        confirmAlert();
        waitFor("closed", activity::isFinishing);
        // After deletion, reopening the same item gives the 记录不存在 toast.
        open();
        waitFor("gone", () -> "记录不存在".equals(latestToast()));
    }
}
