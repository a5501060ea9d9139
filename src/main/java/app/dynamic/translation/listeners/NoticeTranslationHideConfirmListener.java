/*
 * Confirm button of the hide dialog. It closes the dialog and starts a NoticeTranslationHideTask
 * with the type "traslation". That task finishes this activity once the server accepts the
 * request, and leaves it open if the request fails.
 */
package app.dynamic.translation.listeners;

import android.app.AlertDialog;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.Dynamic.translation.NoticeTranslationContextActivity;

public class NoticeTranslationHideConfirmListener implements View.OnClickListener {

    public final NoticeTranslationContextActivity activity;
    public final AlertDialog dialog;

    public NoticeTranslationHideConfirmListener(
            NoticeTranslationContextActivity activity,
            AlertDialog dialog)
    {
        this.activity = activity;
        this.dialog = dialog;
    }

    /**
     * Closes the dialog first, then hides whatever id is in the static
     * NoticeTranslationContextActivity.translationId at click time.
     */
    @Override
    public void onClick(View v) {
        dialog.dismiss();
        new NoticeTranslationHideTask(this.activity,
                NoticeTranslationContextActivity.translationId, "traslation"
        ).start2();
    }
}
