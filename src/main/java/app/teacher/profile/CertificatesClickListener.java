/*
 * Click handler that closes the certificates screen by passing its stored activity to the static
 * UpdeteCertificatesActivity.closeActivity.
 */
package app.teacher.profile;

import android.view.View;

import com.garvira.fennodex.presentation.view.activity.teacher.UpdeteCertificatesActivity;

public class CertificatesClickListener implements View.OnClickListener {
    public final UpdeteCertificatesActivity activity;
    public CertificatesClickListener(UpdeteCertificatesActivity activity) { this.activity = activity; }
    @Override
    public void onClick(View v) { UpdeteCertificatesActivity.closeActivity(this.activity); }
}
