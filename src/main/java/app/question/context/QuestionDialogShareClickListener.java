package app.question.context;

import android.view.View;

import com.garvira.fennodex.presentation.view.activity.Dynamic.question.QuestionDialogCommndActivity;

import org.json.JSONException;

/**
 * Opens the share screen (startShare) for dialogId as "qa", with subject and content from
 * detailJson and activity.replyText in the image-url place. If either key is missing, nothing is
 * shared and the exception is only logged.
 */
public class QuestionDialogShareClickListener implements View.OnClickListener {
  @Override
  public void onClick(View v) {

    try {
      activity.startShare(activity.dialogId, activity.detailJson.getString("subject").toString(), activity.detailJson.getString("content").toString(), activity.replyText, "qa");
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  public final QuestionDialogCommndActivity activity;

  public QuestionDialogShareClickListener(QuestionDialogCommndActivity questionDialogCommndActivity) {

    this.activity = questionDialogCommndActivity;
  }
}
