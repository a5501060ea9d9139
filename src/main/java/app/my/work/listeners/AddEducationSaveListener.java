/*
 * Validates the add-education form and starts AddEducationTask. The checks run in order: school
 * name not empty, name at most 100 characters, description not empty, description at most 400
 * characters. The first failing check shows its alert and stops. Taps while submitEnabled is false
 * are ignored entirely.
 */
package app.my.work.listeners;

import android.view.View;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.My.work.AddEducationActivity;

import app.media.files.StringUtils;

public class AddEducationSaveListener implements View.OnClickListener {

    public final AddEducationActivity activity;

    public AddEducationSaveListener(AddEducationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // submitEnabled and the disabled save button block repeated taps. Every validation failure
        // below turns both back on before showing its message.
        if (activity.submitEnabled) {
            activity.submitEnabled = false;
            activity.findViewById(R.id.title_layout_save).setEnabled(false);
            String college = activity.titleInput.getText().toString();
            if (StringUtils.isNotEmpty(college)) {
                // < 101 allows up to 100 characters; a 100-character name passes and 101 shows the
                // length alert.
                if (college.length() < 101) {
                    String study = activity.workInput.getText().toString();
                    if (StringUtils.isNotEmpty(study)) {
                        // The same rule with a 400-character limit: 400 passes and 401 fails.
                        if (study.length() < 401) {
                            String isFinish = activity.finishedFlag;
                            // progress is a second guard. Only a value of 0 starts the task, and
                            // it is set to 1 first. If progress is already non-zero, nothing is
                            // started and both submitEnabled and the save button stay disabled.
                            if (activity.progress == 0) {
                                activity.progress = 1;

                                // finishedFlag is "1" or "0" as last set by the education status
                                // listeners and is sent as isFinish.
                                new AddEducationTask(activity, college, isFinish, study).start2();
                            }
                        } else {
                            activity.submitEnabled = true;
                            activity.findViewById(R.id.title_layout_save).setEnabled(true);
                            activity.showAlert(activity.getString(R.string.BriefinfocancontainMax400charactors));
                        }
                    } else {
                        activity.submitEnabled = true;
                        activity.findViewById(R.id.title_layout_save).setEnabled(true);
                        activity.showAlert(activity.getString(R.string.Theunctiondescriptioncannotbezero));
                    }
                } else {
                    activity.submitEnabled = true;
                    activity.findViewById(R.id.title_layout_save).setEnabled(true);
                    activity.showAlert(activity.getString(R.string.NameofschoolortrainingentitycancontainMaxcharactors));
                }
            } else {
                activity.submitEnabled = true;
                activity.findViewById(R.id.title_layout_save).setEnabled(true);
                activity.showAlert(activity.getString(R.string.Nameofofschoolortrainingentitycannotbeblank));
            }
        }
    }
}
