/*
 * Report action for a comment in QuestionCommentsActivity. It opens DynamicReportActivity with the
 * comment author's memberId and text plus the question and answer ids, then closes the dialog it
 * was shown from.
 */
package app.question.context;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.Dynamic.question.QuestionCommentsActivity;
import com.garvira.fennodex.presentation.view.activity.misc.DynamicReportActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportCommentClickListener implements View.OnClickListener {
  @Override
  public void onClick(View v) {

    Intent intent = new Intent(commentsActivity, DynamicReportActivity.class);
    // If memberId or content is missing, the report screen does not open, but the dialog below
    // still closes.
    try {
      intent.putExtra("toId", memberJson.getString("memberId").toString());
      // Object type "26" comes with qaId as firstId and answerId as secondId; thirdId and the
      // image and audio URLs are sent as empty strings.
      intent.putExtra("auditObjectType", "26");
      intent.putExtra("firstId", commentsActivity.qaId);
      intent.putExtra("secondId", commentsActivity.answerId);
      intent.putExtra("thirdId", "");
      intent.putExtra("text", memberJson.getString("content").toString());
      intent.putExtra("imgUrl", "");
      intent.putExtra("audioUrl", "");
      commentsActivity.startActivity(intent);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    dialog.dismiss();

  }

  public final QuestionCommentsActivity commentsActivity;
  public final JSONObject memberJson;
  public final AlertDialog dialog;

  public ReportCommentClickListener(QuestionCommentsActivity questionCommentsActivity, JSONObject jsonObject, AlertDialog alertDialog) {

    this.commentsActivity = questionCommentsActivity;
    this.memberJson = jsonObject;
    this.dialog = alertDialog;
  }
}
