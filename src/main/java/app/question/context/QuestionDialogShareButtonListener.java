package app.question.context;

import android.view.View;

import com.garvira.fennodex.presentation.view.activity.Dynamic.question.QuestionDialogCommndActivity;

import org.json.JSONException;

/**
 * Same as QuestionDialogShareClickListener: it opens the share screen for dialogId with subject
 * and content from detailJson. A missing key aborts the share after logging.
 */
public class QuestionDialogShareButtonListener implements View.OnClickListener {
  @Override
  public void onClick(View v) {

    try {
      activity.startShare(activity.dialogId, activity.detailJson.getString("subject").toString(), activity.detailJson.getString("content").toString(), activity.replyText, "qa");
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  public final QuestionDialogCommndActivity activity;

  public QuestionDialogShareButtonListener(QuestionDialogCommndActivity questionDialogCommndActivity) {

    this.activity = questionDialogCommndActivity;
  }
}
