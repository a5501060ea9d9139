/*
 * Confirms a dialog choice for one list position: it posts message 32432234 to the adapter's
 * handler with the position boxed as an Integer in obj, then dismisses the dialog.
 */
package app.feed.ui;

import android.app.AlertDialog;
import android.os.Message;
import android.view.View;

public class MessageDialogClickListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final FavoritesAdapter adapter;
    public final int position;

    public MessageDialogClickListener(FavoritesAdapter listAdapter, int pos, AlertDialog dialog) {
        this.adapter = listAdapter;
        this.position = pos;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Message message = adapter.handler.obtainMessage();
        message.what = 32432234;
        message.obj = position;
        adapter.handler.sendMessage(message);
        dialog.dismiss();
    }
}
