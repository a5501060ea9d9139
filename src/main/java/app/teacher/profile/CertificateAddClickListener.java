/*
 * Forwards each click to the static AddCertificatesActivity.requestExit, passing the activity
 * captured at construction; everything that happens on click lives in that method.
 */
package app.teacher.profile;

import android.view.View;

import com.garvira.fennodex.presentation.view.activity.teacher.AddCertificatesActivity;

public class CertificateAddClickListener implements View.OnClickListener {
    private final AddCertificatesActivity activity;

    public CertificateAddClickListener(AddCertificatesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AddCertificatesActivity.requestExit(activity);
    }
}
