/*
 * Click handler that closes the given dialog on the personal-information editor without leaving
 * the screen. EditInfoDialogFinishListener is the variant that also finishes the activity.
 */
package app.teacher.profile;

import android.app.AlertDialog;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.teacher.TeahcerEditPersonalinformationActivity;

public class EditInfoDialogDismissListener implements View.OnClickListener {
    public final TeahcerEditPersonalinformationActivity activity;
    public final AlertDialog dialog;

    public EditInfoDialogDismissListener(TeahcerEditPersonalinformationActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
