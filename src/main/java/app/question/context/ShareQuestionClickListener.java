/*
 * Confirm button of the post-publish dialog: it closes the question-sending screen, opens
 * ShareActivity for the new question, then dismisses the dialog.
 */
package app.question.context;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.Dynamic.question.SendQuestionActivity;
import com.garvira.fennodex.presentation.view.activity.ShareActivity;

public class ShareQuestionClickListener implements View.OnClickListener {
	private final SendQuestionActivity activity;
	private final String questionId;
	private final String title;
	private final String content;
	private final AlertDialog dialog;

	public ShareQuestionClickListener(SendQuestionActivity activity, String questionId, String title, String content, AlertDialog dialog) {
		this.activity = activity;
		this.questionId = questionId;
		this.title = title;
		this.content = content;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
		Intent intent = new Intent(activity, ShareActivity.class);
		// The extras are the question id, type qa, the title under titile, the content under
		// contexts, img_url as an empty string and inputtype naming the sending screen. Keep the
		// key strings exactly as written, because the receiver looks them up by these names.
		intent.putExtra("id", questionId);
		intent.putExtra("type", "qa");
		intent.putExtra("titile", title);
		intent.putExtra("contexts", content);
		intent.putExtra("img_url", "");
		intent.putExtra("inputtype", "SendQuestionActivity");
		activity.startActivity(intent);
		dialog.dismiss();
	}
}
