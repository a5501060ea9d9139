package app.question.context;

import android.view.View;

import a.c.h.a.g_2;

import com.garvira.fennodex.presentation.view.activity.Dynamic.question.QuestionContextActivity;

/**
 * Closes the given dialog on click. Nothing else happens.
 */
public class DismissDialogClickListener implements View.OnClickListener {
    public final QuestionContextActivity activity;
    public final g_2 dialog;

    public DismissDialogClickListener(QuestionContextActivity activity, g_2 dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
