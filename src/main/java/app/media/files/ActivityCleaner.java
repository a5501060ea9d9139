package app.media.files;

import android.app.Activity;

/**
 * Closes a screen that cannot go on, e.g. after a permission was refused.
 */
public class ActivityCleaner {

    public final Activity activity;

    public ActivityCleaner(Activity activity) {
        this.activity = activity;
    }

    public void clean() {
        activity.finish();
    }
}
