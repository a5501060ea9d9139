/*
 * Cancel button for a play-video dialog: it only dismisses the dialog, leaving the video and the
 * activity as they were.
 */
package app.dramevia.ui;

import android.app.AlertDialog;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.dramevia.LSPlayVideoActivity;

public class PlayVideoCancelListener implements View.OnClickListener {
    public final LSPlayVideoActivity activity;
    public final AlertDialog dialog;

    public PlayVideoCancelListener(LSPlayVideoActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
