package app.dynamic.translation.listeners;

import android.app.AlertDialog;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.Dynamic.translation.NoticeTranslationContextActivity;

public class ReportDialogListener implements View.OnClickListener {

    public final NoticeTranslationContextActivity activity;
    public final AlertDialog dialog;

    public ReportDialogListener(
            NoticeTranslationContextActivity activity,
            AlertDialog dialog)
    {
        this.activity = activity;
        this.dialog = dialog;
    }

    /**
     * Closes the dialog first, then reports whatever id is in the static
     * NoticeTranslationContextActivity.translationId at click time.
     */
    @Override
    public void onClick(View v) {
        dialog.dismiss();
        new ReportTranslationTask(this.activity,
                NoticeTranslationContextActivity.translationId, "traslation"
        ).start2();
    }
}
