/*
 * Closes the given AlertDialog on click and does nothing else; the activity reference is stored
 * alongside it, but onClick reads only the dialog.
 */
package app.question.context;

import android.app.AlertDialog;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.Dynamic.question.QuestionContextActivity;

public class DismissDialogListener implements View.OnClickListener {
    public final QuestionContextActivity activity;
    public final AlertDialog dialog;

    public DismissDialogListener(QuestionContextActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
