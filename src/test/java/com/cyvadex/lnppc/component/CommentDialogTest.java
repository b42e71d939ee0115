/*
 * Shows CommentDialog over a Robolectric host activity and presses the send action on its text
 * field twice, first while it is empty and then with text in it. Only the filled-in text may reach
 * the listener, and the dialog must then no longer be added to its fragment manager.
 */
package com.cyvadex.lnppc.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.cyvadex.lnppc.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The comment input: the send key hands non-empty text on and closes; empty text is ignored. */
@RunWith(RobolectricTestRunner.class)
public class CommentDialogTest {

    @Test
    public void sendHandsOnTheCommentAndIgnoresAnEmptyOne() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<String> sent = new ArrayList<>();
        CommentDialog dialog = new CommentDialog();
        dialog.setOnCommendListener(sent::add);
        dialog.show(host.getSupportFragmentManager(), "comment");
        // Showing a dialog fragment is committed asynchronously, so idling the main looper runs
        // that commit before getDialog() and its views are used on the next line.
        shadowOf(Looper.getMainLooper()).idle();
        EditText input = dialog.getDialog().findViewById(R.id.edit_commend);

        // The field is still empty here, so the send action must neither reach the listener nor
        // close the dialog.
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        assertTrue(sent.isEmpty());
        assertTrue(dialog.getDialog().isShowing());

        input.setText("建议多开展实地调研");
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        // Idled again so the fragment transaction behind the dismissal runs before isAdded() is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[建议多开展实地调研]", sent.toString());
        assertFalse(dialog.isAdded());
    }
}
