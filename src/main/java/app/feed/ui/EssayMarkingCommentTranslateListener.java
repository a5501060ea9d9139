/*
 * Sends an item's comment text to the owning adapter's handler when tapped in a dialog, then
 * closes the dialog.
 */
package app.feed.ui;

import android.app.AlertDialog;
import android.os.Message;
import android.view.View;

import app.media.files.StringUtils;

import java.util.HashMap;

//发送当前的item
public class EssayMarkingCommentTranslateListener implements View.OnClickListener {
    public final HashMap item;
    public final EssayMarkingCommentListAdapter parent;
    public final AlertDialog dialog;

    public EssayMarkingCommentTranslateListener(EssayMarkingCommentListAdapter parent, HashMap item, AlertDialog dialog) {
        this.parent = parent;
        this.item = item;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        String content = item.get("comment").toString();
        // Empty comment text sends nothing, but the dialog still closes.
        if (StringUtils.isNotEmpty(content)) {
            // obtainMessage returns a Message already targeted at this handler; the comment text
            // travels as obj under code 21324.
            Message message = parent.handler.obtainMessage();
            message.what = 21324;
            message.obj = content;
            parent.handler.sendMessage(message);
        }
        dialog.dismiss();
    }
}
