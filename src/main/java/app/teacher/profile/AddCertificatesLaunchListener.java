/*
 * Passes each click straight to startRecordWithLimit(true, 1) on the activity it holds. It has no
 * logic or state of its own.
 */
package app.teacher.profile;

import android.view.View;

import com.garvira.fennodex.presentation.view.activity.teacher.AddCertificatesActivity;

public class AddCertificatesLaunchListener implements View.OnClickListener {
    public final AddCertificatesActivity activity;

    public AddCertificatesLaunchListener(AddCertificatesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startRecordWithLimit(true, 1);
    }
}
