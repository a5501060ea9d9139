/*
 * Same finish-then-dismiss click handling as FinishMatchDialogListener, but the activity is
 * reached through a SendMatchPresenter's activity field.
 */
package app.match.detail.presenter;

import android.app.AlertDialog;
import android.view.View;

public class FinishPracticeDialogListener implements View.OnClickListener {

    public final AlertDialog dialog;
    public final SendMatchPresenter host;

    public FinishPracticeDialogListener(SendMatchPresenter host, AlertDialog dialog) {
        this.host = host;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        host.activity.finish();
        dialog.dismiss();
    }
}
