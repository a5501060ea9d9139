/*
 * Dismisses the AlertDialog passed at construction whenever the view it is attached to is clicked.
 */
package app.feed.ui;

import android.app.AlertDialog;
import android.view.View;

public class ContestClosedDismissClickListener implements View.OnClickListener{

    public final AlertDialog dialog;

    public ContestClosedDismissClickListener(DynamicAdapter adapter, AlertDialog dialog) {
        this.dialog = dialog;
    }



    @Override
    public void onClick(View v) {
        dialog.dismiss();

    }


}
