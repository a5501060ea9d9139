/*
 * Click handler, built with an LSDetailActivity and an AlertDialog, that dismisses that dialog
 * whichever view is clicked and takes no other action.
 */
package app.dramevia.ui;

import android.app.AlertDialog;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.dramevia.LSDetailActivity;

public class DetailDialogDismissListener implements View.OnClickListener {

    public final LSDetailActivity activity;
    public final AlertDialog dialog;

    public DetailDialogDismissListener(LSDetailActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }

}
