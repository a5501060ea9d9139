package app.question.context;

import android.view.View;

import com.garvira.fennodex.presentation.view.activity.Dynamic.question.QuestionDialogCommndActivity;

import org.json.JSONException;

/**
 * Same request as QuestionDialogShareClickListener: it replies to dialogId with subject and content
 * from detailJson. A missing key aborts the send after logging.
 */
public class RetrySubmitQuestionClickListener implements View.OnClickListener {
  @Override
  public void onClick(View v) {

    try {
      activity.startShare(activity.dialogId, activity.detailJson.getString("subject").toString(), activity.detailJson.getString("content").toString(), activity.replyText, "qa");
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  public final QuestionDialogCommndActivity activity;

  public RetrySubmitQuestionClickListener(QuestionDialogCommndActivity questionDialogCommndActivity) {

    this.activity = questionDialogCommndActivity;
  }
}
