/*
 * Click handler that only dismisses the dialog it was built with, so the price list screen stays
 * open underneath.
 */
package app.pay.flow;

import android.app.AlertDialog;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.pay.UserPriceListActivity;

public class DismissDialogClickListener implements View.OnClickListener {
    public final UserPriceListActivity activity;
    public final AlertDialog dialog;

    public DismissDialogClickListener(UserPriceListActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
