/*
 * Confirm-button handler for the dialog built by AddLearningLanguagesTask. It opens
 * MylearningLanActivity from the invitation detail screen, then dismisses the dialog it was given,
 * so one click both navigates and closes the prompt.
 */
package app.invitation.task;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.pay.mylearning.MylearningLanActivity;
import com.garvira.fennodex.presentation.view.activity.publicinvitation.InvitaionDetailActivity;

public class OpenMyLearningClickListener implements View.OnClickListener {

    public OpenMyLearningClickListener(InvitaionDetailActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public final InvitaionDetailActivity activity;
    public final AlertDialog dialog;

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, MylearningLanActivity.class));
        dialog.dismiss();
    }
}
