/*
 * Click handler that closes the activity's permission dialog and then hands the activity to
 * ActivityCleaner.
 */
package app.dynamic.action;

import android.view.View;

import app.media.files.ActivityCleaner;

import com.garvira.fennodex.presentation.view.activity.Dynamic.SendReadActivity;

public class DismissPopupClickListener implements View.OnClickListener {

    public final SendReadActivity activity;

    public DismissPopupClickListener(SendReadActivity sendReadActivity) {
        this.activity = sendReadActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.permissionDialog.dismiss();
     // This runs after dismiss, so the dialog is already closed when the cleaner receives the
     // activity.
     new ActivityCleaner(activity).clean();
    }

}
