/*
 * Covers the bill detail screen for bill 801. page builds the activity on its first call and
 * reuses it afterwards. It switches the pager and returns the view of that tab's fragment from
 * BillTabListAdapter. The first test reads the detail, reply and log tabs, and follows a reply
 * file row into ProposalFileListActivity. The second test repeats the proposal evaluation checks
 * on the bill: reason, follow-up, photo, in that order. It then reads the saved evaluation from
 * the proposal endpoint, using infoid 801.
 */
package com.cyvadex.lnppc.activity.proposal.bill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.activity.proposal.ProposalFileListActivity;
import com.cyvadex.lnppc.activity.proposal.ProposalScreenTest;
import com.cyvadex.lnppc.adapter.proposal.bill.BillTabListAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.nio.file.Files;

/** A bill's detail, reply with its files and log; evaluating how it was handled. */
public class BillDetailTest extends ProposalScreenTest {

    /**
     * JUnit makes a fresh test instance for each method, so this starts null in every test. The
     * first page call then logs in and builds the screen.
     */
    private Activity detail;

    private View page(int index) throws Exception {
        if (detail == null) {
            loginAs("zhangwei");
            detail = Robolectric.buildActivity(BillDetailActivity.class, new Intent().putExtra("REQUEST",
                    item("801", "关于制定省公共数据管理条例的议案"))).setup().get();
            waitFor("tabs", () -> ((ViewPager) detail.findViewById(R.id.viewPager)).getAdapter() != null);
        }
        ViewPager pager = detail.findViewById(R.id.viewPager);
        pager.setCurrentItem(index);
        // tap clicks the pager and idles the main looper, which lets the page switch settle before
        // the fragment's view is read.
        tap(pager);
        // The fragment comes from the adapter's fragments array by index, so the index must lie
        // within the four tabs.
        return ((BillTabListAdapter) pager.getAdapter()).fragments[index].getView();
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void readsDetailReplyFilesAndLog() throws Exception {
        View info = page(0);
        assertEquals(4, ((TabLayout) detail.findViewById(R.id.tableLayout)).getTabCount());
        // txt_id showing "Y001" marks that the bill's detail has loaded.
        waitFor("detail", () -> "Y001".equals(text(info, R.id.txt_id)));
        assertEquals("李娜、王强", text(info, R.id.txt_seconder));

        View reply = page(1);
        waitFor("reply", () -> "财函〔2026〕3号".equals(text(reply, R.id.txt_company)));
        assertEquals("省财政厅（主办）", text(reply, R.id.txt_unit));
        // Row 1 of the reply tab's list is the "答复正文" entry. Tapping it starts the file list with
        // that title.
        View file = rows(reply, R.id.recyclerView).get(1);
        assertEquals("答复正文", text(file, R.id.txt_title));
        tap(file);
        // The file list is built from the intent the detail screen started, so it receives the
        // entry's extras.
        Activity files = Robolectric.buildActivity(ProposalFileListActivity.class, started(detail)).setup().get();
        assertEquals("答复正文", text(files, R.id.txt_common_top_titleTv));
        waitFor("reply files", () -> texts(root(files), R.id.recyclerView, R.id.txt_title).contains("议案答复.pdf"));

        View log = page(2);
        // The log tab lists the bill's steps, among them "代表提出议案".
        waitFor("log", () -> texts(log, R.id.recyclerView, R.id.txt_title).contains("代表提出议案"));
    }

    @Test
    public void evaluatesWithAPhotoAfterTheChecks() throws Exception {
        View page = page(3);
        waitFor("evaluation", () -> "省财政厅（主办）".equals(text(page, R.id.txt_unit)));
        ((RadioButton) page.findViewById(R.id.rb_unsatisfied)).setChecked(true);
        tap(page.findViewById(R.id.btn_save));
        assertEquals("请填写不满意的原因", latestToast());
        ((TextView) page.findViewById(R.id.edit_satisfaction)).setText("进度慢");
        ((RadioButton) page.findViewById(R.id.rb_follow_yes)).setChecked(true);
        tap(page.findViewById(R.id.btn_save));
        assertEquals("请填写需要进一步落实的事项", latestToast());
        ((TextView) page.findViewById(R.id.edit_follow)).setText("年内出台");
        tap(page.findViewById(R.id.btn_save));
        // As with proposals, the photo check comes last, after the reason and the follow-up item.
        assertEquals("请上传一张图片", latestToast());

        // The permissions are granted before the photo tap, so the tap goes on to start the picker
        // whose intent is read next.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        tap(page.findViewById(R.id.img_proposal));
        Intent toPicker = shadowOf(detail).getNextStartedActivityForResult().intent;
        File photo = File.createTempFile("bill", ".jpg");
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 9});
        shadowOf(detail).receiveResult(toPicker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        tap(page.findViewById(R.id.btn_save));
        waitFor("saved evaluation shown", () -> page.findViewById(R.id.linear_detail).getVisibility() == View.VISIBLE);
        assertEquals("不满意，进度慢", text(page, R.id.txt_satisfaction));
        assertEquals("是", text(page, R.id.txt_follow));
        // With follow-up set to "是", the saved view also shows the follow-up item.
        assertEquals("年内出台", text(page, R.id.txt_follow_content));

        JSONObject saved = ask("/api/proposal/getProposalEvaluate", "{\"infoid\":\"801\"}").getJSONObject("data");
        // The bill's evaluation is stored under the proposal evaluation endpoint, using the bill's
        // id as infoid.
        assertTrue(saved.getString("imgurl").contains("/files/"));
    }
}
