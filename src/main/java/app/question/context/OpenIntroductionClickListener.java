/*
 * Opens IntroductionActivity for the comment's author, passing the comment's memberId as the id
 * extra.
 */
package app.question.context;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.Dynamic.question.QuestionCommentsActivity;
import com.garvira.fennodex.presentation.view.activity.User.IntroductionActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class OpenIntroductionClickListener implements View.OnClickListener {
	private final QuestionCommentsActivity.CommentAdapter owner;
	private final JSONObject comment;

	public OpenIntroductionClickListener(QuestionCommentsActivity.CommentAdapter owner, JSONObject comment) {
		this.owner = owner;
		this.comment = comment;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(owner.commentsActivity, IntroductionActivity.class);
		try {
			// If memberId is missing, the exception is printed and the activity still starts
			// without an id extra.
			intent.putExtra("id", comment.getString("memberId").toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		owner.commentsActivity.startActivity(intent);
	}
}
