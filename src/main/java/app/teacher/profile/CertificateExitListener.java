/*
 * Closes a confirmation dialog and then finishes AddCertificatesActivity on click; the dialog goes
 * first so its window is gone before the activity it belongs to is torn down.
 */
package app.teacher.profile;

import android.app.AlertDialog;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.teacher.AddCertificatesActivity;

public class CertificateExitListener implements View.OnClickListener {
    private final AddCertificatesActivity activity;
    private final AlertDialog dialog;

    public CertificateExitListener(AddCertificatesActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        this.activity.finish();
    }
}
