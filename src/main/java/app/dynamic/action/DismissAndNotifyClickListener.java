/*
 * On click, dismisses the given dialog and sends an empty message with code 99998 to the handler,
 * which decides what happens next.
 */
package app.dynamic.action;

import android.app.AlertDialog;
import android.os.Handler;
import android.view.View;

public class DismissAndNotifyClickListener implements View.OnClickListener {

    public final AlertDialog dialog;
    public final Handler handler;

    public DismissAndNotifyClickListener(ReadMeFragment host, AlertDialog dialog, Handler handler) {
        this.dialog = dialog;
        this.handler = handler;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        handler.sendEmptyMessage(99998);
    }
}
