/*
 * Returns the string form of the first certificate list to the caller under the "json" extra with
 * result code 647, then finishes the activity. certificateDataTwo is not part of the returned
 * data.
 */
package app.teacher.profile;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.teacher.UpdeteCertificatesActivity;

public class CertificatesSaveListener implements View.OnClickListener {
    public final UpdeteCertificatesActivity activity;

    public CertificatesSaveListener(UpdeteCertificatesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("json", activity.certificateData.toString());
        activity.setResult(647, intent);
        activity.finish();
    }
}
