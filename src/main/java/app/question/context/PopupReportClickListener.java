/*
 * Reports the question open on the question screen from its popup menu. The report screen gets the
 * author's "mid" as toId, the question id as firstId and the question content as text.
 */
package app.question.context;

import com.garvira.fennodex.presentation.view.activity.Dynamic.question.QuestionContextActivity;

public class PopupReportClickListener implements android.view.View.OnClickListener {
    public final QuestionContextActivity activity;
    public final android.widget.PopupWindow popup;

    public PopupReportClickListener(QuestionContextActivity activity, android.widget.PopupWindow popup) {
        this.activity = activity;
        this.popup = popup;
    }

    @Override
    public void onClick(android.view.View view) {
        android.content.Intent intent = new android.content.Intent(this.activity, com.garvira.fennodex.presentation.view.activity.misc.DynamicReportActivity.class);
        try {
            intent.putExtra("toId", this.activity.questionJson.getString("mid").toString());
            intent.putExtra("auditObjectType", "25");
            intent.putExtra("firstId", this.activity.questionId);
            // Extras that a question report does not use are sent as empty strings rather than
            // being left out.
            intent.putExtra("secondId", "");
            intent.putExtra("thirdId", "");
            intent.putExtra("text", this.activity.questionJson.getString("content").toString());
            intent.putExtra("imgUrl", "");
            intent.putExtra("audioUrl", "");
            this.activity.startActivity(intent);
        } catch(org.json.JSONException e) {
            e.printStackTrace();
        }
        // This line is reached even after a JSONException, so the popup closes whether or not the
        // report screen opened.
        this.popup.dismiss();
    }
}
