/*
 * Covers the bookshelf of periodicals and the viewers it opens. One test downloads a PDF into the
 * cache, shows it, then opens the chapter drawer and downloads another chapter. The other opens a
 * non-PDF item in the file viewer and an item with no address. Items are opened with tapRow, and
 * the started screen is built through next. slide moves the main looper clock forward while
 * drawing frames, so the drawer's opening animation can run to its end.
 */
package com.cyvadex.lnppc.activity.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.activity.common.LookFileActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

public class PeriodicalTest extends NewsScreenTest {

    /** Lets the drawer slide: frames drawn while the clock runs. */
    private static void slide(PDFViewActivity pdf) {
        // 30 rounds of 50 ms give 1.5 s of clock time. Each round lays out the window through
        // shown and draws the decor view on an empty Canvas before the clock moves.
        for (int i = 0; i < 30; i++) {
            shown(pdf);
            pdf.getWindow().getDecorView().draw(new Canvas());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /**
     * Only the header title is passed.
     */
    private static BookshelfActivity open() {
        return Robolectric.buildActivity(BookshelfActivity.class, new Intent().putExtra("title", "人大期刊")).setup().get();
    }

    /** The bookshelf; a periodical's PDF is downloaded from the server and shown; its chapters listed and opened. */
    @Test
    public void readPeriodical() throws Exception {
        loginAs("zhangwei");
        BookshelfActivity shelf = open();
        waitShown(shelf, "辽宁人大 2026年第1期");
        tapRow(shelf, "辽宁人大 2026年第1期");
        PDFViewActivity pdf = next(shelf, PDFViewActivity.class);
        ViewGroup root = pdf.findViewById(R.id.remote_pdf_root);
        // The root gains a second child once the PDF is ready. The pager must be its first child,
        // and the page-number bar must be visible.
        waitFor("the PDF shown", () -> root.getChildCount() == 2);
        assertEquals(R.id.pdfViewPager, root.getChildAt(0).getId());
        assertEquals(View.VISIBLE, pdf.findViewById(R.id.linear_num).getVisibility());
        // The download is saved in the cache directory as rdqk-2026-1.pdf. ISO-8859-1 maps each
        // byte to one char, so the %PDF- header is checked on the raw bytes.
        File file = new File(pdf.getCacheDir(), "rdqk-2026-1.pdf");
        assertTrue(new String(Files.readAllBytes(file.toPath()), "ISO-8859-1").startsWith("%PDF-"));

        click(pdf, R.id.img_common_top_rightImg);
        slide(pdf);
        assertTrue(((DrawerLayout) pdf.findViewById(R.id.activity_na)).isDrawerOpen(Gravity.LEFT));
        waitShown(pdf, "第二章 代表工作");
        assertTrue(viewWithText(pdf, "第一章 常委会工作").isSelected());
        // Deleting the cached file before picking chapter two means the file can only reappear
        // through a new download for that chapter.
        assertTrue(file.delete());
        tapRow(pdf, "第二章 代表工作");
        assertTrue(viewWithText(pdf, "第二章 代表工作").isSelected());
        waitFor("the chapter downloaded", file::isFile);
    }

    /** A periodical that is not a PDF opens in the file viewer; one with no address says so. */
    @Test
    public void otherPeriodicals() throws Exception {
        loginAs("zhangwei");
        BookshelfActivity shelf = open();
        waitShown(shelf, "辽宁人大 2026年第2期");
        tapRow(shelf, "辽宁人大 2026年第2期");
        LookFileActivity look = next(shelf, LookFileActivity.class);
        String url = shadowOf((android.webkit.WebView) look.findViewById(R.id.webview)).getLastLoadedUrl();
        // The non-PDF item's address, built by served from its server path, is the last address
        // loaded in LookFileActivity's web view.
        assertEquals(served("/files/periodicals/rdqk-2026-2.jpg"), url);

        ((android.support.design.widget.TabLayout) shelf.findViewById(R.id.tableLayout)).getTabAt(1).select();
        waitShown(shelf, "地方立法研究");
        tapRow(shelf, "地方立法研究");
        // The second tab's item has no address. The PDF viewer still starts, but it only shows the
        // 暂无数据 toast.
        next(shelf, PDFViewActivity.class);
        assertEquals("暂无数据", latestToast());
    }
}
