/*
 * On each click, looks up the realsrer view in the certificates activity and passes it to
 * showDialogPublic, so the lookup happens at click time.
 */
package app.teacher.profile;

import android.view.View;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.teacher.CertificatesActivity;

public class ShowPublicDialogListener implements View.OnClickListener {
    public final CertificatesActivity activity;

    public ShowPublicDialogListener(CertificatesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showDialogPublic(activity.findViewById(R.id.realsrer));
    }
}
