/*
 * Dialog button that saves an edited education entry. It starts EducationUpdateTask with
 * activity.isLeave only when the school name is 1 to 100 characters and the description is 1 to
 * 400 characters.
 */
package app.my.work.listeners;

import android.app.AlertDialog;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.My.work.EditeEducationActivity;

import app.media.files.StringUtils;

public class EditEducationSaveListener implements View.OnClickListener {

    public final EditeEducationActivity activity;
    public final AlertDialog dialog;

    public EditEducationSaveListener(EditeEducationActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        String college = activity. titleEdit.getText().toString();
        if (StringUtils.isNotEmpty(college) && college.length() < 101) {
            String study = activity. workEdit.getText().toString();

            if (StringUtils.isNotEmpty(study) && study.length() < 401) {
                String isFinish = activity. isLeave;
                new EducationUpdateTask(activity ,college, isFinish, study).start2();
            }
        }
        // The dialog is dismissed whether or not validation passed. A failed check shows no
        // message, and the form keeps what was typed.
        dialog.dismiss();
    }
}
