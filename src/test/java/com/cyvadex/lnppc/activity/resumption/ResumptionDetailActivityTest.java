/*
 * Opens a record's detail by id as staff or as a delegate and checks what each sees. Staff get the
 * review buttons in linear_shenhe. Their approval or rejection changes the stored state, which the
 * tests read back through the user's record list. Approval leaves state 2 and rejection leaves
 * state 3.
 */
package com.cyvadex.lnppc.activity.resumption;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvadex.datalibrary.webapi.vo.response.GetRecordListRetInfo;
import com.cyvadex.lnppc.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Collections;

public class ResumptionDetailActivityTest extends RecordScreenTest {

    /**
     * Passes a record holding only the id and waits until its name is filled, which marks the load
     * done.
     */
    private Activity open(int id) {
        GetRecordListRetInfo.RecordItemInfo record = new GetRecordListRetInfo.RecordItemInfo();
        record.setId(id);
        Activity activity = Robolectric.buildActivity(ResumptionDetailActivity.class,
                new Intent().putExtra("REQUEST", record)).setup().get();
        waitFor("the record", () -> ((TextView) activity.findViewById(R.id.txt_name)).length() > 0);
        return activity;
    }

    /**
     * Throws NullPointerException if the id is not in the current user's list.
     */
    private int state(Activity activity, int id) throws Exception {
        return record(activity, id).getState();
    }

    /** Picks a preset reason in the reject list. */
    private static void pickReason(int position) {
        // Builds the row's view from the popup list's adapter, clicks its txt_item, then idles the
        // main looper so the choice's work runs.
        ListView list = popupView(R.id.mylistview);
        list.getAdapter().getView(position, null, list).findViewById(R.id.txt_item).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void staffApproveASubmittedRecord() throws Exception {
        loginAs("zhaomin");
        Activity activity = open(501);
        assertEquals("参加财政预算执行情况专题视察", ((TextView) activity.findViewById(R.id.txt_name)).getText().toString());
        assertEquals("张伟,李娜", ((TextView) activity.findViewById(R.id.txt_personal)).getText().toString());
        click(activity, R.id.txt_personal);
        Activity participants = Robolectric.buildActivity(ResumptionPersonalActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        // Record 501 lists two participants, matching the 张伟,李娜 line.
        assertEquals(2, rows(participants));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.linear_shenhe).getVisibility());
        click(activity, R.id.btn_ok);
        waitFor("the review", activity::isFinishing);
        assertEquals(2, state(activity, 501));
    }

    @Test
    public void staffRejectWithAPresetOrATypedReason() throws Exception {
        loginAs("zhaomin");
        Activity preset = open(504);
        click(preset, R.id.btn_no);
        // The first preset reason rejects at once, with no further input.
        pickReason(0);
        waitFor("the review", preset::isFinishing);
        assertEquals(3, state(preset, 504));

        Activity activity = open(501);
        click(activity, R.id.btn_no);
        // Position 2 instead leads to a box for a typed reason; saving it empty only shows a
        // toast, and saving the typed text rejects.
        pickReason(2);
        popupClick(R.id.btn_save);
        assertEquals("请输入驳回原因", latestToast());
        TextView typed = popupView(R.id.edit_content);
        typed.setText("缺少活动现场照片");
        popupClick(R.id.btn_save);
        waitFor("the review", activity::isFinishing);
        assertEquals(3, state(activity, 501));
    }

    @Test
    public void delegatesSeeNoReviewButtons() throws Exception {
        loginAs("zhangwei");
        Activity activity = open(503);
        // On record 503 a delegate sees the participant with the department in brackets, and
        // linear_ok is shown.
        assertEquals("张伟(财政经济委员会)", ((TextView) activity.findViewById(R.id.txt_personal)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.linear_ok).getVisibility());
        Activity submitted = open(501);
        // A submitted record shows a delegate no review buttons.
        assertEquals(View.GONE, submitted.findViewById(R.id.linear_shenhe).getVisibility());
    }

    @Test
    public void aRecordsPhotosOpenAtTheServersAddress() throws Exception {
        loginAs("zhangwei");
        Activity returned = open(502);
        row(returned.findViewById(R.id.recyclerView), 0).findViewById(R.id.img_item).performClick();
        // The photo tap passes a one-item list holding the address served() gives for the sample
        // picture.
        assertEquals(Collections.singletonList(served("/files/pictures/sample.png")),
                shadowOf(returned).getNextStartedActivity().getSerializableExtra("REQUEST"));
    }
}
