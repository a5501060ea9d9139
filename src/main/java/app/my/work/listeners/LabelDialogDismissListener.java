/*
 * Dismisses a dialog shown on AddLableActivity; unlike LabelConfirmListener, a click here submits
 * nothing and changes no activity state.
 */
package app.my.work.listeners;

import android.app.AlertDialog;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.My.work.AddLableActivity;

public class LabelDialogDismissListener implements View.OnClickListener {
    public final AddLableActivity activity;
    public final AlertDialog dialog;

    public LabelDialogDismissListener(AddLableActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
