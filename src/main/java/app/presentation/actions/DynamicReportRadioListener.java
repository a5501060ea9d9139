/*
 * Reacts to the reason choice on DynamicReportActivity. Any change of the checked button shows the
 * submit view. Fixed reasons set the activity's remark and reason fields. The free-text option
 * instead switches the screen from the radio group to a text input.
 */
package app.presentation.actions;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.misc.DynamicReportActivity;

import app.fennodex.core.AppUtils2;

public class DynamicReportRadioListener implements RadioGroup.OnCheckedChangeListener {

    public final DynamicReportActivity activity;

    public DynamicReportRadioListener(DynamicReportActivity activity) { this.activity = activity; }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Runs before the branches, so even an id that matches no branch makes submit visible.
        activity.findViewById(R.id.submit).setVisibility(View.VISIBLE);
        // Every fixed reason writes its code to remark and its localized text to reason.
        if (checkedId == R.id.radio_button_one) {
            activity.remark = "1";
            activity.reason = activity.getString(R.string.Letterofpornography);
        } else if (checkedId == R.id.radio_button_two) {
            activity.remark = "2";
            activity.reason = activity.getString(R.string.Containtheracialdiscrimination);
        } else if (checkedId == R.id.radio_button_three) {
            activity.remark = "3";
            activity.reason = activity.getString(R.string.Thecontentsincludeviolenceintimidationorsuicideattempts);
        } else if (checkedId == R.id.radio_button_four) {
            activity.remark = "4";
            activity.reason = activity.getString(R.string.Containvulgaroffensivelanguageorinappropriatecontent);
        } else if (checkedId == R.id.radio_button_sex) {
            activity.remark = "5";
            activity.reason = activity.getString(R.string.Describedrugsgunscontrolitemsboughtandsold);
        } else if (checkedId == R.id.radio_button_five) {
            activity.remark = "6";
            activity.reason = activity.getString(R.string.Violationofmyintellectualpropertyrights);
        } else if (checkedId == R.id.radio_button_sends) {
            // In this branch reason is not assigned, so it keeps whatever value it had before.
            activity.remark = "10";
            // Shows the input view and hides the radio group, so the user types the details in
            // editText, which also gets the soft keyboard.
            activity.findViewById(R.id.report_input_view).setVisibility(View.VISIBLE);
            activity.findViewById(R.id.radio_group_view).setVisibility(View.GONE);
            ((TextView) activity.findViewById(R.id.portreasons)).setText(R.string.Pleasegivedetails);
            AppUtils2.showSoftKeyboard(activity.editText);
        }
    }
}
