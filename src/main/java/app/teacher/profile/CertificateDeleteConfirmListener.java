/*
 * Confirms a certificate deletion. onClick closes the dialog first, then looks up the id of the
 * entry at the captured position in the activity's certificateData and starts a CertificateRemover
 * for that id.
 */
package app.teacher.profile;

import android.app.AlertDialog;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.teacher.UpdeteCertificatesActivity;

import org.json.JSONException;

public class CertificateDeleteConfirmListener implements View.OnClickListener {
    public final UpdeteCertificatesActivity activity;
    public final AlertDialog dialog;
    public final int position;

    public CertificateDeleteConfirmListener(UpdeteCertificatesActivity activity, AlertDialog dialog, int position )
    {
        this.activity = activity;
        this.dialog = dialog;
        this.position = position;
    }

    @Override
    public void onClick( View view ) {
        dialog.dismiss();
        try {
            // position must still index the same entry as when the listener was built. A missing
            // id is only printed, and no removal is started.
            String id = activity.certificateData.get( position ).getString("id")
                    .toString();
            new CertificateRemover( activity, id ).execute();
        } catch ( JSONException e ) {
            e.printStackTrace();
        }
    }
}
