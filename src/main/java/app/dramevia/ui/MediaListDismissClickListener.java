/*
 * Close button of the media list's permission dialog: it dismisses the dialog, runs
 * ActivityCleaner on the activity and finishes the activity.
 */
package app.dramevia.ui;

import android.view.View;

import app.media.files.ActivityCleaner;
import com.garvira.fennodex.presentation.view.activity.dramevia.MediaListActivity;

public class MediaListDismissClickListener implements View.OnClickListener {
    public final MediaListActivity activity;

    public MediaListDismissClickListener(MediaListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.permissionDialog.dismiss();
        new ActivityCleaner(activity).clean();
        activity.finish();
    }
}
