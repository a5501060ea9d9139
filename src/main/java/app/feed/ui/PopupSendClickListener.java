/*
 * Closes the popup, then sends the HiddenPostsAdapter's handler a pooled message with what 324234
 * and the row position as obj. The handler's owner decides what that code does.
 */
package app.feed.ui;

import android.os.Message;
import android.view.View;
import android.widget.PopupWindow;

public class PopupSendClickListener implements View.OnClickListener {
    public final PopupWindow notifier;
    public final int position;
    public final HiddenPostsAdapter holder;

    public PopupSendClickListener(HiddenPostsAdapter connectionsActivity, PopupWindow popupWindow, int position) {
        this.holder = connectionsActivity;
        this.notifier = popupWindow;
        this.position = position;

    }

    @Override
    public void onClick(View v) {
        notifier.dismiss();
        Message message1 = holder.handler.obtainMessage();
        message1.what = 324234;
        message1.obj = position;
        holder.handler.sendMessage(message1);
    }
}
