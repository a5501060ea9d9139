/*
 * Close handler for the image screen that dismisses the activity's alertDialog3 and then runs an
 * ActivityCleaner over the activity, in that order.
 */
package app.presentation.actions;

import android.view.View;

import com.garvira.fennodex.presentation.view.activity.misc.ImageActivity;

import app.media.files.ActivityCleaner;

public class ImageCloseClickListener implements View.OnClickListener {
    public final ImageActivity activity;

    public ImageCloseClickListener(ImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.alertDialog3.dismiss();
        new ActivityCleaner(activity).clean();
    }
}
