/*
 * First-step submit handler for the user report screen. It counts how many of the three option
 * checkboxes are ticked. If at least one is, it moves from the first panel to the second; with
 * none ticked it shows a long toast asking for a choice.
 */
package app.presentation.actions;

import android.view.View;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.misc.UserHomeReportActivity;

import app.fennodex.core.AppUtils2;

public class UserHomeReportSubmitClickListener implements View.OnClickListener {
    public final UserHomeReportActivity activity;

    public UserHomeReportSubmitClickListener(UserHomeReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        int truecount = 0;
        if (activity.option1Box.isChecked()) {
            truecount++;
        }
        if (activity.option2Box.isChecked()) {
            truecount++;
        }

        if (activity.option3Box.isChecked()) {
            truecount++;
        }

        if (truecount > 0) {
            activity.findViewById(R.id.lear_views_one).setVisibility(View.GONE);
            activity.findViewById(R.id.linear_view_two).setVisibility(View.VISIBLE);
        } else {
            AppUtils2.showLongToast(R.string.Pleaseselectwhatyoneedtoreport);
        }

    }
}
