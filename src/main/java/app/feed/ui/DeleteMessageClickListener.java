/*
 * Hands the chosen text to DynamicDetailAdapter's handler as a Message, then closes the dialog
 * that offered the action.
 */
package app.feed.ui;

import android.app.AlertDialog;
import android.os.Message;
import android.view.View;

public class DeleteMessageClickListener implements View.OnClickListener {
    public final DynamicDetailAdapter host;
    public final String text;
    public final AlertDialog dialog;


    public DeleteMessageClickListener(
            DynamicDetailAdapter host, String text, AlertDialog dialog) {
        this.host = host;
        this.text = text;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // obtainMessage takes a pooled Message that already targets this handler. The what value
        // 12321 is the code a receiving handler has to match.
        Message msg = host.handler.obtainMessage();
        msg.what = 12321;
        msg.obj = text;
        host.handler.sendMessage(msg);
        dialog.dismiss();
    }
}
