/*
 * Handles a reason choice in the user report radio group. Any selection first reveals the submit
 * button. Six of the buttons each set a reason code and its localized label on the activity. The
 * last sets code 10 and switches to the free-text panel with the keyboard raised, leaving extra1
 * as it was.
 */
package app.presentation.actions;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.misc.UserHomeReportActivity;

import app.fennodex.core.AppUtils2;

public class UserHomeReportCheckListener implements RadioGroup.OnCheckedChangeListener {
    public final UserHomeReportActivity activity;

    public UserHomeReportCheckListener(UserHomeReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        activity.findViewById(R.id.submit).setVisibility(View.VISIBLE);
        // extra2 gets a reason code of 1 to 6 or 10, and extra1 gets the matching label.
        if (checkedId == R.id.radio_button_one) {
            activity.extra2 = "1";
            activity.extra1 = activity.getString(R.string.Letterofpornography);
        } else if (checkedId == R.id.radio_button_two) {
            activity.extra2 = "2";
            activity.extra1 = activity.getString(R.string.Containtheracialdiscrimination);
        } else if (checkedId == R.id.radio_button_three) {
            activity.extra2 = "3";
            activity.extra1 = activity.getString(R.string.Thecontentsincludeviolenceintimidationorsuicideattempts);
        } else if (checkedId == R.id.radio_button_four) {
            activity.extra2 = "4";
            activity.extra1 = activity.getString(R.string.Containvulgaroffensivelanguageorinappropriatecontent);
        } else if (checkedId == R.id.radio_button_sex) {
            // Ids and codes do not follow the names: radio_button_sex maps to 5 and
            // radio_button_five to 6, so check both ids before renumbering.
            activity.extra2 = "5";
            activity.extra1 = activity.getString(R.string.Describedrugsgunscontrolitemsboughtandsold);
        } else if (checkedId == R.id.radio_button_five) {
            activity.extra2 = "6";
            activity.extra1 = activity.getString(R.string.Violationofmyintellectualpropertyrights);
        } else if (checkedId == R.id.radio_button_sends) {
            // This branch sets no label; the toggle handler can return from this panel to the
            // radio list.
            activity.extra2 = "10";
            activity.findViewById(R.id.report_input_view).setVisibility(View.VISIBLE);
            activity.findViewById(R.id.radio_group_view).setVisibility(View.GONE);
            ((TextView) activity.findViewById(R.id.portreasons)).setText(R.string.Pleasegivedetails);
            AppUtils2.showSoftKeyboard(activity.contentEdit);
        }
    }
}
