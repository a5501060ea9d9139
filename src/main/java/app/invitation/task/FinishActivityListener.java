/*
 * Click handler that finishes the confirm-accept activity it was built with, which closes that
 * screen.
 */
package app.invitation.task;

import android.view.View;

import com.garvira.fennodex.presentation.view.activity.publicinvitation.ConfirmAcceptActivity;

public class FinishActivityListener implements View.OnClickListener {
    public final ConfirmAcceptActivity activity;

    public FinishActivityListener(ConfirmAcceptActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
