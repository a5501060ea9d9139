/*
 * Confirm button of the hide dialog. It closes the dialog and then starts a
 * QuestionContextHideTask for activity.questionId with the literal "qa", so the hide request is
 * sent only after the user confirms.
 */
package app.question.context;

import android.app.AlertDialog;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.Dynamic.question.QuestionContextActivity;

public class QuestionContextHideConfirmListener implements View.OnClickListener {
    public final QuestionContextActivity activity;
    public final AlertDialog dialog;

    public QuestionContextHideConfirmListener(QuestionContextActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        QuestionContextHideTask subscriber2 = new QuestionContextHideTask(activity, activity.questionId, "qa");
        subscriber2.start2();
    }
}
