/*
 * Click handler that closes the given dialog and does nothing else.
 */
package app.question.context;

import android.view.View;

import android.support.v7.app.AlertDialog;

import com.garvira.fennodex.presentation.view.activity.Dynamic.question.QuestionContextActivity;

public class DismissDialogClickListener implements View.OnClickListener {
    public final QuestionContextActivity activity;
    /**
     * This is the support-library AlertDialog type, not the android.app type that some sibling
     * listeners use.
     */
    public final AlertDialog dialog;

    public DismissDialogClickListener(QuestionContextActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
