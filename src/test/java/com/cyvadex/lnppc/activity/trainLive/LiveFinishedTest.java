/*
 * Drives the replay and not-started screens in Robolectric against the test server and checks what
 * they show and what they record there. Each test builds the activity from an intent whose REQUEST
 * extra is a session made by LivingTest.session, then waits until the pager gets an adapter, which
 * is the sign that the content arrived. Tabs are then read through the LiveTestBase helpers. The
 * replay test posts messages through the comments dialog and leaves through the confirm popup,
 * after which a liveouts record for the session must appear on the server.
 */
package com.cyvadex.lnppc.activity.trainLive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.cyvadex.datalibrary.webapi.vo.request.TrainLiveContentInfo;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.server.LnppcAction;
import com.xiao.nicevideoplayer.NiceVideoPlayer;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

/** Watch a replay and read and post messages. */
public class LiveFinishedTest extends LiveTestBase {

    @Before
    public void login() throws Exception {
        loginAs("zhangwei");
    }

    /**
     * Passes state "3", the state under which LiveListTest sees a session open this screen;
     * setup() runs create through resume before the activity is returned.
     */
    private static LiveFinishedActivity open(String id) {
        Intent intent = new Intent().putExtra("REQUEST", LivingTest.session(id, "3"));
        return Robolectric.buildActivity(LiveFinishedActivity.class, intent).setup().get();
    }

    /**
     * The adapter is set only once the content has loaded, so a null adapter means no tabs; the
     * no-video test relies on it staying null.
     */
    private static boolean tabsShown(android.app.Activity activity) {
        return ((ViewPager) activity.findViewById(R.id.viewPager)).getAdapter() != null;
    }

    /** Taps 我要留言 (unless its dialog is still open), types the message and taps send. */
    private static void post(Fragment page, String message) {
        // A dialog still attached under the tag "dialog" is reused rather than tapping the button
        // again, so a second post works whether or not the previous one closed it.
        if (page.getChildFragmentManager().findFragmentByTag("dialog") == null) {
            page.getView().findViewById(R.id.btn_message).performClick();
            // Idling the main looper runs the pending fragment transaction; without it the lookup
            // below would find no dialog.
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        DialogFragment dialog = (DialogFragment) page.getChildFragmentManager().findFragmentByTag("dialog");
        ((EditText) dialog.getDialog().findViewById(R.id.edit_reply)).setText(message);
        dialog.getDialog().findViewById(R.id.img_send).performClick();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void replayPlaysEpisodesAndPostsMessages() throws Exception {
        LiveFinishedActivity replay = open("603");
        waitFor("the replay", () -> tabsShown(replay));
        View intro = tab(replay, 0);
        // texts joins every TextView with '|' in view order, so the title, the episode total and
        // the start time must appear adjacent and in exactly this order.
        assertTrue(texts(intro), texts(intro).contains("新任代表初任培训回看|356|人大常委会代表工作室|共2集|1|2|开始时间：2026-12-01 09:00"));
        NiceVideoPlayer player = replay.findViewById(R.id.nice_video_player);
        assertTrue(texts(player).contains("开班式"));
        // Asks the server directly for the content the screen loaded, so the first video's URL can
        // be compared with the address from served().
        TrainLiveContentInfo asked = new TrainLiveContentInfo();
        asked.setUserData(app.getCurUser());
        asked.setInfoid("603");
        assertEquals("the episodes are what the server serves", served("/files/videos/sample.mp4"),
                new LnppcAction(replay).getTrainLiveContent(asked).getData().getVideolist().get(0).getVideourl());

        GridView episodes = intro.findViewById(R.id.gridview_parts);
        // Builds the item for position 1 straight from the adapter instead of laying the grid out,
        // so the click works only through the listener the adapter attaches to the view it
        // returns.
        episodes.getAdapter().getView(1, null, episodes).performClick();
        assertTrue("the tapped episode plays", texts(player).contains("宪法与代表法|"));

        ViewPager pager = replay.findViewById(R.id.viewPager);
        // The fragment itself is kept for post(), which needs its child fragment manager; tab()
        // returns only its view.
        Fragment messages = ((android.support.v4.app.FragmentStatePagerAdapter) pager.getAdapter()).getItem(3);
        RecyclerView list = tab(replay, 3).findViewById(R.id.recyclerView);
        // The session has one message on the server before the test posts anything.
        waitFor("the messages", () -> count(list) == 1);
        assertTrue(texts(row(list, 0)), texts(row(list, 0)).contains("讲得很清楚，受益匪浅。"));

        // A blank message shows the hint toast; the later count of 2 records for infoid 603 proves
        // it never reached the server.
        post(messages, "  ");
        assertEquals(replay.getString(R.string.news_detail_reply_add_hint2), latestToast());
        post(messages, "希望多组织这样的培训");
        waitFor("the new message", () -> count(list) == 2);
        // The new message is stored with datatype "2" and the same userid "101" that LivingTest
        // expects for this login.
        assertEquals("2", records("livemessages", "content", "希望多组织这样的培训").get(0).getString("datatype"));
        assertEquals("101", records("livemessages", "content", "希望多组织这样的培训").get(0).getString("userid"));
        assertEquals("the blank message was not sent", 2, records("livemessages", "infoid", "603").size());

        // Back shows the confirm popup; only OK sends the leave and finishes the screen.
        replay.onBackPressed();
        confirm();
        waitFor("the leave", () -> records("liveouts", "infoid", "603").size() == 1);
        assertTrue(replay.isFinishing());
    }

    @Test
    public void aReplayWithoutVideosOnlyOffersToLeave() {
        LiveFinishedActivity replay = open("605");
        // For session 605 the screen shows a notice popup instead of loading tabs.
        waitFor("the notice", () -> popup() != null && popup().isShowing());
        assertTrue(texts(popup().getContentView()).contains("该直播暂无回看视频"));
        // The cancel button is hidden, so OK and its leave record are the only way out.
        assertEquals(View.GONE, popup().getContentView().findViewById(R.id.txt_cancel).getVisibility());
        assertTrue("no tabs without videos", !tabsShown(replay));
        confirm();
        waitFor("the leave", () -> records("liveouts", "infoid", "605").size() == 1);
        assertTrue(replay.isFinishing());
    }

    @Test
    public void notStartedSessionShowsItsTabs() {
        // State "1" opens the not-started screen, the same screen LiveListTest sees session 602
        // open.
        Intent intent = new Intent().putExtra("REQUEST", LivingTest.session("602", "1"));
        LiveNoStartActivity coming = Robolectric.buildActivity(LiveNoStartActivity.class, intent).setup().get();
        waitFor("the session", () -> tabsShown(coming));
        // Here the intro shows a time, a date and a length in place of the replay's episodes.
        assertTrue(texts(tab(coming, 0)).contains("预算审查监督培训|0|财政经济委员会|14:00|2026年12月20日|2h"));
        assertEquals(4, ((ViewPager) coming.findViewById(R.id.viewPager)).getAdapter().getCount());
    }
}
