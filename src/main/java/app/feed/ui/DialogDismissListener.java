/*
 * Click listener that closes the AlertDialog handed to its constructor each time the bound view is
 * tapped.
 */
package app.feed.ui;

import android.app.AlertDialog;
import android.view.View;

public class DialogDismissListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public DialogDismissListener(QuestionCommentAdapter adapter, AlertDialog builder) {
        this.dialog = builder;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
