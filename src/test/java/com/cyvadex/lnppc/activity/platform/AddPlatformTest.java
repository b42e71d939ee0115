/*
 * Fills in the form for a new platform item as hejing and checks three things: what a save stores,
 * the order of the form's checks, and the duplicate-title question. Area and file picks are done
 * by hand. The test takes the started-for-result intent from the activity's shadow, then either
 * builds the picker screen from it or makes up a result, and hands the result back with
 * receiveResult. After a save, the item is looked up through savedItem, which goes through the
 * list and detail screens.
 */
package com.cyvadex.lnppc.activity.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.view.View;

import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.activity.supervision.ItemScreenTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.nio.file.Files;

public class AddPlatformTest extends ItemScreenTest {

    /**
     * Logs in before building the form, so the form starts with hejing's session.
     */
    private AddPlatformActivity open() throws Exception {
        loginAs("hejing");
        return Robolectric.buildActivity(AddPlatformActivity.class).setup().get();
    }

    /**
     * Tapping the area row starts PlatformUnitListActivity for a result. The test builds that
     * screen from the recorded intent, taps the name and passes its result intent back with
     * RESULT_OK.
     */
    private void pickArea(AddPlatformActivity activity, String name) {
        click(activity, R.id.linear_area);
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        PlatformUnitListActivity areas = Robolectric.buildActivity(PlatformUnitListActivity.class, pick).setup().get();
        waitShown(areas, name);
        clickText(areas, name);
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, shadowOf(areas).getResultIntent());
    }

    /** Picks a file as the device's picker hands it back. */
    private void pick(Activity activity, String name) throws Exception {
        // Writes a three-byte file into the app cache and hands back its file Uri as the result
        // data. A tap that starts a picker must come first, or there is no recorded intent to
        // answer.
        File file = new File(app.getCacheDir(), name);
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    /**
     * Sets the title, the area 营商环境, the content and one photo. The type, publicity and video are
     * left to each test.
     */
    private void fill(AddPlatformActivity activity, String title) throws Exception {
        type(activity, R.id.edit_title, title);
        pickArea(activity, "营商环境");
        type(activity, R.id.edit_content, "办事窗口少，排队时间长。");
        pickPhoto(activity);
    }

    /** A closed item for people and enterprises with a photo and a video; the list then holds it, not yet handled. */
    @Test
    public void submitItem() throws Exception {
        AddPlatformActivity activity = open();
        fill(activity, "政务大厅窗口不足");
        // People is chosen from the start (formChecks deselects it), so one tap on enterprise
        // gives 群众、企业. txt_nok gives 不公开.
        click(activity, R.id.txt_enterprise);
        click(activity, R.id.txt_nok);
        click(activity, R.id.img_video);
        pick(activity, "clip.mp4");
        // The delete icon turning visible marks the picked video as attached.
        waitFor("video kept", () -> activity.findViewById(R.id.img_delete).getVisibility() == View.VISIBLE);
        click(activity, R.id.btn_ok);
        waitFor("saved", activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        PlatformDetailActivity detail = savedItem(PlatformListActivity.class, PlatformDetailActivity.class, "政务大厅窗口不足", "营商环境");
        assertTrue(shown(detail).contains("群众、企业"));
        assertTrue(shown(detail).contains("不公开"));
        // waiting to be handed on: no reply or evaluation tab yet
        assertEquals(2, ((TabLayout) detail.findViewById(R.id.tableLayout)).getTabCount());
        click(detail, R.id.linear_video);
        assertEquals("video/*", shadowOf(detail).getNextStartedActivity().getType());
    }

    /** The form's checks, in order; at least one type must be chosen. */
    @Test
    public void formChecks() throws Exception {
        AddPlatformActivity activity = open();
        // Each press of OK shows the hint for the first missing field, in this order: title, area,
        // reply time, content, photo, type.
        click(activity, R.id.btn_ok);
        assertEquals(activity.getString(R.string.add_proposal_title_hint), latestToast());
        type(activity, R.id.edit_title, "政务大厅窗口不足");
        click(activity, R.id.btn_ok);
        assertEquals(activity.getString(R.string.supervision_add_area_hint), latestToast());
        pickArea(activity, "营商环境");
        // Emptying the reply time field reaches its check, and a time written like 2026-12-01
        // 09:00 passes it.
        type(activity, R.id.txt_data, "");
        click(activity, R.id.btn_ok);
        assertEquals(activity.getString(R.string.supervision_reply_time_hint), latestToast());
        type(activity, R.id.txt_data, "2026-12-01 09:00");
        click(activity, R.id.btn_ok);
        assertEquals(activity.getString(R.string.add_proposal_content_hint), latestToast());
        type(activity, R.id.edit_content, "排队时间长。");
        click(activity, R.id.btn_ok);
        assertEquals(activity.getString(R.string.supervision_add_picture_hint), latestToast());
        pickPhoto(activity);
        // Tapping people clears the only chosen type, so the type check fails and the screen stays
        // open.
        click(activity, R.id.txt_people);
        click(activity, R.id.btn_ok);
        assertEquals(activity.getString(R.string.supervision_add_type_hint), latestToast());
        assertFalse(activity.isFinishing());
    }

    /** A title already taken asks first; confirming saves the item with its photo and video all the same. A failed pick asks again. */
    @Test
    public void duplicateTitleAndFailedPick() throws Exception {
        AddPlatformActivity activity = open();
        click(activity, R.id.img_video);
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        // A result intent with no data Uri gives the 请重新选择图片 toast.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent());
        assertEquals("请重新选择图片", latestToast());
        fill(activity, "社区医院夜间无值班");
        click(activity, R.id.img_video);
        pick(activity, "clip.mp4");
        waitFor("video kept", () -> activity.findViewById(R.id.img_delete).getVisibility() == View.VISIBLE);
        click(activity, R.id.btn_ok);
        // The duplicate-title question shows as a popup window. confirmAlert accepts it, and the
        // save goes on to finish the screen.
        waitFor("question", () -> shadowOf(app).getLatestPopupWindow() != null
                && shadowOf(app).getLatestPopupWindow().isShowing());
        confirmAlert();
        waitFor("saved", activity::isFinishing);
        PlatformDetailActivity detail = savedItem(PlatformListActivity.class, PlatformDetailActivity.class, "社区医院夜间无值班", "营商环境");
        // Both the picture and video rows show on the detail, so the confirmed save kept both
        // attachments.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.linear_picture).getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.linear_video).getVisibility());
    }
}
