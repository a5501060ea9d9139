/*
 * On click, dismisses the host activity's dialog, runs an ActivityCleaner over that activity and
 * then finishes it.
 */
package app.ui.base;

import android.view.View;

import com.garvira.framework.ui.activity.HostActivity;

import app.media.files.ActivityCleaner;

public class ExitClickListener implements View.OnClickListener {
    
    public final HostActivity activity;
    
    public ExitClickListener(final HostActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(final View view) {
        // Dismissing before finish keeps the dialog from outliving its activity's window.
        activity.dialog.dismiss();
        final ActivityCleaner cleaner = new ActivityCleaner(activity);
        cleaner.clean();
        activity.finish();
    }
}
