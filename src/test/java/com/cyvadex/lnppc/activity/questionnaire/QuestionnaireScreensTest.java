/*
 * Tests the questionnaire screens through Robolectric. openFromList builds the questionnaire list,
 * taps its single row, checks which screen was started, and builds that screen from the same
 * intent. Question rows sit one place after a header row, and pick taps an option row in a
 * question's nested list. Delegate zhangwei answers the questions: a full answer is sent, and any
 * unanswered choice or empty text blocks the save with one toast. Staff user zhaomin sees
 * per-option counts and opens the text answers of a question. One test drives
 * QuestionnaireDetailListAdapter directly, to show that a rebound text row writes to the right
 * question.
 */
package com.cyvadex.lnppc.activity.questionnaire;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvadex.datalibrary.webapi.vo.response.GetVoteInfoRetInfo;
import com.cyvadex.datalibrary.webapi.vo.response.GetVoteListRetInfo;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.adapter.questionnaire.QuestionnaireDetailListAdapter;
import com.cyvadex.lnppc.activity.resumption.RecordScreenTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public class QuestionnaireScreensTest extends RecordScreenTest {

    /** Opens the list and taps the questionnaire; returns the screen it starts, built with its extras. */
    private <T extends Activity> T openFromList(Class<T> next) {
        // A fresh list is built for every call, and it must show exactly one questionnaire before
        // its row is tapped.
        Activity list = Robolectric.buildActivity(QuestionnaireListActivity.class).setup().get();
        waitFor("the questionnaires", () -> rows(list) == 1);
        row(list.findViewById(R.id.recyclerView), 0).performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        // Which screen the row starts depends on the logged-in user. The caller names the one it
        // expects, and a mismatch fails here.
        assertEquals(next.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(next, intent).setup().get();
    }

    /** The row of the question at this position (after the header), laid out. */
    private static View question(Activity activity, int position) {
        // Position 0 of the recycler is the header, so question n sits at position n + 1.
        return row(activity.findViewById(R.id.recyclerView), position + 1);
    }

    private static void pick(Activity activity, int question, int option) {
        RecyclerView options = question(activity, question).findViewById(R.id.recyclerView);
        // The option is tapped in the question's own nested recycler. Option indexes count from 0
        // within that question.
        row(options, option).performClick();
    }

    @Test
    public void aDelegateAnswersEveryQuestion() throws Exception {
        loginAs("zhangwei");
        QuestionnaireDetailActivity activity = openFromList(QuestionnaireDetailActivity.class);
        waitFor("the questions", () -> rows(activity) == 3);
        // Question 0 gets one option, question 1 gets two options, and the text question gets free
        // text.
        pick(activity, 0, 1);
        pick(activity, 1, 0);
        pick(activity, 1, 2);
        ((TextView) question(activity, 2).findViewById(R.id.edit_answer)).setText("建议延长日间照料时间");
        activity.findViewById(R.id.btn_save).performClick();
        // A save that goes through finishes the detail screen.
        waitFor("the answer sent", activity::isFinishing);

        Activity list = Robolectric.buildActivity(QuestionnaireListActivity.class).setup().get();
        waitFor("the questionnaires", () -> rows(list) == 1);
        // Once answered, the list row's state reads "已参与".
        assertEquals("已参与", ((TextView) row(list.findViewById(R.id.recyclerView), 0).findViewById(R.id.txt_state)).getText().toString());
    }

    @Test
    public void anUnansweredChoiceOrAnEmptyTextIsRefused() throws Exception {
        loginAs("zhangwei");
        QuestionnaireDetailActivity activity = openFromList(QuestionnaireDetailActivity.class);
        waitFor("the questions", () -> rows(activity) == 3);
        pick(activity, 0, 0);
        activity.findViewById(R.id.btn_save).performClick();
        // With only question 0 answered, the save is refused.
        assertEquals("还有题目未作答，请答完所有题目再提交", latestToast());
        pick(activity, 1, 1);
        activity.findViewById(R.id.btn_save).performClick();
        // The save is still refused after question 1 is answered, because the text answer is still
        // empty.
        assertEquals("还有题目未作答，请答完所有题目再提交", latestToast());
        // Question 0 is tapped again on option 0 and then option 2 before the text is filled.
        // After that the save goes through.
        pick(activity, 0, 0);
        pick(activity, 0, 2);
        ((TextView) question(activity, 2).findViewById(R.id.edit_answer)).setText("无");
        activity.findViewById(R.id.btn_save).performClick();
        waitFor("the answer sent", activity::isFinishing);
    }

    /**
     * Builds a question with qtype "3" and a single empty answer item. The adapter's text row
     * writes into that item, as the asserts below show.
     */
    private static GetVoteInfoRetInfo.VoteInfo textQuestion() {
        GetVoteInfoRetInfo.VoteInfo question = new GetVoteInfoRetInfo.VoteInfo();
        question.setQtype("3");
        question.setAnsweritem(new ArrayList<>(Collections.singletonList(new GetVoteInfoRetInfo.AnswerItemInfo())));
        return question;
    }

    /** A long questionnaire scrolls: a text row reused for the next text question keeps each answer with its own question. */
    @Test
    public void aReusedTextRowKeepsEachAnswerWithItsQuestion() throws Exception {
        loginAs("zhangwei");
        QuestionnaireDetailActivity activity = openFromList(QuestionnaireDetailActivity.class);
        // The adapter is built directly from the activity and bound by hand, so no scrolling is
        // needed to make it reuse a row.
        QuestionnaireDetailListAdapter adapter = new QuestionnaireDetailListAdapter(activity, true);
        GetVoteInfoRetInfo.VoteInfo first = textQuestion(), second = textQuestion();
        adapter.replaceData(Arrays.asList(first, second));
        // A single holder is created from item 0's view type and then bound to both items in turn.
        // This copies a recycled row.
        BaseViewHolder row = adapter.createViewHolder(activity.findViewById(R.id.recyclerView), adapter.getItemViewType(0));
        adapter.bindViewHolder(row, 0);
        ((TextView) row.getView(R.id.edit_answer)).setText("建议延长日间照料时间");
        // The same holder is bound to item 1, and the text typed after this bind must go only into
        // item 1's answer.
        adapter.bindViewHolder(row, 1);
        ((TextView) row.getView(R.id.edit_answer)).setText("无");
        // Item 0 keeps the text typed while it was bound, even after the row has been rebound to
        // item 1.
        assertEquals("建议延长日间照料时间", first.getAnsweritem().get(0).getAnswercontent());
        assertEquals("无", second.getAnsweritem().get(0).getAnswercontent());
    }

    @Test
    public void staffSeeTheCountsAndTheTextAnswers() throws Exception {
        loginAs("zhaomin");
        QuestionnaireStatisticsActivity activity = openFromList(QuestionnaireStatisticsActivity.class);
        waitFor("the questions", () -> rows(activity) == 3);
        RecyclerView options = question(activity, 1).findViewById(R.id.recyclerView);
        // For each option of question 1, txt_num shows its picks over the total answers: "1/1" for
        // option 1 and "0/1" for option 2.
        assertEquals("1/1", ((TextView) row(options, 1).findViewById(R.id.txt_num)).getText().toString());
        assertEquals("0/1", ((TextView) row(options, 2).findViewById(R.id.txt_num)).getText().toString());

        // linear_count on the text question starts the answer screen, passing the question itself
        // under REQUEST.
        question(activity, 2).findViewById(R.id.linear_count).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("73", ((GetVoteInfoRetInfo.VoteInfo) intent.getSerializableExtra("REQUEST")).getId());
        Activity answers = Robolectric.buildActivity(QuestionnaireAnswerActivity.class, intent).setup().get();
        // rows counts one answer, and the name and content are read from row position 1.
        waitFor("the text answers", () -> rows(answers) == 1);
        View answer = row(answers.findViewById(R.id.recyclerView), 1);
        assertEquals("李娜", ((TextView) answer.findViewById(R.id.txt_name)).getText().toString());
        assertEquals("希望增加社区助餐点", ((TextView) answer.findViewById(R.id.txt_content)).getText().toString());
    }
}
