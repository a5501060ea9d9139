/*
 * On a click, sends the item's comment text to the owning QuestionCommentAdapter's handler as code
 * 21324, then closes the dialog.
 */
package app.feed.ui;

import android.app.AlertDialog;
import android.os.Message;
import android.view.View;

import java.util.HashMap;

import app.media.files.StringUtils;

public class ForwardCommentListener implements View.OnClickListener {
    private final HashMap item;
    private final AlertDialog dialog;
    private final QuestionCommentAdapter adapter;

    public ForwardCommentListener(QuestionCommentAdapter adapter, HashMap item, AlertDialog dialog) {
        this.adapter = adapter;
        this.item = item;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        String text = item.get("comment").toString();
        // An empty comment sends nothing, but the dialog is still dismissed below. A missing
        // "comment" key throws before either step happens.
        if (StringUtils.isNotEmpty(text)) {
            Message message = adapter.handler.obtainMessage();
            message.what = 21324;
            message.obj = text;
            adapter.handler.sendMessage(message);
        }
        dialog.dismiss();
    }
}
