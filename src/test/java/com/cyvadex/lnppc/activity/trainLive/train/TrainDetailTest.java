/*
 * Tests the course detail screen: its video, materials and comments tabs, and the watch log kept
 * per user, training and course. While a video plays the screen counts minutes and stores the log
 * in preferences under LOG_KEY. Only after the exit is confirmed does it send one looklogs record
 * per video, and then it removes the stored log. A log left by an earlier visit is sent when the
 * screen opens; if the server refuses it, its minutes are carried into this visit's log and sent
 * on exit. Watch time is simulated by advancing the main looper's clock.
 */
package com.cyvadex.lnppc.activity.trainLive.train;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.cyvadex.datalibrary.util.PreferenceUtil;
import com.cyvadex.datalibrary.webapi.vo.request.GetTrainCourseVideoListInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetPdfListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetTrainCourseListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetTrainListRetInfo;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.activity.news.PDFViewActivity;
import com.cyvadex.lnppc.activity.trainLive.LiveTestBase;
import com.cyvadex.lnppc.server.LnppcAction;
import com.xiao.nicevideoplayer.NiceVideoPlayer;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

/**
 * Watch course videos, read materials, post comments; the minutes played (paused time
 * aside) are kept on the device and sent on a confirmed exit.
 */
public class TrainDetailTest extends LiveTestBase {

    /**
     * The preference key the screen uses for the watch log of user 101, training 701 and course
     * 711, which are the ids course() puts in the intent.
     */
    private static final String LOG_KEY = "userId:101;trainId:701;courseId:711";
    /** A watch log left on the device by an earlier visit: 4 minutes of the first video. */
    private static final String EARLIER_LOG = "{\"userid\":\"101\",\"trainid\":\"701\",\"infoid\":\"711\","
            + "\"record\":[{\"videoid\":\"721\",\"duration\":4},{\"videoid\":\"722\",\"duration\":0}]}";

    @Before
    public void login() throws Exception {
        loginAs("zhangwei");
    }

    /**
     * Builds the intent the course list sends, with the course as REQUEST and its training as
     * PARAM; commentenable "1" yields three tabs and "0" two, as the tests assert.
     */
    private static Intent course(String commentenable) {
        GetTrainListRetInfo.TrainInfo training = new GetTrainListRetInfo.TrainInfo();
        training.setId("701");
        training.setTitle("2026年代表履职学习培训班");
        GetTrainCourseListRetInfo.TrainCourseInfo course = new GetTrainCourseListRetInfo.TrainCourseInfo();
        course.setId("711");
        course.setTitle("宪法与代表法解读");
        course.setDescribe("系统讲解宪法和代表法。");
        course.setTeacher("王教授");
        course.setHours("90分钟");
        course.setCommentenable(commentenable);
        return new Intent().putExtra("REQUEST", course).putExtra("PARAM", training);
    }

    /**
     * Page count of the pager, used to tell whether the comments tab was added.
     */
    private static int pages(Activity activity) {
        ViewPager pager = activity.findViewById(R.id.viewPager);
        return pager.getAdapter().getCount();
    }

