/*
 * Drives the evaluation tab of the proposal detail screen for proposal 501 under Robolectric. open
 * logs a user in with a chosen pdepartid, builds ProposalDetailActivity and returns pager page 3
 * once its unit text has loaded. Each test then fills the form with check and type, taps save, and
 * reads the result back twice: from the screen, and from the server through stored. open sets the
 * detail field, and the photo steps need it to catch the picker intent and feed its result back,
 * so open must run first. pdepartid "1" gives the form that requires a photo; "8" gives the
 * Shenyang form.
 */
package com.cyvadex.lnppc.activity.proposal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.cyvadex.lnppc.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.nio.file.Files;

/** The delegate evaluates how the proposal was handled, with a photo that is uploaded first. */
public class ProposalEvaluationTest extends ProposalScreenTest {

    /**
     * Set by open. The picker's started intent and its result both go through this activity's
     * shadow, so it stays null until open has run.
     */
    private Activity detail;

    /**
     * setPdepartid is chained on what loginAs returns, so the department is in place before the
     * detail screen is built.
     */
    private View open(String user, String pdepartid) throws Exception {
        loginAs(user).setPdepartid(pdepartid);
        detail = Robolectric.buildActivity(ProposalDetailActivity.class,
                new Intent().putExtra("REQUEST", item("501", "关于加强农村饮水安全保障的建议"))).setup().get();
        // The page lookup reads through the pager's adapter, so the test waits for an adapter to
        // be set before it asks for page 3.
        waitFor("tabs", () -> ((android.support.v4.view.ViewPager) detail.findViewById(R.id.viewPager)).getAdapter() != null);
        View page = ProposalDetailTest.page(detail, 3);
        // The "（主办）" unit text marks that the evaluation data has reached the page. Asserting on
        // the form any earlier would read empty fields.
        waitFor("evaluation", () -> "省水利厅（主办）".equals(ProposalDetailTest.text(page, R.id.txt_unit)));
        return page;
    }

    /**
     * setChecked fires the radio's change listeners just as a tap would, so the form registers the
     * answer.
     */
    private static void check(View page, int id) {
        ((RadioButton) page.findViewById(id)).setChecked(true);
    }

    private static void type(View page, int id, String text) {
        ((TextView) page.findViewById(id)).setText(text);
    }

    /**
     * Asks the server directly for proposal 501's saved evaluation, without the screen, and
     * returns its data object.
     */
    private JSONObject stored() throws Exception {
        return ask("/api/proposal/getProposalEvaluate", "{\"infoid\":\"501\"}").getJSONObject("data");
    }

    @Test
    public void evaluatesWithAPhotoUploadedFirst() throws Exception {
        View page = open("zhangwei", "1");
        check(page, R.id.rb_unsatisfied);
        type(page, R.id.edit_satisfaction, "水质仍不稳定");
        // Both permissions are granted before the photo tap, so the tap reaches the point of
        // starting the picker that the next line expects.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        tap(page.findViewById(R.id.img_proposal));
        // The picker must have been started for a result, and receiveResult below answers that
        // same intent.
        Intent toPicker = shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, toPicker.getAction());
        // A temp .jpg holding a few bytes is handed back as a file Uri, as though the user had
        // picked it.
        File photo = File.createTempFile("water", ".jpg");
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        shadowOf(detail).receiveResult(toPicker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        tap(page.findViewById(R.id.btn_save));
        // linear_detail turning visible marks the switch from the form to the saved view.
        waitFor("saved evaluation shown", () -> page.findViewById(R.id.linear_detail).getVisibility() == View.VISIBLE);
        // the saved view shows the answers by name
        assertEquals("不满意，水质仍不稳定", ProposalDetailTest.text(page, R.id.txt_satisfaction));
        // The follow-up radio was never set, so the saved view shows "否".
        assertEquals("否", ProposalDetailTest.text(page, R.id.txt_follow));
        assertEquals(View.GONE, page.findViewById(R.id.btn_save).getVisibility());
        JSONObject saved = stored();
        // resultstate reads "1" after a save. The refused case below shows it still at "0".
        assertEquals("1", saved.getString("resultstate"));
        // The url must point at the local server's /files/ path and keep the picked file's "water"
        // prefix, which shows the photo was uploaded before the save. The message argument prints
        // the actual url if the match fails.
        assertTrue(saved.getString("imgurl"), saved.getString("imgurl").matches("http://127\\.0\\.0\\.1:\\d+/files/\\d+/water.*\\.jpg"));
        // the reload after saving shows the stored photo alone: the preview gets one picture, not the picked and the stored one
        tap(page.findViewById(R.id.img_proposal));
        // The preview intent's REQUEST list must hold exactly the stored url, one entry and not
        // two.
        assertEquals(java.util.Collections.singletonList(saved.getString("imgurl")),
                shadowOf(detail).getNextStartedActivityForResult().intent.getStringArrayListExtra("REQUEST"));
    }

