/*
 * Click handler that closes the given AlertDialog and does nothing else; the activity passed in is
 * stored in a field but onClick does not use it.
 */
package app.my.work.listeners;

import android.app.AlertDialog;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.My.work.AddWorkActivity;

public class DialogDismissClickListener implements View.OnClickListener {
    public final AddWorkActivity activity;
    public final AlertDialog dialog;

    public DialogDismissClickListener(AddWorkActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
