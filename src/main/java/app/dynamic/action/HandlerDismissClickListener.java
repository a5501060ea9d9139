/*
 * Dialog button listener that posts an empty message with what 99999 to
 * NoticeReadMeContextActivity's messageHandler and then dismisses the dialog it was built with.
 */
package app.dynamic.action;

import android.app.AlertDialog;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.Dynamic.NoticeReadMeContextActivity;

public class HandlerDismissClickListener implements View.OnClickListener {

    public final NoticeReadMeContextActivity activity;
    public final AlertDialog dialog;

    public HandlerDismissClickListener(NoticeReadMeContextActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Posted before dismiss(), so the message is already queued even though the dialog is then
        // closed.
        activity.messageHandler.sendEmptyMessage(99999);
        dialog.dismiss();
    }
}
