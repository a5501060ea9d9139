/*
 * Cancel button for a QuestionListAdapter dialog: it only closes the dialog, and the adapter
 * argument is not kept.
 */
package app.feed.ui;

import android.app.AlertDialog;
import android.view.View;

public class QuestionUnsaveCancelClickListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public QuestionUnsaveCancelClickListener(QuestionListAdapter outer, AlertDialog dialog) {

        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
