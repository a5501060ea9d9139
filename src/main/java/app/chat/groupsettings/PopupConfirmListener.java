/*
 * Confirm button of a tag dialog: it closes the dialog, hands the joined tag texts to the popup's
 * callback, then closes the popup.
 */
package app.chat.groupsettings;

import android.app.AlertDialog;
import android.view.View;

public class PopupConfirmListener implements View.OnClickListener {
    public final InterestPopupWindow popupWindow;
    public final AlertDialog alertDialog;
    public final String tag;

    public PopupConfirmListener(final InterestPopupWindow popupWindow, AlertDialog alertDialog, String pair) {
        this.popupWindow = popupWindow;
        this.alertDialog = alertDialog;
        this.tag = pair;
    }

    @Override
    public void onClick(View v) {
        alertDialog.dismiss();
        // showPopup sets callback before any tag can be tapped.
        popupWindow.callback.onSuccess(tag);
        popupWindow.dismiss();
    }
}
