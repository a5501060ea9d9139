/*
 * Delete action for one entry in the translation context options dialog, driven by the map behind
 * that entry.
 */
package app.dynamic.translation.listeners;

import android.app.AlertDialog;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.Dynamic.translation.TranslationContextActivity;

import java.util.HashMap;

/**
 * Starts TranslationCommentDeleteTask for the entry's "id" and closes the dialog without waiting for the
 * task.
 */
public class TranslationDeleteClickListener implements View.OnClickListener {
    public final TranslationContextActivity activity;
    public final HashMap contentMap;
    public final AlertDialog dialog;

    public TranslationDeleteClickListener(TranslationContextActivity activity, HashMap contentMap, AlertDialog dialog) {
        this.activity = activity;
        this.contentMap = contentMap;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // contentMap must hold a non-null "id", or toString() throws before the task starts and
        // the dialog stays open.
        new TranslationCommentDeleteTask(activity, contentMap.get("id").toString()).start();
        dialog.dismiss();
    }
}
