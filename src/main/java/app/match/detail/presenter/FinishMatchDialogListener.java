/*
 * Click listener for a dialog shown over a JoinMatchActivity: it finishes that activity through
 * the MatchDialogHost and then dismisses the dialog.
 */
package app.match.detail.presenter;

import android.app.AlertDialog;
import android.view.View;

public class FinishMatchDialogListener implements View.OnClickListener {

    public final AlertDialog dialog;
    public final MatchDialogHost host;

    public FinishMatchDialogListener(MatchDialogHost host, AlertDialog dialog) {
        this.host = host;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        host.activity.finish();
        dialog.dismiss();
    }

}
