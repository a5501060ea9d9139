/*
 * Click handler for a delete confirmation: it starts a QuestionContextAnswerDeleteTask for the
 * answer whose "id" is in the given row map, then closes the dialog.
 */
package app.question.context;

import android.app.AlertDialog;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.Dynamic.question.QuestionContextActivity;

import java.util.HashMap;

public class DeleteAnswerClickListener implements View.OnClickListener {
    public final QuestionContextActivity activity;
    public final HashMap map;
    public final AlertDialog dialog;

    public DeleteAnswerClickListener(QuestionContextActivity activity, HashMap map, AlertDialog dialog) {
        this.activity = activity;
        this.map = map;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The map must hold a non-null "id" entry, or toString throws and the dialog stays open.
        new QuestionContextAnswerDeleteTask(activity, map.get("id").toString()).execute();
        dialog.dismiss();
    }
}
