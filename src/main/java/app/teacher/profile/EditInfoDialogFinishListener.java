/*
 * Click handler that finishes the personal-information editor and then dismisses the given dialog.
 * This is finish() before dismiss(), the reverse of the order used by the certificate and icon
 * close listeners.
 */
package app.teacher.profile;

import android.app.AlertDialog;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.teacher.TeahcerEditPersonalinformationActivity;

public class EditInfoDialogFinishListener implements View.OnClickListener {
    public final TeahcerEditPersonalinformationActivity activity;
    public final AlertDialog dialog;

    public EditInfoDialogFinishListener(TeahcerEditPersonalinformationActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
        dialog.dismiss();
    }
}
