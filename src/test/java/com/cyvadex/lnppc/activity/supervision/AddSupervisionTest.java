/*
 * Exercises the form for a new supervision item as a logged-in delegate, handing picker results
 * back the way the device would. open logs in and builds the form. pickArea taps the area row,
 * builds the area list from the intent the form started, taps the named area and returns the
 * list's result intent. pick writes a small file to the cache and returns its file URI as the
 * picker's answer. fill combines title, area, content and a photo. The tests then submit, step
 * through the validation toasts in order, and confirm a duplicate title.
 */
package com.cyvadex.lnppc.activity.supervision;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.cyvadex.lnppc.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.nio.file.Files;

public class AddSupervisionTest extends ItemScreenTest {

    /**
     * Logs in before the build, so the form is created with that user already set.
     */
    private AddSupervisionActivity open() throws Exception {
        loginAs("sunhong");
        return Robolectric.buildActivity(AddSupervisionActivity.class).setup().get();
    }

    private void pickArea(AddSupervisionActivity activity, String name) {
        click(activity, R.id.linear_area);
        // The started intent is taken from the shadow before the result is delivered, because
        // receiveResult has to be given the same intent to match the pending request.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        SupervisionUnitListActivity areas = Robolectric.buildActivity(SupervisionUnitListActivity.class, pick).setup().get();
        waitShown(areas, name);
        clickText(areas, name);
        // Passing back whatever result intent the area list set completes the pick along the same
        // return path a real selection takes.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, shadowOf(areas).getResultIntent());
    }

    /** Picks a file as the device's picker hands it back. */
    private void pick(Activity activity, String name) throws Exception {
        // Any content will do; the file only has to exist so the form can open it through the file
        // URI handed back below.
        File file = new File(app.getCacheDir(), name);
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        // This consumes the next started for-result intent, so the tap that opens the picker must
        // come right before the call.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    private void fill(AddSupervisionActivity activity, String title) throws Exception {
        type(activity, R.id.edit_title, title);
        pickArea(activity, "生态环境");
        type(activity, R.id.edit_content, "路灯损坏多日，夜间出行不便。");
        // fill sets no item type; a test that needs a production item taps txt_production after
        // it.
        pickPhoto(activity);
    }

    /** A production item with its company, a photo and a video (kept as picked when it can't be compressed). */
    @Test
    public void submitItem() throws Exception {
        AddSupervisionActivity activity = open();
        fill(activity, "小区路灯损坏");
        // Choosing the production type makes company, contact and phone required, as formChecks
        // shows.
        click(activity, R.id.txt_production);
        type(activity, R.id.edit_business, "沈阳华通机械有限公司");
        type(activity, R.id.edit_contacts, "高峰");
        type(activity, R.id.edit_contacts_tele, "13900000009");
        click(activity, R.id.img_video);
        pick(activity, "clip.mp4");
        // The delete icon turning visible is the sign that the video was accepted; waiting on it
        // keeps the submit from racing the file handling.
        waitFor("video kept", () -> activity.findViewById(R.id.img_delete).getVisibility() == View.VISIBLE);
        click(activity, R.id.btn_ok);
        // isFinishing turning true marks a completed save that closed the form; the result code is
        // read only after that.
        waitFor("saved", activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // A new list screen is built and the item tapped to reach its detail, so the check reads
        // the saved item back instead of the form's own fields.
        String detail = shown(savedItem(SupervisionListActivity.class, SupervisionDetailActivity.class, "小区路灯损坏", "生态环境"));
        assertTrue(detail, detail.contains("生产经营类") && detail.contains("沈阳华通机械有限公司"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.video_flag).getVisibility());
    }

    /** The form's checks, in order; a production item needs company, contact and phone. */
    @Test
    public void formChecks() throws Exception {
        AddSupervisionActivity activity = open();
        // Each tap of OK with one field still missing shows that field's hint, so the order of the
        // toasts below is the order in which the form validates.
        click(activity, R.id.btn_ok);
        assertEquals(activity.getString(R.string.add_proposal_title_hint), latestToast());
        type(activity, R.id.edit_title, "小区路灯损坏");
        click(activity, R.id.btn_ok);
        assertEquals(activity.getString(R.string.supervision_add_area_hint), latestToast());
        pickArea(activity, "生态环境");
        // The reply time is checked right after the area, and an emptied value is rejected.
        type(activity, R.id.txt_data, "");
        click(activity, R.id.btn_ok);
        assertEquals(activity.getString(R.string.supervision_reply_time_hint), latestToast());
        type(activity, R.id.txt_data, "2026-12-01 09:00");
        click(activity, R.id.btn_ok);
        assertEquals(activity.getString(R.string.add_proposal_content_hint), latestToast());
        type(activity, R.id.edit_content, "路灯损坏多日。");
        click(activity, R.id.btn_ok);
        assertEquals(activity.getString(R.string.supervision_add_picture_hint), latestToast());
        // With a photo present, the next checks concern the production fields, so the type is
        // switched only now.
        pickPhoto(activity);
        click(activity, R.id.txt_production);
        click(activity, R.id.btn_ok);
        assertEquals(activity.getString(R.string.supervision_add_business_hint), latestToast());
        type(activity, R.id.edit_business, "沈阳华通机械有限公司");
        click(activity, R.id.btn_ok);
        assertEquals(activity.getString(R.string.supervision_add_contacts_hint), latestToast());
        type(activity, R.id.edit_contacts, "高峰");
        click(activity, R.id.btn_ok);
        assertEquals(activity.getString(R.string.supervision_add_contacts_tele_hint), latestToast());
        // After the last missing field the form is still open, so no save took place.
        assertFalse(activity.isFinishing());
    }

    /** A title already taken asks first; confirming saves the item with its photo and video all the same. A failed pick asks again. */
    @Test
    public void duplicateTitleAndFailedPick() throws Exception {
        AddSupervisionActivity activity = open();
        click(activity, R.id.img_video);
        // An empty result intent carries no data URI; the form answers it with a toast asking for
        // a new pick.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent());
        assertEquals("请重新选择图片", latestToast());
        fill(activity, "夜间施工噪音扰民");
        click(activity, R.id.img_video);
        pick(activity, "clip.mp4");
        waitFor("video kept", () -> activity.findViewById(R.id.img_delete).getVisibility() == View.VISIBLE);
        click(activity, R.id.btn_ok);
        // The question about the taken title is a popup window, not a dialog, so it is looked up
        // through the application's latest popup before confirmAlert taps its OK.
        waitFor("question", () -> shadowOf(app).getLatestPopupWindow() != null
                && shadowOf(app).getLatestPopupWindow().isShowing());
        confirmAlert();
        waitFor("saved", activity::isFinishing);
        SupervisionDetailActivity detail = savedItem(SupervisionListActivity.class, SupervisionDetailActivity.class, "夜间施工噪音扰民", "生态环境");
        // Visible picture and video sections on the detail show that the attachments were saved
        // along with the confirmed duplicate.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.linear_picture).getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.linear_video).getVisibility());
    }
}
