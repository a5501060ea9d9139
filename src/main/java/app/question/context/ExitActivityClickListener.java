/*
 * Click handler that closes the dialog and then finishes the InvitedanswerActivity, leaving the
 * invitation screen.
 */
package app.question.context;

import android.app.AlertDialog;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.Dynamic.question.InvitedanswerActivity;

public class ExitActivityClickListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final InvitedanswerActivity activity;

    public ExitActivityClickListener(InvitedanswerActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The dialog is closed before finishing, so the window is not leaked when the activity is
        // destroyed.
        dialog.dismiss();
        activity.finish();
    }
}
