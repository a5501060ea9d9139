package com.garvira.fennodex.jobs;

import static org.junit.Assert.assertEquals;

import android.widget.GridView;

import backend.server.LessonEndpoints;

import com.garvira.fennodex.AppTest;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.MainActivity;
import com.garvira.fennodex.presentation.view.activity.publicinvitation.LessonsInvitationsTabActivity;
import com.garvira.fennodex.presentation.view.activity.timetab.MyTimeSetActivity;
import com.garvira.fennodex.presentation.view.activity.timetab.NewMyTimeTableActivity;

import java.util.Set;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** J39: a tutor opens and closes half-hour units of a day of his timetable; the server keeps what is open. */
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
        timetable.getBinding().headerLayout.getChildAt(1).findViewById(R.id.sdafasdgfdgdfgds).performClick();
        MyTimeSetActivity day = next(MyTimeSetActivity.class);
        GridView units = day.findViewById(R.id.mygradoviewfsdf);
        assertEquals(48, units.getAdapter().getCount());
        for (int unit : new int[]{20, 21, 22, 21}) {
            clickItem(units, unit);
        }
        Set<Long> open = server.lessons.openOf(tom[2]);
        waitFor("the open units", () -> open.size() == 2 && open.contains(tenOClock) && open.contains(tenOClock + 2 * LessonEndpoints.UNIT));
    }
}
