/*
 * Walks a delegate through submitting a bill on AddBillActivity, then checks the stored record on
 * the server. The test saves after each step, and the toasts fix the check order: title, content,
 * at least ten seconders, and a reason when the bill is marked not public. pickSeconders runs a
 * two-level picker. A delegation list starts a delegate list, and the results are relayed back up
 * from delegates to delegations to the form. The ticks accumulate across calls: nine rows and then
 * one more make ten.
 */
package com.cyvadex.lnppc.activity.proposal.bill;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.activity.common.DelegateSelectListActivity;
import com.cyvadex.lnppc.activity.common.DelegationSelectListActivity;
import com.cyvadex.lnppc.activity.delegate.Lists;
import com.cyvadex.lnppc.activity.proposal.ProposalScreenTest;

import org.junit.Test;
import org.robolectric.Robolectric;

/** A delegate submits a bill with at least ten seconders. */
public class AddBillTest extends ProposalScreenTest {

    /** Ticks these rows of 代表团's delegates in the seconder pickers that the form opens, and goes back to the form. */
    private void pickSeconders(Activity add, int... picks) {
        // linear_seconder opens the delegation picker, and the intent it starts is kept so the
        // picker's result can be returned to the form.
        click(add, R.id.linear_seconder);
        Intent toDelegations = started(add);
        DelegationSelectListActivity delegations = Robolectric.buildActivity(DelegationSelectListActivity.class, toDelegations).setup().get();
        RecyclerView departs = delegations.findViewById(R.id.recyclerView);
        // The picker must list three departments, the third one starting with "代表团". That row is
        // the one tapped next.
        waitFor("the departments under 人大常委会", () -> rows(departs) == 3 && Lists.text(departs, 2).startsWith("代表团"));
        Lists.tap(departs, 2);
        Intent toDelegates = Lists.started(delegations);
        DelegateSelectListActivity delegates = Robolectric.buildActivity(DelegateSelectListActivity.class, toDelegates).setup().get();
        RecyclerView users = delegates.findViewById(R.id.recyclerView);
        // The delegation chosen above lists exactly ten delegates, which is just enough to meet
        // the minimum.
        waitFor("the delegations' ten delegates", () -> rows(users) == 10);
        for (int row : picks) {
            Lists.tap(users, row);
        }
        // The top-left text closes the delegate picker and sets its result intent, which is passed
        // to the delegation picker.
        click(delegates, R.id.txt_common_left_info);
        shadowOf(delegations).receiveResult(toDelegates, Activity.RESULT_OK, shadowOf(delegates).getResultIntent());
        // The delegation picker is backed out of first, and only then is its result read and given
        // to the form.
        delegations.onBackPressed();
        shadowOf(add).receiveResult(toDelegations, Activity.RESULT_OK, shadowOf(delegations).getResultIntent());
    }

    @Test
    public void submitsABillAfterTheChecks() throws Exception {
        loginAs("zhangwei");
        Activity add = Robolectric.buildActivity(AddBillActivity.class).setup().get();
        assertEquals("十三届人大五次会议", text(add, R.id.txt_session));
        assertEquals("张伟", text(add, R.id.txt_deputy));
        click(add, R.id.btn_ok);
        assertEquals("请输入议案标题", latestToast());
        type(add, R.id.edit_title, "关于制定省湿地保护条例的议案");
        click(add, R.id.btn_ok);
        assertEquals("请输入议案内容", latestToast());
        type(add, R.id.edit_content, "建议制定湿地保护条例。");
        pickSeconders(add, 0, 1, 2, 3, 4, 5, 6, 7, 8);
        click(add, R.id.btn_ok);
        // Nine seconders are refused with this toast.
        assertEquals("附议代表不能少于10人", latestToast());
        // The one extra row brings the total to ten, so the form counts picks from both calls.
        pickSeconders(add, 9);
        // txt_nok marks the bill as not public, and that makes a reason required.
        click(add, R.id.txt_nok);
        click(add, R.id.btn_ok);
        assertEquals("请输入不公开理由", latestToast());
        type(add, R.id.edit_reason, "尚在调研");
        click(add, R.id.btn_ok);
        // A successful submit finishes the form and sets RESULT_OK.
        waitFor("submitted", add::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());

        // The bill is found on the server by searching "湿地" among this user's bills for the
        // session.
        JSONObject stored = ask("/api/motion/getMotionList", "{\"isme\":\"1\",\"userid\":\"101\",\"periodid\":\"5\",\"serachword\":\"湿地\"}")
                .getJSONArray("data").getJSONObject(0);
        // resolutioner stores the ten seconders' ids, comma-joined in the order they were picked.
        assertEquals("105,111,112,113,114,115,116,117,118,119", stored.getString("resolutioner"));
        assertEquals("尚在调研", stored.getString("privatereason"));
    }
}
