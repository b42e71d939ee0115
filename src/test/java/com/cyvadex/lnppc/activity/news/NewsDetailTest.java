/*
 * Drives the news detail screen and the comment screen it starts under Robolectric, checking what
 * their views show and the intents and results they produce. Each test logs in a user by name and
 * opens a detail screen through openNews, which wraps an id and title in a news list item sent as
 * the "REQUEST" extra. It then waits for a count to appear before tapping anything. A screen the
 * detail starts is only recorded, so the test builds it from that recorded intent, either directly
 * or through next. The reply screen's result is handed back by calling onActivityResult by hand.
 */
package com.cyvadex.lnppc.activity.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyvadex.commonlibrary.view.CustomWebView;
import com.cyvadex.datalibrary.webapi.vo.response.GetNewsInfoRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetNewsListRetInfo;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.activity.proposal.ProposalFileListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class NewsDetailTest extends NewsScreenTest {

    /**
     * Builds a detail screen for a list item holding only an id and a title. setup() runs create,
     * start and resume, so loading begins before the method returns.
     */
    static NewsDetailActivity openNews(String id, String title) {
        GetNewsListRetInfo.NewsItemInfo item = new GetNewsListRetInfo.NewsItemInfo();
        item.setId(id);
        item.setTitle(title);
        return Robolectric.buildActivity(NewsDetailActivity.class, new Intent().putExtra("REQUEST", item)).setup().get();
    }

    /**
     * Reads a view's text as a String. It throws ClassCastException if the id names a view that is
     * not a TextView, and NullPointerException if the activity has no view with that id.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The item with its counts; favourite and like set or cleared on the server as asked; font size; files; share. */
    @Test
    public void readFavouriteLikeFontFilesShare() throws Exception {
        loginAs("zhangwei");
        NewsDetailActivity detail = openNews("1001", "省人大常委会举行第十次会议");
        // The favourite count reaching 1 marks the load as finished. The selected favourite icon
        // and the like count are then read directly, without waiting.
        waitFor("the counts", () -> "1".equals(text(detail, R.id.txt_collection)));
        assertTrue(detail.findViewById(R.id.img_txt_collection).isSelected());
        assertEquals("1", text(detail, R.id.txt_zan));
        CustomWebView web = detail.findViewById(R.id.webview);
        // The web view's last loaded address must end with the detail page path carrying the item
        // id 1001. The address itself is the assert message, so a failure shows it.
        assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().endsWith("/files/news/detail.html?newsid=1001"));

        // A second screen for the same item is opened while the favourite is still set. It keeps
        // showing 1 after the first screen removes the favourite, so its later tap asks to remove
        // a favourite that is already gone.
        NewsDetailActivity stale = openNews("1001", "省人大常委会举行第十次会议");
        waitFor("the second screen's counts", () -> "1".equals(text(stale, R.id.txt_collection)));
        click(detail, R.id.img_txt_collection);
        waitFor("the favourite removed", () -> "0".equals(text(detail, R.id.txt_collection)));
        // the screen opened before still asks to remove it: it stays removed
        click(stale, R.id.img_txt_collection);
        // The stale screen must also end at 0. A repeated removal neither goes below zero nor
        // turns the favourite back on, and the first screen's icon stays unselected.
        waitFor("the stale removal", () -> "0".equals(text(stale, R.id.txt_collection)));
        assertFalse(detail.findViewById(R.id.img_txt_collection).isSelected());
        click(detail, R.id.img_txt_zan);
        // Liking raises the count from 1 to 2 and selects the icon.
        waitFor("the like counted", () -> "2".equals(text(detail, R.id.txt_zan)));
        assertTrue(detail.findViewById(R.id.img_txt_zan).isSelected());
        // the server holds both: a second reading shows them
        NewsDetailActivity again = openNews("1001", "省人大常委会举行第十次会议");
        // A third screen, built fresh, reads like 2 and favourite 0. Both changes outlast the
        // screens that made them.
        waitFor("the stored counts", () -> "2".equals(text(again, R.id.txt_zan)));
        assertEquals("0", text(again, R.id.txt_collection));

        // The top-right icon opens a font popup, found through the application's shadow. Choosing
        // the big size sets the web view's text zoom to 150.
        click(detail, R.id.img_common_top_rightImg);
        PopupWindow fonts = shadowOf(detail.getApplication()).getLatestPopupWindow();
        fonts.getContentView().findViewById(R.id.txt_big).performClick();
        assertEquals(150, web.getSettings().getTextZoom());

        // The right-hand label reads 相关文件 followed by the file count, here 1. Tapping it starts
        // ProposalFileListActivity with the loaded details as the serializable "newsInfo" extra,
        // checked by its id.
        assertEquals("相关文件1", text(detail, R.id.txt_common_right_info));
        click(detail, R.id.txt_common_right_info);
        Intent files = shadowOf(detail).getNextStartedActivity();
        assertEquals(ProposalFileListActivity.class.getName(), files.getComponent().getClassName());
        assertEquals("1001", ((GetNewsInfoRetInfo.NewsInfo) files.getSerializableExtra("newsInfo")).getId());

        // Share starts a chooser that shows up on the application's shadow, not the activity's.
        // The share is then reported with the 添加成功 toast.
        click(detail, R.id.img_share);
        Intent share = shadowOf(detail.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        waitFor("the share recorded", () -> "添加成功".equals(latestToast()));

        // Going back finishes with RESULT_OK and a result intent whose "PUSH_MESSAGE" extra is
        // "0".
        detail.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        assertEquals("0", shadowOf(detail).getResultIntent().getStringExtra("PUSH_MESSAGE"));
    }

    /** An item whose details fail to load (gone from the server) still takes a tap on share. */
    @Test
    public void shareWithoutDetailsDoesNothing() throws Exception {
        loginAs("zhangwei");
        NewsDetailActivity detail = openNews("9999", "已删除的新闻");
        // Item 9999 fails to load with the 资讯不存在 toast. A share tap afterwards must neither finish
        // the screen nor start any activity.
        waitFor("the failed details", () -> "资讯不存在".equals(latestToast()));
        click(detail, R.id.img_share);
        assertFalse(detail.isFinishing());
        assertNull(shadowOf(detail.getApplication()).getNextStartedActivity());
    }

    /**
     * The comments of an item; a delegate posts one and the count goes back to the item. The comment
     * dialog is left open while the screen is recreated (turned): it comes back with its hint and still posts.
     */
    @Test
    public void readAndPostComments() throws Exception {
        loginAs("zhangwei");
        NewsDetailActivity detail = openNews("1001", "省人大常委会举行第十次会议");
        // The comment count reaching 1 marks the load. Tapping the comment icon records an intent
        // for NewsReplyActivity, which the test builds itself.
        waitFor("the counts", () -> "1".equals(text(detail, R.id.txt_comment)));
        click(detail, R.id.img_txt_comment);
        Intent comments = shadowOf(detail).getNextStartedActivity();
        assertEquals(NewsReplyActivity.class.getName(), comments.getComponent().getClassName());
        // The ActivityController is kept, not just the activity, so that recreate can be called on
        // it later.
        ActivityController<NewsReplyActivity> screen = Robolectric.buildActivity(NewsReplyActivity.class, comments).setup();
        waitShown(screen.get(), "会议精神要认真学习领会。");
        assertTrue(shown(screen.get()).contains("李娜"));

        click(screen.get(), R.id.btn_reply);
        // recreate() destroys and rebuilds the activity while the reply dialog is open. get() then
        // returns the new instance, so the old one is not used again.
        screen.recreate();
        NewsReplyActivity reply = screen.get();
        waitShown(reply, "会议精神要认真学习领会。");
        // The restored dialog is found as the DialogFragment tagged "dialog" in the new activity.
        // Its field must show the add-comment hint, and sending still posts the comment as 张伟.
        Dialog dialog = ((DialogFragment) reply.getSupportFragmentManager().findFragmentByTag("dialog")).getDialog();
        TextView comment = dialog.findViewById(R.id.edit_reply);
        assertEquals(reply.getString(R.string.news_detail_reply_add_hint), comment.getHint().toString());
        comment.setText("坚决贯彻落实");
        dialog.findViewById(R.id.img_send).performClick();
        waitShown(reply, "坚决贯彻落实");
        assertTrue(shown(reply).contains("张伟"));
        reply.onBackPressed();
        Intent back = shadowOf(reply).getResultIntent();
        // The reply screen's result goes back with request code 1009, and the detail's comment
        // count moves from 1 to 2.
        detail.onActivityResult(1009, Activity.RESULT_OK, back);
        assertEquals("2", text(detail, R.id.txt_comment));
    }

    /** The comment dialog turns a blank comment away; only delegates (usertype 1) may comment. */
    @Test
    public void commentChecks() throws Exception {
        loginAs("zhangwei");
        NewsDetailActivity detail = openNews("1001", "省人大常委会举行第十次会议");
        waitFor("the counts", () -> "1".equals(text(detail, R.id.txt_comment)));
        click(detail, R.id.img_txt_comment);
        NewsReplyActivity reply = next(detail, NewsReplyActivity.class);
        click(reply, R.id.btn_reply);
        // Whitespace-only text counts as blank. Sending it gives the 评论内容不能为空 toast and leaves the
        // dialog open.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.edit_reply)).setText("   ");
        dialog.findViewById(R.id.img_send).performClick();
        assertEquals("评论内容不能为空", latestToast());
        assertTrue(dialog.isShowing());

        // As lina, the same item's comment screen hides the reply button (GONE), so the comment
        // dialog cannot be opened.
        loginAs("lina");
        NewsDetailActivity other = openNews("1001", "省人大常委会举行第十次会议");
        waitFor("the counts", () -> "1".equals(text(other, R.id.txt_comment)));
        click(other, R.id.img_txt_comment);
        NewsReplyActivity readOnly = next(other, NewsReplyActivity.class);
        assertEquals(View.GONE, readOnly.findViewById(R.id.btn_reply).getVisibility());
    }
}
