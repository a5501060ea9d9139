package app.util;

import android.app.Activity;
import android.view.WindowManager;

/**
 * Window setup a screen applies before its layout: the status bar turns translucent and the
 * layout reaches under it.
 */
public class ActivitySetup {

    public final Activity activity;

    public ActivitySetup(Activity activity) {
        this.activity = activity;
    }

    public void apply() {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }
}
