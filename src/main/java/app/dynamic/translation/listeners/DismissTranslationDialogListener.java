/*
 * Click listener built with a TranslationContextActivity and an AlertDialog. A click on the
 * attached view dismisses only the dialog, leaving the translation screen open underneath.
 */
package app.dynamic.translation.listeners;

import android.app.AlertDialog;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.Dynamic.translation.TranslationContextActivity;

public class DismissTranslationDialogListener implements View.OnClickListener {

    public final TranslationContextActivity activity;
    public final AlertDialog dialog;

    public DismissTranslationDialogListener(TranslationContextActivity activity, AlertDialog dialog) {

        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        dialog.dismiss();
    }
}
