/*
 * Closes the dialog it was built with and nothing more; the activity reference is stored but never
 * used. It behaves the same as SelectSpeckDismissClickListener.
 */
package app.account.action;

import android.app.AlertDialog;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.My.Myfragment.SelectSpeckActivity;

public class SelectSpeckDialogDismissListener implements View.OnClickListener {
    public final SelectSpeckActivity activity;
    public final AlertDialog dialog;

    public SelectSpeckDialogDismissListener(SelectSpeckActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
