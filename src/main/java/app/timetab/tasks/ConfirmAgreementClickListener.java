/*
 * Click handler for the agreement confirmation dialog: it starts an AcceptAgreementTask from the
 * activity and the stored order id and note, then closes the dialog.
 */
package app.timetab.tasks;

import android.app.AlertDialog;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.timetab.AgreedListActivity;

public class ConfirmAgreementClickListener implements View.OnClickListener {

    public final AgreedListActivity activity;

    public final String orderId;
    public final String note;

    public final AlertDialog dialog;

    public ConfirmAgreementClickListener(AgreedListActivity activity, String orderId, String note, AlertDialog dialog) {

        this.activity = activity;

        this.orderId = orderId;
        this.note = note;

        this.dialog = dialog;

    }

    @Override
    public void onClick(View v) {

        new AcceptAgreementTask(activity, note, "", orderId).execute();

        // The dialog closes right after the task starts, without waiting for the server's answer.
        dialog.dismiss();

    }

}
