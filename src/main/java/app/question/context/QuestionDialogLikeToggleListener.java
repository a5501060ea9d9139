/*
 * Like button handler for QuestionDialogCommndActivity that starts a like or unlike request for
 * the current dialog.
 */
package app.question.context;

import android.view.View;

import com.garvira.fennodex.presentation.view.activity.Dynamic.question.QuestionDialogCommndActivity;

/**
 * activity.liked picks the request: QuestionDialogUnlikeTask when true, QuestionDialogLikeTask
 * otherwise. Both use dialogId.
 */
public class QuestionDialogLikeToggleListener implements View.OnClickListener {
  @Override
  public void onClick(View v) {

    // liked is not changed here, so a second click before it is updated elsewhere starts the same
    // request again.
    if (activity.liked) {
      new QuestionDialogUnlikeTask(activity, activity.dialogId).start2();
    } else {
      new QuestionDialogLikeTask(activity, activity.dialogId).start2();
    }
  }

  public final QuestionDialogCommndActivity activity;

  public QuestionDialogLikeToggleListener(QuestionDialogCommndActivity questionDialogCommndActivity) {

    this.activity = questionDialogCommndActivity;
  }
}
