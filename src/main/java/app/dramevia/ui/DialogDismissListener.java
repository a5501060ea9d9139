/*
 * Click handler that dismisses an AlertDialog shown over LSPlayVideoActivity and leaves the
 * activity running. VideoDialogDismissListener differs by also finishing the activity.
 */
package app.dramevia.ui;

import android.app.AlertDialog;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.dramevia.LSPlayVideoActivity;

public class DialogDismissListener implements View.OnClickListener {

    public final LSPlayVideoActivity activity;
    public final AlertDialog dialog;

    public DialogDismissListener(LSPlayVideoActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }


}
