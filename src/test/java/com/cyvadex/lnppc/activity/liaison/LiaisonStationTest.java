/*
 * Drives the liaison screens through Robolectric against the test server's fixed data, logging in
 * first because each screen loads its lists over the network. The station test goes from the type
 * menu to the station list, narrows it with a city and district picked on two wheels of a popup,
 * then narrows it again with a typed keyword. The detail test builds the detail screen twice from
 * one intent whose item id changes, and the group test opens the members of a group found in a
 * nested row. Every list count is awaited with waitFor because the adapters fill after a request
 * rather than during setup.
 */
package com.cyvadex.lnppc.activity.liaison;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.cyvadex.commonlibrary.view.wheel.WheelView;
import com.cyvadex.datalibrary.webapi.vo.response.GetDepartGroupListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetNpchomeListRetInfo;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.ScreenTest;
import com.cyvadex.lnppc.activity.delegate.Lists;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Liaison groups and stations, a station's detail with its chart and its telephone. */
public class LiaisonStationTest extends ScreenTest {

    @Test
    public void stationsByCityAndKeywordOpenTheirDetail() throws Exception {
        loginAs("zhangwei");
        Intent start = new Intent().putExtra("REQUEST", "liaison_dbllz").putExtra("title", "代表联络站");
        LiaisonTypeActivity types = Robolectric.buildActivity(LiaisonTypeActivity.class, start).setup().get();
        // Row 1 of the type menu leads to the station list; Lists.started reads the intent that
        // tap fired, and that intent builds the next screen, so the tap must come first.
        Lists.tap(types.findViewById(R.id.recyclerView), 1);
        DelegateLiaisonStationActivity stations = Robolectric.buildActivity(DelegateLiaisonStationActivity.class, Lists.started(types)).setup().get();
        RecyclerView list = stations.findViewById(R.id.recyclerView);
        // Two stations arrive before any filter is applied.
        waitFor("the stations", () -> list.getAdapter().getItemCount() == 2);

        click(stations, R.id.linear_campaign_type);
        // The city picker is a popup window, so its view is reached through the application's
        // shadow rather than through the activity.
        View popup = shadowOf(app).getLatestPopupWindow().getContentView();
        ((WheelView) popup.findViewById(R.id.wheel_city)).setCurrentItem(0);
        ((WheelView) popup.findViewById(R.id.wheel_area)).setCurrentItem(1);
        // Confirming with city index 0 and district index 1 both retitles the screen as
        // city-district and reloads the list for that district.
        popup.findViewById(R.id.txt_ok).performClick();
        assertEquals("沈阳市-沈河区", ((TextView) stations.findViewById(R.id.txt_title)).getText().toString());
        waitFor("the stations of the district", () -> list.getAdapter().getItemCount() == 1);
        assertTrue(Lists.all(list).contains("西城代表联络站"));

        TextView edit = stations.findViewById(R.id.edit_search);
        edit.setText("城东");
        // The search runs on the IME search action rather than on each typed letter, so the action
        // is fired by hand.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The district's station must drop out once the keyword is applied, so the keyword result
        // is checked by absence.
        waitFor("no station both", () -> !Lists.all(list).contains("西城"));
    }

    @Test
    public void stationDetailShowsItsMembersChartAndDials() throws Exception {
        loginAs("zhangwei");
        GetNpchomeListRetInfo.NpchomeItem item = new GetNpchomeListRetInfo.NpchomeItem();
        item.setId("1");
        // An item carrying only its id is enough; the screen loads the title, members and phone
        // number for that id itself.
        Intent intent = new Intent().putExtra("PUSH_MESSAGE", 1).putExtra("REQUEST", item).putExtra("title", "代表之家");
        DelegateStationDetailActivity detail = Robolectric.buildActivity(DelegateStationDetailActivity.class, intent).setup().get();
        RecyclerView members = detail.findViewById(R.id.recyclerView);
        waitFor("the members", () -> members.getAdapter().getItemCount() == 4);
        assertEquals("城东代表联络站", ((TextView) detail.findViewById(R.id.txt_title)).getText().toString());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.linear_personal).getVisibility());
        // Tapping the number starts a dial intent whose data is the tel: URI of the station's
        // phone.
        detail.findViewById(R.id.txt_tele).performClick();
        assertEquals("tel:024-12345678", Lists.started(detail).getDataString());

        item.setId("2");
        // The same item with id 2 goes back under REQUEST, so the second screen loads another
        // station from the same intent.
        detail = Robolectric.buildActivity(DelegateStationDetailActivity.class, intent.putExtra("REQUEST", item)).setup().get();
        TextView name = detail.findViewById(R.id.txt_title);
        // The title is awaited here instead of a member count because this station has no members
        // to count.
        waitFor("the station", () -> "西城代表联络站".equals(name.getText().toString()));
        assertEquals("no members, no chart", View.GONE, detail.findViewById(R.id.linear_personal).getVisibility());
        detail.findViewById(R.id.txt_tele).performClick();
        // This station's number is refused with a toast when the phone line is tapped.
        assertEquals("拨打失败，手机号码格式有误", latestToast());
    }

    @Test
    public void liaisonGroupsOpenTheirMembers() throws Exception {
        loginAs("lina");
        LiaisonGroupListActivity groups = Robolectric.buildActivity(LiaisonGroupListActivity.class).setup().get();
        RecyclerView departs = groups.findViewById(R.id.recyclerView);
        waitFor("the groups", () -> departs.getAdapter().getItemCount() == 2);
        // Each group row holds its own nested RecyclerView, and each entry's label carries its
        // member count in parentheses.
        RecyclerView first = Lists.row(departs, 0).itemView.findViewById(R.id.recyclerView);
        assertTrue(Lists.all(first), Lists.all(first).contains("第一联络组(2)"));
        Lists.tap(first, 0);
        Intent intent = Lists.started(groups);
        // The tapped group travels as a serialized GroupInfo under REQUEST, and that same intent
        // then builds the member screen.
        assertEquals("1", ((GetDepartGroupListRetInfo.GroupInfo) intent.getSerializableExtra("REQUEST")).getId());
        LiaisonGroupUserListActivity members = Robolectric.buildActivity(LiaisonGroupUserListActivity.class, intent).setup().get();
        RecyclerView positions = members.findViewById(R.id.recyclerView);
        waitFor("the members", () -> positions.getAdapter().getItemCount() == 2);
        assertTrue(Lists.all(positions).contains("组员(1)"));
    }
}
