/*
 * Submit handler for the dynamic report screen. It hides the keyboard and, when the free-text
 * panel is open, takes the typed reason. It then hides the choice and input panels in favor of the
 * linaer_layoutsss view and starts a DynamicReportSubscriber with ten string fields from the
 * activity plus an empty image list.
 */
package app.presentation.actions;

import android.view.View;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.misc.DynamicReportActivity;

import java.util.ArrayList;

import app.fennodex.core.AppUtils2;

public class DynamicReportSubmitClickListener implements View.OnClickListener {
    public final DynamicReportActivity activity;

    public DynamicReportSubmitClickListener(DynamicReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppUtils2.hideKeyboardFromView(activity.editText);
        // The typed text replaces activity.reason only while the input panel is visible; otherwise
        // whatever value activity.reason already holds is sent.
        if (activity.findViewById(R.id.report_input_view).getVisibility() == View.VISIBLE) {
            activity.reason = activity.editText.getText().toString();
        }
        activity.findViewById(R.id.radio_group_view).setVisibility(View.GONE);
        activity.findViewById(R.id.buttont_view).setVisibility(View.GONE);
        activity.findViewById(R.id.portreasons).setVisibility(View.GONE);
        activity.findViewById(R.id.report_input_view).setVisibility(View.GONE);
        activity.findViewById(R.id.radio_group_view).setVisibility(View.GONE);
        activity.findViewById(R.id.linaer_layoutsss).setVisibility(View.VISIBLE);

        // These locals go to the subscriber constructor in this order, and DynamicReportSubscriber
        // forwards them to createAudit position by position, so reordering them changes which
        // activity field fills each request parameter.
        String reportAccount = activity.toId;
        String reportNickname = activity.auditObjectType;
        String reportContent = activity.firstId;
        String reportType = activity.secondId;
        String reportUserId = activity.thirdId;
        String reportTargetId = activity.remark;
        String reportTitle = activity.reason;
        String reportImage = activity.text;
        String reportExtra = activity.imgUrl;
        String reportTag = activity.audioUrl;
        ArrayList reportImages = new ArrayList<>();

        new DynamicReportSubscriber(activity, reportAccount, reportNickname, reportContent,
                reportType, reportUserId, reportTargetId, reportTitle,
                reportImage, reportExtra, reportTag, reportImages).execute();
    }
}
