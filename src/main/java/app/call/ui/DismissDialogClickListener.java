/*
 * Closes the given dialog on click; LanguagePickerDialogTask attaches it to its title back button.
 */
package app.call.ui;

import android.app.AlertDialog;
import android.view.View;

public class DismissDialogClickListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public DismissDialogClickListener(LanguagePickerDialogTask languagePickerDialogTask, AlertDialog dialog1) {
        this.dialog = dialog1;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
