/*
 * Click listener that switches MainActivity's tab host to tab index 2 and DynamicMainActivity's
 * pager to page 2, then dismisses the popup; both targets are static fields read at tap time, so
 * those screens must already have set them.
 */
package app.feed.ui;

import android.view.View;
import android.widget.PopupWindow;

import com.garvira.fennodex.presentation.view.activity.Dynamic.DynamicMainActivity;
import com.garvira.fennodex.presentation.view.activity.MainActivity;

public class PopupTabListener implements View.OnClickListener {
    public final PopupWindow popupWindow;

    public PopupTabListener(ReadMeFeedAdapter adapter,  PopupWindow popupWindow) {
        this.popupWindow = popupWindow;
    }


    @Override
    public void onClick(View v) {
        MainActivity.tabHost.setCurrentTab(2);
        DynamicMainActivity.viewPager.setCurrentItem(2);
        popupWindow.dismiss();
    }
}