    @Test
    public void checksReasonFollowUpAndPhoto() throws Exception {
        View page = open("zhangwei", "1");
        check(page, R.id.rb_unsatisfied);
        // The saves fail in a fixed order: first the missing reason, then the follow-up text, then
        // the photo.
        tap(page.findViewById(R.id.btn_save));
        assertEquals("请填写不满意的原因", latestToast());
        type(page, R.id.edit_satisfaction, "原因");
        check(page, R.id.rb_follow_yes);
        // Choosing follow-up "yes" makes edit_follow visible, and its text then becomes required.
        assertEquals(View.VISIBLE, page.findViewById(R.id.edit_follow).getVisibility());
        tap(page.findViewById(R.id.btn_save));
        assertEquals("请填写需要进一步落实的事项", latestToast());
        type(page, R.id.edit_follow, "跟踪水厂改造");
        tap(page.findViewById(R.id.btn_save));
        assertEquals("请上传一张图片", latestToast());
        // The refused saves left the stored state at "0".
        assertEquals("0", stored().getString("resultstate"));
    }

    /** Shenyang (pdepartid 8): an opinion and at least one evaluation option, no photo needed. */
    @Test
    public void shenyangNeedsOpinionAndOption() throws Exception {
        View page = open("zhangwei", "8");
        // With pdepartid 8 the Shenyang block shows. It asks first for an opinion, then for an
        // option, and never for a photo.
        assertEquals(View.VISIBLE, page.findViewById(R.id.linear_shenyang).getVisibility());
        tap(page.findViewById(R.id.btn_save));
        assertEquals("请输入意见建议", latestToast());
        type(page, R.id.edit_opinion, "答复及时");
        tap(page.findViewById(R.id.btn_save));
        assertEquals("请选择评价内容", latestToast());
        tap(page.findViewById(R.id.linear_evaluate));
        waitFor("options", () -> popup() != null);
        ListView options = popup().findViewById(R.id.mylistview);
        // Row 1 is built straight from the popup's adapter with no convert view, and its txt_item
        // is tapped to pick "沟通充分". txt_ok then confirms the choice.
        tap(options.getAdapter().getView(1, null, options).findViewById(R.id.txt_item));
        tap(popup().findViewById(R.id.txt_ok));
        assertEquals("沟通充分", ProposalDetailTest.text(page, R.id.txt_evaluate));
        tap(page.findViewById(R.id.btn_save));
        waitFor("saved", () -> page.findViewById(R.id.linear_shenyang_detail).getVisibility() == View.VISIBLE);
        assertEquals("沟通充分", ProposalDetailTest.text(page, R.id.txt_evaluate_content));
        // The saved Shenyang view shows the picked option and the result "满意".
        assertEquals("满意", ProposalDetailTest.text(page, R.id.txt_result));
    }
}
