/*
 * Popup action that finishes the detail screen, switches MainActivity's static tabHost to its
 * first tab and dismisses the popup window.
 */
package app.dynamic.action;

import android.view.View;
import android.widget.PopupWindow;

import com.garvira.fennodex.presentation.view.activity.Dynamic.NoticeDynamicDetailedActivity;
import com.garvira.fennodex.presentation.view.activity.MainActivity;

public class GoHomeClickListener implements View.OnClickListener {
    public final NoticeDynamicDetailedActivity activity;
    public final PopupWindow window;

    public GoHomeClickListener(NoticeDynamicDetailedActivity activity, PopupWindow window) {
        this.activity = activity;
        this.window = window;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
        // Tab index 0 is the first tab. tabHost is read as a static field, so it must already be
        // set when this runs.
        MainActivity.tabHost.setCurrentTab(0);
        window.dismiss();
    }
}
