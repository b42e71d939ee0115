/*
 * Tests the record form, opened in a mode given by the PUSH_MESSAGE extra. 1014 and 1018 open an
 * empty form, and 1019 opens a stored record passed by id as REQUEST. Each test fills fields with
 * the helpers inherited from RecordScreenTest, submits, and then checks the outcome against the
 * list the server returns for the signed-in user. That list's first entry is taken as the record
 * just saved.
 */
package com.cyvadex.lnppc.activity.resumption;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cyvadex.datalibrary.webapi.vo.response.GetRecordListRetInfo;
import com.cyvadex.lnppc.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;

public class AddResumptionActivityTest extends RecordScreenTest {

    /**
     * The mode goes in PUSH_MESSAGE and the record in REQUEST; the record is null for a new form.
     */
    private Activity open(int mode, GetRecordListRetInfo.RecordItemInfo record) {
        return Robolectric.buildActivity(AddResumptionActivity.class,
                new Intent().putExtra("PUSH_MESSAGE", mode).putExtra("REQUEST", record)).setup().get();
    }

    /**
     * Builds a record carrying only its id; anything else the form shows must be loaded by that
     * id.
     */
    private GetRecordListRetInfo.RecordItemInfo record(int id) {
        GetRecordListRetInfo.RecordItemInfo record = new GetRecordListRetInfo.RecordItemInfo();
        record.setId(id);
        return record;
    }

    @Test
    public void submitsANewRecordWithAPhoto() throws Exception {
        loginAs("zhangwei");
        // With no record, mode 1014 gives a blank form whose participant line already shows the
        // signed-in delegate.
        Activity activity = open(1014, null);
        assertEquals("张伟", ((TextView) activity.findViewById(R.id.txt_personal)).getText().toString());
        submitNewRecord(activity);

        // Index 0 is taken as the new record; a delegate's submission gets state 1, against 2 for
        // the staff form below.
        GetRecordListRetInfo.RecordItemInfo saved = records(activity).getData().get(0);
        assertEquals(TITLE, saved.getTitle());
        assertEquals(1, saved.getState());
    }

    /** Staff's own record is saved approved once every field is filled; they may still modify it. */
    @Test
    public void refusesARecordUntilEachFieldIsFilled() throws Exception {
        loginAs("zhaomin");
        Activity activity = open(1018, null);
        // Each refused click only shows a toast for the first missing or too-short field, in the
        // order title, type, participants, time, content, photo. The form stays open. The
        // four-character title 走访企业 trips the ten-character minimum, and the ten-character content
        // trips the twenty-character one.
        click(activity, R.id.btn_modify);
        assertEquals("请输入标题", latestToast());
        type(activity, R.id.edit_name, "走访企业");
        click(activity, R.id.btn_modify);
        assertEquals("标题不能少于10个字", latestToast());
        type(activity, R.id.edit_name, TITLE);
        click(activity, R.id.btn_modify);
        assertEquals("请选择履职类型", latestToast());
        pickType(activity, "201", "视察调研");
        click(activity, R.id.btn_modify);
        assertEquals("请选择参与人员", latestToast());
        pickZhangwei(activity);
        assertEquals("张伟", ((TextView) activity.findViewById(R.id.txt_personal)).getText().toString());
        click(activity, R.id.btn_modify);
        assertEquals("请选择履职时间", latestToast());
        // The time is typed straight into the text view rather than chosen through a picker.
        type(activity, R.id.txt_time, "2026-12-01 09:00");
        click(activity, R.id.btn_modify);
        assertEquals("请输入履职内容", latestToast());
        type(activity, R.id.edit_content, "走访三家企业听取意见");
        click(activity, R.id.btn_modify);
        assertEquals("履职内容不能少于20个字", latestToast());
        type(activity, R.id.edit_content, CONTENT);
        click(activity, R.id.btn_modify);
        assertEquals("请添加现场图片", latestToast());
        // The form is still open after the last refusal, so finishing below can only follow from
        // adding the photo.
        assertFalse(activity.isFinishing());

        pickPhoto(activity);
        click(activity, R.id.btn_modify);
        waitFor("the record saved", activity::isFinishing);
        GetRecordListRetInfo.RecordItemInfo saved = records(activity).getData().get(0);
        // State 2 on the staff form, against 1 when a delegate submits.
        assertEquals(2, saved.getState());
        Activity detail = Robolectric.buildActivity(ResumptionDetailActivity.class,
                new Intent().putExtra("REQUEST", saved)).setup().get();
        // The detail's top-right label reading the modify string shows that the saved record can
        // still be changed.
        waitFor("the modify button", () -> activity.getString(R.string.modify)
                .equals(((TextView) detail.findViewById(R.id.txt_common_right_info)).getText().toString()));
    }

