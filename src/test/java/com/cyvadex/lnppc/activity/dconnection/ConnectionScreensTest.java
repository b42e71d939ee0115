/*
 * Tests the dual-contact record screens. It adds a record with a type, time, content and photo,
 * edits an existing one, refuses a team type without participants and turns a photo. It also
 * covers the list's type filter, long-press delete and row open, and the staff review. dcontact
 * reads the current user's records straight from the server through LnppcAction, so each test
 * checks stored state. item builds a record carrying only an id, from which the edit and detail
 * screens load the rest. pickContactType opens the type picker and answers it with a hand-made
 * category, as if the user had chosen it.
 */
package com.cyvadex.lnppc.activity.dconnection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cyvadex.datalibrary.webapi.vo.request.GetRecordListInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetCategoryRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetRecordListRetInfo;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.activity.resumption.RecordScreenTest;
import com.cyvadex.lnppc.server.LnppcAction;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;

public class ConnectionScreensTest extends RecordScreenTest {

    /** The current user's dual-contact record with this id or title, or null. */
    private GetRecordListRetInfo.RecordItemInfo dcontact(Activity activity, Object idOrTitle) throws Exception {
        GetRecordListInfo info = new GetRecordListInfo();
        info.setUserData(app.getCurUser());
        for (GetRecordListRetInfo.RecordItemInfo item : new LnppcAction(activity).getDcontactList(info).getData()) {
            if (idOrTitle.equals(item.getId()) || idOrTitle.equals(item.getTitle())) {
                return item;
            }
        }
        return null;
    }

    /**
     * Only the id is set; the receiving screen must fetch every other field from the server.
     */
    private static GetRecordListRetInfo.RecordItemInfo item(int id) {
        GetRecordListRetInfo.RecordItemInfo record = new GetRecordListRetInfo.RecordItemInfo();
        record.setId(id);
        return record;
    }

    private static void pickContactType(Activity activity, String id, int isteam) {
        click(activity, R.id.linear_type);
        GetCategoryRetInfo.CategoryItemInfo type = new GetCategoryRetInfo.CategoryItemInfo();
        type.setId(id);
        type.setName("联系人大代表");
        // isteam 1 marks a team type, which needs participants before it can be saved; with 0 the
        // logged-in user is filled in as the person.
        type.setIsteam(isteam);
        // answer delivers the picker's result, so the click that opens the picker has to come
        // first.
        answer(activity, new Intent().putExtra("REQUEST", type));
    }

    @Test
    public void delegateAddsARecordWithAPhotoThenEditsAnother() throws Exception {
        loginAs("zhangwei");
        // The add screen is opened with 1017 for the delegate login and 1018 for the staff login;
        // 1019 plus a REQUEST item is the edit mode the list starts further down.
        Activity activity = Robolectric.buildActivity(AddConnectionActivity.class,
                new Intent().putExtra("PUSH_MESSAGE", 1017)).setup().get();
        type(activity, R.id.edit_name, TITLE);
        pickContactType(activity, "301", 0);
        // Picking a non-team type fills the person field with the logged-in user's name.
        assertEquals("张伟", ((TextView) activity.findViewById(R.id.txt_personal)).getText().toString());
        type(activity, R.id.txt_time, "2026-12-01 09:00");
        type(activity, R.id.edit_content, CONTENT);
        pickPhoto(activity);
        click(activity, R.id.btn_submit);
        // The activity finishing is taken as the sign that the save call completed.
        waitFor("the record saved", activity::isFinishing);
        // A record sent with btn_submit is read back with state 0.
        assertEquals(0, dcontact(activity, TITLE).getState());

        Activity edit = Robolectric.buildActivity(AddConnectionActivity.class,
                new Intent().putExtra("PUSH_MESSAGE", 1019).putExtra("REQUEST", item(601))).setup().get();
        waitFor("the record", () -> ((TextView) edit.findViewById(R.id.edit_name)).length() > 0);
        type(edit, R.id.edit_name, "联系选区群众座谈听取养老服务意见");
        click(edit, R.id.btn_save);
        waitFor("the record saved", edit::isFinishing);
        assertEquals("联系选区群众座谈听取养老服务意见", dcontact(edit, 601).getTitle());
        // Saving an edit through btn_save leaves the record in state 2, where submitting a new one
        // gave 0.
        assertEquals(2, dcontact(edit, 601).getState());
    }

    @Test
    public void aTeamTypeIsRefused() throws Exception {
        loginAs("zhaomin");
        Activity activity = Robolectric.buildActivity(AddConnectionActivity.class,
                new Intent().putExtra("PUSH_MESSAGE", 1018)).setup().get();
        type(activity, R.id.edit_name, TITLE);
        pickContactType(activity, "302", 1);
        // btn_modify is pressed as the submit action; with no participants picked it only shows a
        // toast and the activity stays open.
        click(activity, R.id.btn_modify);
        assertEquals("请选择参与人员", latestToast());
        assertEquals(false, activity.isFinishing());
    }

