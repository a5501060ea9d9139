/*
 * Closes the dialog it was built with and nothing else. The activity reference is kept but not
 * used, so the edit-personal-information screen stays open. The finish listener, by contrast, also
 * closes the screen.
 */
package app.account.action;

import android.app.AlertDialog;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.My.Myfragment.EditPersonalinformationActivity;

public class EditPersonalDismissClickListener implements View.OnClickListener {
    public final EditPersonalinformationActivity activity;
    public final AlertDialog dialog;

    public EditPersonalDismissClickListener(EditPersonalinformationActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick( View v) {
        dialog.dismiss();
    }
}
