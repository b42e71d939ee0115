/*
 * Tests the record list screens. It covers a delegate's own list with its type and time filter,
 * long-press deletion and opening a record, and the add button's round trip through the form. It
 * also covers title search and the staff review list with its state tabs, including when those
 * tabs fail to load. Filters are applied by answering the picker the screen started with a result
 * Intent, as the picker itself would.
 */
package com.cyvadex.lnppc.activity.resumption;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.cyvadex.commonlibrary.server.BaseAction;
import com.cyvadex.datalibrary.webapi.vo.response.GetCategoryRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetRecordListRetInfo;
import com.cyvadex.lnppc.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ResumptionManagerActivityTest extends RecordScreenTest {

    @Test
    public void filtersMyRecordsDeletesOneWithALongPressAndOpensAnother() throws Exception {
        loginAs("zhangwei");
        Activity activity = Robolectric.buildActivity(ResumptionManagerActivity.class,
                new Intent().putExtra("title", "履职记录")).setup().get();
        // zhangwei's list starts with four records, and the first shows the submitted state.
        waitFor("my records", () -> rows(activity) == 4);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        assertEquals("参加人大代表联络站接待选民活动", ((TextView) row(list, 0).findViewById(R.id.txt_title)).getText().toString());
        assertEquals("已提交", ((TextView) row(list, 0).findViewById(R.id.txt_state)).getText().toString());

        click(activity, R.id.linear_campaign_type);
        GetCategoryRetInfo.CategoryItemInfo type = new GetCategoryRetInfo.CategoryItemInfo();
        type.setId("202");
        // Type 202 with empty start and end times filters by type only, leaving one row, record
        // 502, which is deleted below.
        answer(activity, new Intent().putExtra("REQUEST", type).putExtra("startTime", "").putExtra("endTime", ""));
        waitFor("the records of the type", () -> rows(activity) == 1);

        row(list, 0).performLongClick();
        popupClick(R.id.text_ok);
        waitFor("the record deleted", () -> rows(activity) == 0);
        // The deletion is confirmed against the server's list, not only against the screen.
        assertEquals(null, record(activity, 502));

        click(activity, R.id.linear_campaign_type);
        GetCategoryRetInfo.CategoryItemInfo all = new GetCategoryRetInfo.CategoryItemInfo();
        all.setId("");
        // An empty type id with a time range filters by time only, which leaves record 501 alone.
        answer(activity, new Intent().putExtra("REQUEST", all).putExtra("startTime", "2026-10-01").putExtra("endTime", "2026-12-31"));
        waitFor("the records in the time range", () -> rows(activity) == 1);
        row(list, 0).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(ResumptionDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(501, ((GetRecordListRetInfo.RecordItemInfo) detail.getSerializableExtra("REQUEST")).getId());
    }

    @Test
    public void aDelegatesNewRecordGoesForReview() throws Exception {
        loginAs("zhangwei");
        Activity activity = Robolectric.buildActivity(ResumptionManagerActivity.class,
                new Intent().putExtra("title", "履职记录")).setup().get();
        waitFor("my records", () -> rows(activity) == 4);
        click(activity, R.id.img_common_top_rightImg);
        // The add button starts the form for a result; its Intent is kept so the same one can be
        // answered below.
        Intent add = shadowOf(activity).getNextStartedActivityForResult().intent;
        Activity form = Robolectric.buildActivity(AddResumptionActivity.class, add).setup().get();
        // the delegate's form: save or submit for review, not the staff's one button that approves
        assertTrue(form.findViewById(R.id.btn_submit).isShown());
        assertFalse(form.findViewById(R.id.btn_modify).isShown());
        submitNewRecord(form);
        // Delivering RESULT_OK back to the list makes it reload with five rows; the new record has
        // state 1.
        shadowOf(activity).receiveResult(add, Activity.RESULT_OK, null);
        waitFor("the new record listed", () -> rows(activity) == 5);
        assertEquals(1, records(activity).getData().get(0).getState());
    }

    @Test
    public void searchesMyRecordsByTitle() throws Exception {
        loginAs("zhangwei");
        Activity activity = Robolectric.buildActivity(ResumptionSearchActivity.class).setup().get();
        EditText search = activity.findViewById(R.id.edit_search);
        search.setText("走访");
        // The search is run through the keyboard's search action after the text is set.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor("the records found", () -> rows(activity) == 1);
        assertEquals("走访社区听取群众对教育的意见", ((TextView) row(activity.findViewById(R.id.recyclerView), 0)
                .findViewById(R.id.txt_title)).getText().toString());
    }

    @Test
    public void staffReviewListShowsTheRecordsOfEachStateTab() throws Exception {
        loginAs("zhaomin");
        Activity activity = Robolectric.buildActivity(ResumptionRecordActivity2.class).setup().get();
        // The staff list opens on the records waiting for review, two of them; the second row is
        // record 501.
        waitFor("the records waiting for review", () -> rows(activity) == 2);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        assertEquals("待审核", ((TextView) row(list, 0).findViewById(R.id.txt_state)).getText().toString());
        row(list, 1).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(ResumptionDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(501, ((GetRecordListRetInfo.RecordItemInfo) detail.getSerializableExtra("REQUEST")).getId());
    }

    /** With the tabs not loaded (the server unreachable), search and an added record do not crash. */
    @Test
    public void reviewListWithoutTabsTakesSearchAndAnAddedRecord() throws Exception {
        loginAs("zhaomin");
        // Port 1 on localhost refuses connections, as in the ranking tests, so the tabs never
        // load.
        System.setProperty(BaseAction.SERVER_PROPERTY, "http://127.0.0.1:1");
        Activity activity = Robolectric.buildActivity(ResumptionRecordActivity2.class).setup().get();
        waitFor("the failed load", () -> "网络请求失败，请稍后重试".equals(latestToast()));
        click(activity, R.id.img_search);
        // With no tabs, the search button starts no activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
        click(activity, R.id.img_add);
        // An empty result from the add form is taken without crashing the screen or finishing it.
        answer(activity, new Intent());
        assertFalse(activity.isFinishing());
    }
}
