/*
 * Toggles the like state of the question shown in NoticeQuestionContextActivity, which it reaches
 * through the QuestionDetailLoadTask that attached it. The button, the count label and the cached
 * questionJson are updated right after the request task starts, without waiting for its result.
 * Later clicks therefore read the new "liked" and "likers" values.
 */
package app.question.context;

import android.view.View;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.question.NoticeQuestionContextActivity;

import org.json.JSONException;

import app.fennodex.core.AppUtils;

public class NoticeQuestionLikeClickListener implements View.OnClickListener {

  @Override
  public void onClick(View view) {

    try {
      // When liked, NoticeQuestionUnlikeTask runs and the count drops by one. Otherwise the tip popup
      // shows, NoticeQuestionLikeTask runs and the count rises by one.
      if (owner.activity.questionJson.getBoolean("liked")) {
        new NoticeQuestionUnlikeTask(owner.activity, owner.activity.questionJson.getString("id").toString()).start2();
        owner.activity.praiseButton.setBackgroundResource(R.drawable.btn_praise_bg);
        // Example: likers 1 becomes 0, so the label is blanked instead of showing 0.
        int likeCount = owner.activity.questionJson.getInt("likers") - 1;
        if (likeCount > 0) {
          owner.activity.praiseCount.setText("" + likeCount);
        } else {
          owner.activity.praiseCount.setText("");
        }
        // Writing the new state back to questionJson makes the next click take the other branch.
        owner.activity.questionJson.put("liked", false);
        owner.activity.questionJson.put("likers", likeCount);
      } else {
        AppUtils.showTipPopup(view);
        new NoticeQuestionLikeTask(owner.activity, owner.activity.questionJson.getString("id").toString()).start2();
        owner.activity.praiseButton.setBackgroundResource(R.drawable.praise_on);
        // Example: likers 0 becomes 1 and is shown; the empty-label branch below is reached here
        // only if likers was below zero.
        int likeCount = owner.activity.questionJson.getInt("likers") + 1;
        if (likeCount > 0) {
          owner.activity.praiseCount.setText("" + likeCount);
        } else {
          owner.activity.praiseCount.setText("");
        }
        owner.activity.questionJson.put("liked", true);
        owner.activity.questionJson.put("likers", likeCount);
      }
    } catch (JSONException e) {
      // A missing "liked", "id" or "likers" key stops the rest of the handler; if getInt fails
      // after start2, the request is already sent but the UI and questionJson stay unchanged.
      e.printStackTrace();
    }
  }

  public final QuestionDetailLoadTask owner;

  public NoticeQuestionLikeClickListener(QuestionDetailLoadTask questionDetailLoadTask) {

    this.owner = questionDetailLoadTask;
  }
}
