/*
 * Dismisses the AlertDialog when the button is clicked, then sends the stored text to the given
 * Handler as message 99999.
 */
package app.feed.ui;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import app.helper.AppHelper;

public class DismissAndSendTextClickListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public final String text;

    public final Handler handler;

    /**
     * The EssayAdapter argument is ignored; only the dialog, text and handler are kept.
     */
    public DismissAndSendTextClickListener(EssayAdapter host, AlertDialog dialog, String text, Handler handler) {

        this.dialog = dialog;
        this.text = text;
        this.handler = handler;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        // A fresh Message is created on each click instead of being obtained from the handler.
        Message message = new Message();
        message.what = 99999;
        message.obj = AppHelper.appendTwoStringsReturn(new StringBuilder(), text, "");
        handler.sendMessage(message);
    }
}
