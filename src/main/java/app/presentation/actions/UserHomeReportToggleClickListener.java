/*
 * Back handler for the user report screen that undoes one step per press, tested in order. It goes
 * from the second panel back to the first, or from the free-text panel back to the reason list
 * with its heading restored and keyboard hidden. Only otherwise does it finish the activity.
 */
package app.presentation.actions;

import android.view.View;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.misc.UserHomeReportActivity;

import app.fennodex.core.AppUtils2;

public class UserHomeReportToggleClickListener implements View.OnClickListener {
    public final UserHomeReportActivity activity;

    public UserHomeReportToggleClickListener(UserHomeReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The submit handler hides lear_views_one when it shows linear_view_two, so this branch
        // comes first and reverses that step.
        if (activity.findViewById(R.id.lear_views_one).getVisibility() == View.GONE) {
            activity.findViewById(R.id.lear_views_one).setVisibility(View.VISIBLE);
            activity.findViewById(R.id.linear_view_two).setVisibility(View.GONE);
        } else if (activity.findViewById(R.id.report_input_view).getVisibility() == View.VISIBLE) {
            AppUtils2.hideKeyboardFromView(activity.contentEdit);
            activity.findViewById(R.id.report_input_view).setVisibility(View.GONE);
            activity.findViewById(R.id.radio_group_view).setVisibility(View.VISIBLE);
            ((TextView) activity.findViewById(R.id.portreasons)).setText(R.string.Reportreasons);
        } else {
            activity.finish();
        }
    }
}
