package app.question.context;

import android.app.AlertDialog;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.Dynamic.question.NoticeQuestionContextActivity;

/**
 * Dismisses the dialog first, then removes the question as type "qa" through CollectQuestionTask.
 */
public class NoticeQuestionShareListener implements View.OnClickListener {
    public final NoticeQuestionContextActivity activity;
    public final AlertDialog dialog;

    public NoticeQuestionShareListener(NoticeQuestionContextActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        new CollectQuestionTask(activity, activity.questionId, "qa").start();
    }
}
