/*
 * Sends the map to the DynamicDetailAdapter's handler as a message with what 23232 and closes the
 * dialog. sendMessage only queues the message, so the dialog is dismissed without waiting for the
 * handler to run.
 */
package app.feed.ui;

import android.app.AlertDialog;
import android.os.Message;
import android.view.View;

import java.util.HashMap;

public class SendMessageClickListener implements View.OnClickListener {
   public final DynamicDetailAdapter adapter;

    public final HashMap map;

    public final AlertDialog dialog;

    public  SendMessageClickListener(DynamicDetailAdapter adapter, HashMap map, AlertDialog dialog) {
        this.adapter =adapter;
        this.map =map;
        this.dialog= dialog;
    }

    @Override
    public void onClick(View v) {
        Message message = adapter.handler.obtainMessage();
        message.what = 23232;
        message.obj = map;
        adapter.handler.sendMessage(message);
        dialog.dismiss();
    }
}
