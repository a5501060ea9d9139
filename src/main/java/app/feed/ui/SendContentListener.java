/*
 * Click handler that forwards the params map's "content" text to the comments adapter's handler as
 * message 21324 when it is valid, then dismisses the dialog in either case.
 */
package app.feed.ui;

import android.app.AlertDialog;
import android.os.Message;
import android.view.View;

import java.util.HashMap;

import app.media.files.StringUtils;

public class SendContentListener implements View.OnClickListener {
    public final CommentsAdapter host;
    public final HashMap params;
    public final AlertDialog dialog;

    public SendContentListener(CommentsAdapter friendCommentsAdapter, HashMap params, AlertDialog dialog) {
        this.host = friendCommentsAdapter;
        this.params = params;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The map must contain "content", since toString is called on the value without a null
        // check.
        String content = params.get("content").toString();

        if (StringUtils.isValid(content)) {
            Message msg = host.handler.obtainMessage();
            msg.what = 21324;
            msg.obj = content;
            host.handler.sendMessage(msg);
        }
        dialog.dismiss();
    }
}
