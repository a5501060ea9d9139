/*
 * Confirm button of a comment dialog: it starts a DeleteFmCommentTask built from the adapter and
 * the two strings, then closes the dialog.
 */
package app.feed.ui;

import android.app.AlertDialog;
import android.view.View;

public class ConfirmClickListener implements View.OnClickListener {
    public final CommentsAdapter outer;
    public final String text1;
    public final String text2;
    public final AlertDialog dialog;

    public ConfirmClickListener(CommentsAdapter outer, String text1, String text2, AlertDialog dialog) {
        this.outer = outer;
        this.text1 = text1;
        this.text2 = text2;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        new DeleteFmCommentTask(outer, text1, text2).execute();
        // The dialog closes right after the task starts, and this listener does not wait for the
        // task's outcome.
        dialog.dismiss();
    }
}
