/*
 * Clicking any view this listener is attached to dismisses the AlertDialog given at construction
 * and does not finish the activity.
 */
package invitation;

import android.app.AlertDialog;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.myinvitations.MyinvationDialogActivity;

/**
 * listener of dismiss dialog
 */
public class DismissDialogListener implements View.OnClickListener {

    public final MyinvationDialogActivity activity;
    public final AlertDialog dialog;

    public DismissDialogListener(MyinvationDialogActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
