/*
 * Exercises three pickers and lists. The first is the regional tab of category 254, with its area
 * picker and each section's more link. The second is the notice tab of category 267, with its
 * receiver lists, and the third is the CityListPopup wheel picker on a bare activity. The area
 * picker is a dialog whose one list moves down a level after each pick, province then city then
 * district, and pick drives it one item at a time. Screens started from a row are built from the
 * recorded intent through next.
 */
package com.cyvadex.lnppc.activity.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ListView;

import com.cyvadex.commonlibrary.view.wheel.WheelView;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.component.CityListPopup;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class NewsSectionTest extends NewsScreenTest {

    /**
     * Only the category is passed; there is no "title" extra.
     */
    private static NewsListFragmentActivity open(String category) {
        return Robolectric.buildActivity(NewsListFragmentActivity.class, new Intent().putExtra("REQUEST", category)).setup().get();
    }

    /** Picks the named item in the area picker's open tab. */
    private static void pick(Dialog dialog, String name) {
        // Compares each adapter item itself with the name, so the picker's adapter items must be
        // Strings equal to the shown names. performItemClick gets a null view and the position as
        // the id. Idling the main looper then puts the next level in place before the next pick.
        ListView list = dialog.findViewById(R.id.list_linkage);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (name.equals(list.getAdapter().getItem(i))) {
                list.performItemClick(null, i, i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // A name the list does not offer fails the test at once instead of clicking nothing.
        throw new AssertionError(name + " not offered");
    }

    /** A regional tab lists its sections; the area picker switches a section to another area; more opens its list. */
    @Test
    public void regionalSectionsWithAreaPicker() throws Exception {
        loginAs("zhangwei");
        NewsListFragmentActivity activity = open("254");
        waitShown(activity, "沈阳市人大常委会开展执法检查");
        String shown = shown(activity);
        // On opening, the Shenyang section and the province-wide 全省动态 section show, but no Dalian
        // news does.
        assertTrue(shown, shown.contains("全省动态") && shown.contains("全省人大工作会议在沈阳召开"));
        assertFalse(shown, shown.contains("大连市人大代表走进社区"));

        // The area label 沈阳市 opens the picker. Three picks walk 辽宁省, 大连市 and 中山区, and the last
        // pick closes the dialog.
        viewWithText(activity, "沈阳市").performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        pick(picker, "辽宁省");
        pick(picker, "大连市");
        pick(picker, "中山区");
        assertFalse(picker.isShowing());
        // The section then lists Dalian news under 中山区 in place of the Shenyang items.
        waitShown(activity, "大连市人大代表走进社区");
        assertTrue(shown(activity).contains("中山区"));
        assertFalse(shown(activity).contains("沈阳市人大常委会开展执法检查"));

        // tapInRow climbs from the news title to its nearest parent holding img_more, so this
        // section's more link is tapped. The list it opens holds only that area's news.
        tapInRow(activity, "大连市人大代表走进社区", R.id.img_more);
        NewsWjgdListActivity more = next(activity, NewsWjgdListActivity.class);
        waitShown(more, "大连市人大代表走进社区");
        assertFalse(shown(more).contains("全省人大工作会议在沈阳召开"));

        // the server knows every area of the picker's list
        NewsListFragmentActivity again = open("254");
        waitShown(again, "沈阳市人大常委会开展执法检查");
        viewWithText(again, "沈阳市").performClick();
        Dialog second = ShadowDialog.getLatestDialog();
        pick(second, "辽宁省");
        pick(second, "沈阳市");
        pick(second, "沈河区");
        waitShown(again, "沈河区");
    }

    /** The notice tab of category 267; a notice's receivers by whether they confirmed it. */
    @Test
    public void noticeReceivers() throws Exception {
        loginAs("wangqiang");
        NewsListFragmentActivity activity = open("267");
        waitShown(activity, "会议通知");
        TabLayout tabs = activity.findViewById(R.id.tableLayout);
        // The notice list sits in the second tab, index 1. Its row's delegate icon opens the
        // receivers screen.
        tabs.getTabAt(1).select();
        waitShown(activity, "关于召开全省人大代表培训会议的通知");

        tapInRow(activity, "关于召开全省人大代表培训会议的通知", R.id.img_delegate);
        NewsNoticeDetailsActivity receivers = next(activity, NewsNoticeDetailsActivity.class);
        waitShown(receivers, "王强");
        String shown = shown(receivers);
        // The receivers screen opens on the confirmed list: its tabs read 已确认（2） and 未确认（1）, and
        // it shows 张伟 but not 李娜. Selecting the second tab brings up 李娜.
        assertTrue(shown, shown.contains("已确认（2）") && shown.contains("未确认（1）") && shown.contains("张伟"));
        assertFalse(shown, shown.contains("李娜"));
        ((TabLayout) receivers.findViewById(R.id.tableLayout)).getTabAt(1).select();
        waitShown(receivers, "李娜");
    }

    /** The city picker (CityListPopup) offers the bundled cities, each with its own districts. */
    @Test
    public void cityPicker() {
        // A plain Activity is enough to host the popup, and no login is needed.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CityListPopup popup = new CityListPopup(activity);
        List<String> picked = new ArrayList<>();
        popup.setOnCheckCityListener((city, area) -> picked.add(city.getName() + area.getName()));
        View view = popup.getContentView();
        // The first OK tap reports the wheels' starting items, 沈阳市 and 和平区. After both wheels move
        // to item 1, the second tap reports 大连市 and 西岗区, so the district wheel follows the chosen
        // city.
        view.findViewById(R.id.txt_ok).performClick();
        ((WheelView) view.findViewById(R.id.wheel_city)).setCurrentItem(1);
        ((WheelView) view.findViewById(R.id.wheel_area)).setCurrentItem(1);
        view.findViewById(R.id.txt_ok).performClick();
        assertEquals(Arrays.asList("沈阳市和平区", "大连市西岗区"), picked);
    }
}
