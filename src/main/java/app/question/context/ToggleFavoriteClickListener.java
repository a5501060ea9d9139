/*
 * Menu action that toggles a question's saved state from the isFavorite flag in the activity's
 * cached JSON. When the question is saved, it asks the activity to confirm unsaving; otherwise it
 * starts FavoriteNoticeQuestionTask with type qa. Without an isFavorite key it does nothing but
 * dismiss the popup, which happens on every path.
 */
package app.question.context;

import android.view.View;
import android.widget.PopupWindow;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.question.NoticeQuestionContextActivity;

import org.json.JSONException;

public class ToggleFavoriteClickListener implements View.OnClickListener {
	private final NoticeQuestionContextActivity activity;
	private final PopupWindow popupWindow;

	public ToggleFavoriteClickListener(NoticeQuestionContextActivity activity, PopupWindow popupWindow) {
		this.activity = activity;
		this.popupWindow = popupWindow;
	}

	@Override
	public void onClick(View v) {
		if (activity.questionJson.has("isFavorite")) {
			try {
				if (activity.questionJson.getBoolean("isFavorite")) {
					String msg = activity.getString(R.string.Suretounsavethispost);
					activity.showConfirmDialog(msg);
				} else {
					new FavoriteNoticeQuestionTask(activity, activity.questionId, "qa").execute();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		popupWindow.dismiss();
	}
}