    @Test
    public void aTeamTypeIsSavedWithItsParticipants() throws Exception {
        loginAs("zhaomin");
        Activity activity = Robolectric.buildActivity(AddConnectionActivity.class,
                new Intent().putExtra("PUSH_MESSAGE", 1018)).setup().get();
        type(activity, R.id.edit_name, TITLE);
        pickContactType(activity, "302", 1);
        // Picking a participant supplies what the refused case lacked, so the same steps now save.
        pickZhangwei(activity);
        type(activity, R.id.txt_time, "2026-12-01 09:00");
        type(activity, R.id.edit_content, CONTENT);
        pickPhoto(activity);
        click(activity, R.id.btn_modify);
        waitFor("the record saved", activity::isFinishing);
        assertNotNull(dcontact(activity, TITLE));
    }

    @Test
    public void turningAPickedPhotoKeepsThePhotoFile() throws Exception {
        loginAs("zhangwei");
        Activity activity = Robolectric.buildActivity(AddConnectionActivity.class,
                new Intent().putExtra("PUSH_MESSAGE", 1017)).setup().get();
        pickPhoto(activity);
        // The first photo row's turn button is hidden until the photo is ready, hence the wait on
        // its visibility.
        View turn = list(activity).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.img_rotate);
        waitFor("the turn button", () -> turn.getVisibility() == View.VISIBLE);
        turn.performClick();
        // The turned image is written to a fixed file name in the cache directory, so the test
        // checks that this file exists.
        assertTrue(new File(activity.getCacheDir(), "scene.jpg").isFile());
    }

    @Test
    public void listFiltersByTypeDeletesWithALongPressAndOpensTheDetail() throws Exception {
        loginAs("zhangwei");
        Activity activity = Robolectric.buildActivity(ConnectionListActivity.class).setup().get();
        waitFor("my records", () -> rows(activity) == 1);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // This user's only record shows the submitted state text.
        assertEquals("已提交", ((TextView) row(list, 0).findViewById(R.id.txt_state)).getText().toString());
        row(list, 0).performClick();
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddConnectionActivity.class.getName(), edit.getComponent().getClassName());
        // Tapping a row opens the add screen in edit mode 1019.
        assertEquals(1019, edit.getIntExtra("PUSH_MESSAGE", 0));

        click(activity, R.id.linear_campaign_type);
        GetCategoryRetInfo.CategoryItemInfo type = new GetCategoryRetInfo.CategoryItemInfo();
        type.setId("302");
        // Answering with type 302 filters to a type the record does not have, so the list empties;
        // 301 brings the record back.
        answer(activity, new Intent().putExtra("REQUEST", type));
        waitFor("no record of the type", () -> rows(activity) == 0);
        // The same category object is reused, with its id changed before the second answer.
        type.setId("301");
        click(activity, R.id.linear_campaign_type);
        answer(activity, new Intent().putExtra("REQUEST", type));
        waitFor("the record of the type", () -> rows(activity) == 1);

        row(list, 0).performLongClick();
        // Confirming in the long-press popup deletes the record, and the server then no longer
        // returns record 601.
        popupClick(R.id.text_ok);
        waitFor("the record deleted", () -> rows(activity) == 0);
        assertNull(dcontact(activity, 601));
    }

    @Test
    public void staffApproveOrRejectARecord() throws Exception {
        loginAs("zhaomin");
        Activity activity = Robolectric.buildActivity(ConnectionDetailActivity.class,
                new Intent().putExtra("REQUEST", item(601))).setup().get();
        waitFor("the record", () -> ((TextView) activity.findViewById(R.id.txt_name)).length() > 0);
        // For the staff login the review bar is shown while the record awaits review.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.linear_shenhe).getVisibility());
        click(activity, R.id.btn_ok);
        waitFor("the review", activity::isFinishing);
        // Approval moves the stored state to 1.
        assertEquals(1, dcontact(activity, 601).getState());

        Activity again = Robolectric.buildActivity(ConnectionDetailActivity.class,
                new Intent().putExtra("REQUEST", item(601))).setup().get();
        waitFor("the record", () -> ((TextView) again.findViewById(R.id.txt_name)).length() > 0);
        // Reopening after approval shows linear_ok and hides the review bar, so the record cannot
        // be reviewed a second time from this screen.
        assertEquals(View.VISIBLE, again.findViewById(R.id.linear_ok).getVisibility());
        assertEquals(View.GONE, again.findViewById(R.id.linear_shenhe).getVisibility());
    }
}
