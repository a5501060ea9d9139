package com.garvira.fennodex.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import backend.server.LessonEndpoints;

import com.garvira.fennodex.AppTest;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.MainActivity;
import com.garvira.fennodex.presentation.view.activity.myinvitations.MyinvitationsTabActivity;
import com.garvira.fennodex.presentation.view.activity.myinvitations.PrivateinvitatActivity;
import com.garvira.fennodex.presentation.view.activity.publicinvitation.LessonsInvitationsTabActivity;
import com.garvira.fennodex.presentation.view.activity.timetab.AgreedListActivity;
import com.garvira.fennodex.presentation.view.activity.timetab.ContractdetailsActivity;

import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * J37: a tutor finds the lesson invitations he received under "My invitations"; two for one unit
 * lead to the list of that unit's requests, where he accepts one and cannot accept the other.
 */
@Config(qualifiers = "w360dp-h800dp")
public class J37MyInvitationsTest extends AppTest {

    @Test
    public void acceptReceivedInvitation() throws Exception {
        String[] lena = newAccount("Lena");
        String[] tom = newAccount("Tom");
        String[] max = newAccount("Max");
        for (String[] learner : new String[][]{lena, max}) {
            server.members.get(learner[2]).put("learnLangsId", new JSONArray().put("3")).put("learnLangs", new JSONArray().put("Japanese"));
            server.money.book(learner[2], "recharge", 20000, 0, "");
        }
        server.members.get(tom[2]).put("teachingState", "2");
        assertTrue(postAs(tom[2], "/lang/teach/create.json", "langId", "3", "price", "5000").getBoolean("success"));
        long tenOClock = LessonEndpoints.dayStart(1) + 20 * LessonEndpoints.UNIT;
        server.lessons.openOf(tom[2]).add(tenOClock);
        server.lessons.openOf(tom[2]).add(tenOClock + LessonEndpoints.UNIT);
        // Lena and Max both ask Tom for the same unit.
        for (String[] learner : new String[][]{lena, max}) {
            JSONObject sent = postAs(learner[2], "/appointment/create.json", "rid", tom[2], "begin", String.valueOf(tenOClock),
                    "end", String.valueOf(tenOClock + LessonEndpoints.UNIT), "language", "3", "fee", "50", "studyType", "PAYMENT_TEACHING");
            assertTrue(sent.toString(), sent.getBoolean("success"));
        }

        // Ida asks for a lesson late today.
        String[] ida = newAccount("Ida");
        long lateToday = LessonEndpoints.dayStart(1) - 60000;
        keptLesson(ida[2], tom[2], lateToday, lateToday + LessonEndpoints.UNIT, 5000).put("status", "0");

        MainActivity main = logIn(tom[0], tom[1]);
        MainActivity.tabHost.getTabWidget().getChildTabViewAt(1).performClick();
        LessonsInvitationsTabActivity lessons = (LessonsInvitationsTabActivity) main.getLocalActivityManager().getCurrentActivity();
        LessonsInvitationsTabActivity.tabHost.getTabWidget().getChildTabViewAt(1).performClick();
        MyinvitationsTabActivity mine = (MyinvitationsTabActivity) lessons.getLocalActivityManager().getCurrentActivity();
        PrivateinvitatActivity privateList = (PrivateinvitatActivity) mine.getLocalActivityManager().getCurrentActivity();
        // The screen first loads today's invitations and every day's count; Tom waits for them.
        waitFor("today's invitation and the day counts", () -> privateList.invitationList.size() == 1
                && privateList.dayTextViews[0].getText().toString().endsWith("(1)") && privateList.dayTextViews[1].getText().toString().endsWith("(2)"));
        privateList.dayTextViews[1].performClick();
        waitFor("Lena's invitation tomorrow", () -> privateList.invitationList.size() == 2
                && texts(privateList.listView).toString().contains("Lena") && texts(privateList.listView).toString().contains("Max"));
        // Each request Tom received offers him to accept or decline it.
        assertEquals(2, Collections.frequency(texts(privateList.listView), privateList.getString(R.string.accept)));
        assertEquals(2, Collections.frequency(texts(privateList.listView), privateList.getString(R.string.declined)));
        clickItem(privateList.listView, texts(privateList.listView).indexOf("Lena") < texts(privateList.listView).indexOf("Max") ? 0 : 1);
        ContractdetailsActivity contract = next(ContractdetailsActivity.class);
        waitFor("Lena's invitation", () -> contract.findViewById(R.id.accept).hasOnClickListeners()
                && contract.getViewModel().bookings.length() > 0
                && ((TextView) contract.findViewById(R.id.received_nickname)).getText().toString().equals("Lena"));
        contract.findViewById(R.id.accept).performClick();
        // Max asked for the same unit, so the app lists both requests for Tom to choose.
        waitFor("the other requests", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.contrac_img_1) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.queren).performClick();
        AgreedListActivity unit = next(AgreedListActivity.class);
        ListView requests = unit.findViewById(R.id.agreed_list);
        waitFor("both requests", () -> requests.getChildCount() == 2);
        int lenasRow = texts(requests.getChildAt(0)).contains("Lena") ? 0 : 1;
        requests.getChildAt(lenasRow).findViewById(R.id.accept).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.queren).performClick();
        waitFor("Lena's lesson accepted", () -> statusOf(lena[2]).equals("4"));

        // Max's request for the unit Tom just gave Lena cannot be accepted any more; it stays unanswered.
        requests.getChildAt(1 - lenasRow).findViewById(R.id.accept).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.queren).performClick();
        waitFor("the refusal", () -> "For this time unit you will be busy".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("0", statusOf(max[2]));
        assertEquals("4", statusOf(lena[2]));
    }

    private static String statusOf(String sid) {
        for (JSONObject lesson : server.appointments) {
            if (lesson.optString("sid").equals(sid)) {
                return lesson.optString("status");
            }
        }
        return "";
    }
}
