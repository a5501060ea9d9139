/*
 * Opens the report screen for one answer row on the notice question screen. The row map supplies
 * the reported member, the answer id and its text, and the activity supplies the question id. The
 * dialog is dismissed afterwards.
 */
package app.question.context;

import com.garvira.fennodex.presentation.view.activity.Dynamic.question.NoticeQuestionContextActivity;

public class NoticeReportMenuClickListener implements android.view.View.OnClickListener {
    public final NoticeQuestionContextActivity activity;
    public final java.util.HashMap data;
    public final android.app.AlertDialog dialog;

    public NoticeReportMenuClickListener(NoticeQuestionContextActivity activity, java.util.HashMap data, android.app.AlertDialog dialog) {
        this.activity = activity;
        this.data = data;
        this.dialog = dialog;
    }

    @Override
    public void onClick(android.view.View view) {
        android.content.Intent intent = new android.content.Intent(this.activity, com.garvira.fennodex.presentation.view.activity.misc.DynamicReportActivity.class);
        // Each putMapValueInIntent call pairs a map key with an extra name: memberId with toId, id
        // with secondId, and content with text.
        app.helper.AppHelper.putMapValueInIntent(this.data, "memberId", intent, "toId");
        // "26" goes with both firstId and secondId set, while the question report on this screen
        // sends "25" with secondId empty.
        intent.putExtra("auditObjectType", "26");
        intent.putExtra("firstId", this.activity.questionId);
        app.helper.AppHelper.putMapValueInIntent(this.data, "id", intent, "secondId");
        intent.putExtra("thirdId", "");
        app.helper.AppHelper.putMapValueInIntent(this.data, "content", intent, "text");
        intent.putExtra("imgUrl", "");
        intent.putExtra("audioUrl", "");
        this.activity.startActivity(intent);
        this.dialog.dismiss();
    }
}
