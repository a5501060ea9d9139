/*
 * Deletes one answer entry from the notice question screen. The click starts the delete task with
 * the entry map's "id" and closes the dialog at once, without waiting for the result.
 */
package app.question.context;

import com.garvira.fennodex.presentation.view.activity.Dynamic.question.NoticeQuestionContextActivity;

/**
 * Passes the entry's "id" to NoticeQuestionAnswerDeleteTask, then closes the dialog.
 */
public class NoticeDeleteClickListener implements android.view.View.OnClickListener {
    public final NoticeQuestionContextActivity activity;
    public final java.util.HashMap data;
    public final android.app.AlertDialog dialog;

    public NoticeDeleteClickListener(NoticeQuestionContextActivity activity, java.util.HashMap data, android.app.AlertDialog dialog) {
        this.activity = activity;
        this.data = data;
        this.dialog = dialog;
    }

    @Override
    public void onClick(android.view.View view) {
        // "id" must be present in the map; toString on a null value throws before the dialog is
        // dismissed.
        new NoticeQuestionAnswerDeleteTask(this.activity, this.data.get("id").toString()).execute();
        this.dialog.dismiss();
    }
}
