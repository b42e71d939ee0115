/*
 * Opens the supervision detail screen for an item and checks what different users see. open puts
 * the item built by item into the "REQUEST" extra. The tests then do four things: page through the
 * detail, reply and log tabs; pick a co-organiser through the organisers list and feed its result
 * back; delete an item as its poster; and follow a returned item's phone link and reason screen.
 */
package com.cyvadex.lnppc.activity.supervision;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.cyvadex.lnppc.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SupervisionDetailTest extends ItemScreenTest {

    private SupervisionDetailActivity open(String id, String title) {
        return Robolectric.buildActivity(SupervisionDetailActivity.class,
                new Intent().putExtra("REQUEST", item(id, title))).setup().get();
    }

    /** The detail, the organiser's reply and the log of an item. */
    @Test
    public void readItem() throws Exception {
        loginAs("qianli");
        // The number expected as C1101 comes from item, which prefixes the id with "C".
        SupervisionDetailActivity activity = open("1101", "老旧小区加装电梯进度缓慢");
        waitShown(activity, "城市建设");
        String shown = shown(activity);
        assertTrue(shown, shown.contains("C1101") && shown.contains("孙红(13800000005)"));
        // A user who did not post the item gets no delete button.
        assertEquals(View.GONE, activity.findViewById(R.id.btn_delete).getVisibility());
        ViewPager pager = activity.findViewById(R.id.viewPager);
        // Page 1 lists the main organiser; the index follows the screen's tab order.
        pager.setCurrentItem(1);
        waitShown(activity, "市住建局（主办）");
        click(activity, R.id.linear_unit);
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        SupervisionOrganizersListActivity organisers = Robolectric.buildActivity(SupervisionOrganizersListActivity.class, pick)
                .setup().get();
        waitShown(organisers, "区城管局");
        clickText(organisers, "区城管局");
        // The organisers list's result intent is fed to the request the detail started, and the
        // chosen unit then shows with the co-organiser suffix.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, shadowOf(organisers).getResultIntent());
        waitShown(activity, "区城管局（协办）");
        // Index 3 reaches the log, so this item has at least four pages, while the returned item
        // below has only two tabs.
        pager.setCurrentItem(3);
        waitShown(activity, "交办至市住建局");
    }

    /** The poster deletes her own item. */
    @Test
    public void deleteOwnItem() throws Exception {
        loginAs("sunhong");
        SupervisionDetailActivity activity = open("1101", "老旧小区加装电梯进度缓慢");
        waitShown(activity, "城市建设");
        click(activity, R.id.btn_delete);
        confirmAlert();
        waitFor("closed", activity::isFinishing);
        // Opening the same id again after the delete must end in the not-found toast.
        SupervisionDetailActivity again = open("1101", "老旧小区加装电梯进度缓慢");
        waitFor("error", () -> "记录不存在".equals(latestToast()));
    }

    /** The poster's name dials his number; a returned item shows its reason on its own screen, and no reply or evaluation tab. */
    @Test
    public void dialPosterAndReturnReason() throws Exception {
        loginAs("sunhong");
        SupervisionDetailActivity activity = open("1104", "夜间施工噪音扰民");
        waitShown(activity, "钱立(13800000006)");
        TabLayout tabs = activity.findViewById(R.id.tableLayout);
        // A returned item keeps only two tabs, and the second is the log.
        assertEquals(2, tabs.getTabCount());
        assertEquals("日志", tabs.getTabAt(1).getText().toString());
        clickText(activity, "钱立(13800000006)");
        // Tapping the poster's name starts an intent whose data is a tel: URI of the number in
        // brackets.
        assertEquals("tel:13800000006", shadowOf(activity).getNextStartedActivity().getDataString());
        click(activity, R.id.linear_reason);
        // The reason screen is started without a result, so getNextStartedActivity is used here
        // instead of the for-result form.
        Intent reason = shadowOf(activity).getNextStartedActivity();
        SupervisionRejectReasonActivity screen = Robolectric.buildActivity(SupervisionRejectReasonActivity.class, reason)
                .setup().get();
        assertTrue(shown(screen).contains("内容不属于监督快线受理范围"));
    }
}
