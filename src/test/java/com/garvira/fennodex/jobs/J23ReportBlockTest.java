package com.garvira.fennodex.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.RadioGroup;

import com.garvira.fennodex.AppTest;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.MainActivity;
import com.garvira.fennodex.presentation.view.activity.misc.DynamicReportActivity;
import com.garvira.fennodex.presentation.view.activity.misc.UserHomeReportActivity;
import com.garvira.fennodex.presentation.view.activity.teacher.TeacherHomeActivity;
import com.garvira.fennodex.presentation.view.activity.top.ShieldingActivity;

import java.util.List;
import java.util.stream.Collectors;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** J23: report a member's profile (what and why), then block the member; the server keeps both. */
public class J23ReportBlockTest extends AppTest {

    static List<JSONObject> reportsBy(String member) {
        return server.feed.reports.stream().filter(r -> member.equals(r.optString("memberId"))).collect(Collectors.toList());
    }

    @Test
    public void reportAndBlockAMember() throws Exception {
        String[] gus = newAccount("Gus");
        // Gus has an introduction to report (and no voice one).
        server.members.get(gus[2]).put("desc", "I collect old train tickets");
        String[] hana = newAccount("Hana");
        MainActivity main = logIn(hana[0], hana[1]);
        // Gus's row in the square opens his page.
        openMember(main, gus);
        TeacherHomeActivity profile = next(TeacherHomeActivity.class);
        waitFor("Gus's profile", () -> "Gus".equals(profile.getBinding().nicknameLabel.getText().toString()));

        ((app.databinding.ActivityTeacherHomeBinding) profile.getBinding()).moreImage.performClick();
        popup(R.id.home_dynamic_shieldingjb).performClick();
        UserHomeReportActivity report = next(UserHomeReportActivity.class);
        waitFor("the parts of his profile to report", () -> report.option3Box.getVisibility() == View.GONE);
        // nothing picked to report: the app asks for it and stays on the first step
        report.findViewById(R.id.report_next).performClick();
        assertEquals(report.getString(R.string.Pleaseselectwhatyoneedtoreport), ShadowToast.getTextOfLatestToast());
        assertTrue(report.findViewById(R.id.linear_view_two).getVisibility() != View.VISIBLE);
        report.option1Box.setChecked(true);
        report.option2Box.setChecked(true);
        report.findViewById(R.id.report_next).performClick();
        assertEquals(View.VISIBLE, report.findViewById(R.id.linear_view_two).getVisibility());
        ((RadioGroup) report.findViewById(R.id.sex)).check(R.id.radio_button_two);
        report.findViewById(R.id.submit).performClick();
        waitFor("both reports kept", () -> reportsBy(hana[2]).size() == 2);
        for (JSONObject kept : reportsBy(hana[2])) {
            assertEquals(gus[2], kept.getString("toId"));
            assertEquals("2", kept.getString("auditReasonType"));
        }
        assertEquals("[3, 4]", reportsBy(hana[2]).stream().map(r -> r.optString("auditObjectType")).sorted().collect(Collectors.toList()).toString());

        ((app.databinding.ActivityTeacherHomeBinding) profile.getBinding()).moreImage.performClick();
        popup(R.id.mycontext_feedback).performClick();
        ShieldingActivity block = next(ShieldingActivity.class);
        block.findViewById(R.id.hielding).performClick();
        waitFor("the block kept", () -> server.people.blocked(hana[2], gus[2]));
    }

    @Test
    public void reportAPostForIntellectualProperty() throws Exception {
        String[] gus = newAccount("Gus");
        String[] hana = newAccount("Hana");
        logIn(hana[0], hana[1]);
        // As a post's report option opens it: the post's author, the kind of thing and its id.
        DynamicReportActivity report = (DynamicReportActivity) start(new Intent(RuntimeEnvironment.getApplication(), DynamicReportActivity.class)
                .putExtra("toId", gus[2]).putExtra("auditObjectType", "1").putExtra("firstId", "1").putExtra("secondId", "")
                .putExtra("thirdId", "").putExtra("text", "My photo").putExtra("imgUrl", "").putExtra("audioUrl", ""));
        ((RadioGroup) report.findViewById(R.id.sex)).check(R.id.radio_button_five);
        report.findViewById(R.id.submit).performClick();
        waitFor("the report kept", () -> reportsBy(hana[2]).size() == 1);
        assertEquals("6", reportsBy(hana[2]).get(0).getString("auditReasonType"));
    }
}
