/*
 * Dismisses the AlertDialog when clicked and does nothing else; the CommentsAdapter argument is
 * not stored.
 */
package app.feed.ui;

import android.app.AlertDialog;
import android.view.View;

public class ReadMeDeleteCancelClickListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public ReadMeDeleteCancelClickListener(CommentsAdapter host, AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
