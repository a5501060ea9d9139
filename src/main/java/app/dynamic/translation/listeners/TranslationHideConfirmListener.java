package app.dynamic.translation.listeners;

import android.app.AlertDialog;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.Dynamic.translation.TranslationContextActivity;

/**
 * {@link android.view.View.OnClickListener} used by {@link TranslationContextActivity}.
 * Dismisses the dialog and starts a {@link TranslationHideTask} for the current translation
 * ID with type "traslation".
 */
public class TranslationHideConfirmListener implements View.OnClickListener {

    private final TranslationContextActivity activity;
    private final AlertDialog dialog;

    /**
     * @param dialog the dialog to dismiss after the click
     */
    public TranslationHideConfirmListener(TranslationContextActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override public void onClick(View v) {
        // The dialog closes before the request starts. The activity itself closes only later, and
        // only if the hide succeeds.
        dialog.dismiss();
        // The static translationId is read at click time, not at construction, so the hide uses
        // whatever ID is stored at that moment.
        new TranslationHideTask(activity, TranslationContextActivity.translationId, "traslation").start();
    }
}
