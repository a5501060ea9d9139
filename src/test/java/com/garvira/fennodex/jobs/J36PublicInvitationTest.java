package com.garvira.fennodex.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import backend.server.LessonEndpoints;

import app.chat.message.CustomMessageItem;

import com.garvira.fennodex.AppTest;
import com.garvira.fennodex.R;
import com.garvira.fennodex.im.activity.ChatActivity;
import com.garvira.fennodex.presentation.view.activity.MainActivity;
import com.garvira.fennodex.presentation.view.activity.publicinvitation.LessonsInvitationsTabActivity;
import com.garvira.fennodex.presentation.view.activity.publicinvitation.ProposalDetailActivity;
import com.garvira.fennodex.presentation.view.activity.publicinvitation.PublicinvitationTabActivity;
import com.garvira.fennodex.presentation.view.activity.publicinvitation.SelectLearnLanActivity;
import com.garvira.fennodex.presentation.view.activity.publicinvitation.SendInvitaionActivity;
import com.garvira.fennodex.presentation.view.activity.timetab.AppointmentUserActivity;
import com.garvira.fennodex.presentation.view.activity.timetab.NewMyTimeTableActivity;

import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** J36: publish a public invitation on two time units, browse others' invitations, propose to one. */
@Config(qualifiers = "w360dp-h800dp")
public class J36PublicInvitationTest extends AppTest {

    @Test
    public void publishBrowseAndPropose() throws Exception {
        String[] lena = newAccount("Lena");
        String[] tom = newAccount("Tom");
        server.members.get(lena[2]).put("learnLangsId", new JSONArray().put("3")).put("learnLangs", new JSONArray().put("Japanese"));
        long tenOClock = LessonEndpoints.dayStart(1) + 20 * LessonEndpoints.UNIT;
        server.lessons.openOf(lena[2]).add(tenOClock);
        server.lessons.openOf(lena[2]).add(tenOClock + LessonEndpoints.UNIT);

        MainActivity main = logIn(lena[0], lena[1]);
        MainActivity.tabHost.getTabWidget().getChildTabViewAt(1).performClick();
        LessonsInvitationsTabActivity lessons = (LessonsInvitationsTabActivity) main.getLocalActivityManager().getCurrentActivity();
        PublicinvitationTabActivity list = (PublicinvitationTabActivity) lessons.getLocalActivityManager().getCurrentActivity();
        list.findViewById(R.id.recycler_sdddv).performClick();
        SendInvitaionActivity send = next(SendInvitaionActivity.class);

        // Sending before choosing a language is refused.
        send.findViewById(R.id.text_submit).performClick();
        waitFor("the language prompt", () -> dialogTexts().contains(send.getString(R.string.corrfdfdfdgfgdfectin)));
        assertTrue(server.publicAppointments.isEmpty());

        send.findViewById(R.id.Itutors_view).performClick();
        Intent pick = nextIntent();
        SelectLearnLanActivity languages = (SelectLearnLanActivity) start(pick);
        waitFor("the languages Lena learns", () -> languages.myItems.size() == 1);
        languages.myLanguageList.performItemClick(null, 0, 0);
        shadowOf(send).receiveResult(pick, shadowOf(languages).getResultCode(), shadowOf(languages).getResultIntent());

        send.findViewById(R.id.Time_layout).performClick();
        Intent timesIntent = nextIntent();
        NewMyTimeTableActivity times = (NewMyTimeTableActivity) start(timesIntent);
        waitFor("the timetable's days", () -> times.getBinding().headerLayout.getChildCount() > 1);
        GridView tomorrow = times.getBinding().headerLayout.getChildAt(1).findViewById(R.id.asdfsdfdsf);
        assertEquals(2, tomorrow.getAdapter().getCount());
        for (int i = 0; i < 2; i++) {
            tomorrow.getAdapter().getView(i, null, tomorrow).performClick();
        }
        times.findViewById(R.id.title_layout_save).performClick();
        shadowOf(send).receiveResult(timesIntent, shadowOf(times).getResultCode(), shadowOf(times).getResultIntent());

        ((EditText) send.findViewById(R.id.edit_money)).setText("60");
        send.findViewById(R.id.text_submit).performClick();
        waitFor("the published invitations", () -> server.publicAppointments.size() == 2);
        List<JSONObject> mine = new ArrayList<>();
        for (JSONObject invitation : server.publicAppointments) {
            assertEquals(lena[2], invitation.getString("memberId"));
            assertEquals("SEEK_A_TUTOR", invitation.getString("type"));
            assertEquals("3", invitation.getString("languageId"));
            assertEquals("6000", invitation.getString("fee"));
            mine.add(invitation);
        }
        waitFor("the published notice", () -> dialogTexts().contains(send.getString(R.string.Publishedsuccessfullysssss)));
        ShadowDialog.getLatestDialog().findViewById(R.id.queren).performClick();

        // Tom, a tutor, offers himself for a later unit; Lena finds it among tomorrow's invitations.
        assertTrue(postAs(tom[2], "/appointment/public/create.json", "type", "I_TUTOR", "language", "3",
                "begin", String.valueOf(tenOClock + 4 * LessonEndpoints.UNIT), "end", String.valueOf(tenOClock + 5 * LessonEndpoints.UNIT),
                "fee", "80").getBoolean("success"));
        list.dateTabs[1].performClick();
        waitFor("Tom's invitation in the list", () -> texts(list.getWindow().getDecorView()).contains("Tom"));

        // Tom proposes to tutor Lena; his client sends her the proposal as a message, which opens it.
        JSONObject proposal = postAs(tom[2], "/appointment/public/proposal/create.json", "id", mine.get(0).getString("id"));
        assertTrue(proposal.toString(), proposal.getBoolean("success"));
        JSONObject sent = postAs(tom[2], "/appointment/public/proposal/detail.json", "id", proposal.getString("msg")).getJSONObject("msg");
        TIMManager.getInstance().sendAs(tom[2], TIMConversationType.C2C, lena[2], new CustomMessageItem("proposal", sent.toString()).message);
        ChatActivity chat = chatWith(main, "Tom");
        waitFor("the proposal in the chat", () -> shown(chat.listView, R.id.m2m_reservation_card) != null);
        shown(chat.listView, R.id.m2m_reservation_card).performClick();
        ProposalDetailActivity detail = next(ProposalDetailActivity.class);
        waitFor("Tom's proposal", () -> ((TextView) detail.findViewById(R.id.received_nickname)).getText().toString().equals("Tom"));
        detail.findViewById(R.id.text_sunbmit).performClick();
        Intent booking = nextIntent();
        assertEquals(AppointmentUserActivity.class.getName(), booking.getComponent().getClassName());
        assertEquals(tom[2], booking.getStringExtra("id"));
        assertEquals(mine.get(0).getString("begin"), booking.getStringExtra("begin"));
    }
}
