/*
 * Checks the delegate profile screen. The open helper builds DelegateInfoActivity from an intent
 * and then waits until the screen's outer list has its two rows. One test passes a DepartUserItem
 * under "REQUEST" and checks the header, the hidden frequent-contact button, and that tapping the
 * mobile row starts a dial intent. The other test passes no item and expects the logged-in user's
 * own name. Each test logs in before it builds the screen, because the profile shown without an
 * item is the logged-in user's.
 */
package com.cyvadex.lnppc.activity.delegate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cyvadex.datalibrary.webapi.vo.response.GetDepartUsersRetInfo;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.ScreenTest;

import org.junit.Test;
import org.robolectric.Robolectric;

/** A delegate's profile, with the dial; my own profile from the Mine tab. */
public class DelegateProfileTest extends ScreenTest {

    /**
     * setup() runs the activity through create, start and resume, but the rows come in after it
     * returns. The helper therefore polls with waitFor until the adapter holds exactly two rows,
     * which lets callers index row 1 without a null view holder.
     */
    private DelegateInfoActivity open(Intent intent) {
        DelegateInfoActivity info = Robolectric.buildActivity(DelegateInfoActivity.class, intent).setup().get();
        RecyclerView list = info.findViewById(R.id.recyclerView);
        waitFor("the profile", () -> list.getAdapter().getItemCount() == 2);
        return info;
    }

    @Test
    public void profileShowsTheDelegateAndDialsTheMobile() throws Exception {
        loginAs("zhangwei");
        GetDepartUsersRetInfo.DepartUserItem user = new GetDepartUsersRetInfo.DepartUserItem();
        user.setUserid("111");
        user.setId("111");
        user.setDepartid("21");
        user.setRealname("刘洋");
        // The item carries only ids and a real name. Both tests pass the same "PUSH_MESSAGE" value
        // of "1".
        DelegateInfoActivity info = open(new Intent().putExtra("REQUEST", user).putExtra("PUSH_MESSAGE", "1"));
        assertEquals("刘洋", ((TextView) info.findViewById(R.id.txt_name)).getText().toString());
        // The item sets only departid "21" and no department name, so the text shown here must
        // come from data the screen loads itself, not from the extra.
        assertEquals("第一代表团", ((TextView) info.findViewById(R.id.txt_depart)).getText().toString());
        assertEquals("the frequent-contact button is the address book's", View.GONE,
                info.findViewById(R.id.txt_commonly).getVisibility());

        // Row 1 of the outer list holds its own RecyclerView. Lists.row lays each list out at a
        // fixed size before asking for a holder, because a list that was never laid out has no
        // view holders.
        RecyclerView items = Lists.row(info.findViewById(R.id.recyclerView), 1).itemView.findViewById(R.id.recyclerView);
        // The assertion message is the row's joined text, so a failure shows what row 2 actually
        // held.
        assertTrue(Lists.text(items, 2), Lists.text(items, 2).contains("13800000111"));
        Lists.row(items, 2).itemView.findViewById(R.id.txt_value).performClick();
        // Lists.started takes the next intent the activity started, so the click has to happen
        // first. The dial goes out as ACTION_DIAL with a "tel:" URI built from the number shown in
        // the row.
        Intent dial = Lists.started(info);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000111", dial.getDataString());
    }

    @Test
    public void withoutADelegateTheProfileIsMine() throws Exception {
        loginAs("zhangwei");
        // Without a "REQUEST" extra the screen falls back to the logged-in user, whose real name
        // is expected here.
        DelegateInfoActivity info = open(new Intent().putExtra("PUSH_MESSAGE", "1"));
        assertEquals("张伟", ((TextView) info.findViewById(R.id.txt_name)).getText().toString());
    }
}
