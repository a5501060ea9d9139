/*
 * Click handler that only dismisses the given AlertDialog. onClick does not use the
 * LanguageSDialogCommndActivity reference it stores.
 */
package app.dramevia.ui;

import android.app.AlertDialog;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.dramevia.LanguageSDialogCommndActivity;

public class CommandDialogDismissListener implements View.OnClickListener {

    public final LanguageSDialogCommndActivity activity;
    public final AlertDialog dialog;

    public CommandDialogDismissListener(LanguageSDialogCommndActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The activity stays open; only the dialog closes.
        dialog.dismiss();
    }


}
