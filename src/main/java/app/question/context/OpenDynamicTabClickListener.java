/*
 * Menu action that closes the notice-question screen, switches the main screen to tab 2 and its
 * dynamic pager to page 3 through static fields, then dismisses the popup.
 */
package app.question.context;

import android.view.View;
import android.widget.PopupWindow;

import com.garvira.fennodex.presentation.view.activity.Dynamic.DynamicMainActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.question.NoticeQuestionContextActivity;
import com.garvira.fennodex.presentation.view.activity.MainActivity;

public class OpenDynamicTabClickListener implements View.OnClickListener {
	private final NoticeQuestionContextActivity activity;
	private final PopupWindow popupWindow;

	public OpenDynamicTabClickListener(NoticeQuestionContextActivity activity, PopupWindow popupWindow) {
		this.activity = activity;
		this.popupWindow = popupWindow;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
		MainActivity.tabHost.setCurrentTab(2);
		DynamicMainActivity.viewPager.setCurrentItem(3);
		popupWindow.dismiss();
	}
}
