/*
 * Opens AddCertificatesActivity with request code 23 to add a certificate. If the list already
 * holds five or more entries, it shows a message dialog instead.
 */
package app.teacher.profile;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.teacher.AddCertificatesActivity;
import com.garvira.fennodex.presentation.view.activity.teacher.CertificatesActivity;

public class OpenAddCertificateClickListener implements View.OnClickListener {
    public final CertificatesActivity activity;

    public OpenAddCertificateClickListener(CertificatesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // With 4 certificates the editor opens; with 5 or more, only the message appears.
        if (activity.certificates.size() < 5) {
            activity.startActivityForResult(new Intent(activity, AddCertificatesActivity.class),23);
        }else {
            activity.showMessageDialog(activity.getString(R.string.Tutocertificatesring));
        }
    }
}