    @Test
    public void removesAPickedPhotoWithALongPress() throws Exception {
        loginAs("zhangwei");
        Activity activity = open(1014, null);
        pickPhoto(activity);
        RecyclerView grid = activity.findViewById(R.id.recyclerView);
        // One picked photo gives the grid two items; the long press plus the popup's OK removes
        // the photo and leaves one.
        assertEquals(2, grid.getAdapter().getItemCount());
        row(grid, 0).findViewById(R.id.img_item).performLongClick();
        popupClick(R.id.text_ok);
        assertEquals(1, grid.getAdapter().getItemCount());
    }

    /** Rotating a picked photo saves a rotated copy and leaves the user's own file be. */
    @Test
    public void rotatesAPickedPhotoAndKeepsTheOriginal() throws Exception {
        loginAs("zhangwei");
        Activity activity = open(1014, null);
        pickPhoto(activity);
        // The picked photo's file, checked at the end to still exist after rotating.
        File photo = new File(activity.getCacheDir(), "scene.jpg");
        RecyclerView grid = activity.findViewById(R.id.recyclerView);
        waitFor("the rotate button", () -> row(grid, 0).findViewById(R.id.img_rotate).getVisibility() == View.VISIBLE);
        // Counts the files in the app's image directory, so the rotation's single new file can be
        // asserted as count plus one.
        int saved = new File(app.getImgDir()).list().length;
        row(grid, 0).findViewById(R.id.img_rotate).performClick();
        assertEquals(saved + 1, new File(app.getImgDir()).list().length);
        assertTrue(photo.isFile());
    }

    @Test
    public void editsARejectedRecordAfterShowingTheReasonThenDeletesIt() throws Exception {
        loginAs("zhangwei");
        Activity activity = open(1019, record(502));
        // A non-empty title marks that record 502's stored fields have loaded into the form.
        waitFor("the record", () -> ((TextView) activity.findViewById(R.id.edit_name)).length() > 0);
        // popupView reads the most recently shown popup window, which holds the rejection reason
        // once the record loads.
        TextView reason = popupView(R.id.txt_content);
        assertEquals("现场图片不清晰", reason.getText().toString());
        type(activity, R.id.edit_name, TITLE);
        click(activity, R.id.btn_submit);
        waitFor("the record saved", activity::isFinishing);
        GetRecordListRetInfo.RecordItemInfo saved = record(activity, 502);
        assertEquals(TITLE, saved.getTitle());
        // Resubmitting the edited record with btn_submit puts its state back to 1.
        assertEquals(1, saved.getState());

        Activity again = open(1019, record(502));
        waitFor("the record", () -> ((TextView) again.findViewById(R.id.edit_name)).length() > 0);
        // On the edit form the top-right label deletes the record after the popup's OK; record()
        // then finds no id 502 in the user's list and returns null.
        again.findViewById(R.id.txt_common_right_info).performClick();
        popupClick(R.id.text_ok);
        waitFor("the record deleted", again::isFinishing);
        assertEquals(null, record(again, 502));
    }
}
