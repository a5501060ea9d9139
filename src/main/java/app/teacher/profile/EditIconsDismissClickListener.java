package app.teacher.profile;

import android.view.View;

import app.media.files.ActivityCleaner;

import com.garvira.fennodex.presentation.view.activity.teacher.EditIconsActivity;

/**
 * Handles a click on the permission dialog of EditIconsActivity.
 */
public class EditIconsDismissClickListener implements View.OnClickListener {
    public final EditIconsActivity activity;

    public EditIconsDismissClickListener(EditIconsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick( View v ) {
        // The dialog is closed before the ActivityCleaner is run on the same activity.
        activity.permissionDialog.dismiss();
        new ActivityCleaner( activity ).clean();
    }
}
