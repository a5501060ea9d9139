/*
 * Leaves the comments screen and opens QuestionContextActivity for the same question, passing the
 * activity's qaId as the id extra.
 */
package app.question.context;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.Dynamic.question.QuestionCommentsActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.question.QuestionContextActivity;

public class OpenQuestionClickListener implements View.OnClickListener {
	private final QuestionCommentsActivity.CommentAdapter owner;

	public OpenQuestionClickListener(QuestionCommentsActivity.CommentAdapter owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		// finish() only schedules the close, so startActivity on the same activity still works
		// right after it.
		owner.commentsActivity.finish();
		owner.commentsActivity.startActivity(
				new Intent(owner.commentsActivity, QuestionContextActivity.class)
						.putExtra("id", owner.commentsActivity.qaId)
		);
	}
}
