/*
 * Click handler that dismisses a SendReadActivity dialog and posts message code 99997 to the
 * supplied handler; it differs from SendReadCancelListener only in that code.
 */
package app.dynamic.action;

import android.app.AlertDialog;
import android.os.Handler;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.Dynamic.SendReadActivity;

public class SendReadDelayListener implements View.OnClickListener {
    public SendReadDelayListener(SendReadActivity activity, AlertDialog d, Handler handler) {
        this.activity = activity;
        this.dialog = d;
        this.handler = handler;
    }

    @Override public void onClick(View v) {
        this.dialog.dismiss();
        // sendEmptyMessage queues the message, so the handler runs after this click returns.
        this.handler.sendEmptyMessage(99997);
    }

    final SendReadActivity activity;
    final AlertDialog dialog;
    final Handler handler;
}
