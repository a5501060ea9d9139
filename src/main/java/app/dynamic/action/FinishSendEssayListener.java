/*
 * Dialog button handler that closes Send_Essay_Activity together with its dialog, leaving the send
 * screen.
 */
package app.dynamic.action;

import android.app.AlertDialog;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.Dynamic.Send_Essay_Activity;

public class FinishSendEssayListener implements View.OnClickListener {
        public final Send_Essay_Activity activity;
        public final AlertDialog dialog;

        public FinishSendEssayListener(Send_Essay_Activity activity, AlertDialog dialog) {
            this.activity = activity;
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            // finish only requests that the activity close. The dismiss on the next line still
            // runs on the live dialog.
            activity.finish();
            dialog.dismiss();
        }
    }
