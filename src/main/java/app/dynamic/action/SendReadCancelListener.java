/*
 * Click handler that dismisses a SendReadActivity dialog and posts message code 99998 to the
 * supplied handler, which decides what follows.
 */
package app.dynamic.action;

import android.app.AlertDialog;
import android.os.Handler;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.Dynamic.SendReadActivity;

public class SendReadCancelListener implements View.OnClickListener {
    public SendReadCancelListener(SendReadActivity activity, AlertDialog d, Handler handler) {
        this.activity = activity;
        this.dialog = d;
        this.handler = handler;
    }

    @Override public void onClick(View v) {
        this.dialog.dismiss();
        // The dialog is gone before the message is posted; the code must match the handler's case.
        this.handler.sendEmptyMessage(99998);
    }
    
    final SendReadActivity activity;
    final AlertDialog dialog;
    final Handler handler;
}
