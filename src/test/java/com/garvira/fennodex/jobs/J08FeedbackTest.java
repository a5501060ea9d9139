package com.garvira.fennodex.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import app.contact.model.ContactEntry;

import com.garvira.fennodex.AppTest;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.misc.LoginActivity;
import com.garvira.fennodex.presentation.view.activity.tourist.STFeedBookActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** J8: a visitor sends feedback, with the area they are in, from the login screen; the server keeps it and the app thanks them. */
public class J08FeedbackTest extends AppTest {

    @Test
    public void visitorSendsFeedback() throws Exception {
        LoginActivity login = openLogin(throughIntro());
        login.findViewById(R.id.title_layout_image_view).performClick();
        STFeedBookActivity feedback = next(STFeedBookActivity.class);

        feedback.findViewById(R.id.feedbacks).performClick();
        String content = "The lesson calendar skips Sundays " + System.nanoTime();
        feedback.feedEdit.setText(content);
        // Back with text typed asks before discarding it; cancelling keeps the text.
        feedback.findViewById(R.id.title_btn_backs).performClick();
        assertTrue("back with typed feedback closed the screen", !feedback.isFinishing());
        assertTrue(dialogTexts().contains(feedback.getString(R.string.Contentwithoutsavingwhethertogiveup)));
        ShadowDialog.getLatestDialog().findViewById(R.id.quxiaos).performClick();
        feedback.phoneEdit.setText("5550100777");
        // Where the visitor is: the picker offers areas.
        feedback.findViewById(R.id.fsdfewfsview).performClick();
        waitFor("the areas", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.professor_recysview) != null
                && ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.professor_recysview)).getAdapter() != null);
        ListView areas = ShadowDialog.getLatestDialog().findViewById(R.id.professor_recysview);
        ContactEntry area = (ContactEntry) areas.getAdapter().getItem(3);
        areas.performItemClick(areas.getAdapter().getView(3, null, areas), 3, 3);
        assertEquals(area.name, feedback.stateView.getText().toString());
        assertTrue(area.userId, !server.areaName(area.userId, false).isEmpty());
        int before = server.account.suggestions.size();
        feedback.findViewById(R.id.asdfsdfdene).performClick();

        waitFor("the thanks", () -> dialogTexts().contains(feedback.getString(R.string.good)));
        JSONObject kept = server.account.suggestions.get(server.account.suggestions.size() - 1);
        assertTrue(server.account.suggestions.size() > before);
        assertEquals(content, kept.getString("content"));
        assertEquals("5550100777", kept.getString("contact"));
        assertEquals(area.userId, kept.getString("submitCountryId"));
        assertEquals("", feedback.feedEdit.getText().toString());
    }
}
