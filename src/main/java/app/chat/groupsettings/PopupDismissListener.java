/*
 * Cancel button of a tag dialog: it closes only the dialog, so the popup stays open for another
 * choice.
 */
package app.chat.groupsettings;

import android.app.AlertDialog;
import android.view.View;

public class PopupDismissListener implements View.OnClickListener {
    public final AlertDialog alertDialog;

    public PopupDismissListener(final InterestPopupWindow popupWindow, AlertDialog alertDialog) {
        this.alertDialog = alertDialog;
    }

    @Override
    public void onClick(View v) {
        alertDialog.dismiss();
    }
}
