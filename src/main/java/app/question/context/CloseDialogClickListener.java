/*
 * Cancel button of a dialog shown over the question-sending screen: a click closes the activity
 * and then dismisses the dialog it was given.
 */
package app.question.context;

import android.app.AlertDialog;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.Dynamic.question.SendQuestionActivity;

public class CloseDialogClickListener implements View.OnClickListener {
	private final SendQuestionActivity activity;
	private final AlertDialog dialog;

	public CloseDialogClickListener(SendQuestionActivity activity, AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
		dialog.dismiss();
	}
}
