/*
 * Closes the given dialog on click; the adapter passed to the constructor is not kept.
 */
package app.feed.ui;

import android.app.AlertDialog;
import android.view.View;

public class DismissDialogClick implements View.OnClickListener {
    public final AlertDialog alertDialog;

    public DismissDialogClick(TranslationCommentAdapter adapter, AlertDialog alertDialog) {
        this.alertDialog = alertDialog;
    }


    @Override
    public void onClick(View view) {
        alertDialog.dismiss();
    }
}
