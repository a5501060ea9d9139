package app.main.ui;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import app.fennodex.core.AppUtils2;

/**
 * Closes the area picker without a choice, hiding the keyboard of its search field first.
 */
public class CancelDialogClickListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final EditText editText;

    public CancelDialogClickListener(LanguageDialogLoader owner, AlertDialog dialog, EditText editText) {
        this.dialog = dialog;
        this.editText = editText;
    }

    @Override
    public void onClick(View v) {
        AppUtils2.hideKeyboard(editText);
        dialog.dismiss();
    }
}
