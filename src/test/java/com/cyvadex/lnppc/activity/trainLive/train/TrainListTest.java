/*
 * Checks the training list, its search and the course list. A training whose start lies ahead
 * shows a toast and starts nothing, while a started one opens its course list. A course then opens
 * the detail screen with the course as REQUEST and its training as PARAM, the same intent
 * TrainDetailTest builds by hand.
 */
package com.cyvadex.lnppc.activity.trainLive.train;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.cyvadex.datalibrary.webapi.vo.response.GetTrainListRetInfo;
import com.cyvadex.lnppc.R;
import com.cyvadex.lnppc.activity.trainLive.LiveTestBase;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

/** Browse the trainings and their courses; a training not yet started is refused. */
public class TrainListTest extends LiveTestBase {

    @Before
    public void login() throws Exception {
        loginAs("zhangwei");
    }

    @Test
    public void aStartedTrainingOpensItsCoursesAndAComingOneIsRefused() {
        // Only a title is passed; the list loads all trainings from the server.
        Intent intent = new Intent().putExtra("title", "网络课堂");
        TrainListActivity trainings = Robolectric.buildActivity(TrainListActivity.class, intent).setup().get();
        RecyclerView list = trainings.findViewById(R.id.recyclerView);
        waitFor("the trainings", () -> count(list) == 3);
        // Row 1 is the training that has not started yet; its start date follows its title and
        // office.
        assertTrue(texts(row(list, 1)).contains("2027年立法工作培训班|办公厅|开始时间：2027-03-01"));

        row(list, 1).performClick();
        // The refusal is a toast only; started() returning null proves no screen opened.
        assertEquals("该培训尚未开始，请在培训开始后学习", latestToast());
        assertNull(started(trainings));

        row(list, 0).performClick();
        // The training object is handed on as REQUEST for the course list.
        Intent next = started(trainings);
        assertEquals(TrainCourseListActivity.class.getName(), next.getComponent().getClassName());
        GetTrainListRetInfo.TrainInfo training = (GetTrainListRetInfo.TrainInfo) next.getSerializableExtra("REQUEST");
        assertEquals("701", training.getId());

        // The captured intent is used as is, so the course list receives exactly what the training
        // list sent.
        TrainCourseListActivity courses = Robolectric.buildActivity(TrainCourseListActivity.class, next).setup().get();
        RecyclerView courseList = courses.findViewById(R.id.recyclerView);
        waitFor("the courses", () -> count(courseList) == 2);
        // Before any watch log, course 711 reads 0 of 2 videos learned.
        assertTrue(texts(row(courseList, 0)), texts(row(courseList, 0)).contains("主讲人：王教授|宪法与代表法解读|未学习：0/2|"));
        // The second course has no teacher, so its teacher line is hidden rather than left empty.
        assertEquals("a course without a teacher hides the line", View.GONE,
                row(courseList, 1).findViewById(R.id.txt_teacher).getVisibility());

        row(courseList, 0).performClick();
        Intent detail = started(courses);
        assertEquals(TrainDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail intent carries both the course (711) and its training (701) forward.
        assertEquals("711", ((com.cyvadex.datalibrary.webapi.vo.response.GetTrainCourseListRetInfo.TrainCourseInfo)
                detail.getSerializableExtra("REQUEST")).getId());
        assertEquals("701", ((GetTrainListRetInfo.TrainInfo) detail.getSerializableExtra("PARAM")).getId());
    }

    @Test
    public void searchFindsTrainingsAndStillRefusesComingOnes() {
        // Started with no extras, so the search covers all trainings.
        TrainSearchListActivity search = Robolectric.buildActivity(TrainSearchListActivity.class).setup().get();
        EditText word = search.findViewById(R.id.edit_search);
        word.setText("立法");
        word.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView hits = search.findViewById(R.id.recyclerView);
        // "立法" matches only the training that has not started, so the toast rule applies to search
        // results too.
        waitFor("the search result", () -> count(hits) == 1);
        row(hits, 0).performClick();
        assertEquals("该培训尚未开始，请在培训开始后学习", latestToast());
        assertNull(started(search));
    }
}
