package app.timetab.tasks;

import android.widget.CompoundButton;

import app.fennodex.core.AppLog;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.timetab.ComplaintsActivity;

/**
 * Locks or unlocks four complaint-reason buttons of ComplaintsActivity when a compound button
 * changes state. Checked makes them unclickable with a grey checkbox drawable; unchecked makes
 * them clickable again with the radiobutton drawable.
 */
public class ComplaintsCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final ComplaintsActivity activity;

    public ComplaintsCheckedChangeListener(ComplaintsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Logs each new state; it has no effect on the views.
        AppLog.logError("______________", b + "_______________");
        if (b) {
            // Clickability and drawable change together, so the grey look always matches the
            // buttons that cannot be tapped.
            activity.crashBehaviorField.setClickable(false);
            activity.attitudeField.setClickable(false);
            activity.personalInfoField.setClickable(false);
            activity.otherField.setClickable(false);
            activity.crashBehaviorField.setButtonDrawable(R.drawable.checkbox_offss_gra);
            activity.attitudeField.setButtonDrawable(R.drawable.checkbox_offss_gra);
            activity.personalInfoField.setButtonDrawable(R.drawable.checkbox_offss_gra);
            activity.otherField.setButtonDrawable(R.drawable.checkbox_offss_gra);
        } else {
            // Restores the same four fields in the same order; any field added to the disabled set
            // must be added here too, or it would stay locked.
            activity.crashBehaviorField.setClickable(true);
            activity.attitudeField.setClickable(true);
            activity.personalInfoField.setClickable(true);
            activity.otherField.setClickable(true);
            activity.crashBehaviorField.setButtonDrawable(R.drawable.radiobutton);
            activity.attitudeField.setButtonDrawable(R.drawable.radiobutton);
            activity.personalInfoField.setButtonDrawable(R.drawable.radiobutton);
            activity.otherField.setButtonDrawable(R.drawable.radiobutton);
        }
    }
}
