/*
 * Gates adding a certificate. When the two certificate lists of the update activity together hold
 * fewer than five entries, it opens AddCertificatesActivity for a result. Otherwise it shows a
 * modal notice instead of opening the screen.
 */
package app.teacher.profile;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.teacher.AddCertificatesActivity;
import com.garvira.fennodex.presentation.view.activity.teacher.UpdeteCertificatesActivity;

import app.helper.AppHelper;

public class CertificateLimitClickListener implements View.OnClickListener {
    public final UpdeteCertificatesActivity activity;

    public CertificateLimitClickListener(UpdeteCertificatesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int size1 = activity.certificateData.size();
        int size2 = activity.certificateDataTwo.size();
        // Example: 3 + 1 = 4 opens the add screen, while 3 + 2 = 5 shows the notice, so the cap
        // counts both lists together.
        if (size1 + size2 < 5) {
            // Request code 23 identifies this launch when the result comes back, and the tag extra
            // names the calling screen.
            activity.startActivityForResult(new Intent(activity, AddCertificatesActivity.class)
                    .putExtra("tag", "UpdeteCertificatesActivity"), 23);
        } else {
            // too many certificates: show an info dialog with only the confirm button
            String message = activity.getString(R.string.Tutocertificatesring);
            AlertDialog dialog = new AlertDialog.Builder(activity, R.style.newdialgsss).create();
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
            Window window = dialog.getWindow();
            window.setContentView(R.layout.alertdialog_activity);
            AppHelper.setTextAndWindowChild((TextView) window.findViewById(R.id.alerdialg_text), message, window, R.id.quxiaos, View.GONE);
            ((TextView) window.findViewById(R.id.queren)).setText(R.string.Knowthe);
            // The confirm button's listener is given both the activity and this dialog; the notice
            // cannot be closed by tapping outside it.
            window.findViewById(R.id.queren).setOnClickListener(new UpdateCertificatesDismissListener(activity, dialog));
        }
    }
}
