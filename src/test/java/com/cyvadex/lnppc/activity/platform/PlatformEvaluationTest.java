/*
 * Rates the handling of item 2101 as its poster hejing, on page 2 of the detail screen's
 * ViewPager. openEvaluation gives the request item a poster object named 何静 and builds the screen.
 * It then waits for the evaluation page to show the main organiser. The tests then save a rating,
 * or fail to save one, and use the organiser picker.
 */
package com.cyvadex.lnppc.activity.platform;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.cyvadex.datalibrary.webapi.vo.response.GetProposalListRetInfo;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.activity.supervision.ItemScreenTest;

import org.junit.Test;
import org.robolectric.Robolectric;

public class PlatformEvaluationTest extends ItemScreenTest {

    private PlatformDetailActivity openEvaluation() throws Exception {
        loginAs("hejing");
        GetProposalListRetInfo.ProposalItemInfo item = item("2101", "公交站台缺少遮雨棚");
        // The poster object holds only the real name 何静.
        GetProposalListRetInfo.HeaderUserInfo poster = new GetProposalListRetInfo.HeaderUserInfo();
        poster.setRealname("何静");
        item.setHeaderuser(poster);
        PlatformDetailActivity activity = Robolectric.buildActivity(PlatformDetailActivity.class,
                new Intent().putExtra("REQUEST", item)).setup().get();
        waitShown(activity, "交通出行");
        ((ViewPager) activity.findViewById(R.id.viewPager)).setCurrentItem(2);
        waitShown(activity, "市交通局（主办）");
        return activity;
    }

    /** The delegate rates the organiser's handling; the page then shows the rating. */
    @Test
    public void evaluate() throws Exception {
        PlatformDetailActivity activity = openEvaluation();
        // Basic satisfaction with a note, once saved, shows as 基本满意 joined to the note by a comma,
        // and the save button is hidden.
        click(activity, R.id.rb_satisfied_basic);
        type(activity, R.id.edit_satisfaction, "遮雨棚还需加装座椅");
        click(activity, R.id.btn_save);
        waitShown(activity, "基本满意，遮雨棚还需加装座椅");
        assertEquals(View.GONE, activity.findViewById(R.id.btn_save).getVisibility());
    }

    /** "不满意" needs a reason; the organiser picker loads the organisers to rate (its mended address). */
    @Test
    public void dissatisfiedNeedsReasonAndOrganiserPicker() throws Exception {
        PlatformDetailActivity activity = openEvaluation();
        // Dissatisfied without a reason is refused with the satisfaction hint toast.
        click(activity, R.id.rb_dissatisfied);
        click(activity, R.id.btn_save);
        assertEquals(activity.getString(R.string.proposal_add_evaluation_satisfaction_hint), latestToast());
        // The organiser row is inside the PlatformEvaluationFragment page, found through page. The
        // picker is built from the recorded intent and its result handed back, after which 市公交集团
        // shows as co-organiser (协办).
        page(activity, PlatformEvaluationFragment.class).findViewById(R.id.linear_unit).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        PlatformOrganizersListActivity organisers = Robolectric.buildActivity(PlatformOrganizersListActivity.class, pick)
                .setup().get();
        waitShown(organisers, "市公交集团");
        clickText(organisers, "市公交集团");
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, shadowOf(organisers).getResultIntent());
        waitShown(activity, "市公交集团（协办）");
    }
}
