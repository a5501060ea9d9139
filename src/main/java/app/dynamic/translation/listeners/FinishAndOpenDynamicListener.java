/*
 * Popup-menu click handler that leaves the notice translation screen and jumps to a fixed place in
 * the app. It finishes the activity, selects tab 2 of MainActivity's static tabHost and page 5 of
 * DynamicMainActivity's static viewPager, then closes the popup.
 */
package app.dynamic.translation.listeners;

import android.view.View;
import android.widget.PopupWindow;

import com.garvira.fennodex.presentation.view.activity.Dynamic.DynamicMainActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.translation.NoticeTranslationContextActivity;
import com.garvira.fennodex.presentation.view.activity.MainActivity;

public class FinishAndOpenDynamicListener implements View.OnClickListener {

    public final NoticeTranslationContextActivity activity;
    public final PopupWindow window;

    public FinishAndOpenDynamicListener(NoticeTranslationContextActivity activity, PopupWindow window) {
        this.activity = activity;
        this.window = window;
    }

    public void onClick(View v) {

        activity.finish();
        // Both static views must already exist. finish() only schedules teardown, so the switch
        // runs while this activity is still alive.
        MainActivity.tabHost.setCurrentTab(2);
        DynamicMainActivity.viewPager.setCurrentItem(5);
        window.dismiss();
    }
}
