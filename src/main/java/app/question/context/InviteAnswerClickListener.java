/*
 * Opens InvitedanswerActivity for the current question, sending the activity's questionId as the
 * "id" extra, and then dismisses the popup menu the click came from.
 */
package app.question.context;

import com.garvira.fennodex.presentation.view.activity.Dynamic.question.QuestionContextActivity;

public class InviteAnswerClickListener implements android.view.View.OnClickListener {
    public final QuestionContextActivity activity;
    public final android.widget.PopupWindow popup;

    public InviteAnswerClickListener(QuestionContextActivity activity, android.widget.PopupWindow popup) {
        this.activity = activity;
        this.popup = popup;
    }

    @Override
    public void onClick(android.view.View view) {
        // questionId is read when the click happens, so it is whatever value the activity holds at
        // that moment.
        this.activity.startActivity(new android.content.Intent(this.activity, com.garvira.fennodex.presentation.view.activity.Dynamic.question.InvitedanswerActivity.class).putExtra("id", this.activity.questionId));
        this.popup.dismiss();
    }
}
