/*
 * Passes a comment's text to the detail activity's Handler as a message whose what is 12321 and
 * whose obj is the text, then closes the dialog; the handler decides what happens next.
 */
package app.tourist.dynamic;

import android.app.AlertDialog;
import android.os.Message;
import android.view.View;

public class CommentMessageClickListener implements View.OnClickListener {
    public final CommentLoader commentLoader;
    public final String commentText;
    public final AlertDialog dialog;

    public CommentMessageClickListener(CommentLoader commentLoader, String commentText, AlertDialog dialog) {
        this.commentLoader = commentLoader;
        this.commentText = commentText;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // obtainMessage ties the message to that handler, so sendMessage delivers it to the same
        // handler on its own thread.
        Message message = commentLoader.activity.handler.obtainMessage();
        message.what = 12321;
        message.obj = commentText;
        commentLoader.activity.handler.sendMessage(message);

        dialog.dismiss();
    }
}
