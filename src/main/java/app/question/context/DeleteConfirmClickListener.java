/*
 * Closes the popup menu, then asks the activity to show a confirmation dialog with the
 * Suretodelete string, passing along the activity's messageHandler.
 */
package app.question.context;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.question.QuestionContextActivity;

public class DeleteConfirmClickListener implements android.view.View.OnClickListener {
    public final QuestionContextActivity activity;
    public final android.widget.PopupWindow popup;

    public DeleteConfirmClickListener(QuestionContextActivity activity, android.widget.PopupWindow popup) {
        this.activity = activity;
        this.popup = popup;
    }

    @Override
    public void onClick(android.view.View view) {
        this.popup.dismiss();
        // No deletion happens in this listener; it only requests the dialog.
        this.activity.showConfirmDialog(this.activity.getString(R.string.Suretodelete), this.activity.messageHandler);
    }
}
