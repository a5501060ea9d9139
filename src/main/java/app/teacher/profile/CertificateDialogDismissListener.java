/*
 * Click handler that only dismisses the given dialog and leaves CertificatesActivity open.
 * CertificateDialogCloseListener is the variant that also finishes the activity.
 */
package app.teacher.profile;

import android.app.AlertDialog;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.teacher.CertificatesActivity;

public class CertificateDialogDismissListener implements View.OnClickListener {
    public final CertificatesActivity activity;
    public final AlertDialog dialog;

    public CertificateDialogDismissListener(CertificatesActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
