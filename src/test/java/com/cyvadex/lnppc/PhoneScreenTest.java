package com.cyvadex.lnppc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvadex.datalibrary.webapi.vo.response.GetErrorListRetInfo;
import com.cyvadex.lnppc.activity.MainActivity;
import com.cyvadex.lnppc.activity.delegate.DelegationListFragmentActivity;
import com.cyvadex.lnppc.activity.mine.FeedbackDetailActivity;
import com.cyvadex.lnppc.activity.proposal.ProposalListActivity;
import com.cyvadex.lnppc.activity.proposal.ProposalScreenActivity;
import com.cyvadex.lnppc.component.ResumptionRejectPopup;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/** The views users tap, laid out in the window of a phone-sized screen. */
@Config(qualifiers = "w360dp-h640dp")
public class PhoneScreenTest extends ScreenTest {

    /** The view is VISIBLE with its parents, has a size and lies wholly inside the window. */
    private static void assertOnScreen(String what, View view) {
        shadowOf(Looper.getMainLooper()).idle();
        DisplayMetrics screen = view.getResources().getDisplayMetrics();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        String where = what + " at " + at[0] + "," + at[1] + " size " + view.getWidth() + "x" + view.getHeight();
        assertTrue(where, view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        assertTrue(where, at[0] >= 0 && at[1] >= 0
                && at[0] + view.getWidth() <= screen.widthPixels && at[1] + view.getHeight() <= screen.heightPixels);
    }

    private static FeedbackDetailActivity feedback(String state) {
        GetErrorListRetInfo.ErrorItemInfo item = new GetErrorListRetInfo.ErrorItemInfo();
        item.setId("1");
        item.setState(state);
        item.setReplycount("1");
        return Robolectric.buildActivity(FeedbackDetailActivity.class, new Intent().putExtra("REQUEST", item)).setup().get();
    }

    @Test
    public void theViewsUsersTapAreOnAPhoneScreen() throws Exception {
        loginAs("zhangwei");
        // the top bar's right text (删除 on a feedback item) shows where a screen sets one and takes no room where none is
        TextView delete = feedback("2").findViewById(R.id.txt_common_right_info);
        assertEquals("删除", delete.getText().toString());
        assertOnScreen("删除", delete);
        View none = feedback("1").findViewById(R.id.txt_common_right_info);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, none.getWidth());
        // beside the right image (the proposal list's search text icon and 筛选), both are on screen, side by side
        Activity proposals = Robolectric.buildActivity(ProposalListActivity.class,
                new Intent().putExtra("PUSH_MESSAGE", "代表建议")).setup().get();
        View search = proposals.findViewById(R.id.txt_common_right_info);
        View filter = proposals.findViewById(R.id.img_common_top_rightImg);
        assertOnScreen("search", search);
        assertOnScreen("filter", filter);
        assertTrue("search left of filter", search.getRight() <= filter.getLeft());
        // the filter screen's buttons have their words
        filter.performClick();
        Activity screen = Robolectric.buildActivity(ProposalScreenActivity.class, shadowOf(proposals).getNextStartedActivity()).setup().get();
        assertEquals("取消", ((TextView) screen.findViewById(R.id.btn_cancel)).getText().toString());
        assertEquals("确定", ((TextView) screen.findViewById(R.id.btn_ok)).getText().toString());
        assertOnScreen("确定", screen.findViewById(R.id.btn_ok));

        // the delegate directory: the delegations' rows get the room under the bar
        DelegationListFragmentActivity delegations = Robolectric.buildActivity(DelegationListFragmentActivity.class).setup().get();
        waitFor("the delegations", () -> delegations.findViewById(R.id.recyclerView) != null
                && ((RecyclerView) delegations.findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 2);
        RecyclerView departs = delegations.findViewById(R.id.recyclerView);
        assertOnScreen("the pager", delegations.findViewById(R.id.viewPager));
        assertOnScreen("a delegation", departs.getChildAt(0));
        assertOnScreen("back", delegations.findViewById(R.id.img_common_top_leftImg));

        // 我的: the four tiles side by side across the screen
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.btn_mine);
        RecyclerView tiles = main.findViewById(R.id.recycler_m4);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("tiles laid out", 4, tiles.getChildCount());
        for (int i = 0; i < 4; i++) {
            assertOnScreen("tile " + i, tiles.getChildAt(i));
        }

        // the reject popup's close mark is not white on its white panel
        ResumptionRejectPopup reject = new ResumptionRejectPopup(main);
        reject.showAtLocation(main.getWindow().getDecorView(), android.view.Gravity.CENTER, 0, 0);
        ImageView close = reject.getContentView().findViewById(R.id.img_cancel);
        assertOnScreen("close", close);
        assertTrue("a dark mark", close.getDrawable() instanceof GradientDrawable
                && ((GradientDrawable) close.getDrawable()).getColor().getDefaultColor() != Color.WHITE);
    }
}
