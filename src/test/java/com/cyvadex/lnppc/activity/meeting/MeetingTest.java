/*
 * Drives the meeting screens with the list helpers shared from CampaignTest: count, row and text
 * read the current list, pickListed and confirmPopup answer popups, and follow builds the screen
 * an activity started. The list screen is opened by meeting kind or for all meetings, the overview
 * by a parent meeting, and the detail by a child meeting together with its parent, whose type is
 * set to 9. Enrolment changes server state, so the enrol test reopens the same child meeting to
 * see each change and cancels at the end, leaving the enrol section shown as at the start.
 */
package com.cyvadex.lnppc.activity.meeting;

import static com.cyvadex.lnppc.activity.campaign.CampaignTest.confirmPopup;
import static com.cyvadex.lnppc.activity.campaign.CampaignTest.count;
import static com.cyvadex.lnppc.activity.campaign.CampaignTest.follow;
import static com.cyvadex.lnppc.activity.campaign.CampaignTest.pickListed;
import static com.cyvadex.lnppc.activity.campaign.CampaignTest.row;
import static com.cyvadex.lnppc.activity.campaign.CampaignTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.cyvadex.datalibrary.webapi.vo.response.GetCategoryRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetChildMeetingListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetTopFiveMeetingListRetInfo;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.ScreenTest;
import com.cyvadex.lnppc.activity.campaign.CampaignDelegationListActivity;
import com.cyvadex.lnppc.activity.proposal.ProposalFileListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Meetings, their child meetings, enrolment and speeches. */
public class MeetingTest extends ScreenTest {

    /**
     * Only the id is set; the screens load everything else from the server.
     */
    private static GetTopFiveMeetingListRetInfo.MeetingItemInfo meeting(String id) {
        GetTopFiveMeetingListRetInfo.MeetingItemInfo item = new GetTopFiveMeetingListRetInfo.MeetingItemInfo();
        item.setId(id);
        return item;
    }

    private static Activity list(Intent intent) {
        return Robolectric.buildActivity(MeetingListActivity.class, intent).setup().get();
    }

    /** A meeting kind's list holds that kind only; a search finds meetings by name. */
    @Test
    public void browseAndSearchMeetings() throws Exception {
        loginAs("zhangwei");
        // REQUEST here is a kind id as a string, and the list then holds meetings of that kind
        // only.
        Activity standing = list(new Intent().putExtra("REQUEST", "9").putExtra("title", "常委会会议"));
        waitFor("meetings of the kind", () -> count(standing) == 1);
        assertEquals("省十三届人大常委会第三十次会议", text(row(standing, 0), R.id.txt_title));
        row(standing, 0).performClick();
        assertEquals(MeetingSituationActivity.class.getName(),
                shadowOf(standing).getNextStartedActivity().getComponent().getClassName());

        // An integer 0 under REQUEST gives the unfiltered list, two meetings here.
        Activity all = list(new Intent().putExtra("REQUEST", 0));
        waitFor("all meetings", () -> count(all) == 2);
        EditText search = all.findViewById(R.id.ac_et_search);
        search.setText("人民代表");
        // The search runs on the IME action and keeps only meetings whose name contains the typed
        // text.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor("search", () -> count(all) == 1);
        assertEquals("省十四届人民代表大会第二次会议", text(row(all, 0), R.id.txt_title));
    }

    /** The overview shows the meeting, its documents and its child meetings by category. */
    @Test
    public void meetingOverview() throws Exception {
        loginAs("zhangwei");
        Activity situation = Robolectric.buildActivity(MeetingSituationActivity.class,
                new Intent().putExtra("REQUEST", meeting("1"))).setup().get();
        // Row 0 is the overview header and the rows after it are child meetings; after the
        // category filter two rows remain, the header and one child.
        waitFor("child meetings", () -> count(situation) == 3);
        View header = row(situation, 0);
        waitFor("overview", () -> text(header, R.id.txt_name).equals("省十三届人大常委会第三十次会议"));
        RecyclerView modules = header.findViewById(R.id.recycler_model);
        // Six module tiles; the first opens the meeting's document list, passing category 1 as
        // PARAM.
        assertEquals(6, modules.getAdapter().getItemCount());
        modules.getLayoutManager().findViewByPosition(0).performClick();
        Intent files = shadowOf(situation).getNextStartedActivity();
        assertEquals(ProposalFileListActivity.class.getName(), files.getComponent().getClassName());
        assertEquals("1", ((GetCategoryRetInfo.CategoryItemInfo) files.getSerializableExtra("PARAM")).getId());

        assertEquals(View.VISIBLE, header.findViewById(R.id.linear_type).getVisibility());
        header.findViewById(R.id.linear_type).performClick();
        // Choosing a category from the popup reloads the list with that category's child meetings
        // only.
        pickListed(situation, 2, 1);
        waitFor("child meetings of the category", () -> count(situation) == 2);
        assertEquals("分组审议", text(row(situation, 1), R.id.txt_title));
    }

