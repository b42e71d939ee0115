/*
 * Tests the message list screen. open builds InformationListActivity with a PushTypeInfo under
 * "PARAM", and unreadMarks counts the rows whose unread marker is visible. The first test enters
 * from the main screen's message tab, reads one message, reopens the list to see the read state
 * kept, marks all read through a popup, and opens a returned record for editing, while the tab's
 * unread total drops step by step. The second test checks that a non-delegate gets a toast and no
 * started screen.
 */
package com.cyvadex.lnppc.activity.information;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cyvadex.datalibrary.webapi.vo.response.GetPushTypeListRetInfo;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.ScreenTest;
import com.cyvadex.lnppc.activity.MainActivity;
import com.cyvadex.lnppc.activity.resumption.AddResumptionActivity;
import com.cyvadex.lnppc.activity.resumption.ResumptionDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Read messages, mark them read, open what a message is about. */
public class InformationListTest extends ScreenTest {

    /**
     * Only the type varies between callers. The name and count are fixed and are not what the list
     * loads.
     */
    private InformationListActivity open(String type) {
        GetPushTypeListRetInfo.PushTypeInfo kind = new GetPushTypeListRetInfo.PushTypeInfo();
        kind.setType(type);
        kind.setName("履职记录");
        kind.setCount("2");
        return Robolectric.buildActivity(InformationListActivity.class, new Intent().putExtra("PARAM", kind)).setup().get();
    }

    /**
     * Reads attached children up to rows(screen), so the list must already be laid out with all
     * its rows attached.
     */
    private static int unreadMarks(InformationListActivity screen) {
        int n = 0;
        for (int i = 0; i < rows(screen); i++) {
            if (list(screen).getChildAt(i).findViewById(R.id.img_reader).getVisibility() == View.VISIBLE) {
                n++;
            }
        }
        return n;
    }

    @Test
    public void aMessageIsMarkedReadAndOpensItsRecord() throws Exception {
        loginAs("zhangwei");
        // from the main screen's [消息] tab, whose unread count follows each message read
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // After this click the message tab's fragment is the second in the manager, which is where
        // the categories list is read.
        click(main, R.id.btn_share);
        RecyclerView kinds = main.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.recyclerView);
        TextView tab = main.findViewById(R.id.txt_unread);
        // Both the five categories and the tab's total of 3 must have arrived before the first row
        // is tapped.
        waitFor("the categories", () -> rows(kinds) == 5 && "3".equals(tab.getText().toString()));
        kinds.getChildAt(0).performClick();
        // The category opens its list for a result, so the intent comes from the for-result queue.
        InformationListActivity messages = Robolectric.buildActivity(InformationListActivity.class,
                shadowOf(main).getNextStartedActivityForResult().intent).setup().get();
        waitFor("my messages", () -> rows(messages) == 2);
        assertEquals(2, unreadMarks(messages));

        list(messages).getChildAt(0).performClick();
        Intent opened = shadowOf(messages).getNextStartedActivity();
        assertEquals(ResumptionDetailActivity.class.getName(), opened.getComponent().getClassName());
        waitShown(Robolectric.buildActivity(ResumptionDetailActivity.class, opened).setup().get(), "调研乡村道路建设与养护情况");
        // Reading one message lowers the row marks from 2 to 1 and the tab total from 3 to 2.
        waitFor("marked read", () -> unreadMarks(messages) == 1 && "2".equals(tab.getText().toString()));

        // read again from the server: the mark is kept
        InformationListActivity again = open("2");
        waitFor("the stored state", () -> rows(again) == 2 && unreadMarks(again) == 1);

        // mark all read from the top bar
        click(again, R.id.img_common_top_rightImg);
        // Marking all read asks for confirmation in a PopupWindow, and text_ok confirms it.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.text_ok).performClick();
        // Clearing this category's remaining unread message takes the tab from 2 to 1, which
        // leaves the one unread message of another category.
        waitFor("all read", () -> unreadMarks(again) == 0 && "1".equals(tab.getText().toString()));

        // the returned record opens for editing
        list(again).getChildAt(1).performClick();
        // The returned record opens AddResumptionActivity rather than the detail screen, prefilled
        // with the record's name.
        Activity edit = Robolectric.buildActivity(AddResumptionActivity.class, shadowOf(again).getNextStartedActivity()).setup().get();
        waitFor("the returned record", () -> "走访社区听取群众对教育的意见".equals(((TextView) edit.findViewById(R.id.edit_name)).getText().toString()));
    }

    @Test
    public void aReturnedRecordIsRefusedToANonDelegate() throws Exception {
        loginAs("wangqiang");
        InformationListActivity messages = open("2");
        waitFor("the message", () -> rows(messages) == 1);

        list(messages).getChildAt(0).performClick();

        // For this non-delegate the tap shows a toast instead of opening the returned record, and
        // nothing is started.
        assertEquals("该记录已退回代表本人修改，暂不能查看", latestToast());
        assertNull(shadowOf(messages).getNextStartedActivity());
    }
}
