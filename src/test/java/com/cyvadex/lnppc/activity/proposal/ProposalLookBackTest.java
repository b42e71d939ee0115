/*
 * Checks the look-back form on page 4 of proposal 501's detail screen. The form is saved over and
 * over, and each save must raise the toast for the first check still unmet. That pins the order:
 * reply form, result, reason for an unsolved result, follow-up choice, follow-up item, and then at
 * least one process box. Once all checks pass, the saved view must show each answer by name.
 */
package com.cyvadex.lnppc.activity.proposal;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.cyvadex.lnppc.R;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The look-back review (回头看) of a handled proposal, with its checks in form order. */
public class ProposalLookBackTest extends ProposalScreenTest {

    /**
     * CompoundButton covers both the radio buttons and the process checkboxes, so one helper
     * checks either kind.
     */
    private static void check(View page, int id) {
        ((CompoundButton) page.findViewById(id)).setChecked(true);
    }

    /**
     * Taps save and expects this toast. A save that went through would raise no such toast, and
     * the assert would fail.
     */
    private static void save(View page, String toast) {
        tap(page.findViewById(R.id.btn_save));
        assertEquals(toast, latestToast());
    }

    @Test
    public void reviewsAfterEachCheckIsMet() throws Exception {
        loginAs("zhangwei");
        Activity detail = Robolectric.buildActivity(ProposalDetailActivity.class,
                new Intent().putExtra("REQUEST", item("501", "关于加强农村饮水安全保障的建议"))).setup().get();
        waitFor("tabs", () -> ((android.support.v4.view.ViewPager) detail.findViewById(R.id.viewPager)).getAdapter() != null);
        View page = ProposalDetailTest.page(detail, 4);
        // This page shows "省水利厅" without the "（主办）" suffix that the evaluation page uses.
        waitFor("form", () -> "省水利厅".equals(ProposalDetailTest.text(page, R.id.txt_unit)));
        assertEquals(View.VISIBLE, page.findViewById(R.id.linear_look_back_add).getVisibility());

        save(page, "请选择答复形式");
        check(page, R.id.rb_reply_written);
        save(page, "请选择办理结果");
        check(page, R.id.rb_result_unsolved);
        // An unsolved result makes a reason required. The reason then shows as "原因：…" in the saved
        // view.
        save(page, "请填写办理结果的原因");
        ((TextView) page.findViewById(R.id.edit_result)).setText("资金未到位");
        save(page, "请选择是否重点跟踪办理");
        check(page, R.id.rb_follow_yes);
        save(page, "请填写跟踪办理事项");
        ((TextView) page.findViewById(R.id.edit_follow)).setText("下半年再回访");
        save(page, "请至少选择一项办理过程");
        check(page, R.id.process_check_two);
        check(page, R.id.process_check_four);
        tap(page.findViewById(R.id.btn_save));
        waitFor("review shown", () -> page.findViewById(R.id.linear_look_back_detail).getVisibility() == View.VISIBLE);

        // the saved review shows the answers by name, with the reason and the tracked item
        assertEquals("书面答复", ProposalDetailTest.text(page, R.id.txt_reply));
        assertEquals("未解决", ProposalDetailTest.text(page, R.id.txt_result));
        assertEquals("原因：资金未到位", ProposalDetailTest.text(page, R.id.txt_result_hint));
        assertEquals("是", ProposalDetailTest.text(page, R.id.txt_follow));
        assertEquals("跟踪事项：下半年再回访", ProposalDetailTest.text(page, R.id.txt_follow_hint));
        // The saved view lists the names of the two ticked process boxes, joined with "，".
        assertEquals("当面沟通，座谈交流", ProposalDetailTest.text(page, R.id.txt_process));
        assertEquals(View.VISIBLE, page.findViewById(R.id.txt_follow_hint).getVisibility());
    }
}
