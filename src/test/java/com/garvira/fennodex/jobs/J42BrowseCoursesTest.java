package com.garvira.fennodex.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.support.v7.widget.RecyclerView;

import com.garvira.fennodex.AppTest;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.MainActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.newdynamic.NewHomActivity2;
import com.garvira.fennodex.presentation.view.activity.kecheng.KCDetileActivity;
import com.garvira.fennodex.presentation.view.activity.kecheng.KCTeacherListActivity;
import com.garvira.fennodex.presentation.view.activity.kecheng.KechengListActivity;
import com.garvira.fennodex.presentation.view.activity.kecheng.KechengListFreamnetActivity;
import com.garvira.fennodex.presentation.view.activity.timetab.UserTableActivity;

import app.databinding.KcDetileBinding;
import app.feed.ui.CourseGridAdapter2;
import app.feed.ui.CourseTeacherGridAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** J42: browse the published courses of the language I learn, open one and book it with a tutor who teaches it. */
public class J42BrowseCoursesTest extends AppTest {

    static JSONObject course(String tutor, String name, String languageId, String status) throws Exception {
        JSONObject course = new JSONObject().put("id", "course-" + System.nanoTime()).put("memberId", tutor).put("languageId", languageId)
                .put("courseName", name).put("courseObjective", "Order food and ask the way").put("courseSuitableStudents", "Beginners")
                .put("courseDescription", "Ten short lessons").put("courseCover", "").put("courseSlides", "").put("exclusive", "0")
                .put("teachers", new JSONArray().put(tutor)).put("notInterested", new JSONArray())
                .put("createTime", String.valueOf(System.currentTimeMillis())).put("status", status);
        server.courses.add(course);
        return course;
    }

    static List<String> ids(List<JSONObject> courses) {
        List<String> ids = new ArrayList<>();
        for (JSONObject course : courses) {
            ids.add(course.optString("id"));
        }
        return ids;
    }

    @Test
    public void browseAndEnrol() throws Exception {
        String[] ned = newAccount("Ned");
        tutor(ned[2], "5", "6000");
        String travel = course(ned[2], "French for Travellers", "5", "PUBLISH").getString("id");
        String draft = course(ned[2], "French Grammar", "5", "DRAFT").getString("id");
        String german = course(ned[2], "German Basics", "6", "PUBLISH").getString("id");
        String[] ona = newAccount("Ona");
        server.members.get(ona[2]).put("learnLangsId", new JSONArray().put("5"));
        MainActivity main = logIn(ona[0], ona[1]);

        // The home tab's course entry.
        NewHomActivity2 home = (NewHomActivity2) main.getLocalActivityManager().getCurrentActivity();
        home.ShowDddiaadkecets(null);
        KechengListActivity courses = next(KechengListActivity.class);
        // Other members' French courses may be listed too; the draft and the German course are not.
        waitFor("the French courses", () -> courses.getLocalActivityManager().getCurrentActivity() instanceof KechengListFreamnetActivity
                && ids(KechengListFreamnetActivity.courseList).contains(travel));
        assertFalse(ids(KechengListFreamnetActivity.courseList).contains(draft));
        assertFalse(ids(KechengListFreamnetActivity.courseList).contains(german));

        // The search panel opens from the title's Search; a search with no words closes it and starts nothing.
        View panel = courses.findViewById(R.id.fsefesfsfdf);
        assertEquals(View.GONE, panel.getVisibility());
        courses.findViewById(R.id.title_layout_image_view).performClick();
        assertEquals(View.VISIBLE, panel.getVisibility());
        panel.findViewById(R.id.sfefsdfsdfesdfdf).performClick();
        assertEquals(View.GONE, panel.getVisibility());
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());

        KechengListFreamnetActivity list = (KechengListFreamnetActivity) courses.getLocalActivityManager().getCurrentActivity();
        CourseGridAdapter2.CourseGridViewHolder cell = (CourseGridAdapter2.CourseGridViewHolder) list.adapter.createViewHolder(list.recyclerView, 0);
        list.adapter.bindViewHolder(cell, ids(KechengListFreamnetActivity.courseList).indexOf(travel));
        assertEquals("French for Travellers", cell.nameText.getText().toString());
        cell.coverImage.performClick();
        KCDetileActivity detail = next(KCDetileActivity.class);
        waitFor("the course details", () -> detail.getViewModel().teachers != null);
        KcDetileBinding binding = (KcDetileBinding) detail.getBinding();
        assertEquals("French for Travellers", binding.phoneText.getText().toString());
        assertEquals("French", binding.signText.getText().toString());
        // Each long text shows once: its folded view, with the full one kept for the unfold toggle.
        assertEquals(1, Collections.frequency(texts(binding.getRoot()), "Order food and ask the way"));

        binding.teacherListLayout.performClick();
        KCTeacherListActivity tutors = next(KCTeacherListActivity.class);
        assertEquals(1, tutors.teacherAdapter.getItemCount());
        RecyclerView.ViewHolder row = tutors.teacherAdapter.createViewHolder(tutors.recyclerView, 0);
        tutors.teacherAdapter.bindViewHolder(row, 0);
        CourseTeacherGridAdapter.TeacherViewHolder tutor = (CourseTeacherGridAdapter.TeacherViewHolder) row;
        assertEquals("Ned", tutor.nicknameView.getText().toString());
        assertEquals("￥60.00", tutor.priceView.getText().toString());
        tutor.scheduleView.performClick();
        Intent booking = nextIntent();
        assertEquals(UserTableActivity.class.getName(), booking.getComponent().getClassName());
        assertEquals(ned[2], booking.getStringExtra("mid"));
        assertEquals(travel, booking.getStringExtra("kechengid"));
    }
}
