/*
 * Records the chosen report reason on ReportActivity. Any checked change shows the submit view.
 * Fixed reasons store a code and a text in reportCauseType and reportCause. The free-text option
 * swaps the radio group for a text input.
 */
package app.presentation.actions;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.misc.ReportActivity;

import app.fennodex.core.AppUtils2;

public class ReportRadioListener implements RadioGroup.OnCheckedChangeListener {

    public final ReportActivity activity;

    public ReportRadioListener(ReportActivity activity) { this.activity = activity; }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Placed before the branches, so submit also appears for an id no branch matches.
        activity.findViewById(R.id.submit).setVisibility(View.VISIBLE);
        // Each fixed reason stores a code in reportCauseType and its localized text in reportCause.
        if (checkedId == R.id.radio_button_one) {
            activity.reportCauseType = "1";
            activity.reportCause = activity.getString(R.string.Letterofpornography);
        } else if (checkedId == R.id.radio_button_two) {
            activity.reportCauseType = "2";
            activity.reportCause = activity.getString(R.string.Containtheracialdiscrimination);
        } else if (checkedId == R.id.radio_button_three) {
            activity.reportCauseType = "3";
            activity.reportCause = activity.getString(R.string.Thecontentsincludeviolenceintimidationorsuicideattempts);
        } else if (checkedId == R.id.radio_button_four) {
            activity.reportCauseType = "4";
            activity.reportCause = activity.getString(R.string.Containvulgaroffensivelanguageorinappropriatecontent);
        } else if (checkedId == R.id.radio_button_sex) {
            // The code follows branch order: radio_button_sex gives "5" and radio_button_five
            // gives "6".
            activity.reportCauseType = "5";
            activity.reportCause = activity.getString(R.string.Describedrugsgunscontrolitemsboughtandsold);
        } else if (checkedId == R.id.radio_button_five) {
            activity.reportCauseType = "6";
            activity.reportCause = activity.getString(R.string.Violationofmyintellectualpropertyrights);
        } else if (checkedId == R.id.radio_button_sends) {
            // reportCause is not set here and keeps its earlier value; the details come from
            // editTextId.
            activity.reportCauseType = "10";
            activity.findViewById(R.id.report_input_view).setVisibility(View.VISIBLE);
            activity.findViewById(R.id.radio_group_view).setVisibility(View.GONE);
            ((TextView) activity.findViewById(R.id.portreasons)).setText(R.string.Pleasegivedetails);
            AppUtils2.showSoftKeyboard(activity.editTextId);
            // Puts the cursor after existing text; with 12 characters the selection is 12, so
            // typing appends.
            activity.editTextId.setSelection(activity.editTextId.getText().length());
        }
    }
}
