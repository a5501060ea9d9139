/*
 * Click handler that finishes the edit-personal-information activity and then dismisses the dialog
 * it was built with. Nothing is saved on this path; it only closes the screen and the dialog.
 */
package app.account.action;

import android.app.AlertDialog;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.My.Myfragment.EditPersonalinformationActivity;

public class EditPersonalFinishClickListener implements View.OnClickListener {
    public final EditPersonalinformationActivity activity;
    public final AlertDialog dialog;

    public EditPersonalFinishClickListener(EditPersonalinformationActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick( View v) {
        activity.finish();
        dialog.dismiss();
    }
}
