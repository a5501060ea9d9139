/*
 * Closes the success dialog, then the Bind4Activity that showed it, when the dialog's confirm
 * button is tapped.
 */
package app.account.bind;

import android.app.AlertDialog;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.My.bind.Bind4Activity;

public class DialogDismissListener implements View.OnClickListener {
    public final Bind4Activity activity;
    public final AlertDialog dialog;

    public DialogDismissListener(Bind4Activity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Dismissing first keeps the dialog from outliving the finished activity's window.
        dialog.dismiss();
        activity.finish();
    }
}
