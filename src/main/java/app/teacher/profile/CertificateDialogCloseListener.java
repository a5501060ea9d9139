/*
 * Click handler for a dialog button on the certificates screen. It dismisses the given dialog and
 * then finishes CertificatesActivity, so one click both closes the dialog and leaves the screen.
 */
package app.teacher.profile;

import android.app.AlertDialog;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.teacher.CertificatesActivity;

public class CertificateDialogCloseListener implements View.OnClickListener {
    public final CertificatesActivity activity;
    public final AlertDialog dialog;

    public CertificateDialogCloseListener(CertificatesActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.finish();
    }
}
