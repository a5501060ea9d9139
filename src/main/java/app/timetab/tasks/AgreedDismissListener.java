/*
 * Cancel-button handler that only dismisses the dialog it was built with. It starts no task and
 * leaves the activity open.
 */
package app.timetab.tasks;

import android.app.AlertDialog;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.timetab.AgreedListActivity;

public class AgreedDismissListener implements View.OnClickListener {

    final AgreedListActivity activity;
    final AlertDialog dialog;

    public AgreedDismissListener(AgreedListActivity activity, AlertDialog dialog) {

        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
