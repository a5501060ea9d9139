/*
 * Click handler for the language-setup confirmation dialog's button: it closes the dialog and then
 * finishes the language settings screen behind it.
 */
package app.profile.language;

import android.app.AlertDialog;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.My.SetLanguageActivity;

public class DialogDismissListener implements View.OnClickListener {
    public final SetLanguageActivity activity;
    public final AlertDialog dialog;
    public DialogDismissListener(SetLanguageActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.finish();
    }
}
