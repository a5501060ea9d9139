/*
 * Closes the current TranslationContextActivity, then switches the app's main navigation to tab 2
 * and the dynamic pager to page 5, and finally closes the popup that triggered the action.
 */
package app.dynamic.translation.listeners;

import android.view.View;
import android.widget.PopupWindow;

import com.garvira.fennodex.presentation.view.activity.Dynamic.DynamicMainActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.translation.TranslationContextActivity;
import com.garvira.fennodex.presentation.view.activity.MainActivity;

public class FinishAndTabListener implements View.OnClickListener {

    public final TranslationContextActivity activity;
    public final PopupWindow popupWindow;

    public FinishAndTabListener(
            TranslationContextActivity activity,
            PopupWindow popupWindow
    )
    {
        this.activity = activity;
        this.popupWindow = popupWindow;

    }

    @Override
    public void onClick(View v) {
        activity.finish();
        // tabHost and viewPager are static fields, so MainActivity and DynamicMainActivity must
        // already have set them before this click runs.
        MainActivity.tabHost.setCurrentTab(2);
        DynamicMainActivity.viewPager.setCurrentItem(5);
        popupWindow.dismiss();
    }

}