    /** The player's control that shows this text. */
    private static View control(View view, String text) {
        // Matches by prefix, so a control whose label has more text after "播放" or "暂停" is still
        // found; the search goes depth first and returns the first match, or null if none.
        if (view instanceof TextView && ((TextView) view).getText().toString().startsWith(text)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = control(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * idleFor moves the main looper's clock forward and runs every task that falls due on the way,
     * which is how played minutes accrue without real waiting.
     */
    private static void play(long minutes) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(minutes));
    }

    @Test
    public void watchTimeIsSentOnConfirmedExitAndCounted() throws Exception {
        TrainDetailActivity detail = Robolectric.buildActivity(TrainDetailActivity.class, course("1")).setup().get();
        RecyclerView videos = tab(detail, 0).findViewById(R.id.recyclerView);
        // Three rows: the course header and two videos, which matches 共2集 in the header.
        waitFor("the videos", () -> count(videos) == 3);
        assertTrue(texts(row(videos, 0)), texts(row(videos, 0)).contains("宪法与代表法解读|系统讲解宪法和代表法。|共2集|主讲人：王教授|时长：90分钟"));
        // Fetched directly so the test can compare the first video's URL with the server address
        // from served().
        GetTrainCourseVideoListInfo asked = new GetTrainCourseVideoListInfo();
        asked.setUserData(app.getCurUser());
        asked.setInfoid("711");
        assertEquals("the videos are what the server serves", served("/files/videos/sample.mp4"),
                new LnppcAction(detail).getTrainCourseVideoList(asked).getData().get(0).getVideourl());
        NiceVideoPlayer player = detail.findViewById(R.id.nice_video_player);
        // The player holds the first video once the list has arrived.
        assertTrue(texts(player).contains("第一讲 宪法概述|"));
        // the other tabs load meanwhile; their replies are let in before the minutes are counted
        long loaded = System.currentTimeMillis() + 1500;
        // The wait uses the system clock because play() advances only the looper's clock.
        waitFor("the other tabs' loads", () -> System.currentTimeMillis() > loaded);

        // Worked timeline: 3 minutes on video 721, then 1 minute on video 722, paused for 5,
        // resumed for 1 more. The log must then hold 3 and 2 minutes, with the paused 5 not
        // counted.
        control(player, "播放").performClick();
        play(3);
        // Row 2 is the second video, because row 0 is the header.
        row(videos, 2).performClick();
        assertTrue("the tapped video plays", texts(player).contains("第二讲 代表法要点|"));
        play(1);
        control(player, "暂停").performClick();
        play(5);
        control(player, "播放").performClick();
        play(1);

        detail.onBackPressed();
        // Back alone sends nothing; looklogs for user 101 stays empty until OK is tapped.
        assertTrue(records("looklogs", "userid", "101").isEmpty());
        confirm();
        waitFor("the watch log", () -> records("looklogs", "userid", "101").size() == 2);
        // One record per video, holding the minutes traced above.
        assertEquals(3, records("looklogs", "videoid", "721").get(0).getIntValue("duration"));
        assertEquals(2, records("looklogs", "videoid", "722").get(0).getIntValue("duration"));
        waitFor("the exit", detail::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        // The stored log is cleared after a successful send, so the next visit has nothing to
        // resend.
        assertTrue("the sent log is removed", new PreferenceUtil(detail).getStringValue(LOG_KEY, "").isEmpty());

        // Reuses the training from course() to open the course list and see the progress the log
        // produced.
        Intent list = new Intent().putExtra("REQUEST", (GetTrainListRetInfo.TrainInfo) course("1").getSerializableExtra("PARAM"));
        TrainCourseListActivity courses = Robolectric.buildActivity(TrainCourseListActivity.class, list).setup().get();
        RecyclerView courseList = courses.findViewById(R.id.recyclerView);
        waitFor("the courses", () -> count(courseList) == 2);
        // With both videos logged, the first course reads 2/2 done, against 未学习：0/2 before any log
        // in TrainListTest.
        assertTrue(texts(row(courseList, 0)), texts(row(courseList, 0)).contains("已完成：2/2"));
    }

    @Test
    public void aLogLeftFromAnEarlierVisitIsSentOnOpening() {
        // Seeds the stored log before the screen starts, so the screen finds it on creation.
        new PreferenceUtil(app).saveStringValue(LOG_KEY, EARLIER_LOG);
        Robolectric.buildActivity(TrainDetailActivity.class, course("1")).setup();
        // Sent without any exit: both videos' records appear, and 721 carries its 4 stored
        // minutes.
        waitFor("the earlier log", () -> records("looklogs", "userid", "101").size() == 2);
        assertEquals(4, records("looklogs", "videoid", "721").get(0).getIntValue("duration"));
    }

    @Test
    public void anEarlierLogTheServerRefusesIsKeptAndSentOnExit() throws Exception {
        new PreferenceUtil(app).saveStringValue(LOG_KEY, EARLIER_LOG);
        // Makes the save endpoint fail with this message until refuse(null, null) lifts it.
        refuse("/api/zhibo/savelooklog", "保存失败");
        TrainDetailActivity detail = Robolectric.buildActivity(TrainDetailActivity.class, course("1")).setup().get();
        RecyclerView videos = tab(detail, 0).findViewById(R.id.recyclerView);
        // the list has replaced the stored log by this visit's, which keeps the earlier minutes
        waitFor("this visit's log", () -> count(videos) == 3
                && new PreferenceUtil(app).getStringValue(LOG_KEY).contains("{\"duration\":4,\"videoid\":\"721\"}"));

        // Lifts the refusal so the send on exit can succeed; no minutes are played in this visit,
        // so 721 still has just the earlier 4.
        refuse(null, null);
        detail.onBackPressed();
        confirm();
        waitFor("the watch log", () -> records("looklogs", "userid", "101").size() == 2);
        assertEquals(4, records("looklogs", "videoid", "721").get(0).getIntValue("duration"));
    }

    @Test
    public void materialsOpenThePdfAndCommentsArePosted() {
        TrainDetailActivity detail = Robolectric.buildActivity(TrainDetailActivity.class, course("1")).setup().get();
        // commentenable "1" adds the comments tab as the third page.
        assertEquals(3, pages(detail));
        RecyclerView files = tab(detail, 1).findViewById(R.id.recyclerView);
        waitFor("the materials", () -> count(files) == 1);
        row(files, 0).performClick();
        Intent pdf = started(detail);
        assertEquals(PDFViewActivity.class.getName(), pdf.getComponent().getClassName());
        assertEquals(served("/files/documents/sample.pdf"),
                ((GetPdfListRetInfo.PdfItemInfo) pdf.getSerializableExtra("REQUEST")).getChapterurl());

        ViewPager pager = detail.findViewById(R.id.viewPager);
        // The fragment is kept because the dialog lives in its child fragment manager.
        Fragment comments = ((android.support.v4.app.FragmentStatePagerAdapter) pager.getAdapter()).getItem(2);
        RecyclerView list = tab(detail, 2).findViewById(R.id.recyclerView);
        waitFor("the comments", () -> count(list) == 1);
        assertTrue(texts(row(list, 0)).contains("第二讲很实用。"));
        comments.getView().findViewById(R.id.btn_message).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) comments.getChildFragmentManager().findFragmentByTag("dialog");
        // Sending with an empty field shows the hint toast instead of posting.
        dialog.getDialog().findViewById(R.id.img_send).performClick();
        assertEquals("an empty comment is not sent", detail.getString(R.string.news_detail_reply_add_hint2), latestToast());
        ((EditText) dialog.getDialog().findViewById(R.id.edit_reply)).setText("讲解深入浅出");
        dialog.getDialog().findViewById(R.id.img_send).performClick();
        waitFor("the new comment", () -> count(list) == 2);
        // The comment is stored with the training id from PARAM and the course id from REQUEST.
        assertEquals("701", records("coursemessages", "content", "讲解深入浅出").get(0).getString("trainid"));
        assertEquals("711", records("coursemessages", "content", "讲解深入浅出").get(0).getString("infoid"));
    }

    /** A course with no videos yet opens on its empty video list. */
    @Test
    public void aCourseWithoutVideosOpens() {
        Intent intent = course("0");
        GetTrainCourseListRetInfo.TrainCourseInfo empty = (GetTrainCourseListRetInfo.TrainCourseInfo) intent.getSerializableExtra("REQUEST");
        // Course id 719 is used so the server returns no videos; the screen must still open and
        // show 共0集 in its header.
        empty.setId("719");
        TrainDetailActivity detail = Robolectric.buildActivity(TrainDetailActivity.class, intent.putExtra("REQUEST", empty)).setup().get();
        View intro = tab(detail, 0);
        waitFor("the empty video list", () -> texts(intro).contains("共0集"));
        assertFalse(detail.isFinishing());
    }

    @Test
    public void commentsTabOnlyWhenEnabledAndCancelStays() {
        TrainDetailActivity detail = Robolectric.buildActivity(TrainDetailActivity.class, course("0")).setup().get();
        // Without comments only two tabs remain; cancel on the exit popup keeps the screen and
        // starts nothing.
        assertEquals(2, pages(detail));
        detail.onBackPressed();
        popup().getContentView().findViewById(R.id.txt_cancel).performClick();
        assertFalse(detail.isFinishing());
        assertNull(started(detail));
    }
}
