/*
 * Click handler that dismisses the AlertDialog passed in alongside an UpdeteCertificatesActivity.
 * onClick makes only that call and reads neither the activity nor the clicked view.
 */
package app.teacher.profile;

import android.app.AlertDialog;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.teacher.UpdeteCertificatesActivity;

public class UpdateCertificatesDismissListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final UpdeteCertificatesActivity activity;

    public UpdateCertificatesDismissListener( UpdeteCertificatesActivity activity, AlertDialog dialog )
    {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick( View view ) {
        dialog.dismiss();
    }
}
