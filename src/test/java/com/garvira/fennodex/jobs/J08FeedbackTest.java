package com.garvira.fennodex.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garvira.fennodex.AppTest;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.misc.LoginActivity;
import com.garvira.fennodex.presentation.view.activity.tourist.STFeedBookActivity;

import org.json.JSONObject;
import org.junit.Test;

/** J8: a visitor sends feedback from the login screen; the server keeps it and the app thanks them. */
public class J08FeedbackTest extends AppTest {

    @Test
    public void visitorSendsFeedback() throws Exception {
        LoginActivity login = openLogin(throughIntro());
        login.findViewById(R.id.title_layout_image_view).performClick();
        STFeedBookActivity feedback = next(STFeedBookActivity.class);

        feedback.findViewById(R.id.feedbacks).performClick();
        String content = "The lesson calendar skips Sundays " + System.nanoTime();
        feedback.feedEdit.setText(content);
        feedback.phoneEdit.setText("5550100777");
        int before = server.account.suggestions.size();
        feedback.findViewById(R.id.asdfsdfdene).performClick();

        waitFor("the thanks", () -> dialogTexts().contains(feedback.getString(R.string.good)));
        JSONObject kept = server.account.suggestions.get(server.account.suggestions.size() - 1);
        assertTrue(server.account.suggestions.size() > before);
        assertEquals(content, kept.getString("content"));
        assertEquals("5550100777", kept.getString("contact"));
        assertEquals("", feedback.feedEdit.getText().toString());
    }
}
