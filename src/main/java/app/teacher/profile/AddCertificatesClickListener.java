/*
 * Forwards every click to the activity's startRecordWithLimit with the arguments true and 1. It
 * keeps no state besides the activity reference.
 */
package app.teacher.profile;

import android.view.View;

import com.garvira.fennodex.presentation.view.activity.teacher.AddCertificatesActivity;

public class AddCertificatesClickListener implements View.OnClickListener {
    public final AddCertificatesActivity activity;

    public AddCertificatesClickListener(AddCertificatesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startRecordWithLimit(true, 1);
    }
}
