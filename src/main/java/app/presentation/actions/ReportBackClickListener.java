/*
 * Back button handler for the report screen. With the free-text panel visible, it hides the
 * keyboard for editTextId and that panel, then shows the reason radio list again with its heading
 * restored, so one press steps back a level. Otherwise the activity finishes.
 */
package app.presentation.actions;

import android.view.View;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.misc.ReportActivity;

import app.fennodex.core.AppUtils2;

public class ReportBackClickListener implements View.OnClickListener {
    public final ReportActivity activity;

    public ReportBackClickListener(ReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.findViewById(R.id.report_input_view).getVisibility() == View.VISIBLE) {
            AppUtils2.hideKeyboardFromView(activity.editTextId);
            activity.findViewById(R.id.report_input_view).setVisibility(View.GONE);
            activity.findViewById(R.id.radio_group_view).setVisibility(View.VISIBLE);
            ((TextView) activity.findViewById(R.id.portreasons)).setText(R.string.Reportreasons);
        } else {
            activity.finish();
        }
    }
}
