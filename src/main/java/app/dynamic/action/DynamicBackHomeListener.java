/*
 * On click, finishes the detail screen, moves the main screen's static tab host to the first tab
 * and dismisses the popup menu.
 */
package app.dynamic.action;

import android.view.View;
import android.widget.PopupWindow;

import com.garvira.fennodex.presentation.view.activity.Dynamic.DynamicDetailedActivity;
import com.garvira.fennodex.presentation.view.activity.MainActivity;

public class DynamicBackHomeListener implements View.OnClickListener {
    private final DynamicDetailedActivity activity;
    private final PopupWindow window;

    public DynamicBackHomeListener(DynamicDetailedActivity activity, PopupWindow window) {
        this.activity = activity;
        this.window = window;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
        // tabHost is a static field on MainActivity and must already be set when this click runs.
        MainActivity.tabHost.setCurrentTab(0);
        window.dismiss();
    }
}
