/*
 * Click handler that closes AddWorkActivity and the dialog that asked about it, in one tap.
 */
package app.my.work.listeners;

import android.app.AlertDialog;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.My.work.AddWorkActivity;

public class DialogFinishClickListener implements View.OnClickListener {
    public final AddWorkActivity activity;
    public final AlertDialog dialog;

    public DialogFinishClickListener(AddWorkActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // finish() only schedules the activity's teardown, so the dismiss call that follows still
        // runs while the activity's window exists.
        activity.finish();
        dialog.dismiss();
    }
}
