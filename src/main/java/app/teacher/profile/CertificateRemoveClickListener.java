/*
 * Confirm handler that removes one certificate from the activity's list, refreshes the list view
 * and closes the dialog.
 */
package app.teacher.profile;

import android.app.AlertDialog;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.teacher.CertificatesActivity;

public class CertificateRemoveClickListener implements View.OnClickListener {

    /**
     * Index captured when the dialog was built, and used as it stands with no bounds check.
     */
    public final int position;

    public final AlertDialog dialog;
    public final CertificatesActivity activity;

    public CertificateRemoveClickListener(CertificatesActivity activity, int position, AlertDialog dialog) {
        this.activity = activity;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.activity.certificates.remove(position);
        // Setting the same adapter again makes the list view rebind from the shortened data.
        this.activity.certificatesList.setAdapter(activity.certificatesAdapter);
        this.dialog.dismiss();
    }
}
