package com.garvira.fennodex.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.GridView;
import android.widget.TextView;

import backend.server.LessonEndpoints;

import com.garvira.fennodex.AppTest;
import com.garvira.fennodex.R;
import com.garvira.fennodex.im.activity.ProcessDialogActivity;
import com.garvira.fennodex.presentation.view.activity.MainActivity;
import com.garvira.fennodex.presentation.view.activity.teacher.TeacherHomeActivity;
import com.garvira.fennodex.presentation.view.activity.timetab.AppointmentUserActivity;
import com.garvira.fennodex.presentation.view.activity.timetab.BookingOrderActivity;
import com.garvira.fennodex.presentation.view.activity.timetab.NewUserTimeTabActivity;
import com.garvira.fennodex.presentation.view.activity.timetab.UserTableActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** J38: book a lesson on a tutor's timetable; the lesson shows for the learner and the tutor. */
@Config(qualifiers = "w360dp-h800dp")
public class J38BookLessonTest extends AppTest {

    @Test
    public void bookOnTutorsTimetable() throws Exception {
        String[] lena = newAccount("Lena");
        String[] tom = newAccount("Tom");
        server.members.get(lena[2]).put("learnLangsId", new JSONArray().put("3")).put("learnLangs", new JSONArray().put("Japanese"));
        server.money.book(lena[2], "recharge", 20000, 0, "");
        server.members.get(tom[2]).put("teachingState", "2");
        assertTrue(postAs(tom[2], "/lang/teach/create.json", "langId", "3", "price", "5000").getBoolean("success"));
        long tenOClock = LessonEndpoints.dayStart(1) + 20 * LessonEndpoints.UNIT;
        server.lessons.openOf(tom[2]).add(tenOClock);
        server.lessons.openOf(tom[2]).add(tenOClock + LessonEndpoints.UNIT);

        MainActivity main = logIn(lena[0], lena[1]);
        openMember(main, tom);
        TeacherHomeActivity profile = next(TeacherHomeActivity.class);
        profile.getBinding().lessonText.performClick();
        next(UserTableActivity.class);
        NewUserTimeTabActivity table = next(NewUserTimeTabActivity.class);
        waitFor("Tom's open units", () -> table.getBinding().screeningLayout.getChildCount() > 0);
        GridView tomorrow = table.getBinding().screeningLayout.getChildAt(0).findViewById(R.id.asdfsdfdsf);
        assertEquals(2, tomorrow.getAdapter().getCount());
        clickItem(tomorrow, 0);
        ProcessDialogActivity choice = next(ProcessDialogActivity.class);
        waitFor("the choice of a lesson", () -> texts(choice.getWindow().getDecorView()).contains("Book a lesson with Tom"));
        choice.findViewById(R.id.teachingState1).performClick();
        AppointmentUserActivity invite = next(AppointmentUserActivity.class);
        waitFor("Tom's fee", () -> ((TextView) invite.findViewById(R.id.appnintem_money)).getText().toString().equals("50.00"));
        // Booking compares the fee with the lowest lesson price, which the screen loads on its own.
        waitFor("the lowest price", () -> !invite.minPrice.isEmpty());
        invite.findViewById(R.id.queren).performClick();
        BookingOrderActivity order = next(BookingOrderActivity.class);
        waitFor("Lena's wallet balance", () -> !order.balance.isEmpty());
        order.findViewById(R.id.queren).performClick();
        waitFor("the sent notice", () -> dialogTexts().contains(order.getString(R.string.Thedeliveryissuccessfulpleasewaitforacceptance)));
        // The server keeps the other tests' lessons too: Lena's are hers.
        JSONObject[] lenas = server.appointments.stream().filter(kept -> kept.optString("sid").equals(lena[2])).toArray(JSONObject[]::new);
        assertEquals(1, lenas.length);
        JSONObject lesson = lenas[0];
        assertEquals(lena[2], lesson.getString("sid"));
        assertEquals(tom[2], lesson.getString("rid"));
        assertEquals(tenOClock, lesson.getLong("begin"));
        assertEquals("5000", lesson.getString("fee"));
        assertEquals(15000, server.money.walletOf(lena[2])[0]);

        // Sending the same invitation again is refused and nothing more is kept.
        ShadowDialog.getLatestDialog().dismiss();
        order.findViewById(R.id.queren).performClick();
        waitFor("the refusal", () -> dialogTexts().toString().contains(order.getString(R.string.forthistimeunitYoucouldnotsendinvitationonceagain)));
        assertEquals(1, server.appointments.stream().filter(kept -> kept.optString("sid").equals(lena[2])).count());

        // Tom's app finds the invitation among the new ones he received.
        JSONObject received = postAs(tom[2], "/appointment/redpoint.json").getJSONObject("msg");
        assertEquals("1", received.getString("l1_root"));
        assertEquals("Lena", received.getJSONArray("result").getJSONObject(0).getString("sNickname"));
    }
}
