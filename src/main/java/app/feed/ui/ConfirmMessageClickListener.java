package app.feed.ui;

import android.app.AlertDialog;
import android.os.Message;
import android.view.View;

public class ConfirmMessageClickListener implements View.OnClickListener {
    public final EssayAdapter host;
    public final Message message;
    public final AlertDialog dialog;

    public ConfirmMessageClickListener(EssayAdapter adapter, Message messageParam, AlertDialog dialogParam){
        this.host = adapter;
        this.message = messageParam;
        this.dialog = dialogParam;
    }
    @Override
    public void onClick(View v) {
        // Sends the message the caller prepared unchanged, then closes the dialog.
        host.handler.sendMessage(message);
        dialog.dismiss();
    }
}
