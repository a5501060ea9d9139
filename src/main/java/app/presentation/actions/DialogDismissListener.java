/*
 * Click handler that dismisses the one AlertDialog given to its constructor, so a view inside that
 * dialog can close it. The dialog is fixed at construction, so each dialog needs its own instance.
 */
package app.presentation.actions;

import android.app.AlertDialog;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.misc.RegisteredActivity;

public class DialogDismissListener implements View.OnClickListener {

    public final RegisteredActivity activity;
    public final AlertDialog dialog;

    public DialogDismissListener(RegisteredActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
