/*
 * Sends the text stored under the "comment" key of the map to the host adapter's handler as
 * message 21324, but only when that text is non-empty. The dialog is dismissed in both cases. A
 * missing "comment" entry throws NullPointerException at toString before the dialog closes.
 */
package app.feed.ui;

import android.app.AlertDialog;
import android.os.Message;
import android.view.View;

import app.media.files.StringUtils;

import java.util.HashMap;

public class CommentSubmitClickListener implements View.OnClickListener {
    public final TranslationCommentAdapter host;
    public final HashMap dataMap;
    public final AlertDialog dialog;
    public CommentSubmitClickListener(TranslationCommentAdapter adapter, HashMap map, AlertDialog dialogParam){
        this.host = adapter;
        this.dataMap = map;
        this.dialog = dialogParam;
    }
    @Override
    public void onClick(View v) {
        String commentText = dataMap.get("comment").toString();
        if (StringUtils.isNotEmpty(commentText)) {
            // obtainMessage ties the message to the host's handler, so sendMessage delivers it
            // there.
            Message message = host.handler.obtainMessage();
            message.what = 21324;
            message.obj = commentText;
            host.handler.sendMessage(message);
        }
        dialog.dismiss();
    }
}
