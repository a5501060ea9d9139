/*
 * Submits a profile report from the report screen. On click it hides the keyboard and keeps the
 * typed text in extra1 when the input box is showing. It then swaps the selection views for the
 * linaer_layoutsss view and calls submitReport once per checked option, taking the rest of the
 * report from the activity's fields.
 */
package app.presentation.actions;

import android.view.View;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.misc.UserHomeReportActivity;

import java.util.ArrayList;

import app.fennodex.core.AppUtils2;

public class ReportSubmitListener implements View.OnClickListener {
    public final UserHomeReportActivity activity;

    public ReportSubmitListener(UserHomeReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppUtils2.hideKeyboardFromView(activity.contentEdit);
        if (activity.findViewById(R.id.report_input_view).getVisibility() == View.VISIBLE) {
            // extra1 is overwritten only while the input box is visible; otherwise the value the
            // activity already holds is sent.
            activity.extra1 = activity.contentEdit.getText().toString();
        }
        activity.findViewById(R.id.radio_group_view).setVisibility(View.GONE);
        activity.findViewById(R.id.buttont_view).setVisibility(View.GONE);
        activity.findViewById(R.id.portreasons).setVisibility(View.GONE);
        activity.findViewById(R.id.report_input_view).setVisibility(View.GONE);
        activity.findViewById(R.id.radio_group_view).setVisibility(View.GONE);
        activity.findViewById(R.id.linaer_layoutsss).setVisibility(View.VISIBLE);

        // The three boxes are checked independently. With two checked, two reports go out, and
        // auditObjectType ends as the type of the last one sent, for example "5" when the first
        // and third boxes are checked.
        boolean profile = activity.option1Box.isChecked();
        boolean introduction = activity.option2Box.isChecked();
        boolean introductionaudio = activity.option3Box.isChecked();
        // 个人资料
        if (profile) {
            activity.auditObjectType = "3";
            activity.submitReport(activity.targetId, "3", activity.firstId, activity.secondId, activity.thirdId, activity.extra2, activity.extra1,activity. text,  activity.imgUrl,activity.extra4, new ArrayList<>());
        }
        // 个人简介
        if (introduction) {
            activity.auditObjectType = "4";
            // This call passes extra3 in the position where the other two calls pass text.
            activity.submitReport(activity.targetId, "4", activity.firstId, activity.secondId, activity.thirdId, activity.extra2, activity.extra1, activity.extra3,  activity.imgUrl,activity.extra4, new ArrayList<>());
        }
        // 个人简介音频
        if (introductionaudio) {
            activity.auditObjectType = "5";
            activity.submitReport(activity.targetId, "5", activity.firstId, activity.secondId, activity.thirdId, activity.extra2, activity.extra1,activity. text,  activity.imgUrl,activity.extra4, new ArrayList<>());
        }
    }
}
