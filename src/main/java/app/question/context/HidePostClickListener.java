/*
 * Menu action on the notice-question screen that toggles whether the post is hidden. When
 * activity.isHidden is set, it starts the unhide task at once. Otherwise it asks for confirmation
 * in a dialog whose confirm button hands off to NoticeQuestionHideConfirmListener and whose cancel
 * button goes to DialogDismissListener. The popup menu is dismissed on both paths.
 */
package app.question.context;

import android.app.AlertDialog;
import android.view.View;
import android.view.Window;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.question.NoticeQuestionContextActivity;

public class HidePostClickListener implements View.OnClickListener {
	private final NoticeQuestionContextActivity activity;
	private final PopupWindow popupWindow;

	public HidePostClickListener(NoticeQuestionContextActivity activity, PopupWindow popupWindow) {
		this.activity = activity;
		this.popupWindow = popupWindow;
	}

	@Override
	public void onClick(View v) {
		if (activity.isHidden) {
			new NoticeQuestionUnhideTask(activity, activity.questionId).execute();
			popupWindow.dismiss();
		} else {
			String hideTip = activity.getString(R.string.Suretohidethispost) + "\n\n"
					+ activity.getString(R.string.Bybeinghiddenthispostwillnotshowinyournewsfeed);
			AlertDialog dialog = new AlertDialog.Builder(activity).create();
			// Touching outside does not close the confirm dialog; only its two buttons do.
			dialog.setCanceledOnTouchOutside(false);
			dialog.show();
			Window window = dialog.getWindow();
			// The layout replaces the dialog's content after show(), which AlertDialog needs for a
			// custom window layout to stay.
			window.setContentView(R.layout.alertdialog_activity);
			((TextView) window.findViewById(R.id.alerdialg_text)).setText(hideTip);
			((TextView) window.findViewById(R.id.queren)).setText(R.string.Hide);
			window.findViewById(R.id.quxiaos).setOnClickListener(new DialogDismissListener(activity, dialog));
			window.findViewById(R.id.queren).setOnClickListener(new NoticeQuestionHideConfirmListener(activity, dialog));
			popupWindow.dismiss();
		}
	}
}
