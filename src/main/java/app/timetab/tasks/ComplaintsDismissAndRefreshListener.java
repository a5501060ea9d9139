/*
 * Click handler that closes its dialog and then starts the complaint submission with images on
 * ComplaintsActivity.
 */
package app.timetab.tasks;

import android.app.AlertDialog;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.timetab.ComplaintsActivity;

public class ComplaintsDismissAndRefreshListener implements View.OnClickListener {
    public final ComplaintsActivity activity;
    public final AlertDialog dialog;

    public ComplaintsDismissAndRefreshListener(ComplaintsActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed first, so it is gone before submitWithImages begins.
        dialog.dismiss();
        activity.submitWithImages();
    }
}
