/*
 * Covers the evaluation page of the supervision detail, found at pager index 2. openEvaluation
 * logs in, attaches a header user with a real name to the item, opens the detail and waits until
 * the evaluation shows the main organiser. The tests save a rating, check that dissatisfaction
 * needs a remark, pick an organiser, and check that after a failed load the organiser row starts
 * nothing. page finds the evaluation fragment among the screen's fragments, so its own row is the
 * one tapped.
 */
package com.cyvadex.lnppc.activity.supervision;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.cyvadex.commonlibrary.server.BaseAction;
import com.cyvadex.datalibrary.webapi.vo.response.GetProposalListRetInfo;
import com.cyvadex.lnppc.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SupervisionEvaluationTest extends ItemScreenTest {

    private SupervisionDetailActivity openEvaluation() throws Exception {
        loginAs("sunhong");
        GetProposalListRetInfo.ProposalItemInfo item = item("1101", "老旧小区加装电梯进度缓慢");
        // Unlike the failed-load test, this item carries a header user, set before the item goes
        // into the intent.
        GetProposalListRetInfo.HeaderUserInfo poster = new GetProposalListRetInfo.HeaderUserInfo();
        poster.setRealname("孙红");
        item.setHeaderuser(poster);
        SupervisionDetailActivity activity = Robolectric.buildActivity(SupervisionDetailActivity.class,
                new Intent().putExtra("REQUEST", item)).setup().get();
        // Waiting for the detail first means the pager's pages exist before switching to index 2.
        waitShown(activity, "城市建设");
        ((ViewPager) activity.findViewById(R.id.viewPager)).setCurrentItem(2);
        waitShown(activity, "市住建局（主办）");
        return activity;
    }

    /** When the evaluation fails to load, tapping the organiser row does nothing (it crashed). */
    @Test
    public void organiserRowAfterFailedLoad() throws Exception {
        loginAs("sunhong");
        SupervisionDetailActivity activity = Robolectric.buildActivity(SupervisionDetailActivity.class,
                new Intent().putExtra("REQUEST", item("1101", "老旧小区加装电梯进度缓慢"))).setup().get();
        waitShown(activity, "城市建设");
        // The server address is redirected only after the detail has loaded, so the request made
        // on switching to the evaluation page is the one sent to the failing path.
        System.setProperty(BaseAction.SERVER_PROPERTY, "http://127.0.0.1:" + server.getPort() + "/down");
        ((ViewPager) activity.findViewById(R.id.viewPager)).setCurrentItem(2);
        // A toast is the sign that the failed request has been handled.
        waitFor("the evaluation's request to fail", () -> latestToast() != null);
        // The id linear_unit also occurs on the reply page, so the row is looked up within the
        // evaluation fragment's view.
        page(activity, SupervisionEvaluationFragment.class).findViewById(R.id.linear_unit).performClick();
        // Null means the tap started no organiser picker.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    /** The delegate rates the organiser's handling; the page then shows the rating. */
    @Test
    public void evaluate() throws Exception {
        SupervisionDetailActivity activity = openEvaluation();
        click(activity, R.id.rb_satisfied_basic);
        type(activity, R.id.edit_satisfaction, "进度还需加快");
        click(activity, R.id.btn_save);
        // The saved rating shows as its label and the typed remark joined by a comma.
        waitShown(activity, "基本满意，进度还需加快");
        // Once the rating is saved, the save button is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.btn_save).getVisibility());
    }

    /** "不满意" needs a reason; the organiser picker lists the item's organisers for rating. */
    @Test
    public void dissatisfiedNeedsReasonAndOrganiserPicker() throws Exception {
        SupervisionDetailActivity activity = openEvaluation();
        click(activity, R.id.rb_dissatisfied);
        click(activity, R.id.btn_save);
        // Dissatisfied without a remark keeps the page open and shows the hint.
        assertEquals(activity.getString(R.string.proposal_add_evaluation_satisfaction_hint), latestToast());
        page(activity, SupervisionEvaluationFragment.class).findViewById(R.id.linear_unit).performClick();
        // With the evaluation loaded, the same row starts the organisers list for a result.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        SupervisionOrganizersListActivity organisers = Robolectric.buildActivity(SupervisionOrganizersListActivity.class, pick)
                .setup().get();
        waitShown(organisers, "区城管局");
        clickText(organisers, "区城管局");
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, shadowOf(organisers).getResultIntent());
        // The picked unit then shows with the co-organiser suffix.
        waitShown(activity, "区城管局（协办）");
    }
}
