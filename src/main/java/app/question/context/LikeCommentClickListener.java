/*
 * Toggles the like on a comment in place. It starts the unlike or like task, swaps the praise
 * button background, and updates both the shown count and the comment JSON, so the next click sees
 * the new state. activity.pending ends equal to the new liked value.
 */
package app.question.context;

import android.view.View;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.question.QuestionCommentsActivity;

import org.json.JSONException;
import org.json.JSONObject;

import app.fennodex.core.AppUtils;

public class LikeCommentClickListener implements View.OnClickListener {
	private final QuestionCommentsActivity.CommentAdapter owner;
	private final JSONObject comment;

	public LikeCommentClickListener(QuestionCommentsActivity.CommentAdapter owner, JSONObject comment) {
		this.owner = owner;
		this.comment = comment;
	}

	@Override
	public void onClick(View v) {
		// If reading liked throws, pending stays true and nothing else changes.
		owner.commentsActivity.pending = true;
		try {
			// pending takes the current liked value, which chooses the unlike or like branch.
			owner.commentsActivity.pending = this.comment.getBoolean("liked");
			if(owner.commentsActivity.pending) {
				new QuestionAnswerUnlikeTask(owner.commentsActivity, comment.getString("id").toString()).execute();
				owner.commentsActivity.praiseButton.setBackgroundResource(R.drawable.btn_praise_bg);
				// Counts come from the cached JSON, which is updated after each toggle. For example, likers
				// 3 shows 2 after unliking, and zero shows an empty label.
				int likers = comment.getInt("likers") - 1;
				if(likers > 0) {
					owner.commentsActivity.likeCountView.setText("" + likers);
				} else {
					owner.commentsActivity.likeCountView.setText("");
				}
				comment.put("likers", likers);
				comment.put("liked", false);
				owner.commentsActivity.pending = false;
			} else {
				// Only the like path shows the tip popup over the clicked view.
				AppUtils.showTipPopup(v);
				new QuestionAnswerLikeTask(owner.commentsActivity, comment.getString("id").toString()).execute();
				owner.commentsActivity.praiseButton.setBackgroundResource(R.drawable.praise_on);
				// Example: likers 0 becomes 1 and shows "1"; the empty label here is reached only
				// if the cached count was below 0.
				int likers = comment.getInt("likers") + 1;
				if(likers > 0) {
					owner.commentsActivity.likeCountView.setText("" + likers);
				} else {
					owner.commentsActivity.likeCountView.setText("");
				}
				comment.put("likers", likers);
				comment.put("liked", true);
				owner.commentsActivity.pending = true;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
