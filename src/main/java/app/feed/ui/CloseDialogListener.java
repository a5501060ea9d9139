/*
 * Click handler that dismisses the given dialog; the adapter parameter is ignored and only the
 * dialog is kept.
 */
package app.feed.ui;

import android.app.AlertDialog;
import android.view.View;

public class CloseDialogListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public CloseDialogListener(LanguageVideoAdapter adapter, AlertDialog dialog) {
        this.dialog = dialog;
    }
    
    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
