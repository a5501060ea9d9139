/*
 * Confirm-button handler for a hide dialog on ReadMeContextActivity. On click it starts the hide
 * task for the activity's current static target id, then closes the dialog.
 */
package app.dynamic.action;

import android.app.AlertDialog;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.Dynamic.ReadMeContextActivity;

/**
 * Starts ReadMeHideTask for ReadMeContextActivity.targetId with "fmr", then dismisses the
 * dialog.
 */
public class ConfirmHideReadMeListener implements View.OnClickListener {
        public final ReadMeContextActivity activity;
        public final AlertDialog dialog;

        public ConfirmHideReadMeListener(ReadMeContextActivity activity, AlertDialog dialog) {
            this.activity = activity;
            this.dialog = dialog;
        }

        @Override
        public void onClick(View view) {
            // targetId is a static field read at click time. The id used is whichever one was last
            // set on ReadMeContextActivity, not a value captured when the dialog was built.
            new ReadMeHideTask(activity, ReadMeContextActivity.targetId, "fmr").start2();
            dialog.dismiss();
        }
    }
