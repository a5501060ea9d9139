/*
 * Click handler that passes the view found under R.id.realsrer to the activity's showDialogPublic,
 * looking that view up at click time.
 */
package app.teacher.profile;

import android.view.View;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.teacher.UpdeteCertificatesActivity;

public class ShowPublicDialogClickListener implements View.OnClickListener {
    public final UpdeteCertificatesActivity activity;
    public ShowPublicDialogClickListener(UpdeteCertificatesActivity activity) { this.activity = activity;}
    @Override
    public void onClick(View v) {
        activity.showDialogPublic(activity.findViewById(R.id.realsrer));
    }
}
