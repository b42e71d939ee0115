/*
 * Drives the shared-records screen under Robolectric as a logged-in user. It waits for the single
 * shared record, likes it, and comments on it through the comment dialog. It then builds a second
 * screen to check that the like count outlived the first screen. view reads a view from the list's
 * first row. comment types into the dialog, found by its fragment tag, and sends with the
 * keyboard's send action, idling the main looper before and after.
 */
package com.cyvadex.lnppc.activity.resumption;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.cyvadex.lnppc.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SharedSpaceActivityTest extends RecordScreenTest {

    /**
     * Looks the id up inside row 0 of the list, so the list must already have at least one row;
     * callers wait for the row count first.
     */
    private static TextView view(Activity activity, int id) {
        return row(activity.findViewById(R.id.recyclerView), 0).findViewById(id);
    }

    /** Types the comment in the comment dialog and sends it from the keyboard. */
    private static void comment(Activity activity, String text) {
        // Idling first lets a pending dialog show before its fragment is looked up by the "dialog"
        // tag; without it findFragmentByTag can return null and the cast chain fails.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag("dialog");
        EditText edit = dialog.getDialog().findViewById(R.id.edit_commend);
        edit.setText(text);
        edit.onEditorAction(EditorInfo.IME_ACTION_SEND);
        // Idles again so the work posted by the send runs before the caller checks the comment
        // count.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void likesAndCommentsOnASharedRecord() throws Exception {
        loginAs("lina");
        Activity activity = Robolectric.buildActivity(SharedSpaceActivity.class,
                new Intent().putExtra("title", "共享圈")).setup().get();
        waitFor("the shared records", () -> rows(activity) == 1);
        assertEquals("调研乡村道路建设与养护情况", view(activity, R.id.txt_title).getText().toString());

        view(activity, R.id.txt_favorite).performClick();
        waitFor("the like", () -> "1".equals(view(activity, R.id.txt_favorite).getText().toString()));

        view(activity, R.id.txt_comment).performClick();
        // An empty comment is sent first. The dialog must still be found by its tag for the second
        // send, and the count must still end at 1, so the empty send may neither close the dialog
        // nor add a comment.
        comment(activity, "");
        comment(activity, "调研很扎实，建议持续跟进");
        waitFor("the comment", () -> "1".equals(view(activity, R.id.txt_comment).getText().toString()));
        RecyclerView comments = row(activity.findViewById(R.id.recyclerView), 0).findViewById(R.id.comment_recyclerView);
        assertEquals(1, comments.getAdapter().getItemCount());

        // This screen is built without the title extra and loads the records anew, so a like count
        // of 1 here shows the like was kept beyond the first screen's own state.
        Activity again = Robolectric.buildActivity(SharedSpaceActivity.class).setup().get();
        waitFor("the shared records", () -> rows(again) == 1);
        assertEquals("1", view(again, R.id.txt_favorite).getText().toString());
    }
}
