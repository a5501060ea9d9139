/*
 * Click listener that closes the AlertDialog it was built with and leaves the
 * NoticeTranslationContextActivity it is paired with open.
 */
package app.dynamic.translation.listeners;

import android.app.AlertDialog;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.Dynamic.translation.NoticeTranslationContextActivity;

public class DismissDialogListener implements View.OnClickListener {

    public final NoticeTranslationContextActivity activity;
    public final AlertDialog dialog;

    public DismissDialogListener(
            NoticeTranslationContextActivity activity,
            AlertDialog dialog)
    {
        this.activity = activity;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        dialog.dismiss();
    }
}
