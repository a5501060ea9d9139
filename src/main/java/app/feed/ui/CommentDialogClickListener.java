/*
 * Handles a tap in a comment dialog: reads the "comment" entry from the parameter map, posts it as
 * message 21324 to the owning adapter's handler when it is non-empty, then dismisses the dialog.
 */
package app.feed.ui;

import android.app.AlertDialog;
import android.os.Message;
import android.view.View;

import app.media.files.StringUtils;

import java.util.HashMap;

public class CommentDialogClickListener implements View.OnClickListener {

    public final TeachingVideoCommentListAdapter owner;
    public final HashMap params;
    public final AlertDialog dialog;

    public CommentDialogClickListener(TeachingVideoCommentListAdapter owner, HashMap params, AlertDialog dialog) {
        this.owner = owner;
        this.params = params;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        String id = params.get("comment").toString();
        if (StringUtils.isNotEmpty(id)) {
            Message msg = owner.handler.obtainMessage();
            msg.what = 21324;
            msg.obj = id;
            owner.handler.sendMessage(msg);
        }
        // The dialog is dismissed whether or not a message was sent, so an empty id just closes
        // it.
        dialog.dismiss();
    }
}
