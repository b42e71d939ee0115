/*
 * Checks the live list and its search. Sessions of class 1 are grouped into three state groups,
 * and the first session of each group opens the screen for its state, with that session as the
 * REQUEST extra. The search button and the search screen carry the class id on. Rows are read
 * after LiveTestBase.row forces a measure and layout of the list.
 */
package com.cyvadex.lnppc.activity.trainLive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.cyvadex.datalibrary.webapi.vo.response.GetTrainLiveListRetInfo;
import com.cyvadex.lnppc.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

/** Browse and search the live sessions; a session opens the screen for its state. */
public class LiveListTest extends LiveTestBase {

    @Before
    public void login() throws Exception {
        loginAs("zhangwei");
    }

    private static LiveListActivity openList(String classid) {
        // REQUEST is the class id as a plain string here, not a session object; the search screen
        // receives it the same way.
        Intent intent = new Intent().putExtra("title", "培训直播").putExtra("REQUEST", classid);
        return Robolectric.buildActivity(LiveListActivity.class, intent).setup().get();
    }

    @Test
    public void listGroupsSessionsByStateAndEachStateOpensItsScreen() {
        LiveListActivity list = openList("1");
        RecyclerView groups = list.findViewById(R.id.recyclerView);
        // Three rows means one per state group; each group row nests its own RecyclerView of
        // sessions.
        waitFor("the live list", () -> count(groups) == 3);
        String shown = texts(row(groups, 0)) + texts(row(groups, 1)) + texts(row(groups, 2));
        assertTrue(shown, shown.contains("正在直播|") && shown.contains("代表履职能力提升专题直播"));
        assertTrue(shown, shown.contains("即将直播|") && shown.contains("直播回看|"));
        // A session title from another class must not appear in the list of class 1.
        assertTrue("the meeting class stays out", !shown.contains("常委会第二十次会议直播"));

        // Group order is fixed as live, coming, replay and is paired index by index with these
        // screens and ids; only the first session of each group is tapped.
        Class<?>[] screens = {LivingActivity.class, LiveNoStartActivity.class, LiveFinishedActivity.class};
        String[] ids = {"601", "602", "603"};
        for (int group = 0; group < 3; group++) {
            RecyclerView sessions = row(groups, group).findViewById(R.id.recyclerView_train);
            row(sessions, 0).performClick();
            // getNextStartedActivity removes the intent it returns, so each loop pass sees only
            // the screen its own click started.
            Intent next = started(list);
            assertEquals(screens[group].getName(), next.getComponent().getClassName());
            GetTrainLiveListRetInfo.TrainLiveItemInfo session = (GetTrainLiveListRetInfo.TrainLiveItemInfo) next.getSerializableExtra("REQUEST");
            assertEquals(ids[group], session.getId());
            if (group == 0) {
                // This URL comes from the server's list, unlike the loopback rtmp one that
                // LivingTest.session builds.
                assertEquals("the live one plays what the server serves", served("/files/videos/sample.mp4"), session.getPlayurl());
            }
        }

        list.findViewById(R.id.img_common_top_rightImg).performClick();
        Intent search = started(list);
        assertEquals(LiveSearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("1", search.getStringExtra("REQUEST"));
    }

    @Test
    public void searchFindsTheClassSessionsByTitle() {
        Intent intent = new Intent().putExtra("REQUEST", "1");
        LiveSearchActivity search = Robolectric.buildActivity(LiveSearchActivity.class, intent).setup().get();
        EditText word = search.findViewById(R.id.edit_search);
        word.setText("回看");
        // The search runs from the editor action, as the keyboard's search key would fire it.
        word.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView hits = search.findViewById(R.id.recyclerView);
        // Two sessions of class 1 match "回看"; tapping the second one opens the replay screen.
        waitFor("the search result", () -> count(hits) == 2);
        assertTrue(texts(row(hits, 0)).contains("新任代表初任培训回看"));

        row(hits, 1).performClick();
        Intent next = started(search);
        assertEquals(LiveFinishedActivity.class.getName(), next.getComponent().getClassName());
    }
}
