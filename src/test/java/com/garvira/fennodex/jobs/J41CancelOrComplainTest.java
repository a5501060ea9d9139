package com.garvira.fennodex.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.garvira.fennodex.AppTest;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.MainActivity;
import com.garvira.fennodex.presentation.view.activity.myilessons.MyilessonsActivity;
import com.garvira.fennodex.presentation.view.activity.timetab.CancellationActivity;
import com.garvira.fennodex.presentation.view.activity.timetab.ComplaintsActivity;
import com.garvira.fennodex.presentation.view.activity.timetab.ContractdetailsActivity;

import app.media.files.StringUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** J41: the learner cancels an upcoming lesson, and complains about a finished one (after a refused empty complaint). */
public class J41CancelOrComplainTest extends AppTest {

    @Test
    public void cancelUpcomingAndComplainAboutFinished() throws Exception {
        String[] ada = newAccount("Ada");
        String[] ben = newAccount("Ben");
        long now = System.currentTimeMillis(), hour = 60 * 60 * 1000L;
        JSONObject upcoming = keptLesson(ada[2], ben[2], now + 3 * hour, now + 4 * hour, 2000);
        JSONObject finished = keptLesson(ada[2], ben[2], now - 3 * hour, now - 2 * hour, 3000);
        MainActivity main = logIn(ada[0], ada[1]);

        // Upcoming: within a day of its start the lesson can no longer be cancelled.
        MyilessonsActivity list = lessonCentre(main, 0);
        waitFor("the upcoming lesson", () -> list.recyclerView.getChildCount() == 1);
        list.recyclerView.getChildAt(0).findViewById(R.id.mylisson_view).performClick();
        ContractdetailsActivity soon = next(ContractdetailsActivity.class);
        waitFor("the lesson and the cancel limit", () -> soon.contract != null && !soon.getViewModel().lastTimeText.isEmpty());
        soon.findViewById(R.id.title_layout_image_view).performClick();
        popup(R.id.mycontext_feedback).performClick();
        assertTrue(dialogTexts().toString(), dialogTexts().contains(soon.getString(R.string.beclessonause) + " " + StringUtils.formatDuration("86400") + " "));
        ShadowDialog.getLatestDialog().dismiss();

        // Two days ahead the lesson's menu offers cancelling; the reason reaches the server.
        upcoming.put("begin", now + 48 * hour).put("end", now + 49 * hour);
        list.recyclerView.getChildAt(0).findViewById(R.id.mylisson_view).performClick();
        ContractdetailsActivity details = next(ContractdetailsActivity.class);
        waitFor("the lesson and the cancel limit", () -> details.contract != null && !details.getViewModel().lastTimeText.isEmpty());
        details.findViewById(R.id.title_layout_image_view).performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.mycontext_feedback).performClick();
        CancellationActivity cancel = next(CancellationActivity.class);
        ((EditText) cancel.findViewById(R.id.cancel_reason)).setText("I am travelling that week");
        cancel.findViewById(R.id.queren).performClick();
        waitFor("the cancelled lesson", () -> upcoming.optString("status").equals("5"));
        assertEquals("I am travelling that week", upcoming.getString("reason"));
        waitFor("the screen to close", cancel::isFinishing);

        // Finished, waiting for confirmation: a complaint without details is refused, then kept.
        MyilessonsActivity processing = lessonCentre(main, 1);
        waitFor("the finished lesson", () -> processing.recyclerView.getChildCount() == 1);
        processing.recyclerView.getChildAt(0).findViewById(R.id.mylisson_view).performClick();
        ContractdetailsActivity done = next(ContractdetailsActivity.class);
        waitFor("the lesson", () -> done.contract != null && done.getBinding().complaintsView.isShown());
        done.getBinding().complaintsView.performClick();
        ComplaintsActivity complaint = next(ComplaintsActivity.class);
        complaint.findViewById(R.id.complain_text1).performClick();
        complaint.findViewById(R.id.submit).performClick();
        waitFor("the refusal", () -> dialogTexts().contains(complaint.getString(R.string.Gdsdsoandvasfdsiew)));
        assertEquals("7", finished.getString("status"));
        ShadowDialog.getLatestDialog().dismiss();

        complaint.findViewById(R.id.text_other).performClick();
        ((EditText) complaint.findViewById(R.id.compalatin_exit)).setText("The tutor did not come online");
        complaint.findViewById(R.id.submit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.queren).performClick();
        waitFor("the kept complaint", () -> finished.optString("status").equals("10"));
        assertEquals("The tutor did not come online", finished.getString("reasonContent"));
        assertTrue(finished.getJSONArray("reasonType").toString(), finished.getJSONArray("reasonType").length() == 1);
    }
}
