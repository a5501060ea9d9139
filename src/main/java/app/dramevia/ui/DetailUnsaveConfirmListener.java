/*
 * Confirm-button handler for an unsave dialog: it dismisses the dialog and then starts a
 * DetailUnsaveTask for the activity's postId.
 */
package app.dramevia.ui;

import android.app.AlertDialog;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.dramevia.LSDetailActivity;

public class DetailUnsaveConfirmListener implements View.OnClickListener {

    public final LSDetailActivity activity;
    public final AlertDialog dialog;

    public DetailUnsaveConfirmListener(LSDetailActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        // postId is read when the button is clicked, not when the listener is built.
        new DetailUnsaveTask(activity, activity.postId).start2();
    }

}
