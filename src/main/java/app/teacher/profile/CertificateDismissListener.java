/*
 * Click handler for CertificatesActivity that only dismisses the dialog it was built with. It
 * leaves the certificate list unchanged.
 */
package app.teacher.profile;

import android.app.AlertDialog;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.teacher.CertificatesActivity;

public class CertificateDismissListener implements View.OnClickListener {

    public final CertificatesActivity activity;

    public final AlertDialog dialog;

    public CertificateDismissListener(CertificatesActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
