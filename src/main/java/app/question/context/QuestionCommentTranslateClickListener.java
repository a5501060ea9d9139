/*
 * Dialog action that reads content from the params map and, if it is not empty, asks the activity
 * to show its translate dialog with false as the first argument. The dialog is dismissed either
 * way.
 */
package app.question.context;

import android.app.AlertDialog;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.Dynamic.question.QuestionContextActivity;

import java.util.HashMap;

import app.media.files.StringUtils;

public class QuestionCommentTranslateClickListener implements View.OnClickListener {
	private final QuestionContextActivity activity;
	private final HashMap params;
	private final AlertDialog dialog;

	public QuestionCommentTranslateClickListener(QuestionContextActivity activity, HashMap params, AlertDialog dialog) {
		this.activity = activity;
		this.params = params;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// params must hold a non-null content entry, since toString() is called on it before
		// anything else.
		final String content = params.get("content").toString();
		if (StringUtils.isNotEmpty(content)) {
			activity.showTranslateDialog(false, content);
		}
		dialog.dismiss();
	}
}
