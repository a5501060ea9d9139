/*
 * Closes the given AlertDialog and then finishes the invitation activity that showed it.
 */
package app.dynamic.translation.listeners;

import android.app.AlertDialog;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.Dynamic.translation.InvitationTandlationActivity;

public class DismissAndFinishClickListener implements View.OnClickListener {
    public final InvitationTandlationActivity activity;
    public final AlertDialog dialog;

    public DismissAndFinishClickListener(InvitationTandlationActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Dismissing before finishing keeps the dialog from still being shown when the activity is
        // torn down.
        dialog.dismiss();
        activity.finish();
    }
}
