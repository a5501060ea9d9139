package app.question.context;

import android.view.View;

import com.garvira.fennodex.presentation.view.activity.Dynamic.question.QuestionDialogCommndActivity;

import org.json.JSONException;

/**
 * Sends activity.replyText as a "qa" reply to dialogId, using subject and content from detailJson.
 * If either key is missing, nothing is sent and the exception is only logged.
 */
public class SubmitQuestionClickListener implements View.OnClickListener {
  @Override
  public void onClick(View v) {

    try {
      activity.startShare(activity.dialogId, activity.detailJson.getString("subject").toString(), activity.detailJson.getString("content").toString(), activity.replyText, "qa");
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  public final QuestionDialogCommndActivity activity;

  public SubmitQuestionClickListener(QuestionDialogCommndActivity questionDialogCommndActivity) {

    this.activity = questionDialogCommndActivity;
  }
}
