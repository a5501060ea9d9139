/*
 * Click handler that only dismisses the given dialog; the stored activity reference is not used by
 * the click.
 */
package app.dynamic.action;

import android.app.AlertDialog;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.Dynamic.DynamicDetailedActivity;

public class DynamicDialogDismissListener implements View.OnClickListener {

    public final DynamicDetailedActivity activity;
    public final AlertDialog dialog;

    public DynamicDialogDismissListener(DynamicDetailedActivity activity,
            AlertDialog alertDialog) {
        this.activity = activity;
        this.dialog = alertDialog;
    }

    @Override
    public void onClick(View view) {
        // No request or state change follows, so closing the dialog is the whole action.
        this.dialog.dismiss();
    }
}
