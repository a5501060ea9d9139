/*
 * Click handler that opens AnswerActivity for the dialog held by the QuestionDialogCommndActivity
 * it was built with.
 */
package app.question.context;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.Dynamic.question.AnswerActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.question.QuestionDialogCommndActivity;

public class AnswerClickListener implements View.OnClickListener {
  @Override
  public void onClick(View v) {

    // Sends dialogId as the "id" extra and empty strings as the "context" and "size" extras.
    activity.startActivity(new Intent(activity, AnswerActivity.class).putExtra("id", activity.dialogId).putExtra("context", "").putExtra("size", ""));
  }

  public final QuestionDialogCommndActivity activity;

  public AnswerClickListener(QuestionDialogCommndActivity questionDialogCommndActivity) {

    this.activity = questionDialogCommndActivity;
  }
}
