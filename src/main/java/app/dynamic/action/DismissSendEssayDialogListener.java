/*
 * Click handler for a Send_Essay_Activity dialog button. It only closes the dialog and keeps the
 * activity and its draft open.
 */
package app.dynamic.action;

import android.app.AlertDialog;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.Dynamic.Send_Essay_Activity;

public class DismissSendEssayDialogListener implements View.OnClickListener {
        public final Send_Essay_Activity activity;
        public final AlertDialog dialog;

        public DismissSendEssayDialogListener(Send_Essay_Activity activity, AlertDialog dialog) {
            this.activity = activity;
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            // Unlike FinishSendEssayListener, this does not call finish on the activity.
            dialog.dismiss();
        }
    }
