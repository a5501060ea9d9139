/*
 * Click handler for a ReadMeContextActivity dialog button. It only closes the dialog, without
 * starting any request or changing the activity.
 */
package app.dynamic.action;

import android.app.AlertDialog;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.Dynamic.ReadMeContextActivity;

public class DismissReadMeDialogListener implements View.OnClickListener {
        public final ReadMeContextActivity activity;
        public final AlertDialog dialog;

        public DismissReadMeDialogListener(ReadMeContextActivity activity, AlertDialog dialog) {
            this.activity = activity;
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            // Dismissing is the whole action; the activity stays open.
            dialog.dismiss();
        }
    }
