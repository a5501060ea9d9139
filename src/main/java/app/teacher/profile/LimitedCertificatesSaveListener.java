/*
 * Save handler for the certificates screen: it either returns the current list as JSON text to the
 * caller and closes, or keeps the screen open with a message.
 */
package app.teacher.profile;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.teacher.CertificatesActivity;

public class LimitedCertificatesSaveListener implements View.OnClickListener {
    public final CertificatesActivity activity;

    public LimitedCertificatesSaveListener(CertificatesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Up to four entries are accepted: with 4 the list is returned under "json" with result
        // code 647, with 5 or more the message dialog appears and the activity stays open.
        if (activity.certificates.size() < 5) {
            Intent intent = new Intent();
            intent.putExtra("json", activity.certificates.toString());
            activity.setResult(647, intent);
            activity.finish();
        } else {
            activity.showMessageDialog(activity.getString(R.string.Tutocertificatesring));
        }
    }
}
