/*
 * Robolectric test of the delegation proposal list for lina: the list load, ids in shown order, a
 * word search in the search screen the list starts, and opening a hit's detail. Each next screen
 * is built from the intent the previous one started, so extras pass on as they do in the app.
 * texts(root, list, id) reads one field from each row, which makes order checks possible.
 */
package com.cyvadex.lnppc.activity.proposal;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.cyvadex.lnppc.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

/** The proposals of the user's delegation, searched, one opened. */
public class ProposalDelegationTest extends ProposalScreenTest {

    @Test
    public void listsAndSearchesTheDelegationsProposals() throws Exception {
        loginAs("lina");
        Activity list = Robolectric.buildActivity(ProposalDelegationListActivity.class,
                new Intent().putExtra("PUSH_MESSAGE", "代表团建议")).setup().get();
        waitFor("delegation proposals", () -> texts(root(list), R.id.recyclerView, R.id.txt_title).size() == 2);
        // The ids must appear as 1002 then 0811, the order in which the rows are shown.
        assertEquals(Arrays.asList("1002", "0811"), texts(root(list), R.id.recyclerView, R.id.txt_id));

        click(list, R.id.img_common_top_rightImg);
        Activity search = Robolectric.buildActivity(ProposalDelegationSearchActivity.class, started(list)).setup().get();
        EditText word = search.findViewById(R.id.edit_search);
        word.setText("养老");
        word.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor("hit", () -> texts(root(search), R.id.recyclerView, R.id.txt_title).equals(Arrays.asList("关于完善城市养老服务体系的建议")));
        // The tap goes to linear_proposal inside the first row, the view that starts the detail.
        tap(rows(root(search), R.id.recyclerView).get(0).findViewById(R.id.linear_proposal));
        Intent toDetail = started(search);
        // The started intent must target the detail screen before that screen is built from it.
        assertEquals(ProposalDetailActivity.class.getName(), toDetail.getComponent().getClassName());
        Activity detail = Robolectric.buildActivity(ProposalDetailActivity.class, toDetail).setup().get();
        assertEquals("关于完善城市养老服务体系的建议", text(detail, R.id.txt_title));
    }
}
