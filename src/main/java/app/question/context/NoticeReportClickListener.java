/*
 * Opens the report screen for the question shown on the notice question screen. Its extras are
 * filled from the activity's questionJson and questionId, and then the dialog is closed.
 */
package app.question.context;

import com.garvira.fennodex.presentation.view.activity.Dynamic.question.NoticeQuestionContextActivity;

public class NoticeReportClickListener implements android.view.View.OnClickListener {
    public final NoticeQuestionContextActivity activity;
    public final android.app.AlertDialog dialog;

    public NoticeReportClickListener(NoticeQuestionContextActivity activity, android.app.AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(android.view.View view) {
        android.content.Intent intent = new android.content.Intent(this.activity, com.garvira.fennodex.presentation.view.activity.misc.DynamicReportActivity.class);
        try {
            intent.putExtra("toId", this.activity.questionJson.getString("mid").toString());
            // The question report sends auditObjectType "25" with only firstId set. The answer
            // report listeners send "26" and also fill secondId from the row.
            intent.putExtra("auditObjectType", "25");
            intent.putExtra("firstId", this.activity.questionId);
            intent.putExtra("secondId", "");
            intent.putExtra("thirdId", "");
            intent.putExtra("text", this.activity.questionJson.getString("content").toString());
            intent.putExtra("imgUrl", "");
            intent.putExtra("audioUrl", "");
            this.activity.startActivity(intent);
        } catch(org.json.JSONException e) {
            e.printStackTrace();
        }
        this.dialog.dismiss();
    }
}
