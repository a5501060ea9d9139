/*
 * Confirm-button handler for a notice question's hide prompt; it reads the question id from the
 * activity at click time, not when the listener is built.
 */
package app.question.context;

import android.app.AlertDialog;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.Dynamic.question.NoticeQuestionContextActivity;

/**
 * Dismisses the dialog first, then hides the question as type "qa" through NoticeQuestionHideTask.
 */
public class NoticeQuestionHideConfirmListener implements View.OnClickListener {
    public final NoticeQuestionContextActivity activity;
    public final AlertDialog dialog;

    public NoticeQuestionHideConfirmListener(NoticeQuestionContextActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Dismissing before the task starts means the dialog is gone even if the hide call later
        // fails.
        dialog.dismiss();
        new NoticeQuestionHideTask(activity, activity.questionId, "qa").start();
    }
}
