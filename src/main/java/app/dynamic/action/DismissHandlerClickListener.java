/*
 * Click handler that closes the given AlertDialog and then sends an empty message with what value
 * 99999 to the given Handler, so the handler's owner can react after the dialog is gone.
 */
package app.dynamic.action;

import android.app.AlertDialog;
import android.os.Handler;
import android.view.View;

public class DismissHandlerClickListener implements View.OnClickListener {
    public final Handler handler;
    public final AlertDialog dialog;

    public DismissHandlerClickListener(ReadMeFragment activity, AlertDialog dialog, Handler handler) {
        this.dialog = dialog;
        this.handler = handler;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        handler.sendEmptyMessage(99999);
    }
}
