/*
 * Walks from the standing-committee liaison type screen into the member list grouped by position,
 * opens a member's profile, and then switches department. Each screen is built from the intent the
 * previous screen started, taken with Lists.started, because Robolectric does not launch started
 * activities itself. The department switch feeds a made-up picker result through receiveResult
 * instead of running the picker.
 */
package com.cyvadex.lnppc.activity.liaison;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.cyvadex.datalibrary.webapi.vo.response.GetDepartListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetDepartUsersRetInfo;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.ScreenTest;
import com.cyvadex.lnppc.activity.delegate.DelegateInfoActivity;
import com.cyvadex.lnppc.activity.delegate.DelegationOrgCheckListActivity;
import com.cyvadex.lnppc.activity.delegate.Lists;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The standing-committee members by position, another department, a member's profile. */
public class CommitteeMembersTest extends ScreenTest {

    @Test
    public void membersByPositionOpenAProfileAndSwitchDepartment() throws Exception {
        loginAs("zhangwei");
        // "liaison_cwh" is the type key, and its first row starts the member list with 7 as its
        // int "PUSH_MESSAGE".
        Intent start = new Intent().putExtra("REQUEST", "liaison_cwh").putExtra("title", "常委会");
        LiaisonTypeActivity types = Robolectric.buildActivity(LiaisonTypeActivity.class, start).setup().get();
        Lists.tap(types.findViewById(R.id.recyclerView), 0);
        Intent intent = Lists.started(types);
        assertEquals(7, intent.getIntExtra("PUSH_MESSAGE", 0));

        LiaisonGroupUserListActivity members = Robolectric.buildActivity(LiaisonGroupUserListActivity.class, intent).setup().get();
        RecyclerView groups = members.findViewById(R.id.recyclerView);
        // The six rows include the delegations' groups as well as the committee's own position
        // groups.
        waitFor("the members, the delegations' too", () -> groups.getAdapter().getItemCount() == 6);
        assertTrue(Lists.all(groups), Lists.all(groups).contains("委员(1)"));
        // Row 2 nests its own RecyclerView of people, and tapping its first row opens that
        // person's profile.
        RecyclerView people = Lists.row(groups, 2).itemView.findViewById(R.id.recyclerView);
        assertTrue(Lists.all(people).contains("王强"));
        Lists.tap(people, 0);
        Intent info = Lists.started(members);
        assertEquals(DelegateInfoActivity.class.getName(), info.getComponent().getClassName());
        // The profile receives the member as a DepartUserItem under "REQUEST".
        assertEquals("103", ((GetDepartUsersRetInfo.DepartUserItem) info.getSerializableExtra("REQUEST")).getUserid());

        // Tapping the title opens the department picker. The result then passes a DepartItemInfo
        // with only an id and a name set.
        click(members, R.id.txt_common_top_titleTv);
        Intent pick = Lists.started(members);
        assertEquals(DelegationOrgCheckListActivity.class.getName(), pick.getComponent().getClassName());
        GetDepartListRetInfo.DepartItemInfo depart = new GetDepartListRetInfo.DepartItemInfo();
        depart.setDepartid("2");
        depart.setDepartname("代表团");
        shadowOf(members).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("REQUEST", depart));
        // After the switch, the groups reload for department "2", so one position appears and the
        // old one disappears.
        waitFor("the other department", () -> Lists.all(groups).contains("团长(1)") && !Lists.all(groups).contains("委员(1)"));
    }
}
