/*
 * Click handler that only dismisses the given dialog; the stored activity is never read in the
 * click.
 */
package app.question.context;

import android.app.AlertDialog;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.Dynamic.question.NoticeQuestionContextActivity;

public class DialogDismissListener implements View.OnClickListener {
    public final NoticeQuestionContextActivity activity;
    public final AlertDialog dialog;

    public DialogDismissListener(NoticeQuestionContextActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }


    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
