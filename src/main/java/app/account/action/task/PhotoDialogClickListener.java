/*
 * Click handler that dismisses the PhotoActivity's dialog and then runs an ActivityCleaner on that
 * same activity.
 */
package app.account.action.task;

import android.view.View;

import app.media.files.ActivityCleaner;
import com.garvira.fennodex.presentation.view.activity.My.Myfragment.Set.PhotoActivity;

public class PhotoDialogClickListener implements View.OnClickListener {
    public final PhotoActivity activity;

    public PhotoDialogClickListener(PhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.dialog.dismiss();
        new ActivityCleaner(activity).clean();
    }
}
