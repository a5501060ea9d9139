/*
 * Submit handler for the report screen with two outcomes chosen by activity.reportType. For a
 * ChatReportActivity report, it hands the reason back to the calling screen as a result and
 * closes. For any other type, it only swaps the choice and input panels for the linaer_layoutsss
 * view.
 */
package app.presentation.actions;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.misc.ReportActivity;

import app.fennodex.core.AppUtils2;

public class ReportSubmitClickListener implements View.OnClickListener {
    public final ReportActivity activity;

    public ReportSubmitClickListener(ReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppUtils2.hideKeyboardFromView(activity.editTextId);
        // reportType must be non-null here, since equals is called on it.
        if (activity.reportType.equals("ChatReportActivity")) {
            if (activity.findViewById(R.id.report_input_view).getVisibility() == View.VISIBLE) {
                activity.reportCause = activity.editTextId.getText().toString();
            }
            Intent intent = new Intent();
            intent.putExtra("context", activity.reportCause);
            intent.putExtra("type_id", activity.reportCauseType);
            // The calling screen receives result code 199 with the extras context and type_id.
            activity.setResult(199,intent);
            activity.finish();
            return;
        }
        activity.findViewById(R.id.radio_group_view).setVisibility(View.GONE);
        activity.findViewById(R.id.buttont_view).setVisibility(View.GONE);
        activity.findViewById(R.id.portreasons).setVisibility(View.GONE);
        activity.findViewById(R.id.report_input_view).setVisibility(View.GONE);
        activity.findViewById(R.id.radio_group_view).setVisibility(View.GONE);
        activity.findViewById(R.id.linaer_layoutsss).setVisibility(View.VISIBLE);
    }
}