    /**
     * speakid is passed through on the child meeting; readSpeech passes 1 and reads the speech
     * page, while the others pass an empty one.
     */
    private static Activity childMeeting(String id, String speakid) {
        GetChildMeetingListRetInfo.ChildMeetingItemInfo child = new GetChildMeetingListRetInfo.ChildMeetingItemInfo();
        child.setId(id);
        child.setSpeakid(speakid);
        GetTopFiveMeetingListRetInfo.MeetingItemInfo parent = meeting("1");
        GetCategoryRetInfo.CategoryItemInfo type = new GetCategoryRetInfo.CategoryItemInfo();
        type.setId("9");
        parent.setType(type);
        return Robolectric.buildActivity(MeetingDetailActivity.class,
                new Intent().putExtra("REQUEST", child).putExtra("currMeeting", parent)).setup().get();
    }

    /** The content page's footer, once the child meeting has loaded. */
    private static View footer(Activity detail) {
        // The detail list has three rows: row 0 the content, row 1 the attendance counts and row 2
        // the footer; a non-empty title shows the load has finished.
        waitFor("child meeting", () -> count(detail) == 3 && row(detail, 0) != null
                && text(row(detail, 0), R.id.txt_title).length() > 0);
        return row(detail, 2);
    }

    /** A delegate enrols in a child meeting (of its category) and cancels again; leave is a notice. */
    @Test
    public void enrolAndCancel() throws Exception {
        loginAs("zhangwei");
        Activity detail = childMeeting("1", "");
        View footer = footer(detail);
        assertEquals("全体会议", text(row(detail, 0), R.id.txt_type));
        assertEquals(View.VISIBLE, footer.findViewById(R.id.btn_enroll).getVisibility());
        // Leave sends no request; it only shows a popup with a notice.
        footer.findViewById(R.id.btn_leave).performClick();
        assertEquals("如需请假，请联系会议组织人员", text(shadowOf(detail.getApplication())
                .getLatestPopupWindow().getContentView(), R.id.txt_content));
        footer.findViewById(R.id.btn_enroll).performClick();
        // Enrolling finishes the screen once the server confirms, so a fresh screen is built to
        // see the new state.
        waitFor("enrolment", detail::isFinishing);

        Activity enrolled = childMeeting("1", "");
        View after = footer(enrolled);
        assertEquals(View.VISIBLE, after.findViewById(R.id.btn_unenroll).getVisibility());
        // Once enrolled, the enrol section is hidden and only cancelling is offered.
        assertEquals(View.GONE, after.findViewById(R.id.linear_enroll).getVisibility());
        after.findViewById(R.id.btn_unenroll).performClick();
        // Cancelling asks for confirmation first.
        confirmPopup(R.id.text_ok);
        waitFor("cancelling", enrolled::isFinishing);
        // A third screen shows the enrol section again, so the server ends as the test found it.
        View again = footer(childMeeting("1", ""));
        assertEquals(View.VISIBLE, again.findViewById(R.id.linear_enroll).getVisibility());
    }

    /** My QR code carries my id; the attendance counts open the lists by department. */
    @Test
    public void myQrCodeAndAttendance() throws Exception {
        loginAs("zhangwei");
        Activity detail = childMeeting("1", "");
        View footer = footer(detail);
        footer.findViewById(R.id.img_qrcode).performClick();
        String qr = shadowOf(detail).getNextStartedActivity().getStringArrayListExtra("REQUEST").get(0);
        // The QR screen receives a list of strings, and the first must contain the logged-in
        // delegate's id.
        assertTrue(qr, qr.contains("qr-db-1"));

        RecyclerView counts = row(detail, 1).findViewById(R.id.recyclerView_person);
        View expected = counts.getLayoutManager().findViewByPosition(0);
        assertEquals("应到", text(expected, R.id.txt_title));
        // The first count tile is the expected attendance, two here; tapping it opens the
        // department list behind that count.
        assertEquals("2", text(expected, R.id.txt_value));
        expected.performClick();
        Activity departs = follow(detail);
        assertEquals(CampaignDelegationListActivity.class, departs.getClass());
        waitFor("departments", () -> count(departs) == 2);
    }

    /** The speech page shows the child meeting's speech. */
    @Test
    public void readSpeech() throws Exception {
        loginAs("zhangwei");
        Activity detail = childMeeting("1", "1");
        ((ViewPager) detail.findViewById(R.id.viewPager)).setCurrentItem(1);
        View speech = null;
        for (Fragment fragment : ((FragmentActivity) detail).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MeetingSpeakFragment) {
                speech = fragment.getView();
            }
        }
        // Copied into an effectively final local so the lambda below can use it.
        View page = speech;
        waitFor("speech", () -> text(page, R.id.txt_title).equals("关于优化营商环境条例（草案）的说明"));
        assertEquals("王强", text(page, R.id.txt_personal));
    }
}
