/*
 * Click handler for a dialog on the agreed-list screen. A click only dismisses the dialog it was
 * built with and sends no request.
 */
package app.timetab.tasks;

import android.app.AlertDialog;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.timetab.AgreedListActivity;

public class DismissAgreedDialogClickListener implements View.OnClickListener {

    public final AgreedListActivity activity;

    public final AlertDialog dialog;

    public DismissAgreedDialogClickListener(AgreedListActivity activity, AlertDialog dialog) {

        this.activity = activity;

        this.dialog = dialog;

    }

    @Override
    public void onClick(View v) {

        dialog.dismiss();

    }

}
