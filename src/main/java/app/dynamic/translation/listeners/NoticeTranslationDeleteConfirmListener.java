/*
 * Starts the delete task before dismissing the dialog, so the deletion goes ahead even though the
 * dialog closes at once.
 */
package app.dynamic.translation.listeners;

import android.app.AlertDialog;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.Dynamic.translation.NoticeTranslationContextActivity;

import java.util.HashMap;

/**
 * Confirm action for deleting a notice comment: starts NoticeTranslatedDeleteTask with the map's
 * "id", then closes the dialog.
 */
public class NoticeTranslationDeleteConfirmListener implements View.OnClickListener {
    public final NoticeTranslationContextActivity activity;
    public final HashMap map;
    public final AlertDialog dialog;

    public NoticeTranslationDeleteConfirmListener(NoticeTranslationContextActivity activity, HashMap map, AlertDialog dialog) {
        this.activity = activity;
        this.map = map;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The map must contain "id". Its value goes through toString, so ids that are not strings
        // are accepted too.
        new NoticeTranslatedDeleteTask(activity, map.get("id").toString()).execute();
        dialog.dismiss();
    }
}
