/*
 * Click listener that closes the AlertDialog it was built with and leaves the
 * SendTandlation_Activity it is paired with open.
 */
package app.dynamic.translation.listeners;

import android.app.AlertDialog;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.Dynamic.translation.SendTandlation_Activity;

public class DismissSendDialogListener implements View.OnClickListener {

    public final SendTandlation_Activity activity;
    public final AlertDialog dialog;

    public DismissSendDialogListener(
            SendTandlation_Activity activity,
            AlertDialog dialog)
    {
        this.activity = activity;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        dialog.dismiss();
    }
}
