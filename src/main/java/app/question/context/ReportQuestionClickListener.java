/*
 * Opens the report screen for the current question, filling its extras from the activity's
 * questionJson and questionId, then closes the dialog.
 */
package app.question.context;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.Dynamic.question.QuestionContextActivity;
import com.garvira.fennodex.presentation.view.activity.misc.DynamicReportActivity;

import org.json.JSONException;

public class ReportQuestionClickListener implements View.OnClickListener {
    public final QuestionContextActivity activity;
    public final AlertDialog dialog;

    public ReportQuestionClickListener(QuestionContextActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, DynamicReportActivity.class);

        try {
            // The "mid" field is sent as toId and the question id as firstId. "25" is passed as
            // auditObjectType, and the unused second and third ids and the media URLs are sent as
            // empty strings.
            intent.putExtra("toId", activity.questionJson.getString("mid")
                    .toString());
            intent.putExtra("auditObjectType", "25");
            intent.putExtra("firstId", activity.questionId);
            intent.putExtra("secondId", "");
            intent.putExtra("thirdId", "");
            intent.putExtra("text", activity.questionJson.getString("content")
                    .toString());
            intent.putExtra("imgUrl", "");
            intent.putExtra("audioUrl", "");
            // startActivity sits inside the try, so if "mid" or "content" is missing the report
            // screen is not opened, though the dialog is still dismissed.
            activity.startActivity(intent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        dialog.dismiss();
    }
}
