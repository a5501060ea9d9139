/*
 * Click handler that dismisses the AlertDialog given at construction; ForgetPwdSubscriber attaches
 * it to the confirm button of its one-button lock notice.
 */
package app.presentation.actions;

import android.app.AlertDialog;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.misc.ForgetPwdActivity;

public class DialogDismissClickListener implements View.OnClickListener {
    public final ForgetPwdActivity activity;
    public final AlertDialog dialog;

    public DialogDismissClickListener(ForgetPwdActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
