/*
 * Runs the live screen against the test server: the intro, schedule and materials tabs, the
 * back-button flow through full screen and the confirm popup, and whether the player's pause
 * survives the activity going to the background. The leave is checked on the server's liveouts
 * collection, which must stay empty until OK is tapped. session() here also builds the REQUEST
 * object that LiveFinishedTest uses.
 */
package com.cyvadex.lnppc.activity.trainLive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.cyvadex.commonlibrary.view.CustomWebView;
import com.cyvadex.datalibrary.webapi.vo.response.GetPdfListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetTrainLiveListRetInfo;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.activity.news.PDFViewActivity;
import com.ksyun.media.player.KSYTextureView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Watch a live broadcast: introduction, schedule, materials, leave with confirmation. */
public class LivingTest extends LiveTestBase {

    @Before
    public void login() throws Exception {
        loginAs("zhangwei");
    }

    static GetTrainLiveListRetInfo.TrainLiveItemInfo session(String id, String state) {
        GetTrainLiveListRetInfo.TrainLiveItemInfo info = new GetTrainLiveListRetInfo.TrainLiveItemInfo();
        info.setId(id);
        info.setState(state);
        info.setPlayurl("rtmp://127.0.0.1/live/" + id);
        return info;
    }

    @Test
    public void watchReadsTheTabsAndLeavingIsRecorded() {
        Intent intent = new Intent().putExtra("REQUEST", session("601", "2"));
        LivingActivity living = Robolectric.buildActivity(LivingActivity.class, intent).setup().get();
        // tab() casts the pager's adapter, so the adapter must be set before the first tab is
        // read.
        waitFor("the live content", () -> living.findViewById(R.id.tableLayout) != null
                && ((android.support.v4.view.ViewPager) living.findViewById(R.id.viewPager)).getAdapter() != null);

        // The intro reads title, a number, the office, start time, date and length, joined by '|'.
        String intro = texts(tab(living, 0));
        assertTrue(intro, intro.contains("代表履职能力提升专题直播|128|人大常委会代表工作室|09:00|2026年12月17日|2.5h"));

        CustomWebView schedule = tab(living, 1).findViewById(R.id.webview);
        WebView web = schedule.getSystemWebView();
        // The schedule arrives as HTML loaded through loadDataWithBaseURL, so the shadow's record
        // of that call holds the text to check.
        waitFor("the schedule", () -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("09:30 专题辅导"));

        RecyclerView files = tab(living, 2).findViewById(R.id.recyclerView);
        waitFor("the materials", () -> count(files) == 1);
        // The single material opens the PDF screen with the item itself as REQUEST; its URL and
        // title come from the server.
        row(files, 0).performClick();
        Intent pdf = started(living);
        assertEquals(PDFViewActivity.class.getName(), pdf.getComponent().getClassName());
        GetPdfListRetInfo.PdfItemInfo chapter = (GetPdfListRetInfo.PdfItemInfo) pdf.getSerializableExtra("REQUEST");
        assertEquals(served("/files/documents/sample.pdf"), chapter.getChapterurl());
        assertEquals("履职能力提升课件.pdf", chapter.getTitle());

        living.onBackPressed();
        assertTrue(popup().isShowing());
        assertTrue(texts(popup().getContentView()).contains("确定退出观看吗？"));
        // Checked before confirming: showing the popup must not yet record a leave.
        assertTrue("nothing is sent before the user confirms", records("liveouts", "infoid", "601").isEmpty());
        confirm();
        waitFor("the leave", () -> records("liveouts", "infoid", "601").size() == 1);
        // The leave record carries userid "101" and datatype "2" as the server stored them.
        assertEquals("101", records("liveouts", "infoid", "601").get(0).getString("userid"));
        assertEquals("2", records("liveouts", "infoid", "601").get(0).getString("datatype"));
        // The caller receives RESULT_OK only after a confirmed leave.
        assertEquals(Activity.RESULT_OK, shadowOf(living).getResultCode());
        assertTrue(living.isFinishing());
    }

    @Test
    public void fullScreenBackAndCancelKeepTheViewerWatching() {
        Intent intent = new Intent().putExtra("REQUEST", session("601", "2"));
        LivingActivity living = Robolectric.buildActivity(LivingActivity.class, intent).setup().get();
        // In full screen the back arrow img_back is shown; the first back press must hide it
        // instead of opening the exit popup.
        click(living, R.id.full_screen);
        assertEquals(View.VISIBLE, living.findViewById(R.id.img_back).getVisibility());
        living.onBackPressed();
        assertEquals("back first leaves full screen", View.GONE, living.findViewById(R.id.img_back).getVisibility());

        // Only the second back press opens the popup, and cancel must neither finish the screen
        // nor record a leave.
        living.onBackPressed();
        popup().getContentView().findViewById(R.id.txt_cancel).performClick();
        assertFalse(living.isFinishing());
        assertTrue(records("liveouts", "infoid", "601").isEmpty());
    }

    @Test
    public void aPausedBroadcastStaysPausedWhenTheViewerComesBack() {
        Intent intent = new Intent().putExtra("REQUEST", session("601", "2"));
        ActivityController<LivingActivity> screen = Robolectric.buildActivity(LivingActivity.class, intent).setup();
        LivingActivity living = screen.get();
        KSYTextureView video = living.findViewById(R.id.ksy_textureview);
        // Waits for real playback before pausing, so the later check is about the resume path and
        // not about a stream that never started.
        waitFor("the stream", video::isPlaying);
        click(living, R.id.restart_or_pause);
        assertFalse(video.isPlaying());
        // Runs the full background-and-return cycle; the screen must not restart playback on
        // resume after the viewer paused.
        screen.pause().stop().restart().start().resume();
        assertFalse("the viewer's pause holds", video.isPlaying());
    }
}
