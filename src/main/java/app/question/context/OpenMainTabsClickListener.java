/*
 * Popup menu handler that closes the question screen, switches the app's main UI to a fixed tab
 * and page, and then dismisses the popup.
 */
package app.question.context;

import android.view.View;
import android.widget.PopupWindow;

import com.garvira.fennodex.presentation.view.activity.Dynamic.DynamicMainActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.question.QuestionContextActivity;
import com.garvira.fennodex.presentation.view.activity.MainActivity;

public class OpenMainTabsClickListener implements View.OnClickListener {

  @Override
  public void onClick(View view) {

    activity.finish();
    // tabHost and viewPager are static fields, so both must already be set; tab index 2 and page
    // index 3 are fixed positions.
    MainActivity.tabHost.setCurrentTab(2);
    DynamicMainActivity.viewPager.setCurrentItem(3);
    popup.dismiss();
  }

  public final QuestionContextActivity activity;
  public final PopupWindow popup;

  public OpenMainTabsClickListener(QuestionContextActivity questionContextActivity, PopupWindow popupWindow) {

    this.activity = questionContextActivity;
    this.popup = popupWindow;

  }
}
