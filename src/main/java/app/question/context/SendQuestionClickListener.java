/*
 * Popup menu handler that leaves the question screen for SendQuestionActivity and closes the
 * popup.
 */
package app.question.context;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.garvira.fennodex.presentation.view.activity.Dynamic.question.QuestionContextActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.question.SendQuestionActivity;

public class SendQuestionClickListener implements View.OnClickListener {
  @Override
  public void onClick(View v) {
    // The new screen starts before finish() removes the question screen, and the popup is
    // dismissed last.
    activity.startActivity(new Intent(activity, SendQuestionActivity.class));
    activity.finish();
    popup.dismiss();
  }

  public final QuestionContextActivity activity;
  public final PopupWindow popup;

  public SendQuestionClickListener(QuestionContextActivity questionContextActivity, PopupWindow popupWindow) {

    this.activity = questionContextActivity;
    this.popup = popupWindow;
  }
}
