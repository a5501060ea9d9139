/*
 * Click handler that dismisses an AlertDialog and then finishes LSPlayVideoActivity, so the dialog
 * closes before its activity does.
 */
package app.dramevia.ui;

import android.app.AlertDialog;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.dramevia.LSPlayVideoActivity;

public class VideoDialogDismissListener implements View.OnClickListener {

    public final LSPlayVideoActivity activity;
    public final AlertDialog dialog;

    public VideoDialogDismissListener(LSPlayVideoActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.finish();
    }


}
