/*
 * Button handler for a NoticeReadMeContextActivity dialog. It closes the dialog and then posts
 * empty message 99997 to the handler given at construction.
 */
package app.dynamic.action;

import android.app.AlertDialog;
import android.os.Handler;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.Dynamic.NoticeReadMeContextActivity;

public class DismissAndSendMessageListener implements View.OnClickListener {
        public final NoticeReadMeContextActivity activity;
        public final AlertDialog dialog;
        public final Handler handler;

        public DismissAndSendMessageListener(NoticeReadMeContextActivity activity, AlertDialog dialog, Handler handler) {
            this.activity = activity;
            this.dialog = dialog;
            this.handler = handler;
        }

        @Override
        public void onClick(View v) {
            dialog.dismiss();
            // The message goes to the handler passed in, not to one looked up on the activity.
            // Whichever Handler the caller supplied receives it, after the dialog is already
            // dismissed.
            handler.sendEmptyMessage(99997);
        }
    }
