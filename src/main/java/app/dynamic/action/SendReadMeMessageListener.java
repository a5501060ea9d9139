/*
 * Dialog button handler that posts empty message 99999 to ReadMeContextActivity's messageHandler,
 * then closes the dialog.
 */
package app.dynamic.action;

import android.app.AlertDialog;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.Dynamic.ReadMeContextActivity;

public class SendReadMeMessageListener implements View.OnClickListener {
        public final ReadMeContextActivity activity;
        public final AlertDialog dialog;

        public SendReadMeMessageListener(ReadMeContextActivity activity, AlertDialog dialog) {
            this.activity = activity;
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            // sendEmptyMessage only queues the message, so the handler processes it after this
            // click has returned and the dialog is gone.
            activity.messageHandler.sendEmptyMessage(99999);
            dialog.dismiss();
        }
    }
