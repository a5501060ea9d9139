/*
 * Click handler that first dismisses the activity's dialog, then hands the activity to a new
 * ActivityCleaner and calls clean. The dialog is closed before clean runs.
 */
package app.account.action;

import android.view.View;

import com.garvira.fennodex.presentation.view.activity.My.Myfragment.SendDynamicActivity;

import app.media.files.ActivityCleaner;

public class SendDynamicDismissClickListener implements View.OnClickListener {
    public final SendDynamicActivity activity;

    public SendDynamicDismissClickListener(SendDynamicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dialog.dismiss();
        new ActivityCleaner(activity).clean();
    }
}
