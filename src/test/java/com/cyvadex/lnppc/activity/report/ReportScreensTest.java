/*
 * Drives the report screens as a signed-in user. Each test builds a screen from an Intent and
 * waits for its data, then taps a row or button and reads the Intent the shadow activity recorded.
 * The next screen is built from that same Intent, so the chain runs from the list to the detail to
 * its files. The duty-report test instead opens the list from a reminder extra and builds the
 * detail from a hand-made item that carries only an id.
 */
package com.cyvadex.lnppc.activity.report;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.cyvadex.datalibrary.webapi.vo.response.GetPdfListRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetReportistRetInfo;

import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.activity.proposal.ProposalFileListActivity;
import com.cyvadex.lnppc.activity.resumption.RecordScreenTest;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ReportScreensTest extends RecordScreenTest {

    /**
     * Casts the found view, so the id must name a TextView on that activity's layout, or a
     * ClassCastException follows.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void readsAResearchReportAndListsItsFiles() throws Exception {
        loginAs("zhangwei");
        Activity list = Robolectric.buildActivity(ReportListActivity.class,
                new Intent().putExtra("title", "代表报告")).setup().get();
        // rows counts only items of view type 0, so an empty view shown before the load does not
        // satisfy the wait.
        waitFor("the research reports", () -> rows(list) == 1);
        row(list.findViewById(R.id.recyclerView), 0).performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(ResearchDetailActivity.class.getName(), intent.getComponent().getClassName());

        Activity detail = Robolectric.buildActivity(ResearchDetailActivity.class, intent).setup().get();
        // Both name and content must be filled before asserting; content is trimmed, so whitespace
        // alone does not count as loaded.
        waitFor("the report", () -> text(detail, R.id.txt_name).length() > 0
                && text(detail, R.id.txt_content).trim().length() > 0);
        assertEquals("关于农村养老服务情况的调研报告", text(detail, R.id.txt_name));
        assertEquals("调研组走访了五个乡镇的养老机构。", text(detail, R.id.txt_content).trim());
        assertEquals("张伟", text(detail, R.id.txt_writer));

        click(detail, R.id.linear_file);
        Intent files = shadowOf(detail).getNextStartedActivity();
        assertEquals(ProposalFileListActivity.class.getName(), files.getComponent().getClassName());
        Activity fileList = Robolectric.buildActivity(ProposalFileListActivity.class, files).setup().get();
        waitFor("the report's files", () -> rows(fileList) == 1);
        row(fileList.findViewById(R.id.recyclerView), 0).performClick();
        // The file row's tap passes its item as the REQUEST extra; its chapter URL must equal what
        // served() gives for the sample PDF path.
        assertEquals(served("/files/documents/sample.pdf"), ((GetPdfListRetInfo.PdfItemInfo) shadowOf(fileList)
                .getNextStartedActivity().getSerializableExtra("REQUEST")).getChapterurl());
    }

    @Test
    public void opensTheDutyReportTabFromAReminderAndReadsAReport() throws Exception {
        loginAs("zhaomin");
        Activity list = Robolectric.buildActivity(ReportListActivity.class,
                new Intent().putExtra("PUSH_MESSAGE", "617")).setup().get();
        // PUSH_MESSAGE "617" makes the list open on its third tab (index 2), checked right after
        // setup with no wait.
        assertEquals(2, ((ViewPager) list.findViewById(R.id.viewPager)).getCurrentItem());

        GetReportistRetInfo.ReportItemInfo item = new GetReportistRetInfo.ReportItemInfo();
        item.setId(802);
        // The detail gets an item holding only id 802, so its name can only come from what the
        // screen loads by that id.
        Activity detail = Robolectric.buildActivity(DutyDetailActivity.class,
                new Intent().putExtra("REQUEST", item)).setup().get();
        waitFor("the report", () -> text(detail, R.id.txt_name).length() > 0);
        assertEquals("2026年度代表履职报告", text(detail, R.id.txt_name));
    }
}
