/*
 * Click handler that passes the click to CertificatesActivity.requestExit for the activity it was
 * created with. It does nothing else itself.
 */
package app.teacher.profile;

import android.view.View;

import com.garvira.fennodex.presentation.view.activity.teacher.CertificatesActivity;

public class CertificateInfoClickListener implements View.OnClickListener {

    public final CertificatesActivity activity;

    public CertificateInfoClickListener(CertificatesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CertificatesActivity.requestExit(this.activity);
    }
}
