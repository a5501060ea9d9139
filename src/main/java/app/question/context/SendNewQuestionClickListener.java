/*
 * Menu action that starts SendQuestionActivity, then closes the notice-question screen and
 * dismisses the popup.
 */
package app.question.context;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.garvira.fennodex.presentation.view.activity.Dynamic.question.NoticeQuestionContextActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.question.SendQuestionActivity;

public class SendNewQuestionClickListener implements View.OnClickListener {
	private final NoticeQuestionContextActivity activity;
	private final PopupWindow popupWindow;

	public SendNewQuestionClickListener(NoticeQuestionContextActivity activity, PopupWindow popupWindow) {
		this.activity = activity;
		this.popupWindow = popupWindow;
	}

	@Override
	public void onClick(View v) {
		// The new screen is started from this activity before finish(), so the closing screen is
		// replaced by the send screen.
		activity.startActivity(new Intent(activity, SendQuestionActivity.class));
		activity.finish();
		popupWindow.dismiss();
	}
}
