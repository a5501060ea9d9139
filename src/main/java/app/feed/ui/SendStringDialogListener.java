/*
 * Click handler that sends the stored string as obj of message 12321 to the detail adapter's
 * handler and then dismisses the dialog.
 */
package app.feed.ui;

import android.app.AlertDialog;
import android.os.Message;
import android.view.View;

public class SendStringDialogListener implements View.OnClickListener {
    public final DynamicDetailAdapter host;
    public final String value;
    public final AlertDialog dialog;

    public SendStringDialogListener(DynamicDetailAdapter detailAdapter, String content, AlertDialog dialog) {
        this.host = detailAdapter;
        this.value = content;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Message m = host.handler.obtainMessage();
        m.what = 12321;
        m.obj = value;
        host.handler.sendMessage(m);
        dialog.dismiss();
    }
}
