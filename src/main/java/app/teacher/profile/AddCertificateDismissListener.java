/*
 * Closes the AlertDialog passed in at construction whenever the view it is set on is clicked; the
 * dialog stays open until then, and the activity itself keeps running.
 */
package app.teacher.profile;

import android.app.AlertDialog;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.teacher.AddCertificatesActivity;

/**
 * Dismisses the dialog when clicked.
 */
public class AddCertificateDismissListener implements View.OnClickListener {
    private final AlertDialog dialog;
    private final AddCertificatesActivity activity;

    public AddCertificateDismissListener(AddCertificatesActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
