/*
 * Click handler on the translation criticism screen that asks the user to confirm deleting the
 * translation. It passes the confirmation string and the activity's handler to showConfirmDialog,
 * then dismisses the AlertDialog that held the button.
 */
package app.dynamic.translation.listeners;

import android.app.AlertDialog;
import android.view.View;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.translation.TranslationcriticismActivity;

public class CriticismDeleteTranslationClickListener implements View.OnClickListener {

    public final TranslationcriticismActivity activity;
    public final AlertDialog dialog;

    public CriticismDeleteTranslationClickListener(TranslationcriticismActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        // The confirm dialog is opened before the menu dialog is dismissed, so the user always
        // sees one of them.
        activity.showConfirmDialog(activity.getString(R.string.Suretodeletethetranslation), activity.handler);
        dialog.dismiss();
    }
}
