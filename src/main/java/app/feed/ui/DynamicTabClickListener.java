/*
 * Jumps from a popup to a fixed place in the app: it selects tab 2 of MainActivity's static tab
 * host, then page 3 of DynamicMainActivity's static view pager, and closes the popup.
 */
package app.feed.ui;

import android.view.View;
import android.widget.PopupWindow;

import com.garvira.fennodex.presentation.view.activity.Dynamic.DynamicMainActivity;
import com.garvira.fennodex.presentation.view.activity.MainActivity;

public class DynamicTabClickListener implements View.OnClickListener {

   public final PopupWindow popup;

   public DynamicTabClickListener(QuestionListAdapter activity, PopupWindow popup) {
      this.popup = popup;
   }

   public final void onClick(View v) {
      MainActivity.tabHost.setCurrentTab(2);
      DynamicMainActivity.viewPager.setCurrentItem(3);
      this.popup.dismiss();
   }
}
