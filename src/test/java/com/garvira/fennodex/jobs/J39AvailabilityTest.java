package com.garvira.fennodex.jobs;

import static org.junit.Assert.assertEquals;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import backend.server.LessonEndpoints;

import com.garvira.fennodex.AppTest;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.MainActivity;
import com.garvira.fennodex.presentation.view.activity.publicinvitation.LessonsInvitationsTabActivity;
import com.garvira.fennodex.presentation.view.activity.timetab.CreateTimeActivity;
import com.garvira.fennodex.presentation.view.activity.timetab.MyTimeModelLitActivity;
import com.garvira.fennodex.presentation.view.activity.timetab.MyTimeTableActivity;
import com.garvira.fennodex.presentation.view.activity.timetab.MyTimeSetActivity;
import com.garvira.fennodex.presentation.view.activity.timetab.NewMyTimeTableActivity;

import java.util.Set;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.annotation.Config;

/** J39: a tutor opens and closes half-hour units of a day of his timetable, and makes a time template (not without a name); the server keeps them. */
@Config(qualifiers = "w360dp-h800dp")
public class J39AvailabilityTest extends AppTest {

    @Test
    public void openAndCloseUnits() throws Exception {
        String[] tom = newAccount("Tom");
        server.members.get(tom[2]).put("teachingState", "2");
        long tenOClock = LessonEndpoints.dayStart(1) + 20 * LessonEndpoints.UNIT;

        MainActivity main = logIn(tom[0], tom[1]);
        MainActivity.tabHost.getTabWidget().getChildTabViewAt(1).performClick();
        LessonsInvitationsTabActivity lessons = (LessonsInvitationsTabActivity) main.getLocalActivityManager().getCurrentActivity();
        LessonsInvitationsTabActivity.tabHost.getTabWidget().getChildTabViewAt(3).performClick();
        NewMyTimeTableActivity timetable = (NewMyTimeTableActivity) lessons.getLocalActivityManager().getCurrentActivity();
        waitFor("the days of the timetable", () -> timetable.getBinding().headerLayout.getChildCount() > 1);
        // The dates stand in seven weekday columns at their own height, the day rows below them get
        // the rest, and a tap on tomorrow's date scrolls to its row.
        GridView dates = timetable.getBinding().gridView;
        assertEquals(7, dates.getNumColumns());
        assertTrue(dates.getHeight() < timetable.getBinding().scrollView.getHeight());
        int today = 0;
        while (dates.getAdapter().getItem(today).equals("")) today++;
        clickItem(dates, today + 1);
        assertEquals(timetable.getBinding().headerLayout.getChildAt(0).getHeight(), timetable.getBinding().scrollView.getScrollY());
        timetable.getBinding().headerLayout.getChildAt(1).findViewById(R.id.sdafasdgfdgdfgds).performClick();
        MyTimeSetActivity day = next(MyTimeSetActivity.class);
        GridView units = day.findViewById(R.id.mygradoviewfsdf);
        assertEquals(48, units.getAdapter().getCount());
        for (int unit : new int[]{20, 21, 22, 21}) {
            clickItem(units, unit);
        }
        Set<Long> open = server.lessons.openOf(tom[2]);
        waitFor("the open units", () -> open.size() == 2 && open.contains(tenOClock) && open.contains(tenOClock + 2 * LessonEndpoints.UNIT));

        // The timetable that the "you will be busy" notice opens lists the half-hour rows.
        MyTimeTableActivity table = (MyTimeTableActivity) start(new Intent(main, MyTimeTableActivity.class));
        waitFor("the timetable's rows", () -> !table.progressDialog.isShowing()
                && first(table.getWindow().getDecorView(), ListView.class).getChildCount() > 0);
    }

    @Test
    public void createTimeTemplate() throws Exception {
        String[] ana = newAccount("Ana");
        server.members.get(ana[2]).put("teachingState", "2");

        MainActivity main = logIn(ana[0], ana[1]);
        MainActivity.tabHost.getTabWidget().getChildTabViewAt(1).performClick();
        LessonsInvitationsTabActivity lessons = (LessonsInvitationsTabActivity) main.getLocalActivityManager().getCurrentActivity();
        LessonsInvitationsTabActivity.tabHost.getTabWidget().getChildTabViewAt(3).performClick();
        NewMyTimeTableActivity timetable = (NewMyTimeTableActivity) lessons.getLocalActivityManager().getCurrentActivity();
        waitFor("the days of the timetable", () -> timetable.getBinding().headerLayout.getChildCount() > 1);
        timetable.getBinding().backImage.performClick();
        popup(R.id.Publisdsddsdion).performClick();
        MyTimeModelLitActivity templates = next(MyTimeModelLitActivity.class);
        waitFor("the add button", () -> templates.listView.getAdapter() != null);
        templates.findViewById(R.id.title_layout_image_view).performClick();
        CreateTimeActivity create = next(CreateTimeActivity.class);
        GridView units = create.findViewById(R.id.mygradoviewfsdf);
        clickItem(units, 17);
        clickItem(units, 40);

        // Without a name the template is refused.
        create.findViewById(R.id.title_layout_save).performClick();
        assertTrue(dialogTexts().toString(), dialogTexts().contains(create.getString(R.string.abopatternpatternut)));
        assertTrue(server.lessons.modes.isEmpty());

        ((EditText) create.findViewById(R.id.fasdfagfdsgsdfg)).setText("Weekday mornings");
        create.findViewById(R.id.title_layout_save).performClick();
        waitFor("the template kept", () -> server.lessons.modes.size() == 1);
        JSONObject kept = server.lessons.modes.get(0);
        assertEquals("Weekday mornings", kept.getString("timeModeName"));
        String[] block = kept.getString("timeBlock").split(",");
        assertEquals(48, block.length);
        assertEquals("0", block[17]);
        assertEquals("1", block[20]);
        assertEquals("1", block[40]);
    }
}
